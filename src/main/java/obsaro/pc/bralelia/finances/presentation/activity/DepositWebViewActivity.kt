/*
 * Runs a deposit payment either through a pay SDK or inside a WebView, and turns the outcome into
 * a dialog and an activity result. onCreate inflates the binding and then calls renderWebPage,
 * which picks a mode from intent extras: an SDK payment whose listener polls an order-status
 * endpoint, a URL to load, or inline HTML. While pages load, onPageStarted inspects each address
 * and shows a result dialog. The dialog's OK button sets RESULT_OK and finishes the activity. The
 * chrome client drives the progress bar and sends file-chooser requests through
 * startLauncherForResult, and onLauncherResult hands the picked Uri back to the page.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.binance.android.binancepay.api.BinancePayParam
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.koin.core.context.KoinContextHandler
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.databinding.ActivityDepositeWebViewBinding
import obsaro.pc.bralelia.finances.presentation.gateways.binance.BinanceHelper
import obsaro.pc.bralelia.finances.presentation.gateways.binance.PayListener

class DepositWebViewActivity: BaseActivityKt() {

    private lateinit var binding: ActivityDepositeWebViewBinding

    private var mCameraPhotoPath: String? = null
    /**
     * Set by onShowFileChooser and answered once in onLauncherResult, then cleared so that later
     * launcher results fall through to the base class.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    val INPUT_FILE_REQUEST_CODE = 100
    val EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION"

    private fun showSuccessMessage(b: Int) {
        // OkHttp callbacks call this from a background thread, so the dialog is launched on
        // lifecycleScope, which runs on the main thread and is cancelled once the activity is
        // destroyed.
        lifecycleScope.launch{
            this@DepositWebViewActivity.alert(
                Appcompat,
                b
            ) {
                positiveButton(R.string.okay) {
                    // RESULT_OK is set for failure messages too, so callers cannot tell the
                    // outcome from the result code.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }.show()
        }
    }

    /**
     * All three callbacks do the same thing, so the dialog shown always follows the server's order
     * status rather than which callback fired.
     */
    val listener: PayListener = PayListener(
        { checkBinanceOrder() },
        { checkBinanceOrder() },
        { checkBinanceOrder() }
    )

    /**
     * Filled in renderWebPage from the SDK parameters before paying; while empty, the status query
     * is sent as prepayId= with no value.
     */
    private var prepayid = ""
    private fun checkBinanceOrder() {
        val client = OkHttpClient()

        // Every "v1" in the configured base is replaced, so the default gives
        // .../v2/deposits/binance-order-status?prepayId=<id>, requested with an empty POST body.
        val request = Request.Builder()
            .url(KoinContextHandler.get().getProperty("api.payments.url", "https://api.payments.example/v1/").replace("v1", "v2") + "deposits/binance-order-status?prepayId=${prepayid}")
            .post(ByteArray(0).toRequestBody(null, 0, 0))
            .build()

        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    showSuccessMessage(R.string.toast_deposit_unsuccessful_message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val stringData = response.body?.string()
                        // The body counts as a success if it contains the text success anywhere. A
                        // null body counts as a failure.
                        if (stringData?.contains("success") ?: false) {
                            showSuccessMessage(R.string.toast_deposit_successful_message)
                        } else {
                            showSuccessMessage(R.string.toast_deposit_unsuccessful_message)
                        }
                    } else {
                        // Non-2xx responses are closed without their body being read.
                        response.close()
                        showSuccessMessage(R.string.toast_deposit_unsuccessful_message)
                    }
                }
            })
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {

        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.webView.progressBar.visibility= View.VISIBLE
            Log.d("toktok:",url)
            if (!isDestroyed) {
                // Outcomes are read from the page's own address: a gateway's page carries its
                // success and cancel addresses in its query.
                val page = url.substringBefore('?')
                // When both expertId and action are non-empty, the activity closes at once through
                // proceedToCall and no dialog is shown. The casts throw if either extra is
                // missing.
                if (page.contains("authorize-success")) {
                    val experid = intent.getStringExtra("expertId") as String
                    val action = intent.getStringExtra("action") as String

                    if (experid.isNotEmpty() && action.isNotEmpty()) {
                        proceedToCall()
                    } else {
                        showSuccessMessage(R.string.toast_deposit_successful_message)
                    }
                } else if (page.contains("successUrl") || page.contains("success")) {
                    // Handle success
                    showSuccessMessage(R.string.toast_deposit_successful_message)

                } else if ((page.contains("cancelUrl") || page.contains("authorize-fail")) && !url.contains("<!-- BRALELIA PAYIN HTML -->")) {
                    // Pages whose full URL contains the marker text are excluded, so they never
                    // show the failure dialog.
                    showSuccessMessage(R.string.toast_deposit_unsuccessful_message)
                }else if(url.contains("/deposits/invoice")){

                    // This branch tests the full URL, query included. An invoice page without an
                    // invoice= parameter shows a dialog that leaves the activity open.
                    if (!url.contains("invoice="))
                    {
                        justshowSuccessMessage(R.string.toast_deposit_successful_message)
                        Log.d("toktok:","i2 url = "+url)
                    }
                }

            }


        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    /**
     * Unlike showSuccessMessage, this is not wrapped in a coroutine, because onPageStarted already
     * runs on the main thread. Its OK button sets the result but does not finish.
     */
    private fun justshowSuccessMessage(messageId: Int) {


        this@DepositWebViewActivity.alert(
            Appcompat,
            messageId
        ) {
            positiveButton(R.string.okay) {
                setResult(Activity.RESULT_OK)
            }
        }.show()



    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(pView: WebView, progress: Int) {
            binding.webView.progressBar.progress = progress
            // The bar is hidden at 100 and shown again by the next onPageStarted.
            if (progress == 100) {
                binding.webView.progressBar.visibility = View.GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            mFilePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            startLauncherForResult(intent, INPUT_FILE_REQUEST_CODE)
            // Returning true tells the WebView that the app will answer filePathCallback itself.
            return true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_deposite_web_view

    override fun titleRes(): Int = R.string.payment

    private var paylogid:String?=null
    @SuppressLint("SetJavaScriptEnabled")
    private fun renderWebPage() {
        binding.webView.webView.webViewClient = webViewClient
        binding.webView.webView.webChromeClient = webChromeClient
        binding.webView.webView.settings.javaScriptEnabled = true
        binding.webView.webView.settings.domStorageEnabled = true
        binding.webView.webView.settings.setSupportMultipleWindows(false)
        binding.webView.webView.settings.allowFileAccess = true
        binding.webView.webView.settings.allowFileAccessFromFileURLs = false

        // isFunction takes precedence over isLink, and inline HTML is the fallback. In function
        // mode the html extra only selects a gateway; an unknown value loads nothing.
        if (intent.getBooleanExtra("isFunction",false))
        {
            val htmlval=intent.getStringExtra("html") as String
            val extraParams=intent.getStringExtra("extraParams") as String

            if (htmlval == "binance")
            {
                Log.d("binance:","reached binance")
                // The prepayId must be stored before pay starts, because any listener callback
                // immediately queries the status with it.
                prepayid= Gson().fromJson(extraParams, BinancePayParam::class.java).prepayId
                val paym = BinanceHelper()
                paym.pay(extraParams,listener,this)
                Log.d("binance:","after binance")
            }
            else
            {
                Log.d("binance:","unknown case")

            }
        }
        else if (intent.getBooleanExtra("isLink",false))
        {

            binding.webView.webView.loadUrl(intent.getStringExtra("html") as String)
        }
        else
        {
            // With a null base URL the inline HTML loads as about:blank, so relative links in it
            // have nothing to resolve against.
            binding.webView.webView.loadDataWithBaseURL(
                null,
                intent.getStringExtra("html") as String,
                "text/html",
                "UTF-8",
                null
            )
        }





        // Remote inspection of web contents is turned on only in debuggable builds.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        //DOWNLOAD LISTENER
        binding.webView.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            binding.webView.webView.loadUrl("https://docs.google.com/viewer?url=$url")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositeWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        renderWebPage()
    }

    override fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) =
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            // A cancelled pick yields null, which tells the page that no file was chosen. Without
            // an intent, the camera path is used, which stays null unless it has been set.
            val results: Array<Uri>? = when {
                resultCode != Activity.RESULT_OK -> null
                data == null -> mCameraPhotoPath?.let { arrayOf(Uri.parse(it)) }
                else -> data.dataString?.let { arrayOf(Uri.parse(it)) }
            }
            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        } else super.onLauncherResult(requestCode, resultCode, data)


    /**
     * This closes with RESULT_OK and no dialog.
     */
    private fun proceedToCall() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}

/*
 * Provides a base Fragment that inflates a ViewBinding by reflection from getLayoutId, optionally
 * through the context from customThemeWrapper, and holds it from onCreateView until onDestroyView.
 * It reads analytics source, user id and title from arguments, and can fall back to values on a
 * BaseActivityKt host. Gallery, photo and video-capture launchers, plus generic activity-result
 * and permission launchers, tag each result with the last stored request code and pass it to
 * onLauncherResult or onPermissionsLauncherResult. The gallery, photo and video launchers then
 * call their success, failure or cancel lambdas. The generic launchers exist only after
 * onViewCreated, so startLauncherForResult and startRequestPermissions must not be called before
 * it.
 */
package obsaro.pc.bralelia.base.presentation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.io.File
import java.util.Locale
import org.jetbrains.anko.backgroundColor
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.disableToolbarScroll
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.enableToolbarScroll
import obsaro.pc.bralelia.common.presentation.extensions.ifEmptyOrNull
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.safeRegisterEventBus
import obsaro.pc.bralelia.common.presentation.extensions.safeUnRegisterEvenBus
import obsaro.pc.bralelia.common.presentation.extensions.setTitle
import obsaro.pc.bralelia.utils.helpers.FileHelper

abstract class BaseFragment : Fragment() {

    /**
     * Null before onCreateView, after onDestroyView, and whenever reflective inflation failed;
     * onViewCreated and onResume try to inflate again when it is null.
     */
    private var _superbinding: ViewBinding? = null

    // IMPL Fragments
    abstract fun getLayoutId(): Int

    open fun getmTag(): String = String.empty()

    // Extras
    val analyticsSource: String by lazy { (arguments?.getString("EXTRA_SOURCE")).ifEmptyOrNull(((activity as? BaseActivityKt)?.analyticsSource)) }
    val userId: String by lazy { (arguments?.getString("EXTRA_USER_ID")).ifEmptyOrNull(((activity as? BaseActivityKt)?.userId)) }
    /**
     * Lazy, so the value from setCustomAnalyticsSource is fixed on first read; analyticsSource is
     * passed to ifEmptyOrNull as the alternative.
     */
    val customAnalyticsSource: String by lazy { setCustomAnalyticsSource().ifEmptyOrNull(analyticsSource) }

    open fun setCustomAnalyticsSource(): String = String.empty()

    // Loaders
    open val progressDialog by lazy { loadingDialog() }

    /**
     * Empty when there are no arguments or no EXTRA_TITLE entry.
     */
    internal val titleStr: String by lazy {
        (arguments?.getString("EXTRA_TITLE") ?: String.empty())
    }

    var galleryOnSuccess: ((File) -> Unit)? = null
    var galleryOnFailure: (() -> Unit)? = null
    var galleryOnCancel: (() -> Unit)? = null

    var cameraOutputFile: File? = null
    var cameraOnSuccess: ((File) -> Unit)? = null
    var cameraOnFailure: (() -> Unit)? = null

    var photoOutputFile: File? = null
    var photoOnSuccess: ((File) -> Unit)? = null
    var photoOnFailure: (() -> Unit)? = null

    var onPermissionsLauncherResult: ((Int, Array<String>, IntArray) -> Unit)? = null

    /**
     * Registered during construction, before any lifecycle callback, so it can be launched at any
     * time. onLauncherResult always runs first, with whatever LastRequestCode holds, and the
     * lambdas run after it.
     */
    val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val intent = if (uri != null) Intent().apply { data = uri } else null
            val resultCode = if (uri != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
            onLauncherResult(LastRequestCode, resultCode, intent)
            // Cancel is reported when nothing was picked or no callback handled the result
            uri?.let {
                // A null path from FileHelper is treated as failure, not cancel.
                val filePath = FileHelper.getFilePathFromURI(requireContext(), it)
                if (filePath != null) galleryOnSuccess?.invoke(File(filePath)) else galleryOnFailure?.invoke()
            } ?: galleryOnCancel?.invoke()
        }

    /**
     * Records a video into the Uri passed to launch; cameraOutputFile is what reaches
     * onLauncherResult and cameraOnSuccess.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { success ->
            val resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val intent = if (success) Intent().apply { data = Uri.fromFile(cameraOutputFile) } else null
            onLauncherResult(LastRequestCode, resultCode, intent)
            if (success) {
                // On success, cameraOnSuccess runs only when cameraOutputFile has been set.
                cameraOutputFile?.let { cameraOnSuccess?.invoke(it) }
            } else {
                cameraOnFailure?.invoke()
            }
        }

    /**
     * Callers must set photoOutputFile to the file behind the Uri they launch with, because that
     * file, not the Uri, is what the success path reports.
     */
    val photoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val intent = if (success) Intent().apply { data = Uri.fromFile(photoOutputFile) } else null
            onLauncherResult(LastRequestCode, resultCode, intent)
            if (success) {
                photoOutputFile?.let { photoOnSuccess?.invoke(it) }
            } else {
                photoOnFailure?.invoke()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Apply custom theme wrapper if overridden
        val context = customThemeWrapper() ?: inflater.context
        // Cloning keeps the inflater's parent and factories but applies the custom theme when one
        // is supplied.
        val customInflater = inflater.cloneInContext(context)

        val binding = getBinding(customInflater, container)
        _superbinding = binding
        // Returns null when getBinding fails, which leaves the fragment with no view.
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _superbinding = null
    }

    override fun onPause() {
        super.onPause()
        safeUnRegisterEvenBus()
    }

    override fun onResume() {
        super.onResume()
        // Inflation is tried again with the current context; the new binding is inflated with
        // attachToRoot false.
        if (_superbinding == null) {
            val context = customThemeWrapper() ?: requireContext()
            val inflater = LayoutInflater.from(context)
            _superbinding = getBinding(inflater, view as ViewGroup?)
        }
        safeRegisterEventBus()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches so they don't reach views beneath the fragment.
        view.isClickable = true
        val background = TypedValue()
        view.context.theme.resolveAttribute(
            R.attr.colorSurface,
            background,
            true
        )
        // Uses the resolved resourceId of colorSurface, which resolveAttribute fills because
        // resolveRefs is true.
        view.backgroundColor = ContextCompat.getColor(view.context, background.resourceId)

        super.onViewCreated(view, savedInstanceState)

        // Ensure binding is available
        if (_superbinding == null) {
            _superbinding = getBinding(layoutInflater, view as ViewGroup)
        }

        // Initialize the toolbar if needed and make it the activity's toolbar for extensions.
        if (useFragmentToolbar()) {
            setActivityToolbar(initToolbar(true))
        }
        setTitle()

        // Both generic launchers are re-registered each time the view is created, and the lateinit
        // fields are unset until this first runs.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLauncherResult(LastRequestCode, result.resultCode, result.data)
        }
        permissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            val grantResults = results.map {
                // Keys and grant codes come from the same map iteration, so index i of both arrays
                // refers to the same permission.
                if (it.value) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }.toIntArray()
            onPermissionsLauncherResult?.invoke(LastPermissionRequestCode, results.keys.toTypedArray(), grantResults)
        }
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * One request code is shared by all four activity-result launchers. After
     * startLauncherForResult(intent, 5), a later gallery pick also reports 5, because only
     * startLauncherForResult writes this field.
     */
    var LastRequestCode: Int = 0
    var LastPermissionRequestCode: Int = 0

    // Override this in subclasses
    open fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    // Remembers the request code and launches the intent
    fun startLauncherForResult(intent: Intent, requestCode: Int) {
        LastRequestCode = requestCode
        activityResultLauncher.launch(intent)
    }
    fun startRequestPermissions(
        requestCode: Int,
        permissions: Array<String>
    ) {
        LastPermissionRequestCode = requestCode
        permissionResultLauncher.launch(permissions)
    }

    open fun useFragmentToolbar() = false

    private fun initToolbar(showNavigationBackArrow: Boolean): Toolbar? {
        // Returns null when the layout has no R.id.toolbar view.
        val toolbar = view?.findViewById<Toolbar?>(R.id.toolbar) ?: return null
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)
            // The action bar is only configured when the host is an AppCompatActivity; the toolbar
            // is still returned otherwise.
            appCompatActivity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(showNavigationBackArrow)
            }
        }
        toolbar.setOnClickListener {
            Log.d("BaseFragment", "Toolbar clicked")
        }
        return toolbar
    }

    /**
     * Storing it on BaseActivityKt's mToolbar is what lets disableToolbarScroll and
     * enableToolbarScroll reach it; a null toolbar clears that field.
     */
    private fun setActivityToolbar(toolbar: Toolbar?) {
        (activity as? BaseActivityKt)?.mToolbar = toolbar
    }

    /**
     * Throws instead of returning null, so callers fail fast outside the valid view window.
     */
    val superbinding: ViewBinding
        get() = _superbinding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView.")

    // Inflates the generated binding class of the layout by reflection
    private fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return try {
            // For a layout named fragment_home, the resource name ends in layout/fragment_home,
            // the part after the slash becomes FragmentHome, and the class loaded is
            // obsaro.pc.bralelia.databinding.FragmentHomeBinding.
            val resourceName = resources.getResourceName(getLayoutId())
            val layoutNamePart = resourceName.substring(resourceName.indexOf("/") + 1)
            val bindingClassName = "obsaro.pc.bralelia.databinding.${toCamelCaseUpper(layoutNamePart)}Binding"

            val bindingClass = Class.forName(bindingClassName)
            val inflateMethod = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Calls the static inflate(inflater, container, false). Any exception, such as a
            // missing class or method, or an error thrown inside inflate, is printed and turned
            // into null.
            inflateMethod.invoke(null, inflater, container, false) as ViewBinding
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun createBinding(): ViewBinding {
        val context = customThemeWrapper() ?: requireContext()
        val inflater = LayoutInflater.from(context)
        // Unlike getBinding, this throws a NullPointerException when inflation fails.
        return getBinding(inflater, view as ViewGroup?)!!
    }

    /**
     * fragment_home becomes FragmentHome and then fragmentHome. A doubled underscore yields an
     * empty piece that is kept as is, so a__b becomes aB.
     */
    private fun toCamelCase(str: String): String {
        val splitByUnderScore = str.split('_')
        val camelCase = splitByUnderScore.joinToString(separator = "", transform = { word ->
            if (word.isNotEmpty()) {
                val firstLetter = if (word[0].isLowerCase()) {
                    word[0].titlecase(Locale.ROOT)
                } else {
                    word[0].toString()
                }
                // Only the first letter of each piece changes; the rest keeps its case, so my_URL
                // becomes myURL.
                val restOfWord = word.substring(1)
                firstLetter + restOfWord
            } else {
                word
            }
        })

        // Convert the first character to lowercase for camelCase
        return if (camelCase.isNotEmpty()) {
            camelCase[0].lowercase(Locale.ROOT) + camelCase.substring(1)
        } else {
            camelCase
        }
    }


    /**
     * Same joining as toCamelCase without lowering the first letter, so fragment_home becomes
     * FragmentHome, matching generated binding class names.
     */
    private fun toCamelCaseUpper(str: String): String {
        val splitByUnderScore = str.split('_')
        val camelCase = splitByUnderScore.joinToString(separator = "", transform = { word ->
            if (word.isNotEmpty()) {
                val firstLetter = if (word[0].isLowerCase()) {
                    word[0].titlecase(Locale.ROOT)
                } else {
                    word[0].toString()
                }
                val restOfWord = word.substring(1)
                firstLetter + restOfWord
            } else {
                word
            }
        })

        return camelCase
    }





    /**
     * Yields the host's title resource, or R.string.empty_string when the host is not a
     * BaseActivityKt or returns nothing.
     */
    open fun titleRes(): Int = (activity as? BaseActivityKt)?.titleRes()?.takeIf { it != R.string.empty_string } ?: R.string.empty_string

    fun disableToolbarScroll() {
        (activity as? BaseActivityKt)?.mToolbar?.disableToolbarScroll()
    }

    fun enableToolbarScroll() {
        (activity as? BaseActivityKt)?.mToolbar?.enableToolbarScroll()
    }

    /**
     * Default true; subclasses override it to report how they handle back presses.
     */
    open fun backPressed() : Boolean {
        return true
    }

    /**
     * Null means views inflate with the inflater's own or the fragment's context.
     */
    open fun customThemeWrapper(): Context? = null

    open fun onFragmentBackState() : Boolean {
        return false
    }
}

/*
 * Adapts Binance Pay SDK callbacks to three plain lambdas. Cancel, error and success each log
 * under the "binance:" tag, then invoke their matching callback.
 */
package obsaro.pc.bralelia.finances.presentation.gateways.binance

import android.util.Log
import com.binance.android.binancepay.api.BinancePayException
import com.binance.android.binancepay.api.BinancePayListener

class PayListener(
    val successCallback: () -> Unit,
    val cancelCallback: () -> Unit,
    val errorCallBack: () -> Unit,
) : BinancePayListener {
    override fun onCancel() {
        Log.d("binance:", "in cancel")
        cancelCallback.invoke()
    }

    override fun onError(exception: BinancePayException) {
        // The message is logged only when it is non-null, and the callback receives no exception
        // details.
        exception.message?.let { Log.d("binance:", it) }
        errorCallBack.invoke()
    }

    override fun onSuccess() {
        Log.d("binance:", "in success")
        successCallback.invoke()
    }
}

/*
 * Parses a JSON string into Binance Pay parameters with Gson and starts a payment through the
 * Binance Pay SDK, which reports the outcome to the given listener.
 */
package obsaro.pc.bralelia.finances.presentation.gateways.binance

import android.content.Context
import com.binance.android.binancepay.api.BinancePayFactory
import com.binance.android.binancepay.api.BinancePayListener
import com.binance.android.binancepay.api.BinancePayParam
import com.google.gson.Gson

class BinanceHelper {

    fun pay(
        extraParam: String,
        listener: BinancePayListener,
        context: Context,
    ) {
        var binanceMerchantParam: BinancePayParam?
        val gson = Gson()
        binanceMerchantParam = gson.fromJson(extraParam, BinancePayParam::class.java)
        // The !! throws if parsing yielded null.
        BinancePayFactory.getBinancePay(context).pay(binanceMerchantParam!!, listener)
    }
}

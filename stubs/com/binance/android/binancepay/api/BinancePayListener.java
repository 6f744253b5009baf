/* Stand-in for the Binance Pay Android SDK (com.binance.android.binancepay.api), not the real SDK: no payment is made. */
package com.binance.android.binancepay.api;

public interface BinancePayListener {
    void onSuccess();

    void onCancel();

    void onError(BinancePayException exception);
}

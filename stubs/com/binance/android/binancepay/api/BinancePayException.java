/* Stand-in for the Binance Pay Android SDK (com.binance.android.binancepay.api), not the real SDK: no payment is made. */
package com.binance.android.binancepay.api;

public class BinancePayException extends Exception {
    public BinancePayException(String message) {
        super(message);
    }
}

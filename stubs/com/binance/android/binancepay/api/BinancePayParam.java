/* Stand-in for the Binance Pay Android SDK (com.binance.android.binancepay.api), not the real SDK: no payment is made. */
package com.binance.android.binancepay.api;

/** The merchant's order parameters, read from the server's JSON by Gson; the app reads prepayId. */
public class BinancePayParam {
    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }
}

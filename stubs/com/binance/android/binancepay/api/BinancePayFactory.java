/* Stand-in for the Binance Pay Android SDK (com.binance.android.binancepay.api), not the real SDK: no payment is made. */
package com.binance.android.binancepay.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Every payment answers onCancel (nothing paid), on the main looper, unless a test has set
 * {@link #nextAnswer}; that answer is used for the next payment only.
 */
public final class BinancePayFactory {
    public enum Answer { SUCCESS, CANCEL, ERROR }

    /** Set by a test to answer the next payment otherwise; reset to CANCEL once used. */
    public static volatile Answer nextAnswer = Answer.CANCEL;

    private BinancePayFactory() {
    }

    public static BinancePay getBinancePay(Context context) {
        return (param, listener) -> {
            Answer answer = nextAnswer;
            nextAnswer = Answer.CANCEL;
            new Handler(Looper.getMainLooper()).post(() -> {
                switch (answer) {
                    case SUCCESS:
                        listener.onSuccess();
                        break;
                    case ERROR:
                        listener.onError(new BinancePayException("Payment failed for order " + param.getPrepayId()));
                        break;
                    default:
                        listener.onCancel();
                }
            });
        };
    }
}

/*
 * A Runnable that defers one of two static calls with its stored pair: when a is 0,
 * AggregateFuture.w gets b and c as future and collection; otherwise Callables.a gets them as
 * Supplier and Runnable.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final class b_2 implements Runnable {
    public final Object c;
    public final Object b;

    public b_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        // Casts happen only here, so a kind that does not match the stored objects fails when run,
        // not when built.
        switch (this.a) {
            case 0:
                AggregateFuture aggregateFuture = (AggregateFuture) this.b;
                ImmutableCollection immutableCollection = (ImmutableCollection) this.c;
                AggregateFuture.w(aggregateFuture, immutableCollection);
                return;
            default:
                Callables.a((Supplier) this.b, (Runnable) this.c);
                return;
        }
    }

    public final int a;
}

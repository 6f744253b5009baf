/*
 * Stateless Consumer that casts each item to Throwable and passes it to RxAudioPlayer.c.
 */
package com.github.piasy.rxandroidaudio;

import io.reactivex.functions.Consumer;

public final class i implements Consumer {
    @Override
    public final void accept(Object obj) {
        RxAudioPlayer.c((Throwable) obj);
    }
}

/*
 * Consumer that casts each item to Throwable and passes it, with the player, to RxAudioPlayer.d
 * when kind is 0 or to RxAudioPlayer.i otherwise. A non-Throwable item throws ClassCastException.
 */
package com.github.piasy.rxandroidaudio;

import io.reactivex.functions.Consumer;

public final class e_2 implements Consumer {
    public final int a;
    public final RxAudioPlayer b;

    public e_2(RxAudioPlayer rxAudioPlayer, int kind) {
        this.a = kind;
        this.b = rxAudioPlayer;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                RxAudioPlayer.d(b, (Throwable) obj);
                return;
            default:
                RxAudioPlayer.i(b, (Throwable) obj);
        }
    }
}

/*
 * Relays MediaPlayer errors by kind. Kind 0 casts the target to an OnErrorListener for
 * RxAudioPlayer.a, and any other kind casts it to an ObservableEmitter for RxAudioPlayer.h. The
 * helper's boolean is returned as the handled flag. Under the MediaPlayer contract, returning
 * false makes the player also call its completion listener.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;

public final class d implements MediaPlayer.OnErrorListener {

    public final int a;
    public final Object c;
    public final RxAudioPlayer b;

    public d(RxAudioPlayer rxAudioPlayer, Object target, int kind) {
        this.a = kind;
        this.b = rxAudioPlayer;
        this.c = target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (a) {
            case 0:
                return RxAudioPlayer.a(b, (MediaPlayer.OnErrorListener) c, mediaPlayer, what, extra);
            default:
                return RxAudioPlayer.h(b, (ObservableEmitter) c, mediaPlayer, what, extra);
        }
    }
}

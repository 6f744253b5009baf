/*
 * Relays MediaPlayer completion to RxAudioPlayer. Kind 0 treats the target as a wrapped
 * OnCompletionListener and calls f; any other kind treats it as an ObservableEmitter and calls k.
 * The cast happens only when completion fires, so a target that does not match its kind fails
 * then, with ClassCastException.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import io.reactivex.ObservableEmitter;

public final class c implements MediaPlayer.OnCompletionListener {

    public final int a;
    public final Object c;
    public final RxAudioPlayer b;

    public c(RxAudioPlayer rxAudioPlayer, Object target, int kind) {
        this.a = kind;
        b = rxAudioPlayer;
        this.c = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (a) {
            case 0:
                RxAudioPlayer.f(b, (MediaPlayer.OnCompletionListener) c, mediaPlayer);
                return;
            default:
                RxAudioPlayer.k(b, (ObservableEmitter) c, mediaPlayer);
                return;
        }

    }
}

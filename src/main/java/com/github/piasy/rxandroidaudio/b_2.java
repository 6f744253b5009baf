/*
 * Runs each time an Observable created from it gets a subscriber. It passes the player, the play
 * config and the emitter to RxAudioPlayer.j when kind is 0, and to RxAudioPlayer.e for any other
 * value. An IOException from either helper is thrown out of subscribe, where RxJava's create
 * operator turns it into onError.
 */
package com.github.piasy.rxandroidaudio;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public final class b_2 implements ObservableOnSubscribe {

    public final int a;
    public final PlayConfig c;
    public final RxAudioPlayer b;

    public b_2(RxAudioPlayer rxAudioPlayer, PlayConfig playConfig, int kind) {
        this.a = kind;
        b = rxAudioPlayer;
        c = playConfig;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        switch (a) {
            case 0:
                RxAudioPlayer.j(b, c, observableEmitter);
                return;
            default:
                RxAudioPlayer.e(b, c, observableEmitter);
                return;
        }

    }
}

/*
 * Consumer that applies each emitted value to a target chosen by kind. Kind 0 forwards the value
 * as an error to an ObservableEmitter, 1 sets an AdapterView's selection, and 2 sets a
 * CheckedTextView's checked state. Any other kind hands the RadioGroup and the Integer to
 * RxRadioGroup.a.
 */
package com.github.piasy.rxandroidaudio;

import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class g implements Consumer {
    public final int a;
    public final Object b;

    public g(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object v) {
        switch (a) {
            case 0:
                ((ObservableEmitter) b).onError((Throwable) v);
                return;
            case 1:
                ((AdapterView) b).setSelection(((Integer) v).intValue());
                return;
            case 2:
                ((CheckedTextView) b).setChecked(((Boolean) v).booleanValue());
                return;
            default:
                RxRadioGroup.a((RadioGroup) b, (Integer) v);
        }
    }
}

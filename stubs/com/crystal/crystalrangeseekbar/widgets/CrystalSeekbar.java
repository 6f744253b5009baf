/* Stand-in for Crystal Range Seekbar (com.crystal.crystalrangeseekbar), not the real library. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

/**
 * A float seekbar over the platform SeekBar: the value runs from min to max in steps (1 when no
 * step is set). Moving it reports valueChanged; letting go reports finalValue. The start value
 * moves the thumb only on apply().
 */
public class CrystalSeekbar extends SeekBar {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float steps = 0f;
    private OnSeekbarChangeListener onSeekbarChangeListener;
    private OnSeekbarFinalValueListener onSeekbarFinalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekbarChangeListener != null) onSeekbarChangeListener.valueChanged(getSelectedValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekbarFinalValueListener != null) onSeekbarFinalValueListener.finalValue(getSelectedValue());
            }
        });
        updateRange(minValue);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        float value = getSelectedValue();
        this.minValue = minValue;
        updateRange(value);
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        float value = getSelectedValue();
        this.maxValue = maxValue;
        updateRange(value);
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalSeekbar setSteps(float steps) {
        float value = getSelectedValue();
        this.steps = steps;
        updateRange(value);
        return this;
    }

    /** Moves the thumb to the start value set before. */
    public void apply() {
        setProgress(toProgress(minStartValue));
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.onSeekbarChangeListener = listener;
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.onSeekbarFinalValueListener = listener;
    }

    private float step() {
        return steps > 0f ? steps : 1f;
    }

    /**
     * Values here come from the platform SeekBar's integer progress as min plus progress times
     * step, capped at max; for example, min 0, max 10 and step 3 give 0, 3, 6, 9 and 10. The real
     * CrystalSeekbar is its own View that draws its own bar and thumb.
     */
    private float getSelectedValue() {
        return Math.min(maxValue, minValue + getProgress() * step());
    }

    private int toProgress(float value) {
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        return Math.round((clamped - minValue) / step());
    }

    private void updateRange(float value) {
        setMax(Math.max(0, (int) Math.ceil((maxValue - minValue) / step() - 1e-4f)));
        setProgress(toProgress(value));
    }
}

/*
 * Forwards every check change in the toggle group, together with the stored dialog and callback,
 * to the static TimeRangePickerDialog.onTimeButtonChecked, which holds the handling.
 */
package obsaro.pc.bralelia.common.presentation.pickers;

import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.functions.Function3;

public final class TimeRangeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimeRangePickerDialog dialog;
    public final Function3 callback;

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        TimeRangePickerDialog.onTimeButtonChecked(this.dialog, this.callback, group, checkedId, isChecked);
    }

    /**
     * Takes the callback before the dialog, the reverse of the order in the forwarding call.
     */
    public TimeRangeToggleListener(Function3 callback, TimeRangePickerDialog dialog) {
        this.dialog = dialog;
        this.callback = callback;
    }
}

/*
 * Binds the time range picker dialog layout, exposing the TimePicker and the button toggle group.
 * Both inflate overloads end in bind. bind finds the two children under the root and throws,
 * naming the first absent id, so every constructed binding has both fields set.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import obsaro.pc.bralelia.R;

/**
 * Binding for dialog_time_range_picker: a LinearLayout root with the start/end toggle group
 * (timeRangePickerButtonGroup, holding startTimeButton and endTimeButton) and the timePicker.
 */
public final class DialogTimeRangePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timePicker;

  /**
   * No fields exist for the buttons inside the group, so code that needs them goes through this
   * group.
   */
  @NonNull
  public final MaterialButtonToggleGroup timeRangePickerButtonGroup;

  private DialogTimeRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timePicker,
      @NonNull MaterialButtonToggleGroup timeRangePickerButtonGroup) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.timeRangePickerButtonGroup = timeRangePickerButtonGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_time_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeRangePickerBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // timePicker is looked up first, then the group, and the first null ends the search.
    missingId: {
      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timeRangePickerButtonGroup;
      MaterialButtonToggleGroup timeRangePickerButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeRangePickerButtonGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException
      // instead of the missing-view error.
      return new DialogTimeRangePickerBinding((LinearLayout) rootView, timePicker,
          timeRangePickerButtonGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

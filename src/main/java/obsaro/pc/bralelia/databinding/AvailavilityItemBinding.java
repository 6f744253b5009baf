/*
 * Binds the availavility_item layout: a ConstraintLayout root with a day label, start and end time
 * text views, a SwitchMaterial, a FrameLayout and a Guideline. Both inflate overloads funnel into
 * bind. bind checks the six ids in the order dayLabel, endTimeTextView, guideline, itemSwitch,
 * myFrame, startTimeTextView and stops at the first one not found. Callers read and change the
 * views through the public final fields, and getRoot returns the ConstraintLayout for placing the
 * row.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import obsaro.pc.bralelia.R;

public final class AvailavilityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dayLabel;

  @NonNull
  public final AppCompatTextView endTimeTextView;

  /**
   * The Guideline is a layout helper with no visible content, but it is still bound and required,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SwitchMaterial itemSwitch;

  @NonNull
  public final FrameLayout myFrame;

  @NonNull
  public final AppCompatTextView startTimeTextView;

  private AvailavilityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dayLabel, @NonNull AppCompatTextView endTimeTextView,
      @NonNull Guideline guideline, @NonNull SwitchMaterial itemSwitch,
      @NonNull FrameLayout myFrame, @NonNull AppCompatTextView startTimeTextView) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.endTimeTextView = endTimeTextView;
    this.guideline = guideline;
    this.itemSwitch = itemSwitch;
    this.myFrame = myFrame;
    this.startTimeTextView = startTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailavilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailavilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done separately so the returned View is
    // this layout's root.
    View root = inflater.inflate(R.layout.availavility_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailavilityItemBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.dayLabel;
      AppCompatTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      AppCompatTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      // id is reassigned before each lookup to keep it in step with the search. With both
      // guideline and myFrame missing, the break at guideline means the message names guideline
      // and myFrame is never checked.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      SwitchMaterial itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.myFrame;
      FrameLayout myFrame = ViewBindings.findChildViewById(rootView, id);
      if (myFrame == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      AppCompatTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found, and throws
      // ClassCastException for any other root type.
      return new AvailavilityItemBinding((ConstraintLayout) rootView, dayLabel, endTimeTextView,
          guideline, itemSwitch, myFrame, startTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

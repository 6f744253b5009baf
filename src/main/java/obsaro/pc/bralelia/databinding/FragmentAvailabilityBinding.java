/*
 * Gives typed access to the views of the fragment_availability layout. Either inflate overload
 * builds the layout and passes its root to bind, which finds seven child views by id and throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout, or
 * the final cast throws. After that the binding just holds fixed references and does no further
 * work.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * or inflate and their references never change.
 */
public final class FragmentAvailabilityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; unlike the child views it is private and reached only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * showing or hiding the group affects several views together.
   */
  @NonNull
  public final Group availabilityGroup;

  @NonNull
  public final BraleliaRecyclerView availabilityRecycler;

  @NonNull
  public final SwitchMaterial availabilitySwitch;

  @NonNull
  public final AppCompatTextView endTimeTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView startTimeTextView;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private FragmentAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group availabilityGroup, @NonNull BraleliaRecyclerView availabilityRecycler,
      @NonNull SwitchMaterial availabilitySwitch, @NonNull AppCompatTextView endTimeTextView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout header,
      @NonNull AppCompatTextView startTimeTextView) {
    this.rootView = rootView;
    this.availabilityGroup = availabilityGroup;
    this.availabilityRecycler = availabilityRecycler;
    this.availabilitySwitch = availabilitySwitch;
    this.endTimeTextView = endTimeTextView;
    this.guideline = guideline;
    this.header = header;
    this.startTimeTextView = startTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent with attach set to false so it can build layout params for the
   * root. addView then attaches it only when attachToParent is true, and in that case parent must
   * be non-null.
   */
  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: if both guideline and header were absent,
   * guideline is checked first and is the one named.
   */
  @NonNull
  public static FragmentAvailabilityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.availabilityGroup;
      Group availabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGroup == null) {
        break missingId;
      }

      id = R.id.availabilityRecycler;
      BraleliaRecyclerView availabilityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (availabilityRecycler == null) {
        break missingId;
      }

      id = R.id.availabilitySwitch;
      SwitchMaterial availabilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySwitch == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      AppCompatTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      AppCompatTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all seven children were found.
      return new FragmentAvailabilityBinding((ConstraintLayout) rootView, availabilityGroup,
          availabilityRecycler, availabilitySwitch, endTimeTextView, guideline, header,
          startTimeTextView);
    }
    // id still holds the view that was not found, so the message names it, e.g.
    // "obsaro.pc.bralelia:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

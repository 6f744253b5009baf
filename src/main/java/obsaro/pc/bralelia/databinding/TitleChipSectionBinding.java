/*
 * Binds the title_chip_section layout: a ConstraintLayout root with a ChipGroup (id chipGroup) and
 * an AppCompatTextView (id title). Both inflate overloads feed bind. bind looks up chipGroup and
 * then title, and throws a NullPointerException with the resource name of the first missing id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import obsaro.pc.bralelia.R;

public final class TitleChipSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView title;

  private TitleChipSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleChipSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleChipSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this returns the section's own root, not parent;
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.title_chip_section, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleChipSectionBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // chipGroup is looked up before title, so a layout missing both reports chipGroup.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.title;
      // A view with id title that is not an AppCompatTextView fails on this assignment with
      // ClassCastException.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TitleChipSectionBinding((ConstraintLayout) rootView, chipGroup, title);
    }
    // For example, a missing title leaves id as R.id.title, and the message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

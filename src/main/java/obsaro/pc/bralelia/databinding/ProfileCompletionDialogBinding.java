/*
 * Binds the profile_completion_dialog layout: a ConstraintLayout root holding three
 * MaterialButtons and three AppCompatTextViews. Inflation builds the tree, then bind looks the six
 * children up by id in a fixed order. It either builds the binding or throws for the first id that
 * returned null. The root is exposed twice, through getRoot and through parentPanel, as the same
 * object.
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

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

public final class ProfileCompletionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton freeServiceButton;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton noServiceButton;

  @NonNull
  public final MaterialButton paidServiceButton;

  @NonNull
  public final ConstraintLayout parentPanel;

  @NonNull
  public final AppCompatTextView title;

  private ProfileCompletionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton freeServiceButton, @NonNull AppCompatTextView infoTextView,
      @NonNull AppCompatTextView message, @NonNull MaterialButton noServiceButton,
      @NonNull MaterialButton paidServiceButton, @NonNull ConstraintLayout parentPanel,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.freeServiceButton = freeServiceButton;
    this.infoTextView = infoTextView;
    this.message = message;
    this.noServiceButton = noServiceButton;
    this.paidServiceButton = paidServiceButton;
    this.parentPanel = parentPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCompletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCompletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the dialog's own root, and attaching happens
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_completion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCompletionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the first gap is reported: if infoTextView and message
      // are both absent, the exception names infoTextView and message is never checked.
      id = R.id.freeServiceButton;
      MaterialButton freeServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (freeServiceButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noServiceButton;
      MaterialButton noServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (noServiceButton == null) {
        break missingId;
      }

      id = R.id.paidServiceButton;
      MaterialButton paidServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (paidServiceButton == null) {
        break missingId;
      }

      // parentPanel is the root itself and is taken by cast rather than by lookup, since
      // findChildViewById searches below the root and would not match it. A root of another type
      // throws ClassCastException here, before title is checked.
      ConstraintLayout parentPanel = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileCompletionDialogBinding((ConstraintLayout) rootView, freeServiceButton,
          infoTextView, message, noServiceButton, paidServiceButton, parentPanel, title);
    }
    // getResourceName turns the integer id into its full resource name for the message, so the
    // error names the layout's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

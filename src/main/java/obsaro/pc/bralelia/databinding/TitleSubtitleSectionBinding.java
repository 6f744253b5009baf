/*
 * Inflates or adopts title_subtitle_section and exposes its two text views. All paths run through
 * bind, which finds subtitle and then title under the ConstraintLayout root. If either is absent,
 * bind throws a NullPointerException carrying that id's resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for R.layout.title_subtitle_section. Both children are BraleliaTextView, so only their ids
 * tell them apart.
 */
public final class TitleSubtitleSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BraleliaTextView subtitle;

  @NonNull
  public final BraleliaTextView title;

  private TitleSubtitleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BraleliaTextView subtitle, @NonNull BraleliaTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSubtitleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSubtitleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the section root instead of parent, and bind needs that root.
    View root = inflater.inflate(R.layout.title_subtitle_section, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSubtitleSectionBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // subtitle is looked up first, so a layout missing both views reports subtitle.
      id = R.id.subtitle;
      BraleliaTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      // The assignment casts the generic result, so a title view that is not a BraleliaTextView
      // throws ClassCastException.
      BraleliaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // subtitle and title have the same type, so their order here must match the constructor;
      // swapping them would still compile.
      return new TitleSubtitleSectionBinding((ConstraintLayout) rootView, subtitle, title);
    }
    // Example: if subtitle is missing, id is R.id.subtitle and the message ends in ":id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

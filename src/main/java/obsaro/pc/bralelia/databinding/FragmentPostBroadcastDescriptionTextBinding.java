/*
 * Holds typed references to the views of the fragment_post_broadcast_description_text layout,
 * whose root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view tree to bind. Both routes end in bind, which looks up eight
 * child views by ID and stops with a NullPointerException naming the first one it cannot find. The
 * constructor is private, so these static methods are the only way to get an instance.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;

public final class FragmentPostBroadcastDescriptionTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout aboutInputLayout;

  @NonNull
  public final AppCompatTextView broadcastDescriptionTitle;

  @NonNull
  public final AppCompatTextView broadcastKeywordsTitle;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final TextInputEditText keywordsEditText;

  @NonNull
  public final TextInputLayout keywordsInputLayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the stored
   * references is null.
   */
  private FragmentPostBroadcastDescriptionTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout aboutInputLayout,
      @NonNull AppCompatTextView broadcastDescriptionTitle,
      @NonNull AppCompatTextView broadcastKeywordsTitle,
      @NonNull TextInputEditText descriptionEditText, @NonNull TextInputEditText keywordsEditText,
      @NonNull TextInputLayout keywordsInputLayout, @NonNull MaterialButton nextBtn,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.aboutInputLayout = aboutInputLayout;
    this.broadcastDescriptionTitle = broadcastDescriptionTitle;
    this.broadcastKeywordsTitle = broadcastKeywordsTitle;
    this.descriptionEditText = descriptionEditText;
    this.keywordsEditText = keywordsEditText;
    this.keywordsInputLayout = keywordsInputLayout;
    this.nextBtn = nextBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is no container to build the root's layout parameters
    // from, and the new tree is not attached anywhere; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attachment
    // is false here and done by hand below, so that bind receives this layout's own root rather
    // than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_description_text, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the throw below. id is set
    // before every lookup, so after a break it still holds the ID that was not found. Lookups run
    // in a fixed order: if both aboutInputLayout and title were absent, the error would name
    // aboutInputLayout.
    missingId: {
      id = R.id.aboutInputLayout;
      TextInputLayout aboutInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutInputLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_description_title;
      AppCompatTextView broadcastDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.broadcast_keywords_title;
      AppCompatTextView broadcastKeywordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastKeywordsTitle == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.keywordsEditText;
      TextInputEditText keywordsEditText = ViewBindings.findChildViewById(rootView, id);
      if (keywordsEditText == null) {
        break missingId;
      }

      id = R.id.keywordsInputLayout;
      TextInputLayout keywordsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordsInputLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPostBroadcastDescriptionTextBinding((RelativeLayout) rootView,
          aboutInputLayout, broadcastDescriptionTitle, broadcastKeywordsTitle, descriptionEditText,
          keywordsEditText, keywordsInputLayout, nextBtn, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view, for example ending in id/nextBtn when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the chat screen typed access to the eight child views of chat_fragment. inflate loads the
 * layout and passes its root to bind. bind looks up each view by id below that root and builds the
 * binding only when all are present; otherwise it throws, naming the first absent id. A fragment
 * that already has its view can call bind on it directly and skip inflate.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for chat_fragment: a ConstraintLayout root with the chat header (imageIv, titleTv,
 * subtitleTv), the progressBar, the cancel chip (cancelBtn), the attach button (attachBtn) and the
 * message field (messageEt inside messageInputLayout, whose end icon sends).
 */
public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton attachBtn;

  @NonNull
  public final Chip cancelBtn;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final TextInputEditText messageEt;

  /**
   * messageEt and messageInputLayout are separate lookups, so both ids must exist in the layout;
   * the edit text is found as a descendant of the root, not through this field.
   */
  @NonNull
  public final TextInputLayout messageInputLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  /**
   * Reached only from bind after every lookup has succeeded, which is why each parameter can be
   * declared non-null without checks here.
   */
  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton attachBtn, @NonNull Chip cancelBtn,
      @NonNull AppCompatImageView imageIv, @NonNull TextInputEditText messageEt,
      @NonNull TextInputLayout messageInputLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.attachBtn = attachBtn;
    this.cancelBtn = cancelBtn;
    this.imageIv = imageIv;
    this.messageEt = messageEt;
    this.messageInputLayout = messageInputLayout;
    this.progressBar = progressBar;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root with no LayoutParams from a
    // parent, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it; bind still
    // works on the same root after attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    // The eight lookups run alphabetically by id and stop at the first null; for example, if both
    // messageEt and titleTv are absent, the exception names messageEt because it is checked first.
    missingId: {
      id = R.id.attachBtn;
      AppCompatImageButton attachBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Chip cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.messageEt;
      TextInputEditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.messageInputLayout;
      TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout variant with another root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ChatFragmentBinding((ConstraintLayout) rootView, attachBtn, cancelBtn, imageIv,
          messageEt, messageInputLayout, progressBar, subtitleTv, titleTv);
    }
    // Runs only after a break, and turns the numeric id into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_verification layout, including two toolbars,
 * start and skip buttons, title and summary text views, and the custom SequenceLayout and
 * SequenceStep widgets. inflate builds the layout and passes its root to bind. bind resolves
 * fifteen child views in a fixed order and wraps them, with the root, in a new instance. The first
 * view that cannot be found ends the lookup, and bind then throws a NullPointerException carrying
 * that view's resource name, so a partly filled binding is never created.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.SequenceLayout;
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.SequenceStep;

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final SequenceStep certificatesVerification;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind takes it from the root by cast
   * instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final BraleliaTextView finalSummaryTextView;

  @NonNull
  public final AppCompatImageView footerImage;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final LinearLayout networkErrorContainer;

  @NonNull
  public final SequenceLayout sequence;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final BraleliaTextView titleTv;

  /**
   * Both toolbars are required, so bind fails if either toolbar or toolbar_dark is absent from the
   * layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarDark;

  private ActivityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull SequenceStep certificatesVerification,
      @NonNull ConstraintLayout container, @NonNull LinearLayout content,
      @NonNull BraleliaTextView finalSummaryTextView, @NonNull AppCompatImageView footerImage,
      @NonNull AppCompatImageView imageIv, @NonNull LinearLayout networkErrorContainer,
      @NonNull SequenceLayout sequence, @NonNull MaterialButton skipButton,
      @NonNull MaterialButton startButton, @NonNull BraleliaTextView subtitleTv,
      @NonNull AppCompatTextView summary, @NonNull BraleliaTextView titleTv, @NonNull Toolbar toolbar,
      @NonNull Toolbar toolbarDark) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.certificatesVerification = certificatesVerification;
    this.container = container;
    this.content = content;
    this.finalSummaryTextView = finalSummaryTextView;
    this.footerImage = footerImage;
    this.imageIv = imageIv;
    this.networkErrorContainer = networkErrorContainer;
    this.sequence = sequence;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.subtitleTv = subtitleTv;
    this.summary = summary;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolbarDark = toolbarDark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the XML root are not resolved against any
    // container and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent while forcing attach to false lets the inflater build layout params from
    // it without adding the view. The later addView does the attaching, and it throws if
    // attachToRoot is true while parent is null.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order below, so when several ids are missing the message names the
      // earliest one; for example, with both skipButton and titleTv absent it names skipButton.
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.certificates_verification;
      // findChildViewById casts its result to the declared type, so a view with this id but of
      // another class than SequenceStep would throw ClassCastException on assignment.
      SequenceStep certificatesVerification = ViewBindings.findChildViewById(rootView, id);
      if (certificatesVerification == null) {
        break missingId;
      }

      // This casts the root itself, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first two lookups have already succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finalSummaryTextView;
      BraleliaTextView finalSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalSummaryTextView == null) {
        break missingId;
      }

      id = R.id.footerImage;
      AppCompatImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.networkErrorContainer;
      LinearLayout networkErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorContainer == null) {
        break missingId;
      }

      id = R.id.sequence;
      SequenceLayout sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last required view; control reaches the constructor only after this lookup succeeds.
      id = R.id.toolbar_dark;
      Toolbar toolbarDark = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDark == null) {
        break missingId;
      }

      return new ActivityVerificationBinding((ConstraintLayout) rootView, buttonsContainer,
          certificatesVerification, container, content, finalSummaryTextView, footerImage, imageIv,
          networkErrorContainer, sequence, skipButton, startButton, subtitleTv, summary, titleTv,
          toolbar, toolbarDark);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

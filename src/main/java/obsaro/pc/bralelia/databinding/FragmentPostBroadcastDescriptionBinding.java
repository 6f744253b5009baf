/*
 * Wraps one inflated fragment_post_broadcast_description layout, holding an image area, a title
 * text input and a next button, as eight typed child references under a RelativeLayout root. Both
 * inflate overloads end in bind, which resolves each child by id in declaration order, stops at
 * the first id that is not found and throws naming it, and otherwise returns an instance whose
 * fields all point into the one inflated tree.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextInput;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

public final class FragmentPostBroadcastDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton addImageBtn;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RectangleImageView imageToLoad;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaTextView thumbnailText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * titleEt and titleInputLayout are found by separate id lookups from the root; bind does not
   * check that one sits inside the other.
   */
  @NonNull
  public final BraleliaTextInput titleEt;

  @NonNull
  public final TextInputLayout titleInputLayout;

  private FragmentPostBroadcastDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton addImageBtn, @NonNull FrameLayout imageFrame,
      @NonNull RectangleImageView imageToLoad, @NonNull MaterialButton nextBtn,
      @NonNull BraleliaTextView thumbnailText, @NonNull AppCompatTextView title,
      @NonNull BraleliaTextInput titleEt, @NonNull TextInputLayout titleInputLayout) {
    this.rootView = rootView;
    this.addImageBtn = addImageBtn;
    this.imageFrame = imageFrame;
    this.imageToLoad = imageToLoad;
    this.nextBtn = nextBtn;
    this.thumbnailText = thumbnailText;
    this.title = title;
    this.titleEt = titleEt;
    this.titleInputLayout = titleInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the inflater only uses parent for layout params, and
    // the view is added to parent below when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters; with addImageBtn and imageFrame
      // found but imageToLoad absent, the block exits there and later ids are never searched.
      id = R.id.addImageBtn;
      AppCompatImageButton addImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImageBtn == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageToLoad;
      RectangleImageView imageToLoad = ViewBindings.findChildViewById(rootView, id);
      if (imageToLoad == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.thumbnailText;
      BraleliaTextView thumbnailText = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEt;
      BraleliaTextInput titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all eight children exist, so a missing child
      // is reported ahead of a wrong root type.
      return new FragmentPostBroadcastDescriptionBinding((RelativeLayout) rootView, addImageBtn,
          imageFrame, imageToLoad, nextBtn, thumbnailText, title, titleEt, titleInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException with the resource name of the id, not as a
    // null return, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Produces a typed holder for the empty_layout_view_holder views, by inflating the layout or by
 * binding an existing root. Every path goes through bind, which resolves six children by id in
 * sequence and constructs the binding only when none is absent; otherwise it throws naming the
 * first absent id.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for empty_layout_view_holder: a RelativeLayout root with two ActionButtons, an image and
 * three BraleliaTextViews, all required.
 */
public final class EmptyLayoutViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionButton becomeAnExpertBtn;

  @NonNull
  public final ActionButton howItWorksBtn;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final BraleliaTextView orTV;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView titleTv;

  private EmptyLayoutViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionButton becomeAnExpertBtn, @NonNull ActionButton howItWorksBtn,
      @NonNull AppCompatImageView imageIv, @NonNull BraleliaTextView orTV,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.becomeAnExpertBtn = becomeAnExpertBtn;
    this.howItWorksBtn = howItWorksBtn;
    this.imageIv = imageIv;
    this.orTV = orTV;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root gets no parent layout
    // params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached by addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_layout_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order becomeAnExpertBtn, howItWorksBtn, imageIv, orTV, subtitleTv,
    // titleTv; with orTV and titleTv both missing, the break happens at orTV and titleTv is never
    // searched.
    missingId: {
      id = R.id.becomeAnExpertBtn;
      ActionButton becomeAnExpertBtn = ViewBindings.findChildViewById(rootView, id);
      if (becomeAnExpertBtn == null) {
        break missingId;
      }

      id = R.id.howItWorksBtn;
      ActionButton howItWorksBtn = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksBtn == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.orTV;
      BraleliaTextView orTV = ViewBindings.findChildViewById(rootView, id);
      if (orTV == null) {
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

      // The RelativeLayout cast is deferred to this point, so any missing child is reported before
      // a wrong root type raises ClassCastException.
      return new EmptyLayoutViewHolderBinding((RelativeLayout) rootView, becomeAnExpertBtn,
          howItWorksBtn, imageIv, orTV, subtitleTv, titleTv);
    }
    // id holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Binding for country_view_holder: the ConstraintLayout root has the id rootView, so it is both
 * rootView_ (getRoot()) and the public rootView; it holds flagIv, countryNameTv and phoneCodeTv.
 */
public final class CountryViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BraleliaTextView countryNameTv;

  @NonNull
  public final AppCompatImageView flagIv;

  @NonNull
  public final BraleliaTextView phoneCodeTv;

  @NonNull
  public final ConstraintLayout rootView;

  private CountryViewHolderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BraleliaTextView countryNameTv, @NonNull AppCompatImageView flagIv,
      @NonNull BraleliaTextView phoneCodeTv, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.countryNameTv = countryNameTv;
    this.flagIv = flagIv;
    this.phoneCodeTv = phoneCodeTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CountryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; attaching is left to addView.
    View root = inflater.inflate(R.layout.country_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryViewHolderBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.countryNameTv;
      BraleliaTextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      id = R.id.flagIv;
      AppCompatImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.phoneCodeTv;
      BraleliaTextView phoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTv == null) {
        break missingId;
      }

      // rootView is the root itself, so it is cast rather than looked up.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new CountryViewHolderBinding((ConstraintLayout) rootView, countryNameTv, flagIv,
          phoneCodeTv, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

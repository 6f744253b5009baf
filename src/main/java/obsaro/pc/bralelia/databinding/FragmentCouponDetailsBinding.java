/*
 * Binds the coupon-details layout, rooted at a ScrollView, to typed fields: two ActionButtons, a
 * TextInputEditText and a LinearLayout. inflate builds the view tree without letting the inflater
 * attach it and hands it to bind. bind checks the four children in order and throws on the first
 * one that is absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionButton;

/**
 * Instances come only from bind, so every field is non-null once the binding is constructed.
 */
public final class FragmentCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionButton cancelBtn;

  @NonNull
  public final TextInputEditText couponET;

  @NonNull
  public final LinearLayout cryptoInfo;

  @NonNull
  public final ActionButton nextBtn;

  @NonNull
  public final ScrollView scrollview;

  private FragmentCouponDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ActionButton cancelBtn, @NonNull TextInputEditText couponET,
      @NonNull LinearLayout cryptoInfo, @NonNull ActionButton nextBtn,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.couponET = couponET;
    this.cryptoInfo = cryptoInfo;
    this.nextBtn = nextBtn;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_details, parent, false);
    // attachToParent needs a non-null parent. The view is added by hand here because it was
    // inflated with the attach flag set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id of the lookup that failed, and the message reports that
    // id.
    missingId: {
      id = R.id.cancelBtn;
      ActionButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.couponET;
      TextInputEditText couponET = ViewBindings.findChildViewById(rootView, id);
      if (couponET == null) {
        break missingId;
      }

      id = R.id.cryptoInfo;
      LinearLayout cryptoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cryptoInfo == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ActionButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // scrollview is rootView itself, not a child found by id, so it needs no null check. The
      // cast fails with ClassCastException if the root is not a ScrollView.
      ScrollView scrollview = (ScrollView) rootView;

      return new FragmentCouponDetailsBinding((ScrollView) rootView, cancelBtn, couponET,
          cryptoInfo, nextBtn, scrollview);
    }
    // Example: with cancelBtn and couponET present but cryptoInfo absent, the exception names the
    // resource for R.id.cryptoInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the passport verification layout, rooted at a ScrollView, to its headers, subtitle, image
 * and image container, clear button, next button and a text view. bind looks up eight children in
 * a fixed order and stops at the first absent one, throwing a NullPointerException whose message
 * carries that view's resource name. Otherwise it passes all eight to the private constructor.
 * Both inflate overloads inflate the layout and delegate to bind, so every path returns either a
 * complete binding or an exception.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentPassportVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatTextView header1;

  @NonNull
  public final AppCompatTextView header2;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaTextView noPassportTv;

  @NonNull
  public final AppCompatImageView passportImage;

  @NonNull
  public final FrameLayout passportImageContainer;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * The constructor is private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentPassportVerificationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton clearButton, @NonNull AppCompatTextView header1,
      @NonNull AppCompatTextView header2, @NonNull MaterialButton nextBtn,
      @NonNull BraleliaTextView noPassportTv, @NonNull AppCompatImageView passportImage,
      @NonNull FrameLayout passportImageContainer, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.header1 = header1;
    this.header2 = header2;
    this.nextBtn = nextBtn;
    this.noPassportTv = noPassportTv;
    this.passportImage = passportImage;
    this.passportImageContainer = passportImageContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassportVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the caller must add getRoot()
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassportVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs the layout parameters. addView below
    // does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_passport_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which id is reported. If header_1 and subtitle are both absent,
    // the break at header_1 leaves id set to header_1, and subtitle is never searched.
    missingId: {
      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.header_1;
      AppCompatTextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header_2;
      AppCompatTextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_passport_tv;
      BraleliaTextView noPassportTv = ViewBindings.findChildViewById(rootView, id);
      if (noPassportTv == null) {
        break missingId;
      }

      id = R.id.passportImage;
      AppCompatImageView passportImage = ViewBindings.findChildViewById(rootView, id);
      if (passportImage == null) {
        break missingId;
      }

      id = R.id.passportImageContainer;
      FrameLayout passportImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportImageContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // If the layout has a root of any other type than ScrollView, it can pass all eight lookups
      // and still fail here with ClassCastException.
      return new FragmentPassportVerificationBinding((ScrollView) rootView, clearButton, header1,
          header2, nextBtn, noPassportTv, passportImage, passportImageContainer, subtitle);
    }
    // getResourceName maps the id to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

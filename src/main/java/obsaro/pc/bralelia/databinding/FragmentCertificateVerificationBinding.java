/*
 * Binds fragment_certificate_verification: a ScrollView root holding a RecyclerView, a checkbox,
 * three text views and a MaterialButton. Inflation passes the root to bind, which finds the six
 * children by layout id and throws a NullPointerException on the first one missing. Some of those
 * ids are snake_case while the fields are camelCase, so search the layout by the id, not the field
 * name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import obsaro.pc.bralelia.R;

/**
 * Fields are final and set once by the private constructor, so a binding is built only through
 * bind or inflate.
 */
public final class FragmentCertificateVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found through layout id certificates_recycler; the field name is its camelCase form.
   */
  @NonNull
  public final RecyclerView certificatesRecycler;

  @NonNull
  public final AppCompatCheckBox galleryCheckbox;

  /**
   * Found through layout id header_1, and header2 below through header_2.
   */
  @NonNull
  public final AppCompatTextView header1;

  @NonNull
  public final AppCompatTextView header2;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Only bind calls this, after each view has been checked for null.
   */
  private FragmentCertificateVerificationBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView certificatesRecycler, @NonNull AppCompatCheckBox galleryCheckbox,
      @NonNull AppCompatTextView header1, @NonNull AppCompatTextView header2,
      @NonNull MaterialButton nextBtn, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.certificatesRecycler = certificatesRecycler;
    this.galleryCheckbox = galleryCheckbox;
    this.header1 = header1;
    this.header2 = header2;
    this.nextBtn = nextBtn;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentCertificateVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params here because attach is false; addView attaches the root when
   * attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentCertificateVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certificate_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order certificates_recycler, galleryCheckbox, header_1, header_2, nextBtn,
   * subtitle, so a layout lacking both header_2 and subtitle reports header_2.
   */
  @NonNull
  public static FragmentCertificateVerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.certificates_recycler;
      RecyclerView certificatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (certificatesRecycler == null) {
        break missingId;
      }

      id = R.id.galleryCheckbox;
      AppCompatCheckBox galleryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (galleryCheckbox == null) {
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

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Needs a ScrollView root; any other root type throws ClassCastException after all six
      // lookups succeed.
      return new FragmentCertificateVerificationBinding((ScrollView) rootView,
          certificatesRecycler, galleryCheckbox, header1, header2, nextBtn, subtitle);
    }
    // The message carries the layout id, not the field name, e.g. "obsaro.pc.bralelia:id/header_1"
    // for header1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

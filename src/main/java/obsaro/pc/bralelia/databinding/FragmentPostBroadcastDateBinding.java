/*
 * Wraps one inflated fragment_post_broadcast_date layout, a RelativeLayout root with three buttons
 * and a title, as typed fields. Inflation goes through bind, which finds the four children in a
 * fixed order and throws on the first missing id, so a returned instance has every field set.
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

import obsaro.pc.bralelia.R;

public final class FragmentPostBroadcastDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton dateBtn;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton nowBtn;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPostBroadcastDateBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton dateBtn, @NonNull MaterialButton nextBtn,
      @NonNull MaterialButton nowBtn, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dateBtn = dateBtn;
    this.nextBtn = nextBtn;
    this.nowBtn = nowBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is dateBtn, nextBtn, nowBtn, title; if nowBtn and title were both missing,
      // the error would name nowBtn.
      id = R.id.dateBtn;
      MaterialButton dateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateBtn == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nowBtn;
      MaterialButton nowBtn = ViewBindings.findChildViewById(rootView, id);
      if (nowBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root after all lookups means a missing child is reported in preference to a
      // root of the wrong type.
      return new FragmentPostBroadcastDateBinding((RelativeLayout) rootView, dateBtn, nextBtn,
          nowBtn, title);
    }
    // Reuses id from the last assignment before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

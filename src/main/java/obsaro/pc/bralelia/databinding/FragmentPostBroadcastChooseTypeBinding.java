/*
 * Wraps one inflated fragment_post_broadcast_choose_type layout, a RelativeLayout root holding two
 * buttons and two text views, as typed fields. Both inflate overloads end in bind, which resolves
 * each child by id in a fixed order and either returns a fully populated instance or throws naming
 * the first id not found.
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

public final class FragmentPostBroadcastChooseTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton liveBtn;

  @NonNull
  public final AppCompatTextView subtitleTextTv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton uploadBtn;

  private FragmentPostBroadcastChooseTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton liveBtn, @NonNull AppCompatTextView subtitleTextTv,
      @NonNull AppCompatTextView title, @NonNull MaterialButton uploadBtn) {
    this.rootView = rootView;
    this.liveBtn = liveBtn;
    this.subtitleTextTv = subtitleTextTv;
    this.title = title;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastChooseTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastChooseTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true it is added after
    // inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastChooseTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run liveBtn, subtitleTextTv, title, uploadBtn; if both liveBtn and uploadBtn were
      // absent, only liveBtn would be reported.
      id = R.id.liveBtn;
      MaterialButton liveBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveBtn == null) {
        break missingId;
      }

      id = R.id.subtitleTextTv;
      AppCompatTextView subtitleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      MaterialButton uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentPostBroadcastChooseTypeBinding((RelativeLayout) rootView, liveBtn,
          subtitleTextTv, title, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

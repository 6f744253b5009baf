/*
 * Wraps a disclaimer_view_holder layout whose FrameLayout root holds one TextView, disclaimerTv.
 * Both inflate overloads end in bind, which looks the TextView up by id, and the binding only
 * holds the two references it was built with.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class DisclaimerViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView disclaimerTv;

  private DisclaimerViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView disclaimerTv) {
    this.rootView = rootView;
    this.disclaimerTv = disclaimerTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.disclaimer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return, and id still holds the missing view's id,
    // which becomes its resource name in the exception text.
    missingId: {
      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      return new DisclaimerViewHolderBinding((FrameLayout) rootView, disclaimerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the id_view layout, a ConstraintLayout root holding one IdView exposed as focusView.
 * inflate creates the view detached, optionally adds it to the parent, then calls bind, which
 * looks up focusView. If focusView is absent, bind throws a NullPointerException whose message
 * holds its resource name; otherwise it returns the binding with the root cast to
 * ConstraintLayout.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.verification.presentation.view.IdView;

public final class IdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdView focusView;

  private IdViewBinding(@NonNull ConstraintLayout rootView, @NonNull IdView focusView) {
    this.rootView = rootView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for layout params; attaching happens by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.id_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.focusView;
      IdView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException.
      return new IdViewBinding((ConstraintLayout) rootView, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_test layout to a button and a text view under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves both views by id, or throws
 * naming the first one absent.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCallAPi;

  @NonNull
  public final TextView textView2;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCallAPi,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCallAPi = buttonCallAPi;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; if attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // buttonCallAPi is looked up first; if it is missing, id holds R.id.buttonCallAPi at the break
    // and textView2 is never checked.
    missingId: {
      id = R.id.buttonCallAPi;
      Button buttonCallAPi = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallAPi == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise, even
      // though both child lookups succeeded.
      return new FragmentTestBinding((ConstraintLayout) rootView, buttonCallAPi, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

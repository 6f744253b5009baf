/*
 * Wraps the sequence_step layout, which is inflated straight into a caller's parent rather than
 * under a root of its own, so the binding's root is that parent. Only the two-argument inflate
 * exists, and bind searches the given view for the title and subtitle text views.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class SequenceStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BraleliaTextView subtitle;

  @NonNull
  public final BraleliaTextView title;

  private SequenceStepBinding(@NonNull View rootView, @NonNull BraleliaTextView subtitle,
      @NonNull BraleliaTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SequenceStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and bind then searches the
    // parent. Since the lookup returns the first match, a parent that already held these ids binds
    // to the earlier views.
    inflater.inflate(R.layout.sequence_step, parent);
    return bind(parent);
  }

  @NonNull
  public static SequenceStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.subtitle;
      BraleliaTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      BraleliaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SequenceStepBinding(rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

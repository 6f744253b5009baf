/*
 * Wraps the simple_text_chat_item layout, a relative layout around one text view exposed as text.
 * inflate builds the tree and hands it to bind, which can also be used on a view inflated
 * elsewhere.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class SimpleTextChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BraleliaTextView text;

  private SimpleTextChatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BraleliaTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only shapes layout parameters. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_text_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextChatItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the error below.
    int id;
    missingId: {
      id = R.id.text;
      BraleliaTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reaching this point means text was found. The cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SimpleTextChatItemBinding((RelativeLayout) rootView, text);
    }
    // Only one lookup exists, so the name resolved here is always that of text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the text_view_holder layout: a RelativeLayout root holding one AppCompatTextView with id
 * textView. Both inflate overloads funnel into bind, which checks that the child exists. If it
 * does not, bind throws a NullPointerException that names the missing id. The private rootLayout
 * and the public rootView end up as the same RelativeLayout.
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

import obsaro.pc.bralelia.R;

public final class TextViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextViewHolderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns rootLayout, the same object as the public rootView field.
    return rootLayout;
  }

  @NonNull
  public static TextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent; parent is passed only so
    // the layout params are built for it.
    View root = inflater.inflate(R.layout.text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewHolderBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.textView;
      // findChildViewById searches the views below the root, so the root itself never satisfies
      // this id.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextViewHolderBinding((RelativeLayout) rootView, rootView2, textView);
    }
    // id still holds the id that was not found, and getResourceName turns it into a
    // "package:id/textView" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

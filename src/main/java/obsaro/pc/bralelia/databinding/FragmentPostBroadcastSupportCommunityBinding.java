/*
 * Binds the fragment_post_broadcast_support_community layout, a RelativeLayout containing a next
 * button, a title and a YesNoSelector. bind resolves those three children by ID inside the given
 * root and keeps them in final public fields. The inflate overloads build the view tree and then
 * delegate to bind, so every instance comes out of bind.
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
import obsaro.pc.bralelia.common.presentation.view.YesNoSelector;

public final class FragmentPostBroadcastSupportCommunityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final YesNoSelector yesNoSelector;

  private FragmentPostBroadcastSupportCommunityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextBtn, @NonNull AppCompatTextView title,
      @NonNull YesNoSelector yesNoSelector) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.title = title;
    this.yesNoSelector = yesNoSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBroadcastSupportCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBroadcastSupportCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns this layout's root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_post_broadcast_support_community, parent, false);
    // With attachToParent true, parent has to be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBroadcastSupportCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id naming the missing view. The order nextBtn, title,
    // yesNoSelector decides which one is reported when several are absent.
    missingId: {
      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yesNoSelector;
      YesNoSelector yesNoSelector = ViewBindings.findChildViewById(rootView, id);
      if (yesNoSelector == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentPostBroadcastSupportCommunityBinding((RelativeLayout) rootView, nextBtn,
          title, yesNoSelector);
    }
    // Builds the error text from the resource name of the ID that failed, such as one ending in
    // id/yesNoSelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

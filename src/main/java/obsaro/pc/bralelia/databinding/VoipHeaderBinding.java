/*
 * Binds the voip_header layout to typed fields: four BraleliaTextView labels, one
 * AppCompatTextView, and the LinearLayout root, which is also exposed as header. inflate builds
 * the layout and passes the root to bind. bind finds the text views by id in a fixed order and
 * builds the binding only once every one is found. The first absent id is reported through a
 * NullPointerException carrying its resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class VoipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BraleliaTextView callDurationText;

  @NonNull
  public final BraleliaTextView callStateText;

  @NonNull
  public final AppCompatTextView costText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final BraleliaTextView remoteUserNameText;

  @NonNull
  public final BraleliaTextView viewTitle;

  private VoipHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BraleliaTextView callDurationText, @NonNull BraleliaTextView callStateText,
      @NonNull AppCompatTextView costText, @NonNull LinearLayout header,
      @NonNull BraleliaTextView remoteUserNameText, @NonNull BraleliaTextView viewTitle) {
    this.rootView = rootView;
    this.callDurationText = callDurationText;
    this.callStateText = callStateText;
    this.costText = costText;
    this.header = header;
    this.remoteUserNameText = remoteUserNameText;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. Attaching is done
    // below when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.voip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the view that was not found.
    int id;
    // Search order is callDurationText, callStateText, costText, remoteUserNameText, viewTitle.
    // For example, if costText and viewTitle are both absent, the message names costText.
    missingId: {
      id = R.id.callDurationText;
      BraleliaTextView callDurationText = ViewBindings.findChildViewById(rootView, id);
      if (callDurationText == null) {
        break missingId;
      }

      id = R.id.callStateText;
      BraleliaTextView callStateText = ViewBindings.findChildViewById(rootView, id);
      if (callStateText == null) {
        break missingId;
      }

      id = R.id.costText;
      AppCompatTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      // The root doubles as header; it is cast instead of looked up, so it can never trigger the
      // missing-view path.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.remoteUserNameText;
      BraleliaTextView remoteUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (remoteUserNameText == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BraleliaTextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // header and rootView are the same LinearLayout here.
      return new VoipHeaderBinding((LinearLayout) rootView, callDurationText, callStateText,
          costText, header, remoteUserNameText, viewTitle);
    }
    // Turns the int id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

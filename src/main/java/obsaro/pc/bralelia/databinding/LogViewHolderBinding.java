/*
 * Binds the log_view_holder layout: a LinearLayout root with five BraleliaTextView fields for
 * amount, date, description, sign and time consumed, plus an AppCompatImageView for the type.
 * inflate creates the tree and hands it to bind, which looks up the six children by id in field
 * order and builds the binding only when all are present, so callers can use every field without
 * null checks.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class LogViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BraleliaTextView amountTv;

  @NonNull
  public final BraleliaTextView dateTv;

  @NonNull
  public final BraleliaTextView descriptionTv;

  @NonNull
  public final BraleliaTextView signTv;

  @NonNull
  public final BraleliaTextView timeConsumedTv;

  @NonNull
  public final AppCompatImageView typeIv;

  private LogViewHolderBinding(@NonNull LinearLayout rootView, @NonNull BraleliaTextView amountTv,
      @NonNull BraleliaTextView dateTv, @NonNull BraleliaTextView descriptionTv,
      @NonNull BraleliaTextView signTv, @NonNull BraleliaTextView timeConsumedTv,
      @NonNull AppCompatImageView typeIv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.signTv = signTv;
    this.timeConsumedTv = timeConsumedTv;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens through
    // the explicit addView.
    View root = inflater.inflate(R.layout.log_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amountTv;
      // findChildViewById returns null when no descendant has the id; the result is cast to the
      // declared field type on assignment, so a view of another class under this id fails with
      // ClassCastException.
      BraleliaTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      BraleliaTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      BraleliaTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.signTv;
      BraleliaTextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.timeConsumedTv;
      BraleliaTextView timeConsumedTv = ViewBindings.findChildViewById(rootView, id);
      if (timeConsumedTv == null) {
        break missingId;
      }

      id = R.id.typeIv;
      AppCompatImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // shows as ClassCastException, not as a missing-view message.
      return new LogViewHolderBinding((LinearLayout) rootView, amountTv, dateTv, descriptionTv,
          signTv, timeConsumedTv, typeIv);
    }
    // Only the first missing id is reported: with both dateTv and signTv absent, the block exits
    // at dateTv and the message ends in ":id/dateTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

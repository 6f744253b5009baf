/*
 * Binds the fragment_insert_user_clients layout: a clients text field with its input layout, a
 * warning text, a next button and subtitle, terms and title texts, each exposed as a final public
 * field. inflate builds the view tree from the layout and hands its root to bind, which can also
 * be used on a root inflated elsewhere. Every field is resolved once in bind, so a layout that
 * lacks any of the seven IDs fails at bind time rather than at first use, and the holder does not
 * change afterwards.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class FragmentInsertUserClientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText clientsEditText;

  @NonNull
  public final TextInputLayout clientsInputLayout;

  @NonNull
  public final BraleliaTextView clientsWarningTv;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final BraleliaTextView subtitleTv;

  @NonNull
  public final BraleliaTextView termsAndConditionsTv;

  @NonNull
  public final BraleliaTextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentInsertUserClientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText clientsEditText, @NonNull TextInputLayout clientsInputLayout,
      @NonNull BraleliaTextView clientsWarningTv, @NonNull MaterialButton nextBtn,
      @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView termsAndConditionsTv,
      @NonNull BraleliaTextView titleTv) {
    this.rootView = rootView;
    this.clientsEditText = clientsEditText;
    this.clientsInputLayout = clientsInputLayout;
    this.clientsWarningTv = clientsWarningTv;
    this.nextBtn = nextBtn;
    this.subtitleTv = subtitleTv;
    this.termsAndConditionsTv = termsAndConditionsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertUserClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the returned
    // root carries none until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertUserClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand below, so bind always gets the inflated root
    // itself. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_insert_user_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertUserClientsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in this order and the block is left at the first failure, so only the first
    // missing ID is reported: with both nextBtn and titleTv absent, the message names nextBtn.
    missingId: {
      id = R.id.clientsEditText;
      TextInputEditText clientsEditText = ViewBindings.findChildViewById(rootView, id);
      if (clientsEditText == null) {
        break missingId;
      }

      id = R.id.clientsInputLayout;
      TextInputLayout clientsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientsInputLayout == null) {
        break missingId;
      }

      id = R.id.clientsWarningTv;
      BraleliaTextView clientsWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (clientsWarningTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTv;
      BraleliaTextView termsAndConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentInsertUserClientsBinding((ConstraintLayout) rootView, clientsEditText,
          clientsInputLayout, clientsWarningTv, nextBtn, subtitleTv, termsAndConditionsTv, titleTv);
    }
    // Reached only through a break, since the success path returns inside the block;
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

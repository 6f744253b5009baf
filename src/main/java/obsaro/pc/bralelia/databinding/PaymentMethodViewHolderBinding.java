/*
 * Binds a payment-method card layout to typed references. inflate builds
 * payment_method_view_holder, and bind resolves image, subtitle and title children by id under a
 * MaterialCardView root. The card field is the root itself, so card and getRoot return the same
 * object. A missing child makes bind throw with that child's resource name.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.RectangleImageView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PaymentMethodViewHolderBinding implements ViewBinding {
   
   @NonNull
   private final MaterialCardView rootView;
   
   /**
    * Same object as the private root; it is exposed here so callers can style the card directly.
    */
   @NonNull
   public final MaterialCardView card;
   
   @NonNull
   public final RectangleImageView imageIv;
   
   @NonNull
   public final BraleliaTextView subtitleTv;
   
   @NonNull
   public final BraleliaTextView titleTv;
   
   private PaymentMethodViewHolderBinding(@NonNull MaterialCardView rootView,
       @NonNull MaterialCardView card, @NonNull RectangleImageView imageIv,
       @NonNull BraleliaTextView subtitleTv, @NonNull BraleliaTextView titleTv) {
      this.rootView = rootView;
      this.card = card;
      this.imageIv = imageIv;
      this.subtitleTv = subtitleTv;
      this.titleTv = titleTv;
   }
   
   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return rootView;
   }
   
   @NonNull
   public static PaymentMethodViewHolderBinding bind(@NonNull View rootView) {
      // Holds the id being resolved, so the throw after the labeled block can report it.
      int id;
      missingId:
      {
         // The cast runs before any lookup, so a root that is not a MaterialCardView throws
         // ClassCastException even when every child exists; card needs no id check.
         MaterialCardView card = (MaterialCardView) rootView;
         
         // The first null wins: if imageIv is found but subtitleTv and titleTv are missing,
         // control breaks at subtitleTv and only that id is named.
         id = R.id.imageIv;
         RectangleImageView imageIv = ViewBindings.findChildViewById(rootView, id);
         if (imageIv == null) {
            break missingId;
         }
         
         id = R.id.subtitleTv;
         BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
         if (subtitleTv == null) {
            break missingId;
         }
         
         id = R.id.titleTv;
         BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
         if (titleTv == null) {
            break missingId;
         }
         
         return new PaymentMethodViewHolderBinding((MaterialCardView) rootView, card, imageIv,
             subtitleTv, titleTv);
      }
      // Reached only through a break; the numeric id becomes its full resource name in the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static PaymentMethodViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static PaymentMethodViewHolderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params while attach stays false; addView below attaches the
      // root, so a true flag needs a non-null parent.
      View root = inflater.inflate(R.layout.payment_method_view_holder, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

/*
 * Binds a notification list item to typed references. The inflate methods build the
 * notification_item tree, and bind resolves seven children under a RelativeLayout root: a chip
 * group, date, image, subtitle, text, title and user picture. Every child is required. bind either
 * returns a binding with all fields set or throws with the name of the first id it cannot find.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.AdaptiveImageView;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class NotificationItemBinding implements ViewBinding {
   
   @NonNull
   private final RelativeLayout rootView;
   
   /**
    * A ChipGroup is a ViewGroup, so children can be added to it after binding; bind requires only
    * that the group itself exists.
    */
   @NonNull
   public final ChipGroup buttonsViewGroup;
   
   @NonNull
   public final BraleliaTextView dateTv;
   
   @NonNull
   public final AdaptiveImageView imageIv;
   
   @NonNull
   public final BraleliaTextView subtitleTv;
   
   @NonNull
   public final BraleliaTextView textTv;
   
   @NonNull
   public final BraleliaTextView titleTv;
   
   @NonNull
   public final AppCompatImageView userPictureIv;
   
   private NotificationItemBinding(@NonNull RelativeLayout rootView,
       @NonNull ChipGroup buttonsViewGroup, @NonNull BraleliaTextView dateTv,
       @NonNull AdaptiveImageView imageIv, @NonNull BraleliaTextView subtitleTv,
       @NonNull BraleliaTextView textTv, @NonNull BraleliaTextView titleTv,
       @NonNull AppCompatImageView userPictureIv) {
      this.rootView = rootView;
      this.buttonsViewGroup = buttonsViewGroup;
      this.dateTv = dateTv;
      this.imageIv = imageIv;
      this.subtitleTv = subtitleTv;
      this.textTv = textTv;
      this.titleTv = titleTv;
      this.userPictureIv = userPictureIv;
   }
   
   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static NotificationItemBinding bind(@NonNull View rootView) {
      // Keeps the id currently being resolved, so the throw after the labeled block can report it.
      int id;
      missingId:
      {
         // The first null wins: if buttonsViewGroup is found but dateTv and titleTv are missing,
         // control breaks at the dateTv check and the message names dateTv alone.
         id = R.id.buttonsViewGroup;
         ChipGroup buttonsViewGroup = ViewBindings.findChildViewById(rootView, id);
         if (buttonsViewGroup == null) {
            break missingId;
         }
         
         id = R.id.dateTv;
         BraleliaTextView dateTv = ViewBindings.findChildViewById(rootView, id);
         if (dateTv == null) {
            break missingId;
         }
         
         id = R.id.imageIv;
         AdaptiveImageView imageIv = ViewBindings.findChildViewById(rootView, id);
         if (imageIv == null) {
            break missingId;
         }
         
         id = R.id.subtitleTv;
         BraleliaTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
         if (subtitleTv == null) {
            break missingId;
         }
         
         id = R.id.textTv;
         BraleliaTextView textTv = ViewBindings.findChildViewById(rootView, id);
         if (textTv == null) {
            break missingId;
         }
         
         id = R.id.titleTv;
         BraleliaTextView titleTv = ViewBindings.findChildViewById(rootView, id);
         if (titleTv == null) {
            break missingId;
         }
         
         id = R.id.userPictureIv;
         AppCompatImageView userPictureIv = ViewBindings.findChildViewById(rootView, id);
         if (userPictureIv == null) {
            break missingId;
         }
         
         // The root is cast to RelativeLayout only after all seven lookups succeed, so a wrong
         // root type surfaces only when every child exists.
         return new NotificationItemBinding((RelativeLayout) rootView, buttonsViewGroup, dateTv,
             imageIv, subtitleTv, textTv, titleTv, userPictureIv);
      }
      // Reached only through a break; the numeric id becomes its full resource name so the error
      // identifies the absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false so the root gets layout params from the parent without being
      // added; the explicit addView below attaches it, so a true flag needs a non-null parent.
      View root = inflater.inflate(R.layout.notification_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

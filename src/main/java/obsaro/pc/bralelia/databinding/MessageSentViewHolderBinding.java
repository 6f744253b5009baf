/*
 * Binds the sent-message row layout to typed view references. The inflate methods build the view
 * tree from message_sent_view_holder and pass its root to bind. bind looks up five required
 * children by id and stores them, with the ConstraintLayout root, in final fields. Instances come
 * only from these static methods, because the constructor is private. A layout that lacks any
 * required child makes bind throw rather than return a partly filled binding.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class MessageSentViewHolderBinding implements ViewBinding {
   
   /**
    * Root of the inflated tree, kept private and reached through getRoot; it is the view a caller
    * adds to a list or container.
    */
   @NonNull
   private final ConstraintLayout rootView;
   
   @NonNull
   public final TextView dateTv;
   
   @NonNull
   public final ImageButton failedImageBtn;
   
   @NonNull
   public final TextView messageTv;
   
   @NonNull
   public final ContentLoadingProgressBar progressBar;
   
   @NonNull
   public final FrameLayout sendingStatusFrame;
   
   private MessageSentViewHolderBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView dateTv, @NonNull ImageButton failedImageBtn, @NonNull TextView messageTv,
       @NonNull ContentLoadingProgressBar progressBar,
       @NonNull FrameLayout sendingStatusFrame) {
      this.rootView = rootView;
      this.dateTv = dateTv;
      this.failedImageBtn = failedImageBtn;
      this.messageTv = messageTv;
      this.progressBar = progressBar;
      this.sendingStatusFrame = sendingStatusFrame;
   }
   
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static MessageSentViewHolderBinding bind(@NonNull View rootView) {
      // Holds the id tried most recently; when a lookup fails and control breaks out of the
      // labeled block, this value names the missing view in the exception message.
      int id;
      missingId:
      {
         // Lookups run in field order and stop at the first null, so if both dateTv and messageTv
         // are absent, only dateTv is reported.
         id = R.id.dateTv;
         TextView dateTv = ViewBindings.findChildViewById(rootView, id);
         if (dateTv == null) {
            break missingId;
         }
         
         id = R.id.failedImageBtn;
         ImageButton failedImageBtn = ViewBindings.findChildViewById(rootView, id);
         if (failedImageBtn == null) {
            break missingId;
         }
         
         id = R.id.messageTv;
         TextView messageTv = ViewBindings.findChildViewById(rootView, id);
         if (messageTv == null) {
            break missingId;
         }
         
         id = R.id.progressBar;
         ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }
         
         id = R.id.sendingStatusFrame;
         FrameLayout sendingStatusFrame = ViewBindings.findChildViewById(rootView, id);
         if (sendingStatusFrame == null) {
            break missingId;
         }
         
         // The cast assumes the root is a ConstraintLayout; any other root type throws
         // ClassCastException here instead of a missing-id error.
         return new MessageSentViewHolderBinding((ConstraintLayout) rootView, dateTv, failedImageBtn,
             messageTv, progressBar, sendingStatusFrame);
      }
      // Reached only through a break; the numeric id is turned into its full resource name so the
      // error says which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static MessageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static MessageSentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attach set to false, so the root gets layout params suited to
      // that parent without being added to it; the addView below does the attaching, so a true
      // flag requires a non-null parent.
      View root = inflater.inflate(R.layout.message_sent_view_holder, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

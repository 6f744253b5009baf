/*
 * Binds the navigation header layout to typed references for its text views, images, frames and
 * timer. inflate builds the tree from nav_header_main and hands the root to bind. bind resolves
 * each required child by id, stops at the first one that is absent, and stores all of them with
 * the FrameLayout root in final fields. navHeaderFrame is not looked up, because it is the root
 * view itself, so that field and getRoot return the same object.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.TimerView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class NavHeaderMainBinding implements ViewBinding {
   
   /**
    * The same FrameLayout object is also published as navHeaderFrame, so changes made through
    * either reference affect one view.
    */
   @NonNull
   private final FrameLayout rootView;
   
   @NonNull
   public final BraleliaTextView balanceTv;
   
   @NonNull
   public final BraleliaTextView coinsTv;
   
   @NonNull
   public final BraleliaTextView descriptionTv;
   
   @NonNull
   public final AppCompatImageView dimmedImage;
   
   @NonNull
   public final BraleliaTextView headlineTv;
   
   @NonNull
   public final BraleliaTextView nameTv;
   
   /**
    * Refers to the root view, not a child; bind fills it by casting rootView rather than by an id
    * lookup.
    */
   @NonNull
   public final FrameLayout navHeaderFrame;
   
   @NonNull
   public final RelativeLayout profileFrame;
   
   @NonNull
   public final RelativeLayout timerFrame;
   
   @NonNull
   public final TimerView timerView;
   
   @NonNull
   public final AppCompatImageView userIv;
   
   private NavHeaderMainBinding(@NonNull FrameLayout rootView, @NonNull BraleliaTextView balanceTv,
       @NonNull BraleliaTextView coinsTv, @NonNull BraleliaTextView descriptionTv,
       @NonNull AppCompatImageView dimmedImage, @NonNull BraleliaTextView headlineTv,
       @NonNull BraleliaTextView nameTv, @NonNull FrameLayout navHeaderFrame,
       @NonNull RelativeLayout profileFrame, @NonNull RelativeLayout timerFrame,
       @NonNull TimerView timerView, @NonNull AppCompatImageView userIv) {
      this.rootView = rootView;
      this.balanceTv = balanceTv;
      this.coinsTv = coinsTv;
      this.descriptionTv = descriptionTv;
      this.dimmedImage = dimmedImage;
      this.headlineTv = headlineTv;
      this.nameTv = nameTv;
      this.navHeaderFrame = navHeaderFrame;
      this.profileFrame = profileFrame;
      this.timerFrame = timerFrame;
      this.timerView = timerView;
      this.userIv = userIv;
   }
   
   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static NavHeaderMainBinding bind(@NonNull View rootView) {
      // Records the id being resolved, so the code after the labeled block can name whichever
      // lookup broke out.
      int id;
      missingId:
      {
         // Checks run top to bottom and the first null wins: if balanceTv is found but coinsTv and
         // userIv are missing, control breaks at coinsTv and the message names only that id.
         id = R.id.balanceTv;
         BraleliaTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
         if (balanceTv == null) {
            break missingId;
         }
         
         id = R.id.coinsTv;
         BraleliaTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
         if (coinsTv == null) {
            break missingId;
         }
         
         id = R.id.descriptionTv;
         BraleliaTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
         if (descriptionTv == null) {
            break missingId;
         }
         
         id = R.id.dimmedImage;
         AppCompatImageView dimmedImage = ViewBindings.findChildViewById(rootView, id);
         if (dimmedImage == null) {
            break missingId;
         }
         
         id = R.id.headlineTv;
         BraleliaTextView headlineTv = ViewBindings.findChildViewById(rootView, id);
         if (headlineTv == null) {
            break missingId;
         }
         
         id = R.id.nameTv;
         BraleliaTextView nameTv = ViewBindings.findChildViewById(rootView, id);
         if (nameTv == null) {
            break missingId;
         }
         
         // No lookup is needed, because the header frame is the root itself. The cast runs only
         // after the first six lookups succeed, so a missing earlier child is reported ahead of a
         // root that is not a FrameLayout.
         FrameLayout navHeaderFrame = (FrameLayout) rootView;
         
         id = R.id.profileFrame;
         RelativeLayout profileFrame = ViewBindings.findChildViewById(rootView, id);
         if (profileFrame == null) {
            break missingId;
         }
         
         id = R.id.timerFrame;
         RelativeLayout timerFrame = ViewBindings.findChildViewById(rootView, id);
         if (timerFrame == null) {
            break missingId;
         }
         
         // The lookup result is assigned to the custom TimerView type; if the layout gives this id
         // to a different view class, the assignment throws ClassCastException, not the missing-id
         // error.
         id = R.id.timerView;
         TimerView timerView = ViewBindings.findChildViewById(rootView, id);
         if (timerView == null) {
            break missingId;
         }
         
         id = R.id.userIv;
         AppCompatImageView userIv = ViewBindings.findChildViewById(rootView, id);
         if (userIv == null) {
            break missingId;
         }
         
         return new NavHeaderMainBinding((FrameLayout) rootView, balanceTv, coinsTv, descriptionTv,
             dimmedImage, headlineTv, nameTv, navHeaderFrame, profileFrame, timerFrame, timerView,
             userIv);
      }
      // Reached only through a break; the failing id is converted to its resource name for the
      // exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
      // No-parent form: the root gets no parent-specific layout params and stays detached until
      // the caller adds it.
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only for layout params while attach stays false; the explicit addView
      // below attaches it, so attachToParent true with a null parent fails at that call.
      View root = inflater.inflate(R.layout.nav_header_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

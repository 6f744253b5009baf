/*
 * Binds the outlined_button_circle layout, a ConstraintLayout root with a text label and an
 * ActionIconButton, to typed references. inflate builds the tree and passes the root to bind. bind
 * resolves both children by id, checking actionButtonText first and then actionIconButton, and
 * returns a binding only when both exist.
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

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.ActionIconButton;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class OutlinedButtonCircleBinding implements ViewBinding {
   
   @NonNull
   private final ConstraintLayout rootView;
   
   @NonNull
   public final BraleliaTextView actionButtonText;
   
   @NonNull
   public final ActionIconButton actionIconButton;
   
   private OutlinedButtonCircleBinding(@NonNull ConstraintLayout rootView,
       @NonNull BraleliaTextView actionButtonText, @NonNull ActionIconButton actionIconButton) {
      this.rootView = rootView;
      this.actionButtonText = actionButtonText;
      this.actionIconButton = actionIconButton;
   }
   
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static OutlinedButtonCircleBinding bind(@NonNull View rootView) {
      // Tracks the id being resolved, so a failed lookup can be reported by name after the labeled
      // block.
      int id;
      missingId:
      {
         // If both children are missing, only actionButtonText is named, because its check runs
         // first and breaks out.
         id = R.id.actionButtonText;
         BraleliaTextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
         if (actionButtonText == null) {
            break missingId;
         }
         
         id = R.id.actionIconButton;
         ActionIconButton actionIconButton = ViewBindings.findChildViewById(rootView, id);
         if (actionIconButton == null) {
            break missingId;
         }
         
         // The root must be a ConstraintLayout; any other type throws ClassCastException even when
         // both children were found.
         return new OutlinedButtonCircleBinding((ConstraintLayout) rootView, actionButtonText,
             actionIconButton);
      }
      // Reached only through a break; the numeric id is converted to its resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static OutlinedButtonCircleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static OutlinedButtonCircleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params while attach stays false; addView below does the
      // attaching, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.outlined_button_circle, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

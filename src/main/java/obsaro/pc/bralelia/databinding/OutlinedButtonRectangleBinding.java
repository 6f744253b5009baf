/*
 * Binds the outlined_button_rectangle layout, a ConstraintLayout root with an ActionIconButton and
 * a text label, to typed references. inflate builds the tree and passes the root to bind. bind
 * checks actionButton first and then actionButtonText, and returns a binding only when both are
 * found. The button id here is actionButton, not the actionIconButton that the circle layout uses.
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
public final class OutlinedButtonRectangleBinding implements ViewBinding {
   
   @NonNull
   private final ConstraintLayout rootView;
   
   @NonNull
   public final ActionIconButton actionButton;
   
   @NonNull
   public final BraleliaTextView actionButtonText;
   
   private OutlinedButtonRectangleBinding(@NonNull ConstraintLayout rootView,
       @NonNull ActionIconButton actionButton, @NonNull BraleliaTextView actionButtonText) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.actionButtonText = actionButtonText;
   }
   
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static OutlinedButtonRectangleBinding bind(@NonNull View rootView) {
      // Tracks the id being resolved, so the throw after the labeled block can name the missing
      // view.
      int id;
      missingId:
      {
         // If both children are missing, only actionButton is reported, because its check breaks
         // out first.
         id = R.id.actionButton;
         ActionIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton == null) {
            break missingId;
         }
         
         id = R.id.actionButtonText;
         BraleliaTextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
         if (actionButtonText == null) {
            break missingId;
         }
         
         // The root must be a ConstraintLayout; any other type throws ClassCastException after
         // both lookups succeed.
         return new OutlinedButtonRectangleBinding((ConstraintLayout) rootView, actionButton,
             actionButtonText);
      }
      // Reached only through a break; the numeric id is converted to its resource name for the
      // exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static OutlinedButtonRectangleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static OutlinedButtonRectangleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params while attach stays false; addView below does the
      // attaching, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.outlined_button_rectangle, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

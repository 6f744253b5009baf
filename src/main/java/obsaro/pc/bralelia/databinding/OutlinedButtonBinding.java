/*
 * Binds the outlined_button layout, a ConstraintLayout root holding one required ActionIconButton,
 * to typed references. inflate builds the tree and hands the root to bind. bind looks up the
 * button by id and throws with that id's name if the button is absent.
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

/**
 * Use the static factory methods to create instances of this class.
 */
public final class OutlinedButtonBinding implements ViewBinding {
   
   @NonNull
   private final ConstraintLayout rootView;
   
   @NonNull
   public final ActionIconButton actionIconButton;
   
   private OutlinedButtonBinding(@NonNull ConstraintLayout rootView,
       @NonNull ActionIconButton actionIconButton) {
      this.rootView = rootView;
      this.actionIconButton = actionIconButton;
   }
   
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static OutlinedButtonBinding bind(@NonNull View rootView) {
      // Set before the lookup so the throw after the labeled block can name it; with a single
      // child, the reported id can only be actionIconButton.
      int id;
      missingId:
      {
         id = R.id.actionIconButton;
         ActionIconButton actionIconButton = ViewBindings.findChildViewById(rootView, id);
         if (actionIconButton == null) {
            break missingId;
         }
         
         // The cast requires a ConstraintLayout root; any other root type throws
         // ClassCastException here.
         return new OutlinedButtonBinding((ConstraintLayout) rootView, actionIconButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
   @NonNull
   public static OutlinedButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static OutlinedButtonBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false, then attaches by addView when asked, so a true flag requires a
      // non-null parent.
      View root = inflater.inflate(R.layout.outlined_button, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

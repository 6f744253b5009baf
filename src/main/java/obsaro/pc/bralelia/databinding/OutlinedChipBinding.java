/*
 * Binds the outlined_chip layout, whose root is itself a Chip, so the binding holds no child
 * fields and getRoot returns that chip.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import obsaro.pc.bralelia.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class OutlinedChipBinding implements ViewBinding {
   
   @NonNull
   private final Chip rootView;
   
   private OutlinedChipBinding(@NonNull Chip rootView) {
      this.rootView = rootView;
   }
   
   @Override
   @NonNull
   public Chip getRoot() {
      return rootView;
   }
   
   @NonNull
   public static OutlinedChipBinding bind(@NonNull View rootView) {
      // Only null is checked here, since there are no children to look up; a non-null root of
      // another type fails at the cast below with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      
      return new OutlinedChipBinding((Chip) rootView);
   }
   
   @NonNull
   public static OutlinedChipBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static OutlinedChipBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false and attaches by addView only on request, so a true flag needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.outlined_chip, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}

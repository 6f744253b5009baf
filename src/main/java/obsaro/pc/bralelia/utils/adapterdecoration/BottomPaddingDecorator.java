/*
 * Adds the same fixed gap below every item of a RecyclerView; the gap is given in dp and converted
 * to pixels once, in the constructor.
 */
package obsaro.pc.bralelia.utils.adapterdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import obsaro.pc.bralelia.utils.helpers.DisplayHelper;

public class BottomPaddingDecorator extends RecyclerView.ItemDecoration {
  /**
   * Holds the converted pixel value, not the dp passed in.
   */
  private int dp;

  public BottomPaddingDecorator(int dp) {
    this.dp = DisplayHelper.dpToPx(dp);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      outRect.bottom = dp;
  }

}

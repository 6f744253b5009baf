/*
 * Draws a line drawable between RecyclerView items, across the list's full inner width.
 * getItemOffsets reserves the line's intrinsic height above every item except the first. onDraw
 * paints the line just below every item except the last, so each line fills the gap reserved above
 * the next item. Gap and line both use the drawable's intrinsic height, so they stay the same
 * size.
 */
package obsaro.pc.bralelia.utils.adapterdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import obsaro.pc.bralelia.R;

public class FullWidthDividerDecorator extends RecyclerView.ItemDecoration {
  private Drawable mDivider;

  public FullWidthDividerDecorator(Context context) {
    mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
  }

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state
  ) {
    super.getItemOffsets(outRect, view, parent, state);
    if (parent.getChildAdapterPosition(view) == 0) {
      return;
    }

    outRect.top = mDivider.getIntrinsicHeight();
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Spans from the list's left padding to its right padding, not to the child's own edges.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
        continue;
      }

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // Starts the line below the child's bottom margin. For example, a child ending at 200 px
      // with a 4 px margin and a 2 px line gets bounds 204 to 206.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + mDivider.getIntrinsicHeight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
  }
}

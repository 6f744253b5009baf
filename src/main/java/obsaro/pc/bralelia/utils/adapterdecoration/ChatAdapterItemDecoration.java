/*
 * Spaces chat list items evenly: every item gets the gap below it, and only the first item also
 * gets it above, so the list's outer edges match the gap between rows.
 */
package obsaro.pc.bralelia.utils.adapterdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatAdapterItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Used as given, as a pixel offset; no dp conversion happens here.
   */
  private int spacing;

  public ChatAdapterItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

    if (viewHolder == null) {
      return;
    }

    // When the adapter position is gone, as for an item being changed or removed, the old position
    // is used instead; with neither, no offset is set.
    int position = viewHolder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      position = viewHolder.getOldPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
    }
    if (position == 0) {
      outRect.top = spacing;
    }
    outRect.bottom = spacing;
  }

}

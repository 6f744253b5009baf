/* Stand-in for IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator), not the real library. */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** One dot per page of the attached pager or horizontal list, the current one highlighted. */
public class IndefinitePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private int selected;

    public IndefinitePagerIndicator(Context context) {
        super(context);
    }

    /**
     * The attributes in attrs are not read here, unlike the library, which takes its dot sizes and
     * colors from them.
     */
    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) select(first);
            }
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    /** Follows the list's first fully shown item; attaching again replaces the earlier pager or list. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        detach();
        this.recyclerView = recyclerView;
        selected = 0;
        if (recyclerView != null) recyclerView.addOnScrollListener(scrollListener);
        invalidate();
    }

    public void attachToViewPager(ViewPager viewPager) {
        detach();
        this.viewPager = viewPager;
        selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        if (viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    private void detach() {
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        recyclerView = null;
        viewPager = null;
    }

    private void select(int position) {
        if (position != selected) {
            selected = position;
            invalidate();
        }
    }

    private int pageCount() {
        if (recyclerView != null && recyclerView.getAdapter() != null) return recyclerView.getAdapter().getItemCount();
        if (viewPager != null && viewPager.getAdapter() != null) return viewPager.getAdapter().getCount();
        return 0;
    }

    /**
     * Draws one dot for every page, with a radius of a quarter of the view's height, in fixed
     * grays. The library instead shows a limited number of dots, which shrink toward the ends and
     * scroll with the selection.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        float radius = getHeight() / 4f;
        float gap = radius * 3f;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}

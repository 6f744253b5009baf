/*
 * Static UI helpers for refresh indicators, dp-to-pixel conversion, right-to-left detection,
 * snackbars, an empty-state panel and a toolbar title that shows an item count.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import obsaro.pc.bralelia.R;

public class DisplayHelper {

    public static void adjustSwipeToRefreshAfterApiCall(SwipeRefreshLayout swiper) {
        swiper.setEnabled(true);
        swiper.setRefreshing(false);
    }

    /**
     * Uses the system display density and truncates toward zero; for example, 3 dp at density
     * 2.625 is 7.875, which becomes 7 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True when either the configured layout direction is RTL or the language selected in shared
     * preferences needs RTL; either source alone is enough.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL ||
                SharedPrefsHelper.getInstance().selectedLangNeedRtl();
    }

    public static void showNormalSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The panel is shown only when emptyState, titleTv and imageIv are all found. Hiding needs
     * only emptyState. drawable is unboxed when the panel is shown, so it must be non-null then.
     */
    public static void toggleEmptyStateLayout(View view, String message, Integer drawable, boolean shouldShow) {
        View emptyState = view.findViewById(R.id.emptyState);
        if (shouldShow) {
            if (emptyState != null) {
                TextView titleTv = view.findViewById(R.id.titleTv);
                AppCompatImageView imageIv = view.findViewById(R.id.imageIv);
                if (titleTv != null && imageIv != null) {
                    titleTv.setText(message);
                    imageIv.setImageResource(drawable);
                    emptyState.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (emptyState != null)
                emptyState.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires an AppCompatActivity. With zero items, the given title is restored and the
     * menu item hidden; otherwise the title becomes the count (3 gives "3") and the item is shown.
     * Nothing changes when favoritesMI is null, not even the title.
     */
    public static void updateToolbarCounter(Activity activity, MenuItem favoritesMI, int itemCount, String title) {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            if (itemCount == 0) {
                if (favoritesMI != null) {
                    actionBar.setTitle(title);
                    favoritesMI.setVisible(false);
                }
            } else {
                if (favoritesMI != null) {
                    actionBar.setTitle("" + itemCount);
                    favoritesMI.setVisible(true);
                }
            }
        }
    }
}

/* Stand-in for LongPressPopup (rm.com.longpresspopup), not the real library. */
package rm.com.longpresspopup;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Once registered, a long press on the target inflates the popup layout (onViewInflated), shows it
 * in a PopupWindow over the target (onPopupShow) and, with dismissOnLongPressStop, dismisses it when
 * the finger lifts (onPopupDismiss). No animation.
 */
public class LongPressPopup {
    private final LongPressPopupBuilder options;
    private PopupWindow popupWindow;
    private boolean registered;

    LongPressPopup(LongPressPopupBuilder options) {
        this.options = options;
    }

    public boolean isRegistered() {
        return registered;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void register() {
        if (registered || options.target == null) return;
        registered = true;
        options.target.setOnLongClickListener(v -> {
            show();
            return true;
        });
        options.target.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (options.dismissOnLongPressStop && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                dismiss();
            }
            return false;
        });
    }

    public void unregister() {
        if (!registered) return;
        registered = false;
        options.target.setOnLongClickListener(null);
        options.target.setOnTouchListener(null);
        dismiss();
    }

    private void show() {
        if (popupWindow != null) return;
        View root = LayoutInflater.from(options.context).inflate(options.popupLayoutRes, null, false);
        if (options.inflaterListener != null) options.inflaterListener.onViewInflated(options.tag, root);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(() -> {
            popupWindow = null;
            if (options.stateListener != null) options.stateListener.onPopupDismiss(options.tag);
        });
        popupWindow.showAtLocation(options.target, Gravity.CENTER, 0, 0);
        if (options.stateListener != null) options.stateListener.onPopupShow(options.tag);
    }

    private void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }
}

/* Stand-in for LongPressPopup (rm.com.longpresspopup), not the real library. */
package rm.com.longpresspopup;

import android.content.Context;
import android.view.View;

public class LongPressPopupBuilder {
    final Context context;
    View target;
    int popupLayoutRes;
    PopupInflaterListener inflaterListener;
    PopupStateListener stateListener;
    /**
     * Stored here but LongPressPopup never reads it, so the popup appears without the animation
     * the library plays for the chosen type.
     */
    int animationType;
    boolean dismissOnLongPressStop = true;
    String tag;

    public LongPressPopupBuilder(Context context) {
        this.context = context;
    }

    public LongPressPopupBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    public LongPressPopupBuilder setPopupView(int popupLayoutRes, PopupInflaterListener inflaterListener) {
        this.popupLayoutRes = popupLayoutRes;
        this.inflaterListener = inflaterListener;
        return this;
    }

    public LongPressPopupBuilder setAnimationType(int animationType) {
        this.animationType = animationType;
        return this;
    }

    public LongPressPopupBuilder setPopupListener(PopupStateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public LongPressPopupBuilder setDismissOnLongPressStop(boolean dismissOnLongPressStop) {
        this.dismissOnLongPressStop = dismissOnLongPressStop;
        return this;
    }

    public LongPressPopupBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LongPressPopup build() {
        return new LongPressPopup(this);
    }
}

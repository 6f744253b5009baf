/* Stand-in for LongPressPopup (rm.com.longpresspopup), not the real library. */
package rm.com.longpresspopup;

import android.view.View;

public interface PopupInflaterListener {
    void onViewInflated(String popupTag, View root);
}

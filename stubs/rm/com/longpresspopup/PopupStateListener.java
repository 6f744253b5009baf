/* Stand-in for LongPressPopup (rm.com.longpresspopup), not the real library. */
package rm.com.longpresspopup;

public interface PopupStateListener {
    void onPopupShow(String popupTag);

    void onPopupDismiss(String popupTag);
}

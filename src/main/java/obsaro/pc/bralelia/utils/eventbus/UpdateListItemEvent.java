/*
 * Event pairing two int positions, an adapter position and an item position. Both are fixed at
 * construction and passed to the constructor in that order.
 */
package obsaro.pc.bralelia.utils.eventbus;

public class UpdateListItemEvent {
    private int adapterPosition;
    private int itemPosition;

    public UpdateListItemEvent(int adapterPosition, int itemPosition) {
        this.adapterPosition = adapterPosition;
        this.itemPosition = itemPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

}

/*
 * Adapter for a scrolling list of gallery image cards, where a null entry in the row list stands
 * for a trailing loading row. Each work-item row also gets an ImageObj in a second list, and rows
 * are matched to those entries by date rather than by index. supportLoadMore installs a scroll
 * listener: near the end of the list it calls setLoading(true), which appends the null row, and
 * posts GetMoreGalleryItemsEvent. Holders post click and delete events through EventBus, and the
 * receiver answers through addList, setLoading(false) and removeItemById. The two tracking lists
 * record which removed items came from the initial list and which from later pages.
 */
package obsaro.pc.bralelia.certificates.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.certificates.eventbus.GalleryItemDeleteEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreGalleryItemsEvent;
import obsaro.pc.bralelia.certificates.eventbus.UserGalleryWorkItemClickedEvent;
import obsaro.pc.bralelia.certificates.models.UserGalleryItem;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.common.presentation.extensions.StringKt;
import obsaro.pc.bralelia.common.presentation.extensions.ViewKt;
import obsaro.pc.bralelia.databinding.GalleryImageWithDescriptionGridBinding;
import obsaro.pc.bralelia.databinding.LayoutLoadingItemBinding;
import obsaro.pc.bralelia.utils.config.Config;
import obsaro.pc.bralelia.utils.customviews.LoadingViewHolder;
import obsaro.pc.bralelia.utils.viewholders.AbstractViewHolder;
import obsaro.pc.bralelia.vo.ImageObj;

public class UserGalleryDetailsAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
    /**
     * One ImageObj per work item, in the order items were added; entries are found by date. The
     * getter returns this live list.
     */
    private List<ImageObj> imagesUrlsOrPathsList = new ArrayList<>();
    /**
     * True while the null loading row is in the list; the scroll listener checks it so it does not
     * ask for a second page while one is pending.
     */
    private boolean loading;
    private RecyclerView recyclerView;
    /**
     * Items added by addList with its tracking flag set go into the first list. Removed items that
     * were not in that list are recorded in the second. Both getters return these live lists.
     */
    private List<UserGalleryItem> loadedMoreGalleryItems = new ArrayList<>(), deletedGalleryItems = new ArrayList<>();
    /**
     * Rows backing the adapter; shared by reference with every GalleryImageViewHolder so click
     * handlers see the current contents.
     */
    private List<UserGalleryItem> userGalleryItems = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;
    private boolean myGallery;

    /**
     * The initial items are inserted with range notification and are not recorded as loaded-more.
     * The list is then scrolled to the row that was tapped.
     */
    public UserGalleryDetailsAdapter(RecyclerView recyclerView, List<UserGalleryItem> galleryItemList,
                                     int adapterPositionClicked, boolean myGallery) {
        this.recyclerView = recyclerView;
        this.myGallery = myGallery;
        addList(galleryItemList, true, false);
        recyclerView.scrollToPosition(adapterPositionClicked);
    }

    /**
     * Only non-null items of the image view type are cast. Each ImageObj pairs a medium thumbnail
     * derived from the URL with the full URL, the gallery root path and the item's date, which is
     * what later lookups compare.
     */
    private void addImageObj(UserGalleryItem userGalleryItem) {
        // 14 is the view type of a gallery image item
        if (userGalleryItem != null && userGalleryItem.getItemViewType() == 14) {
            UserGalleryWorkItem userGalleryWorkItem = (UserGalleryWorkItem) userGalleryItem;
            String imageUrl = userGalleryWorkItem.getUrl();
            ImageObj imageObj = new ImageObj(StringKt.thumbnailMedium(imageUrl), imageUrl, Config.Files.rootPathBraleliaPicturesGallery, userGalleryWorkItem.getDate());
            imagesUrlsOrPathsList.add(imageObj);
        }
    }

    private void addImagesObjsFromList(List<UserGalleryItem> userGalleryItems) {
        for (UserGalleryItem userGalleryItem :
                userGalleryItems) {
            addImageObj(userGalleryItem);
        }
    }

    /**
     * Scans from the end and removes only the first entry with an equal date, so of two items
     * sharing a date only the later-added one goes.
     */
    private void deleteGalleryItemFromImagesObjsList(UserGalleryItem itemToDelete) {
        if (itemToDelete instanceof UserGalleryWorkItem) {
            for (int i = imagesUrlsOrPathsList.size() - 1; i >= 0; i--) {
                ImageObj imageObj = imagesUrlsOrPathsList.get(i);
                if (imageObj.getDate() == ((UserGalleryWorkItem) itemToDelete).getDate()) {
                    imagesUrlsOrPathsList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * The item is read before it is removed so its image entry can be dropped too. A null loading
     * row has no image entry and skips that step.
     */
    private void removeItem(int position) {
        UserGalleryItem itemToDelete = userGalleryItems.get(position);
        userGalleryItems.remove(position);
        notifyItemRemoved(position);
        if (itemToDelete != null) {
            deleteGalleryItemFromImagesObjsList(itemToDelete);
        }
    }

    /**
     * With shouldNotify, 10 existing rows plus 5 new ones notify an insert of 5 at position 10;
     * otherwise the whole list is refreshed. A null or empty list changes nothing and sends no
     * notification.
     */
    public void addList(List<UserGalleryItem> galleryItemList, boolean shouldNotify, boolean shouldAddIntoLoadedMoreGalleryItems) {
        int lastPosition = userGalleryItems.size();
        if (galleryItemList != null && !galleryItemList.isEmpty()) {
            userGalleryItems.addAll(galleryItemList);
            if (shouldNotify) {
                notifyItemRangeInserted(lastPosition, galleryItemList.size());
            } else {
                notifyDataSetChanged();
            }
            if (shouldAddIntoLoadedMoreGalleryItems) {
                loadedMoreGalleryItems.addAll(galleryItemList);
            }
            addImagesObjsFromList(galleryItemList);
        }
    }

    public List<UserGalleryItem> getDeletedItems() {
        return deletedGalleryItems;
    }

    /**
     * Returns the position of the image entry whose date matches the item, or -1 when none does;
     * this index refers to the image list, not to adapter rows.
     */
    public int getImageIndexInAdapterImagesList(UserGalleryWorkItem userGalleryWorkItem) {
        for (int i = 0; i < imagesUrlsOrPathsList.size(); i++) {
            ImageObj imageObj = imagesUrlsOrPathsList.get(i);
            if (imageObj.getDate() == userGalleryWorkItem.getDate()) {
                return i;
            }
        }

        return -1;
    }

    public List<ImageObj> getImagesUrlsOrPathsList() {
        return imagesUrlsOrPathsList;
    }

    @Override
    public int getItemCount() {
        return userGalleryItems.size();
    }

    /**
     * Scans from the end, so the last matching row wins. Null loading rows and non-work items are
     * skipped, and -1 means no match.
     */
    public int getItemIndexFromDate(long date) {
        if (userGalleryItems.size() > 0) {
            for (int i = userGalleryItems.size() - 1; i >= 0; i--) {
                UserGalleryItem userGalleryItem = userGalleryItems.get(i);
                if (userGalleryItem instanceof UserGalleryWorkItem) {
                    if (((UserGalleryWorkItem) userGalleryItem).getDate() == date) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: loading row (null item), 14: gallery image
        return userGalleryItems.get(position) == null ? 0 : 14;
    }

    public List<UserGalleryItem> getLoadedMoreGalleryItems() {
        return loadedMoreGalleryItems;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Membership is tested with indexOf, which uses equals. An item that arrived through a later
     * page is simply dropped from that list; any other item is recorded as deleted. The row itself
     * is removed by the given position, not by a search, so that position must still point at the
     * item.
     */
    public void removeItemById(UserGalleryItem userGalleryItem, int position) {
        int loadedMorePositionToDelete = loadedMoreGalleryItems.indexOf(userGalleryItem);
        if (loadedMorePositionToDelete >= 0) {
            loadedMoreGalleryItems.remove(loadedMorePositionToDelete);
        } else {
            deletedGalleryItems.add(userGalleryItem);
        }
        removeItem(position);
    }

    /**
     * Detaches the listener created by supportLoadMore; a later supportLoadMore call re-attaches
     * the same instance.
     */
    public void removeScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * true appends a null row (20 rows become 21, with the loading row at 20). false removes
     * whatever row is last, so it relies on the loading row still being at the end.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            userGalleryItems.add(null);
            notifyItemInserted(userGalleryItems.size() - 1);
        } else {
            removeItem(userGalleryItems.size() - 1);
        }
    }

    /**
     * The listener is built once and reused. The layout manager is captured at creation and cast
     * to LinearLayoutManager.
     */
    public void supportLoadMore() {
        if (scrollListener == null) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls can trigger a load.
                    if (dy > 0) {
                        if (layoutManager != null) {
                            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            int totalItemCount = layoutManager.getItemCount();
                            if (!loading) {
                                // With 20 items and the last fully visible at position 18, 20 <=
                                // 20 triggers a load. Setting loading first keeps later scroll
                                // events from posting another request.
                                if (totalItemCount <= (lastVisibleItemPosition + 2)) {
                                    setLoading(true);
                                    EventBus.getDefault().post(new GetMoreGalleryItemsEvent());
                                }
                            }
                        }
                    }
                }
            };
        }

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Loading rows, view type 0, need no binding; every other row is cast to a work item.
     */
    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();

        UserGalleryItem userGalleryItem = userGalleryItems.get(position);

        if (itemViewType != 0) {
            ((UserGalleryDetailsAdapter.GalleryImageViewHolder) holder).bindView((UserGalleryWorkItem) userGalleryItem);
        }
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        // Full-width, wrap-height parameters replace the inflated ones only when the root already
        // has layout parameters.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        AbstractViewHolder abstractViewHolder;
        if (itemType == 0) {
            LayoutLoadingItemBinding layoutLoadingItemBinding = LayoutLoadingItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            abstractViewHolder = new LoadingViewHolder(layoutLoadingItemBinding.getRoot());
        } else {
            GalleryImageWithDescriptionGridBinding galleryImageWithDescriptionGridBinding = GalleryImageWithDescriptionGridBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // The holder gets the adapter's live row list, so its click handler reads the item
            // currently at its position.
            abstractViewHolder = new GalleryImageViewHolder(galleryImageWithDescriptionGridBinding, userGalleryItems, myGallery);
        }

        if (abstractViewHolder.itemView.getLayoutParams() != null) {
            abstractViewHolder.itemView.setLayoutParams(layoutParams);
        }

        return abstractViewHolder;
    }

    /**
     * Lets the holder reset its content through clear before the view is reused.
     */
    @Override
    public void onViewRecycled(@NonNull AbstractViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clear();
    }

    /**
     * Card for one work item, holding the binding, the shared row list and whether delete options
     * are shown.
     */
    public static class GalleryImageViewHolder extends AbstractViewHolder {
        private final GalleryImageWithDescriptionGridBinding binding;
        private final List<UserGalleryItem> userGalleryItems;
        private final boolean myGallery;

        public GalleryImageViewHolder(GalleryImageWithDescriptionGridBinding galleryImageWithDescriptionGridBinding,
                                      List<UserGalleryItem> userGalleryItems, boolean myGallery) {
            super(galleryImageWithDescriptionGridBinding.getRoot());
            binding = galleryImageWithDescriptionGridBinding;
            this.userGalleryItems = userGalleryItems;
            this.myGallery = myGallery;
        }

        /**
         * Exposes the card's image view to the base holder.
         */
        @Override
        public AppCompatImageView getImageToClear() {
            return binding.image;
        }

        /**
         * Listeners are set again on every bind, replacing those from any earlier item in this
         * view. With a description, the description shows and the date line shows the formatted
         * date. Without one, the date takes the description slot and the date line is hidden.
         */
        private void bindView(final UserGalleryWorkItem userGalleryWorkItem) {
            String imagePath = userGalleryWorkItem.getUrl(),
                    dateDescText = DateFormat.getDateInstance().format(userGalleryWorkItem.getDate()),
                    userImageDesc = userGalleryWorkItem.getDescription();


            ViewKt.imageCenterCrop(binding.image, imagePath, true, null);

            if (!TextUtils.isEmpty(userImageDesc)) {
                binding.description.setText(userImageDesc);
                binding.date.setVisibility(View.VISIBLE);
                binding.date.setText(dateDescText);
            } else {
                binding.description.setText(dateDescText);
                binding.date.setVisibility(View.GONE);
            }

            // Position and item are read at click time, not captured at bind, and the position is
            // bounds-checked against the shared list before the cast and post.
            binding.image.setOnClickListener(v -> {
                int adapterPositionToScrollTo = getAdapterPosition();
                if (adapterPositionToScrollTo != RecyclerView.NO_POSITION && adapterPositionToScrollTo < userGalleryItems.size()) {
                    EventBus.getDefault().post(new UserGalleryWorkItemClickedEvent((UserGalleryWorkItem) userGalleryItems.get(adapterPositionToScrollTo),
                            binding.image, adapterPositionToScrollTo));
                }
            });

            if (myGallery) {
                binding.imageViewOptions.setImageResource(R.drawable.ic_more_horiz_24dp);
                binding.imageViewOptions.setVisibility(View.VISIBLE);
                // Delete options appear only for the user's own gallery. The menu posts the item
                // captured at bind with the position at tap time; the adapter is not changed here.
                binding.imageViewOptions.setOnClickListener(v -> {
                    PopupMenu popupMenu = new PopupMenu(binding.imageViewOptions.getContext(), binding.imageViewOptions);
                    popupMenu.inflate(R.menu.delete);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.delete) {
                            int adapterPositionToDeleteItem = getAdapterPosition();
                            if (adapterPositionToDeleteItem != RecyclerView.NO_POSITION) {
                                EventBus.getDefault().post(new GalleryItemDeleteEvent(userGalleryWorkItem, adapterPositionToDeleteItem));
                            }
                        }

                        // Returns false for every menu item, including delete.
                        return false;
                    });

                    popupMenu.show();
                });
            } else {
                binding.imageViewOptions.setVisibility(View.GONE);
            }
        }
    }
}

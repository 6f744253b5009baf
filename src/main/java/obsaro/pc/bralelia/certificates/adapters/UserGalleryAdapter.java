/*
 * Feeds a grid of a user's gallery with three row kinds: a null entry shown as a loading row (type
 * 0), image tiles (type 14) and an empty-state row (type 15). The loading and empty rows span the
 * full grid width. Scrolling down near the end sets loading, which appends the null row, and posts
 * GetMoreGalleryItemsEvent. The caller must then call setLoading(false), which removes the last
 * row, before addList appends the new page. Image tiles post click events and show a long-press
 * preview whose binding is kept in one static field shared by every holder.
 */
package obsaro.pc.bralelia.certificates.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rm.com.longpresspopup.LongPressPopup;
import rm.com.longpresspopup.LongPressPopupBuilder;
import rm.com.longpresspopup.PopupInflaterListener;
import rm.com.longpresspopup.PopupStateListener;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreGalleryItemsEvent;
import obsaro.pc.bralelia.certificates.eventbus.UserGalleryWorkItemClickedEvent;
import obsaro.pc.bralelia.certificates.models.EmptyGalleyItem;
import obsaro.pc.bralelia.certificates.models.UserGalleryItem;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.common.presentation.extensions.ViewKt;
import obsaro.pc.bralelia.databinding.EmptyGalleryItemBinding;
import obsaro.pc.bralelia.databinding.ImageGridBinding;
import obsaro.pc.bralelia.databinding.LayoutLoadingItemBinding;
import obsaro.pc.bralelia.databinding.PopupImageLayoutBinding;
import obsaro.pc.bralelia.utils.customviews.LoadingViewHolder;
import obsaro.pc.bralelia.utils.viewholders.AbstractViewHolder;

public class UserGalleryAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
    /**
     * Must match the grid's span count so that a full-width row returns the whole width.
     */
    private static final int MAX_SPAN = 3;
    /**
     * Set when a popup view is inflated, cleared when it is dismissed and read in clear(). Because
     * it is static, every holder of every adapter instance shares it.
     */
    private static PopupImageLayoutBinding popupBinding;
    private RecyclerView recyclerView;
    private List<UserGalleryItem> userGalleryItems = new ArrayList<>();
    private boolean loading;
    private boolean myGallery;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The grid layout manager must already be set on recyclerView; otherwise supportGrid finds
     * none and installs no span lookup.
     */
    public UserGalleryAdapter(RecyclerView recyclerView, Boolean myGallery) {
        this.recyclerView = recyclerView;
        supportGrid();
        this.myGallery = myGallery;
    }

    /**
     * Static accessors used by the anonymous scroll listener in supportLoadMore.
     */
    public static boolean isAdapterLoading(UserGalleryAdapter adapter) {
        return adapter.loading;
    }

    public static List getAdapterItems(UserGalleryAdapter adapter) {
        return adapter.userGalleryItems;
    }

    public static PopupImageLayoutBinding getPopupBinding() {
        return popupBinding;
    }

    public static void setPopupBinding(PopupImageLayoutBinding binding) {
        popupBinding = binding;
    }

    /**
     * Positions at or beyond the end are ignored rather than removed.
     */
    private void removeItem(int position) {
        if (position < userGalleryItems.size()) {
            userGalleryItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    private void supportGrid() {
        // A layout manager other than GridLayoutManager throws ClassCastException here.
        GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // loading (0) and empty (15) rows take the full width
                    if (viewType == 0 || viewType == 15) {
                        return MAX_SPAN;
                    }
                    return 1;
                }
            });
        }
    }

    public void addEmptyView() {
        // Goes through addItem, which removes any existing empty row first, so adding the empty
        // view replaces that row instead of adding a second one.
        addItem(new EmptyGalleyItem());
    }

    public void addItem(int position, UserGalleryItem userGalleryItem) {
        // Adding any real item takes the empty-state row away first.
        removeEmptyViewIfVisible();
        userGalleryItems.add(position, userGalleryItem);
        notifyItemInserted(position);
    }

    /**
     * A null list changes nothing, while an empty list still removes the empty row. The size is
     * read after that removal: for example, 9 rows plus 6 new items notify an insert of 6 rows
     * starting at 9.
     */
    public void addList(List<UserGalleryItem> list) {
        if (list != null) {
            removeEmptyViewIfVisible();
            if (!list.isEmpty()) {
                int size = this.userGalleryItems.size();
                this.userGalleryItems.addAll(list);
                notifyItemRangeInserted(size, list.size());
            }
        }
    }

    public void clear() {
        userGalleryItems.clear();
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return userGalleryItems.size();
    }

    @Override public int getItemViewType(int position) {
        UserGalleryItem userGalleryItem = userGalleryItems.get(position);
        // The null entry added by setLoading(true) maps to type 0; every other item reports its
        // own type.
        return userGalleryItem == null ? 0 : userGalleryItem.getItemViewType();
    }

    public List<UserGalleryItem> getUserGalleryItems() {
        return userGalleryItems;
    }

    public boolean isLoading() {
        return loading;
    }

    public void removeEmptyViewIfVisible() {
        // A fresh instance locates the row only if EmptyGalleyItem's equals matches other
        // instances; otherwise this returns -1 and nothing is removed.
        int emptyViewIndex = userGalleryItems.indexOf(new EmptyGalleyItem());
        if (emptyViewIndex > -1) {
            removeItem(emptyViewIndex);
        }
    }

    /**
     * Matching uses equals through indexOf; each entry removes its first match only, and entries
     * that are not found are skipped.
     */
    public void removeListById(List<UserGalleryItem> array) {
        if (array != null && !array.isEmpty()) {
            for (UserGalleryItem workItem : array) {
                int position = userGalleryItems.indexOf(workItem);
                if (position > -1) {
                    removeItem(position);
                }
            }
        }
    }

    public void removeScrollListener() {
        // The listener field is kept, so supportLoadMore re-adds the same instance later.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * true appends a null placeholder row. false removes whatever row is last, so nothing may be
     * appended while loading, or a real item would be removed instead.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            addItem(null);
        } else {
            removeItem(userGalleryItems.size() - 1);
        }
    }

    public void supportLoadMore() {
        // The listener is built once and reused across pause and resume.
        if (scrollListener == null) {
            GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager != null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls can start a load.
                        if (dy > 0) {
                            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                            int totalItemCount = layoutManager.getItemCount();
                            // Loads when the last fully visible row is within two of the end and
                            // no load is running, and only if the list holds more than two items.
                            // For example, 30 rows with row 28 fully visible gives 30 <= 30, which
                            // triggers. Setting loading before posting blocks repeat requests
                            // during the same scroll.
                            if (!isAdapterLoading(UserGalleryAdapter.this) && totalItemCount <= lastVisibleItem + 2 && getAdapterItems(UserGalleryAdapter.this).size() > 2) {
                                setLoading(true);
                                EventBus.getDefault().post(new GetMoreGalleryItemsEvent());
                            }
                        }
                    }
                };
            }
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override public void onBindViewHolder(@NonNull AbstractViewHolder abstractViewHolder, int position) {
        UserGalleryItem userGalleryItem = userGalleryItems.get(position);
        // Loading rows need no binding.
        switch (abstractViewHolder.getItemViewType()) {
            case 0: // loading
                break;
            case 14: // image
                UserGalleryWorkItem userGalleryWorkItem = ((UserGalleryWorkItem) userGalleryItem);
                GalleryImageViewHolder.bindItem((GalleryImageViewHolder) abstractViewHolder, userGalleryWorkItem);
                break;
            case 15: // empty
                EmptyViewHolder.bindEmptyItem((EmptyViewHolder) abstractViewHolder, myGallery);
                break;
        }
    }

    @NonNull @Override public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractViewHolder abstractViewHolder;
        switch (viewType) {
            case 0: // loading
                LayoutLoadingItemBinding binding = LayoutLoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                abstractViewHolder = new LoadingViewHolder(binding.getRoot());
                break;
            case 14: // image
                ImageGridBinding binding1 = ImageGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The holder keeps the adapter's live list, so click lookups see the current
                // contents.
                abstractViewHolder = new UserGalleryAdapter.GalleryImageViewHolder(binding1, userGalleryItems);
                break;
            case 15: // empty
            // Unknown view types fall back to the empty-state layout.
            default:
                EmptyGalleryItemBinding binding2 = EmptyGalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                abstractViewHolder = new UserGalleryAdapter.EmptyViewHolder(binding2);
                break;
        }
        return abstractViewHolder;
    }

    @Override public void onViewRecycled(@NonNull AbstractViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets each holder drop its popup and image loads before the view is reused.
        holder.clear();
    }

    public void addItem(UserGalleryItem userGalleryItem) {
        removeEmptyViewIfVisible();
        userGalleryItems.add(userGalleryItem);
        // After the append, the new row's index is size - 1.
        notifyItemInserted(userGalleryItems.size() - 1);
    }

    /**
     * Image tile holder that opens the item on tap and shows a long-press preview tagged with its
     * adapter position.
     */
    public static class GalleryImageViewHolder extends AbstractViewHolder implements PopupStateListener, PopupInflaterListener, View.OnClickListener {
        private final ImageGridBinding binding;
        private final List<UserGalleryItem> userGalleryItems;
        private UserGalleryWorkItem userGalleryWorkItem;
        private LongPressPopup mLongPressPopup;

        public GalleryImageViewHolder(ImageGridBinding binding, List userGalleryItems) {
            super(binding.getRoot());
            this.binding = binding;
            this.userGalleryItems = userGalleryItems;
        }

        private void bindView(UserGalleryWorkItem userGalleryWorkItem) {
            this.userGalleryWorkItem = userGalleryWorkItem;

            // unregister nulls the popup, so register always builds a new one, tagged with the
            // position of the item just bound.
            unregister();
            register();

            binding.frame.setOnClickListener(this);
            ViewKt.imageCenterCrop(binding.image, userGalleryWorkItem.getMediumUrlImage(), true, null);
        }

        public static void bindItem(GalleryImageViewHolder holder, UserGalleryWorkItem userGalleryWorkItem) {
            holder.bindView(userGalleryWorkItem);
        }

        private void register() {
            if (mLongPressPopup == null || !mLongPressPopup.isRegistered()) {
                mLongPressPopup = new LongPressPopupBuilder(binding.frame.getContext())
                        .setTarget(binding.frame)
                        .setPopupView(R.layout.popup_image_layout, this)
                        .setAnimationType(5)
                        .setPopupListener(this)
                        .setDismissOnLongPressStop(true)
                        .setTag(String.valueOf(getAdapterPosition()))
                        .build();
                mLongPressPopup.register();
            }
        }

        private void unregister() {
            if (mLongPressPopup != null && mLongPressPopup.isRegistered()) {
                mLongPressPopup.unregister();
                mLongPressPopup = null;
            }
        }

        @Override
        public AppCompatImageView getImageToClear() {
            return null;
        }

        @Override
        public void clear() {
            unregister();
            Glide.with(binding.image.getContext()).clear(binding.image);
            // The shared popup binding may come from another holder's popup; whatever image it
            // holds is cleared here.
            if (getPopupBinding() != null && getPopupBinding().imagePopup != null) {
                Glide.with(getPopupBinding().imagePopup.getContext()).clear(getPopupBinding().imagePopup);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Skips clicks while the row has no adapter position or its index is past the end of
            // the list.
            if (position != RecyclerView.NO_POSITION && position < userGalleryItems.size()) {
                EventBus.getDefault().post(new UserGalleryWorkItemClickedEvent((UserGalleryWorkItem) userGalleryItems.get(position), binding.image, position));
            }
        }

        @Override
        public void onPopupShow(@Nullable String tag) {

        }

        @Override
        public void onPopupDismiss(@Nullable String tag) {
            // Clearing the shared binding makes clear() skip the popup once it has been dismissed.
            setPopupBinding(null);
        }

        @Override
        public void onViewInflated(@Nullable String tag, View root) {
            // The shared binding is set before the tag check, so a popup whose tag does not match
            // is still stored but gets no image.
            setPopupBinding(PopupImageLayoutBinding.bind(root));
            if (tag == null || !tag.equals(String.valueOf(getAdapterPosition()))) {
                return;
            }
            if (getPopupBinding().imagePopup != null && userGalleryWorkItem != null) {
                ViewKt.imageCenterCrop(getPopupBinding().imagePopup, userGalleryWorkItem.getMediumUrlImage(), true, null);
            }
        }
    }

    /**
     * Holder for the full-width empty-state row.
     */
    public static class EmptyViewHolder extends AbstractViewHolder {
        private final EmptyGalleryItemBinding binding;

        public EmptyViewHolder(EmptyGalleryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindView(Boolean myGallery) {
            binding.emptyImageView.setImageResource(R.drawable.ic_empty_images);
            binding.emptyImageView.setVisibility(View.VISIBLE);
            binding.emptyTextView.setVisibility(View.VISIBLE);
            // The disclaimer text appears only when the gallery belongs to the signed-in user.
            if (myGallery) {
                binding.emptyTextDisclaimer.setVisibility(View.VISIBLE);
            } else {
                binding.emptyTextDisclaimer.setVisibility(View.GONE);
            }
        }

        public static void bindEmptyItem(EmptyViewHolder holder, Boolean myGallery) {
            holder.bindView(myGallery);
        }

        @Override
        public AppCompatImageView getImageToClear() {
            return null;
        }
    }
}

/*
 * Shows a user's gallery items in a vertical list that opens at a chosen position, pages in more
 * items, deletes items and reopens images in a viewer. Events drive the flow: the adapter posts a
 * load-more request and onLoadMoreGalleryWorkItems asks the API helper. The answer comes back as a
 * sticky GetMoreUserGalleryApiEvent on the main thread and is appended to the adapter. Deletion
 * runs the same way, from GalleryItemDeleteEvent to DeleteGalleryApiEvent. On back, the items
 * loaded here and the items deleted here are returned to the caller so it can update its own list.
 */
package obsaro.pc.bralelia.certificates.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.certificates.adapters.UserGalleryDetailsAdapter;
import obsaro.pc.bralelia.certificates.eventbus.DeleteGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GalleryItemDeleteEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreGalleryItemsEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.UserGalleryWorkItemClickedEvent;
import obsaro.pc.bralelia.certificates.models.UserGalleryItem;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.databinding.ActivityUserGalleryDetailsBinding;
import obsaro.pc.bralelia.utils.adapterdecoration.BottomPaddingDecorator;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;
import obsaro.pc.bralelia.vo.ImageObj;

public class UserGalleryDetailsActivity extends BaseActivityKt {

    /**
     * Tells image-viewer results apart from other launcher results in onLauncherResult.
     */
    private static final int IMAGE_VIEWER_REQUEST_CODE = 73;
    public CoordinatorLayout coordinatorLayout;
    private String mUserId;
    private RecyclerView recyclerView;
    private UserGalleryDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_gallery_details;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coordinatorLayout = ((ActivityUserGalleryDetailsBinding) requireBinding()).coordinator;
        // Leftover sticky results from an earlier instance would otherwise reach the sticky
        // subscribers below and change the new list.
        EventBus.getDefault().removeStickyEvent(GetMoreUserGalleryApiEvent.class);
        EventBus.getDefault().removeStickyEvent(DeleteGalleryApiEvent.class);
        // Defaults to the first row when the caller sends no position.
        int mCurrentPos = getIntent().getIntExtra("CURRENT_POS", 0);
        mUserId = getIntent().getStringExtra("EXTRA_USER_ID");
        initRecyclerView(mCurrentPos);
    }

    @Override
    public boolean backPressed() {
        // The casts below require the adapter to return ArrayList instances; any other List type
        // throws ClassCastException before the result is set.
        List<UserGalleryItem> loadedMoreList = adapter.getLoadedMoreGalleryItems();
        List<UserGalleryItem> deletedvideosList = adapter.getDeletedItems();
        Intent data = new Intent();
        data.putExtra("GALLERY_WORK_ITEMS_LIST", (ArrayList<UserGalleryItem>) loadedMoreList);
        data.putExtra("GALLERY_WORK_DELETED_ITEMS_LIST", (ArrayList<UserGalleryItem>) deletedvideosList);
        setResult(RESULT_OK, data);
        finish();
        return super.backPressed();
    }

    private void initRecyclerView(int mCurrentPos) {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final int bottomPaddingInDp = 16;
        recyclerView.addItemDecoration(new BottomPaddingDecorator(bottomPaddingInDp));
        boolean myWorkItems = false;
        // When the shown gallery belongs to the signed-in user, the adapter receives true.
        if (mUserId.equals(SharedPrefsHelper.getInstance().getCurrentUser().getId())) {
            myWorkItems = true;
        }
        // The caller's serialized list seeds the adapter, which opens at mCurrentPos.
        ArrayList<UserGalleryItem> userGalleryWorkItems = (ArrayList<UserGalleryItem>) getIntent().getSerializableExtra("GALLERY_WORK_ITEMS_LIST");
        adapter = new UserGalleryDetailsAdapter(recyclerView, userGalleryWorkItems, mCurrentPos, myWorkItems);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onGalleryItemDeleteEvent(GalleryItemDeleteEvent event) {
        // The result is not returned here; it arrives later through onDeleteGalleryApiEvent.
        getApiDataHelper().deleteGalleryItem(true, event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteGalleryApiEvent(DeleteGalleryApiEvent event) {
        // Removing the sticky event means this result is handled once and is not redelivered to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getStatus()) {
            case 1: // deleted
                UserGalleryWorkItem userGalleryWorkItem = event.getGalleryItemDeleteEvent().getUserGalleryWorkItem();
                int itemPosition = event.getGalleryItemDeleteEvent().getPosition();
                adapter.removeItemById(userGalleryWorkItem, itemPosition);
                // Deleting the last remaining item leaves the screen, since there is nothing left
                // to show.
                if (adapter.getItemCount() == 0) {
                    super.onBackPressed();
                }
                break;
            // A failed delete leaves the list unchanged and only informs the user.
            case 2: // delete failed
                DisplayHelper.showNormalSnackbar(coordinatorLayout, getString(R.string.gallery_item_delete_failed));
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with supportLoadMore in onResume, so load-more requests can start only while the
        // screen is in the foreground.
        adapter.removeScrollListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        adapter.supportLoadMore();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Lets the API helper release its work when the screen goes away.
        getApiDataHelper().onDestroy();
    }

    @Subscribe
    public void onLoadMoreGalleryWorkItems(GetMoreGalleryItemsEvent getMoreGalleryItemsEvent) {
        // The row count minus one is sent as the paging argument: for example, 21 rows send 20.
        getApiDataHelper().getUserGallery(true, mUserId, adapter.getItemCount() - 1, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMoreUserGalleryApiEvent(GetMoreUserGalleryApiEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getStatus()) {
            case 1: // loaded
                // Loading is switched off before addList, and stopScroll halts any ongoing scroll
                // before the new rows are inserted.
                adapter.setLoading(false);
                recyclerView.stopScroll();
                ArrayList<UserGalleryItem> userGalleryItems = (ArrayList) event.getUserGalleryResponse().getGallery();
                adapter.addList(userGalleryItems, true, true);
                break;
            // On statuses 2 and 3 the loading state is cleared and the list stays as it was.
            case 2:
            case 3:
                adapter.setLoading(false);
                break;
        }
    }

    @Override
    public void onLauncherResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_VIEWER_REQUEST_CODE) {
                // Uses -9999 when no date comes back; getItemIndexFromDate returns -1 when nothing
                // matches, and then the list does not scroll.
                long returnedEntityCreatedTime = data.getLongExtra("date", -9999L);
                int returnedEntityIndex = adapter.getItemIndexFromDate(returnedEntityCreatedTime);
                if (returnedEntityIndex != -1) {
                    recyclerView.smoothScrollToPosition(returnedEntityIndex);
                }

            } else {
                // Results for any other request code go to the base class.
                super.onLauncherResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe
    public void onUserGalleryWorkItemClickedEvent(UserGalleryWorkItemClickedEvent event) {
        // The position is the item's index within the adapter's image list, not its row index,
        // because the viewer receives that image list.
        int position = adapter.getImageIndexInAdapterImagesList(event.getUserGalleryWorkItem());
        Navigator.openListImageViewerActivity(UserGalleryDetailsActivity.this, (ArrayList<ImageObj>) adapter.getImagesUrlsOrPathsList(), position, IMAGE_VIEWER_REQUEST_CODE);
    }

    @Override
    public int titleRes() {
        return R.string.gallery;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow behaves like back, and the item is still passed on to the
                // base class afterwards.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

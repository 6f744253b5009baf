/*
 * Lists a user's gallery in a three-column grid with paging and pull to refresh, and lets the
 * owner add photos. Gallery requests go through the ApiDataHelper, and their results come back as
 * sticky EventBus events that fill or reset the UserGalleryAdapter. Adapter clicks and load-more
 * requests also arrive as events. Adding a photo is a chain of launches: a permission request if
 * needed, then camera or picker, a crop for picked images, and the upload screen. The upload
 * screen's returned item is put at the top of the grid. The details screen returns lists of added
 * and deleted items when it closes.
 */
package obsaro.pc.bralelia.certificates.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.bralelia.photoutils.camera.CameraActivity;
import com.bralelia.photoutils.crop.CropperActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.api.ApiDataHelper;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.certificates.adapters.UserGalleryAdapter;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreGalleryItemsEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.RefreshUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.UserGalleryWorkItemClickedEvent;
import obsaro.pc.bralelia.certificates.models.EmptyGalleyItem;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet;
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet;
import obsaro.pc.bralelia.common.presentation.extensions.ViewKt;
import obsaro.pc.bralelia.databinding.ActivityUserGalleryBinding;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;

@DeepLink("bralelia://activity/certificates/{EXTRA_USER_ID}")
public class UserCertificatesActivity extends BaseActivityKt {
    private static final int DETAILS_ACTIVITY_REQUEST_CODE = 3;
    private static final int IMAGE_CROP_CODE = 844;
    private static final int IMAGE_PICK_CODE = 804;
    private static final int STORTAGE_PERMISSION_CAMERA = 5;
    private static final int STORTAGE_PERMISSION_CODE = 4;
    /**
     * Owned by this activity and shut down in onDestroy.
     */
    private final ApiDataHelper apiDataHelper = new ApiDataHelper();

    private GenericBottomSheet bottomSheet;

    /**
     * Action to retry after a permission grant: 4 for the gallery, 5 for the camera.
     */
    private int pendingPermissionRequest;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::forwardPermissionResult);

    private ContentLoadingProgressBar progress;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stays null when the shown user is not the current user, since the menu is inflated only for
     * the owner.
     */
    private MenuItem uploadPhoto;

    private UserGalleryAdapter userGalleryAdapter;

    private String userId;

    private CoordinatorLayout view;

    private void getGalleryApi(boolean swipe, boolean loadMore) {
        swipeRefreshLayout.setRefreshing(swipe);
        // Offset is 0 for the first load or a refresh, otherwise one less than the adapter's row
        // count. For example, 31 rows while paging asks from offset 30.
        apiDataHelper.getUserGallery(true, userId, (swipe || !loadMore) ? 0 : userGalleryAdapter.getItemCount() - 1, swipe);
    }

    private void initRecyclerView() {
        // The three columns here match the span count given to GalleryGridDecorator below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Existing decorations are cleared first so spacing is not added twice.
        ViewKt.clearDecorations(recyclerView);
        recyclerView.addItemDecoration(new GalleryGridDecorator(this, 3));
        // The second argument is true only when the shown user is the signed-in user.
        userGalleryAdapter = new UserGalleryAdapter(recyclerView, userId.equals(SharedPrefsHelper.getInstance().getCurrentUser().getId()));
        recyclerView.setAdapter(userGalleryAdapter);
    }

    /**
     * Every requested permission must be granted. On success the pending action is run again; an
     * empty map (the request was cancelled) does nothing.
     */
    private void forwardPermissionResult(Map permissionMap) {
        if (permissionMap.isEmpty()) return;
        boolean allGranted = true;
        Iterator it = permissionMap.values().iterator();
        while (it.hasNext()) {
            // A single false makes the result false; for example, {a: true, b: false} ends in the
            // snackbar.
            allGranted &= (Boolean) it.next();
        }
        if (allGranted) {
            // Any other pending value, including the initial 0, retries nothing.
            int i = pendingPermissionRequest;
            if (i == 4) {
                pickImageFromGallery();
            } else if (i == 5) {
                pickImageFromCamera();
            }
        } else {
            Snackbar.make(view, getString(R.string.cant_open_gallery_permission_needed), -1).show();
        }
    }

    private void forwardRefresh() {
        getGalleryApi(true, false);
    }

    private void openUploadActivity(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            DisplayHelper.showNormalSnackbar(view, getString(R.string.this_file_is_not_accessable_from_your_storage));
            return;
        }
        Intent intent = new Intent(this, CertificatesPhotoUploadActivity.class);
        intent.putExtra("EXTRA_PHOTO_PATH", filePath);
        // Request code 231 brings the upload screen's item back to onLauncherResult.
        startLauncherForResult(intent, 231);
    }

    private void pickImageFromCamera() {
        if (!PermissionsHelper.hasPermissions(this, PermissionsHelper.PERMISSIONSCAMERA())) {
            pendingPermissionRequest = 5;
            permissionLauncher.launch(PermissionsHelper.PERMISSIONSCAMERA());
        } else {
            // The camera is launched with the crop code 844, so its file path is read by the same
            // branch as a cropped image.
            startLauncherForResult(new Intent(this, CameraActivity.class), 844);
        }
    }

    private void pickImageFromGallery() {
        if (!PermissionsHelper.hasPermissions(this, PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE())) {
            pendingPermissionRequest = 4;
            permissionLauncher.launch(PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE());
            return;
        }
        Intent pickIntent = new Intent("android.intent.action.PICK");
        pickIntent.setType("image/*");
        // Code 804 sends the picked image on to the cropper in onLauncherResult.
        startLauncherForResult(pickIntent, 804);
    }

    private void placeImage(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            DisplayHelper.showNormalSnackbar(view, getString(R.string.this_file_is_not_accessable_from_your_storage));
            return;
        }
        openUploadActivity(filePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_gallery;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityUserGalleryBinding binding = (ActivityUserGalleryBinding) requireBinding();
        swipeRefreshLayout = binding.swipeContainer.swipeContainer;
        progress = binding.progress.progress;
        view = binding.coordinator;
        // Stale sticky results of these types are cleared before the first request so an old
        // response cannot fill this list.
        EventBus.getDefault().removeStickyEvent(GetUserGalleryApiEvent.class);
        EventBus.getDefault().removeStickyEvent(GetMoreUserGalleryApiEvent.class);
        EventBus.getDefault().removeStickyEvent(RefreshUserGalleryApiEvent.class);
        EventBus.getDefault().removeStickyEvent(UserGalleryWorkItem.class);
        bottomSheet = new GenericBottomSheet(getSupportFragmentManager());
        ButterKnife.bind(this);
        // userId must be read before initRecyclerView, which compares it to the current user. The
        // first request then needs the adapter created there.
        userId = getIntent().getStringExtra("EXTRA_USER_ID");
        initRecyclerView();
        getGalleryApi(false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the owner gets the upload item, and it stays hidden until the first gallery load
        // succeeds.
        if (userId.equals(SharedPrefsHelper.getInstance().getCurrentUser().getId())) {
            getMenuInflater().inflate(R.menu.menu_gallery, menu);
            uploadPhoto = menu.findItem(R.id.add_photo);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        apiDataHelper.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMoreUserGalleryApiEvent(GetMoreUserGalleryApiEvent getMoreUserGalleryApiEvent) {
        EventBus.getDefault().removeStickyEvent(getMoreUserGalleryApiEvent);
        // The loading state is cleared whatever the status; rows are appended only on status 1.
        userGalleryAdapter.setLoading(false);
        if (getMoreUserGalleryApiEvent.getStatus() == 1) {
            userGalleryAdapter.addList((ArrayList) getMoreUserGalleryApiEvent.getUserGalleryResponse().getGallery());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetUserGalleryApiEvent(GetUserGalleryApiEvent getUserGalleryApiEvent) {
        EventBus.getDefault().removeStickyEvent(getUserGalleryApiEvent);
        progress.setVisibility(8);
        if (getUserGalleryApiEvent.getStatus() == 1) {
            List gallery = (ArrayList) getUserGalleryApiEvent.getUserGalleryResponse().getGallery();
            // An empty first page shows a single EmptyGalleyItem row instead of an empty grid.
            if (!gallery.isEmpty()) {
                userGalleryAdapter.addList(gallery);
            } else {
                userGalleryAdapter.addItem(new EmptyGalleyItem());
            }
            // The upload item is shown only after this first successful load, not after a refresh.
            if (uploadPhoto != null) {
                uploadPhoto.setVisible(true);
            }
        }
    }

    @Override
    public void onLauncherResult(int requestCode, int resultCode, Intent result) {
        super.onLauncherResult(requestCode, resultCode, result);
        // Results with null data are ignored, whatever the request code.
        if (result != null) {
            if (requestCode == IMAGE_PICK_CODE && resultCode == -1) {
                Intent cropIntent = new Intent(this, CropperActivity.class);
                // The picked image's Uri goes to the cropper, whose result comes back under 844.
                cropIntent.setData(result.getData());
                startLauncherForResult(cropIntent, 844);
            } else if (requestCode == IMAGE_CROP_CODE && resultCode == -1) {
                placeImage(result.getStringExtra("EXTRA_FILE_PATH"));
            } else if (requestCode == 231) {
                // Any empty-state row is removed, then the new item is placed at position 0.
                userGalleryAdapter.removeEmptyViewIfVisible();
                UserGalleryWorkItem userGalleryWorkItem = (UserGalleryWorkItem) result.getSerializableExtra("GALLERY_WORK_ITEM");
                userGalleryAdapter.addItem(0, userGalleryWorkItem);
            } else if (requestCode == 3) {
                // A pending load-more result is dropped so it cannot append rows on top of the
                // lists returned from the details screen.
                EventBus.getDefault().removeStickyEvent(GetMoreUserGalleryApiEvent.class);
                // Items returned from details are added, then deleted ids are removed. If nothing
                // is left, the empty row is shown and a refresh starts.
                userGalleryAdapter.addList((ArrayList) result.getSerializableExtra("GALLERY_WORK_ITEMS_LIST"));
                userGalleryAdapter.removeListById((ArrayList) result.getSerializableExtra("GALLERY_WORK_DELETED_ITEMS_LIST"));
                if (userGalleryAdapter.getItemCount() == 0) {
                    userGalleryAdapter.addEmptyView();
                    getGalleryApi(true, false);
                }
            }
        }
    }

    @Subscribe
    public void onLoadMoreGalleryWorkItems(GetMoreGalleryItemsEvent event) {
        // Sent by the adapter; asks for the next page from the current row count.
        getGalleryApi(false, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add_photo) {
            showAddPhotoDialog();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are detached while paused and reattached in onResume, so neither refresh nor
        // paging starts in the background.
        swipeRefreshLayout.setOnRefreshListener(null);
        userGalleryAdapter.removeScrollListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshUserGalleryApiEvent(RefreshUserGalleryApiEvent refreshUserGalleryApiEvent) {
        EventBus.getDefault().removeStickyEvent(refreshUserGalleryApiEvent);
        // A refresh clears and replaces the whole list, while the first load only appends.
        DisplayHelper.adjustSwipeToRefreshAfterApiCall(swipeRefreshLayout);
        progress.setVisibility(8);
        if (refreshUserGalleryApiEvent.getStatus() == 1) {
            userGalleryAdapter.clear();
            List gallery = (ArrayList) refreshUserGalleryApiEvent.getUserGalleryResponse().getGallery();
            if (!gallery.isEmpty()) {
                userGalleryAdapter.addList(gallery);
            } else {
                userGalleryAdapter.addItem(new EmptyGalleyItem());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        userGalleryAdapter.supportLoadMore();
        swipeRefreshLayout.setOnRefreshListener(this::forwardRefresh);
    }

    @Subscribe
    public void onUserGalleryWorkItemClickedEvent(UserGalleryWorkItemClickedEvent userGalleryWorkItemClickedEvent) {
        Intent intent = new Intent(UserCertificatesActivity.this, UserGalleryDetailsActivity.class);
        // The items are copied into a new list for the extra. While a page is loading, the last
        // row is left out; for example, 13 rows give items 0 to 11.
        intent.putExtra("GALLERY_WORK_ITEMS_LIST", new ArrayList(userGalleryAdapter.getUserGalleryItems().subList(0, userGalleryAdapter.isLoading() ? userGalleryAdapter.getItemCount() - 1 : userGalleryAdapter.getItemCount())));
        intent.putExtra("CURRENT_POS", userGalleryWorkItemClickedEvent.getPosition());
        intent.putExtra("EXTRA_USER_ID", userId);
        // Code 3 routes the details screen's returned lists to onLauncherResult.
        startLauncherForResult(intent, 3);
    }

    public void showAddPhotoDialog() {
        bottomSheet.setData(PhotoPickerSheet.INSTANCE);
        // Any identifier other than camera or gallery only closes the sheet.
        bottomSheet.setOnItemClick(item -> {
            switch (item.getIdentifier()) {
                case "camera":
                    pickImageFromCamera();
                    break;
                case "gallery":
                    pickImageFromGallery();
                    break;
            }
            bottomSheet.dismiss();
            return null;
        });
        bottomSheet.show();
    }

    @Override
    public int titleRes() {
        return R.string.gallery;
    }
}

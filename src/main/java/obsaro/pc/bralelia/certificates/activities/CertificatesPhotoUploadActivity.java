/*
 * Shows a photo chosen elsewhere, takes a description and uploads both to the gallery in two
 * steps. The upload menu item sends the file at the path from the launching intent. A sticky
 * UploadFileApiEvent then carries the file's download URL into a gallery upload request. A sticky
 * UploadToGalleryApiEvent returns the created work item to the caller as the activity result. The
 * progress dialog is shown before the first request and dismissed only by a failed file upload or
 * by the gallery response.
 */
package obsaro.pc.bralelia.certificates.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.certificates.eventbus.UploadToGalleryApiEvent;
import obsaro.pc.bralelia.certificates.models.UserGalleryWorkItem;
import obsaro.pc.bralelia.certificates.request.GalleryUploadRequest;
import obsaro.pc.bralelia.common.presentation.extensions.ViewKt;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.databinding.ActivityGalleryPhotoUploadBinding;
import obsaro.pc.bralelia.utils.config.Config;
import obsaro.pc.bralelia.utils.eventbus.UploadFileApiEvent;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;

public class CertificatesPhotoUploadActivity extends BaseActivityKt {
    private ActivityGalleryPhotoUploadBinding binding;

    /**
     * Local file path from EXTRA_PHOTO_PATH, used for the preview, the file upload, the image
     * viewer and the returned item.
     */
    private String path;

    private void forwardPhotoClick(View view) {
        onGalleryPhotoClick();
    }

    private boolean forwardUploadMenuItem(MenuItem item) {
        uploadFile();
        return true;
    }

    private void uploadFile() {
        File localFile = new File(path);
        // Upload starts only for an existing regular file; a missing file or a directory shows a
        // snackbar and sends no request.
        if (localFile.exists() && localFile.isFile()) {
            getProgressDialog().show();
            getApiDataHelper().uploadFile(localFile, "gallery", "image/*");
        } else {
            DisplayHelper.showNormalSnackbar(binding.coordinator, getString(R.string.file_doesnt_exist_in_your_storage));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_photo_upload;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = (ActivityGalleryPhotoUploadBinding) requireBinding();
        // Drops a stale sticky upload result before this screen makes a request of its own.
        EventBus.getDefault().removeStickyEvent(UploadFileApiEvent.class);
        path = getIntent().getStringExtra("EXTRA_PHOTO_PATH");
        binding.photoToUpload.setOnClickListener(this::forwardPhotoClick);
        ViewKt.imageCenterCrop(binding.photoToUpload, path, true, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        // The shared gallery menu is reused, with its add item retitled and shown as the upload
        // action.
        menu.findItem(R.id.add_photo).setTitle(getString(R.string.upload));
        menu.findItem(R.id.add_photo).setVisible(true);
        menu.findItem(R.id.add_photo).setOnMenuItemClickListener(this::forwardUploadMenuItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getApiDataHelper().onDestroy();
    }

    public void onGalleryPhotoClick() {
        Navigator.openImageViewerActivity(this, path, Config.Files.rootPathBraleliaPicturesGallery);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadFileApiEvent(UploadFileApiEvent uploadFileApiEvent) {
        // Removed first so the sticky result is handled once and not delivered again.
        EventBus.getDefault().removeStickyEvent(uploadFileApiEvent);
        int status = uploadFileApiEvent.getStatus();
        // Status 1 continues the chain, and 2 or 3 end it with an error message. Any other status
        // is ignored and leaves the progress dialog open.
        if (status != 1) {
            if (status == 2 || status == 3) {
                getProgressDialog().dismiss();
                DisplayHelper.showNormalSnackbar(binding.coordinator, getString(R.string.could_upload_photo));
                return;
            }
            return;
        }

        String download_url = uploadFileApiEvent.getUploadFileResponse().getDownloadUrl();
        // The description is trimmed of surrounding spaces; the first and last item fields are
        // left null.
        UserGalleryWorkItem userGalleryWorkItem = new UserGalleryWorkItem(null, download_url, binding.descriptionEt.getText().toString().trim(), null);
        getApiDataHelper().uploadPhotoToGallery(true, new GalleryUploadRequest(userGalleryWorkItem));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadToGalleryApiEvent(UploadToGalleryApiEvent uploadToGalleryApiEvent) {
        EventBus.getDefault().removeStickyEvent(uploadToGalleryApiEvent);
        // The dialog closes on any status, but only status 1 returns data; otherwise the screen
        // stays open with no message.
        getProgressDialog().dismiss();
        if (uploadToGalleryApiEvent.getStatus() == 1) {
            Intent intent = new Intent();
            UserGalleryWorkItem userGalleryWorkItem = uploadToGalleryApiEvent.getUploadToGalleryResponse().getUserGalleryWorkItem();
            // The local path is added to the item from the response before it is returned.
            // setResult is called only here in this class, so other exits carry no item.
            userGalleryWorkItem.setLocalPath(path);
            intent.putExtra("GALLERY_WORK_ITEM", userGalleryWorkItem);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public int titleRes() {
        return R.string.upload_photo;
    }
}

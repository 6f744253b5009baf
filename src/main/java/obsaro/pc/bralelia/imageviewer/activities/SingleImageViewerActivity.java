/*
 * Shows one zoomable image given by URL and lets the user save it to a destination path from the
 * intent. onCreate reads both extras, loads the image into the ZoomageView and registers a
 * permission launcher. The save menu item works only when a URL exists. It asks for storage
 * permissions on API 23 and up, or saves directly otherwise. Permission answers can arrive through
 * the launcher callback or through onRequestPermissionsResult for request code 1. Both paths end
 * in saveImage.
 */
package obsaro.pc.bralelia.imageviewer.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;

import java.lang.ref.WeakReference;
import java.util.Map;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.common.presentation.extensions.ViewKt;
import obsaro.pc.bralelia.utils.helpers.FileHelper;
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper;

public class SingleImageViewerActivity extends BaseActivityKt {

    private String imageUrl;
    private String destinationRootPath;

    private ActivityResultLauncher<String[]> requestPermissionLauncher;

    /**
     * Only the first permission in the helper's list decides whether to save. Any others in the
     * result are ignored.
     */
    private void handlePermissionResult(Map result) {
        // getOrDefault needs API 24. Below that, the value is read with get instead.
        boolean write = false;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            write = (boolean) result.getOrDefault( PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE()[0],
                                                   false );
        }
        else {
            // Boolean.TRUE.equals treats a missing or null entry as not granted.
            write = Boolean.TRUE.equals( result.get( PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE()[0] ) );
        }

        if ( write ) {
            // Permission is granted.
            saveImage();
        }

    }

    private boolean handleSaveMenuClick(MenuItem item) {
        // With no URL from the intent, the click does nothing but is still reported as handled.
        if ( imageUrl != null ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                if ( !PermissionsHelper.hasPermissions( this,
                                                        PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE() ) ) {
                    requestPermissionLauncher.launch( PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE() );
                }
                else {
                    saveImage();
                }
            }
            else {
                saveImage();
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // Only request code 1 is handled. Other codes do nothing here beyond the superclass call.
        switch ( requestCode ) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if ( permissions.length == PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE().length && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    // Permission is granted.
                    saveImage();
                }
                break;
        }
    }

    /**
     * Loads the full image with no disk caching. A fully cached thumbnail request, built from the
     * view's context, shows until the full image replaces it.
     */
    public void loadImageBlurryThenNormalFitCenter(String url, String thumbnail, ImageView imageView) {
        final RequestOptions fitCenter = new RequestOptions().fitCenter();
        RequestOptions options = fitCenter.diskCacheStrategy( DiskCacheStrategy.ALL )
                                          .priority( Priority.HIGH );
        RequestOptions options1 = new RequestOptions().fitCenter()
                                                      .diskCacheStrategy( DiskCacheStrategy.NONE )
                                                      .priority( Priority.HIGH );
        Glide.with( imageView ).load( url ).apply( options1 ).thumbnail( Glide.with( imageView.getContext() ).load( thumbnail ).apply( options ) ).into( imageView );
    }

    private void saveImage() {
        // Uses the URL and path read in onCreate. The activity is passed as a weak reference.
        FileHelper.saveImageWithGlide( new WeakReference<>(this), imageUrl, destinationRootPath );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_image_viewer;
    }

    @Override
    public boolean supportElevationToolbar() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.image_viewer, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean backPressed() {
        // Unlike the list viewer, the result carries no extras.
        setResult( RESULT_OK );
        finish();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuID = item.getItemId();

        if (menuID == android.R.id.home){
            super.onBackPressed();
            // Home is consumed here and does not reach the superclass handler.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // Either extra may be absent and become null. A null URL turns off saving in
        // handleSaveMenuClick.
        imageUrl = getIntent().getStringExtra( "EXTRA_IMAGE_URL" );
        destinationRootPath = getIntent().getStringExtra( "EXTRA_DESTINATION_ROOT_PATH" );

        ZoomageView preview = findViewById( R.id.image );

        ViewKt.imageFitCenter( preview, imageUrl );

        // Registered in onCreate because AndroidX rejects registration once the activity has
        // started.
        requestPermissionLauncher = registerForActivityResult( new ActivityResultContracts.RequestMultiplePermissions(),
                                                               result -> handlePermissionResult( result ) );
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem save = menu.findItem( R.id.save );
        save.setIcon( R.drawable.ic_save_white_24dp );
        // Reattached on every menu preparation. The lambda always reports the click as consumed.
        save.setOnMenuItemClickListener( item -> {
            handleSaveMenuClick(item);
            return true;
        } );

        return super.onPrepareOptionsMenu( menu );
    }
}

/*
 * Shows a swipeable, zoomable gallery of images passed in through the intent and can save the
 * current image to storage. onCreate builds a PhotoAdapter from the list extra and starts at the
 * given position. It also registers the permission launcher. The save menu item checks storage
 * permissions on API 23 and up. It either requests them, with the answer arriving in
 * handlePermissionResult, or saves at once. Both saveImage and backPressed read the adapter's list
 * at the pager's current index, so that list must stay in step with what the pager shows.
 */
package obsaro.pc.bralelia.imageviewer.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.common.presentation.extensions.StringKt;
import obsaro.pc.bralelia.utils.helpers.FileHelper;
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper;
import obsaro.pc.bralelia.vo.ImageObj;

public class ImageListViewerActivity extends BaseActivityKt {
    private ViewPager viewPager;
    private PhotoAdapter photoAdapter;
    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Saves only if every requested permission was granted, by ANDing all values. For example,
     * {read: true, write: false} gives false and nothing is saved. An empty map leaves the flag
     * true.
     */
    private void handlePermissionResult(Map result) {
        boolean write = true;
        for ( Object obj : result.values() ) {
            write &= (Boolean) obj;
        }

        if ( write ) {
            saveImage();
        }
    }

    /**
     * Runtime permissions only exist from API 23, so older devices save right away. The menu
     * lambda ignores the returned value and returns true itself.
     */
    private boolean handleSaveMenuClick(MenuItem item) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if ( !PermissionsHelper.hasPermissions( this, PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE() ) ) {
                permissionLauncher.launch( PermissionsHelper.PERMISSIONSGALLERYANDSTORAGE() );
            }
            else {
                saveImage();
            }
        }
        else {
            saveImage();
        }

        return true;
    }

    /**
     * Builds one page per image: a FrameLayout wrapping a ZoomageView. The page is also the key
     * object handed back to ViewPager.
     */
    public static class PhotoAdapter extends PagerAdapter {

        private List<ImageObj> imageObjs;

        /**
         * Keeps the given list itself, with an unchecked raw-type assignment. The activity reads
         * this same list by index.
         */
        public PhotoAdapter(ArrayList title){
            this.imageObjs = title;
        }

        @Override
        public int getCount() {
            return imageObjs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view as its key, so an identity check is enough.
            return view == object;
        }

        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ZoomageView zoomageView = new ZoomageView( container.getContext() );

            zoomageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
            zoomageView.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

            FrameLayout frameLayout = new FrameLayout( container.getContext() );
            frameLayout.setLayoutParams( new ViewPager.LayoutParams() );
            frameLayout.addView( zoomageView );

            ImageObj imageObj = imageObjs.get( position );
            // The large image URL is derived from the original URL. The thumbnail URL loads first
            // as a quick preview.
            String largeUrl = StringKt.thumbnailLarge( imageObj.getOriginalUrl() );
            loadImage( imageObj.getThumbnailUrl(), largeUrl, zoomageView );

            // The page must be attached before it is returned. destroyItem later removes this same
            // object.
            container.addView( frameLayout );
            return frameLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView( (View) object );
        }
    }

    /**
     * Builds two Glide requests. The small image has full disk caching and serves as the
     * thumbnail. The large image skips the disk cache and replaces the thumbnail when it arrives.
     * Any exception thrown while the request is built or started is printed and swallowed, so the
     * view stays blank instead of crashing.
     */
    public static void loadImage(String small, String large, ImageView imageView) {
        try {
            final RequestOptions fitCenter = new RequestOptions().fitCenter();
            RequestOptions options = fitCenter.diskCacheStrategy( DiskCacheStrategy.ALL )
                                              .priority( Priority.HIGH );
            RequestOptions options1 = new RequestOptions().fitCenter()
                                                          .diskCacheStrategy( DiskCacheStrategy.NONE )
                                                          .priority( Priority.HIGH );
            Glide.with( imageView ).load( large ).apply( options1 ).thumbnail( Glide.with( imageView ).load( small ).apply( options ) ).into( imageView );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem( R.id.save ).setIcon( R.drawable.ic_save_white_24dp );
        // The listener is set again each time the menu is prepared. Returning true consumes the
        // click.
        menu.findItem( R.id.save ).setOnMenuItemClickListener( item -> {
            handleSaveMenuClick(item);
            return true;
        } );

        return super.onPrepareOptionsMenu( menu );
    }

    private void saveImage() {
        // Saves the page the pager currently shows. It uses the original URL rather than the
        // derived large one.
        ImageObj imageObj = photoAdapter.imageObjs.get(viewPager.getCurrentItem());
        String url = imageObj.getOriginalUrl();
        String destinationPath = imageObj.getDestinationRootPath();
        FileHelper.saveImageWithGlide( new WeakReference<>(this), url, destinationPath );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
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
        // Returns the date of the image on screen under "date", so the caller can react to where
        // the user ended up.
        setResult( RESULT_OK, new Intent()
                .putExtra( "date", photoAdapter.imageObjs.get( viewPager.getCurrentItem() ).getDate() ) );
        finish();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        final int menuID = item.getItemId();

        // After the back navigation, control still falls through to the superclass handler.
        if (menuID == android.R.id.home){
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );
        // The list extra is cast to a raw ArrayList. The start position defaults to 0 when
        // missing.
        ArrayList title = (ArrayList) getIntent().getSerializableExtra( "EXTRA_PATHS_OR_URLS_LIST" );
        photoAdapter = new PhotoAdapter( title );

        viewPager = findViewById( R.id.viewPager );
        viewPager.setAdapter( photoAdapter );

        int currentPos = getIntent().getIntExtra( "CURRENT_POS", 0 );
        viewPager.setCurrentItem( currentPos );

        // AndroidX requires launchers to be registered before the activity is started, which is
        // why this happens in onCreate.
        permissionLauncher = registerForActivityResult( new ActivityResultContracts.RequestMultiplePermissions(),
                                                        result -> handlePermissionResult( result ) );
    }
}

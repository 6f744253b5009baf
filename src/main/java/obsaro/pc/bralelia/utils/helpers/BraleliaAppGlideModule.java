/*
 * Glide module that gives app-wide image loading a disk cache in the app's internal cache
 * directory, capped at 50 MB.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class BraleliaAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        int diskCacheSizeBytes = 1024 * 1024 * 50; // 50 MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
    }
}

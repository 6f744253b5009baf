/*
 * Builds a camera capture intent that writes the photo to a new JPEG, named by timestamp, in the
 * public Pictures directory, and remembers that file's path. The path is set only by
 * createImageFile, which takePhotoIntent calls. Until then, getPhotoPath returns null and
 * addToGallery does nothing. addToGallery passes the stored path to SingleMediaScannerHelper
 * together with the weakly held context.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

public class CameraPhoto {
    private String photoPath;
    /**
     * Weak reference, so holding this helper does not keep the context from being collected.
     */
    private WeakReference<Context> weakReference;

    public CameraPhoto(Context context) {
        weakReference = new WeakReference<>(context);
    }

    private File createImageFile() {
        File image = null;
        // The name is the current epoch milliseconds, so two calls in the same millisecond target
        // the same file and the second createNewFile returns false.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the directory is still missing, createNewFile
        // throws below and the catch sets the path to null.
        storageDir.mkdirs();
        String imageFileName = storageDir + File.separator + timeStamp +
                ".jpg";
        try {
            image = new File(imageFileName);
            // createNewFile returns false when the file already exists; the File object is still
            // returned then, but photoPath becomes null.
            if (image.createNewFile()) {
                photoPath = image.getAbsolutePath();
            } else {
                photoPath = null;
            }
        } catch (Exception e) {
            photoPath = null;
            image = null;
            Log.d("ImageFile", "createImageFile: failed to create image file", e);
        }
        return image;
    }

    public void addToGallery() {
        // Does nothing unless createImageFile succeeded.
        if (photoPath != null) {
            new SingleMediaScannerHelper(weakReference, photoPath);
        }
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Intent takePhotoIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(weakReference.get().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // From Nougat on, a FileProvider content URI under this authority is passed
                // instead of a file URI; the authority must match a provider declared for the app.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build
                        .VERSION_CODES.N ? FileProvider.getUriForFile(weakReference.get(),
                        "obsaro.pc.bralelia.provider", photoFile) : Uri.fromFile
                        (photoFile));
            }
        }
        // The intent is returned even when no camera app exists or file creation failed; in those
        // cases it has no EXTRA_OUTPUT.
        return cameraIntent;
    }
}

/*
 * Routes toolbar menu clicks to the screen chosen by kind, casting the captured target to that
 * screen's type and returning its handled flag.
 */
package dispatch.callback;

import obsaro.pc.bralelia.certificates.activities.CertificatesPhotoUploadActivity;
import obsaro.pc.bralelia.imageviewer.activities.ImageListViewerActivity;
import obsaro.pc.bralelia.imageviewer.activities.SingleImageViewerActivity;
import obsaro.pc.bralelia.userupdates.fragments.ProfileRatesSettingFragment;

/**
 * Menu item listener that forwards to the toolbar handler selected by {@code kind}.
 */
public final class MenuItemClickDispatcher implements android.view.MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind; both are final, so a listener stays bound to one screen.
     */
    public MenuItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Kinds 0, 1 and 2 pick the image viewers and the certificate upload screen; 3 and any
        // other value go to the rates settings fragment.
        switch (kind) {
            case 0:
                return ImageListViewerActivity.onToolbarMenuItemClick((ImageListViewerActivity) target, menuItem);
            case 1:
                return SingleImageViewerActivity.onToolbarMenuItemClick((SingleImageViewerActivity) target, menuItem);
            case 2:
                return CertificatesPhotoUploadActivity.onToolbarMenuItemClick((CertificatesPhotoUploadActivity) target, menuItem);
            default:
                return ProfileRatesSettingFragment.onToolbarMenuItemClick((ProfileRatesSettingFragment) target, menuItem);
        }
    }
}

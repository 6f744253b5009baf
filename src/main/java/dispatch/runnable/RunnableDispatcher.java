/*
 * Holds deferred work as a Runnable whose int kind chooses, when run, which task receives the
 * target captured at construction. Nothing happens until run() is called, and each run makes
 * exactly one handler call.
 */
package dispatch.runnable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.firebase.installations.FirebaseInstallations;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

import java.util.Map;

import obsaro.pc.bralelia.base.presentation.adapter.BaseAdapter;
import obsaro.pc.bralelia.common.presentation.view.MaterialDropDown;
import obsaro.pc.bralelia.consultations.presentation.fragment.RecentConsultationsFragment;
import obsaro.pc.bralelia.finances.presentation.viewholder.FinancesGeneralInfoViewHolder;
import obsaro.pc.bralelia.search.presentation.fragment.SearchFragment;
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper;
import obsaro.pc.bralelia.verification.presentation.adapter.VerificationAdapter;
import obsaro.pc.bralelia.voip.video.VideoCallActivity;

/**
 * Runnable that forwards to the task selected by {@code kind}, passing the captured target.
 */
public final class RunnableDispatcher implements java.lang.Runnable {
    public final int kind;
    /**
     * Its type depends on kind: a String for 6, a RecyclerView for 8, a Map for 12, a plain View
     * for 13, and the owning component for the rest.
     */
    public final Object target;

    /**
     * Target comes before kind; both stay fixed, so posting the same instance twice repeats the
     * same call.
     */
    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 through 13 each name one task; 14 and any other value fall to the default, which
        // hides the video call HUD.
        switch (kind) {
            case 0:
                FinancesGeneralInfoViewHolder.applyCashoutSubtitle((FinancesGeneralInfoViewHolder) target);
                break;
            case 1:
                WorkInitializer.b((WorkInitializer) target);
                break;
            // Stops the ads loader through its own method instead of a static helper.
            case 2:
                ((AdsLoader) target).stop();
                break;
            case 3:
                SsMediaSource.h((SsMediaSource) target);
                break;
            case 4:
                DefaultTimeBar.b((DefaultTimeBar) target);
                break;
            case 5:
                FirebaseInstallations.d((FirebaseInstallations) target);
                break;
            case 6:
                BoxStore.a((String) target);
                break;
            case 7:
                ToMany.a((ToMany) target);
                break;
            case 8:
                BaseAdapter.BaseAdapterListUpdateCallback.onChangedDeferred((RecyclerView) target);
                break;
            case 9:
                MaterialDropDown.runDeferred((MaterialDropDown) target);
                break;
            case 10:
                RecentConsultationsFragment.logPostDelayVisibility((RecentConsultationsFragment) target);
                break;
            case 11:
                SearchFragment.launchSaveSearch((SearchFragment) target);
                break;
            case 12:
                // Marks the presence notification as received using the map captured as target.
                FirebaseHelper.setPresenceNotificationReceived((Map) target);
                break;
            case 13:
                VerificationAdapter.VideoReviewViewHolder.hideView((View) target);
                break;
            default:
                VideoCallActivity.hideHudDelayed((VideoCallActivity) target);
                break;
        }
    }
}

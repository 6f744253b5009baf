/*
 * Routes callbacks from many framework and app interfaces to static handlers through one object
 * type. Each instance holds an int kind and a target fixed at construction. Methods that switch on
 * kind use it to pick a handler and cast target to that handler's type. The other methods assume
 * the instance was built with the matching target type; a mismatched target throws
 * ClassCastException when the callback fires.
 */
package dispatch.callback;

import com.bralelia.photoutils.camera.CameraActivity;
import com.bralelia.photoutils.camera.CameraFragment;
import com.bralelia.photoutils.camera.CameraFragment$setupCamera$3;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.exoplayer2.util.FlacStreamMetadata;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import io.objectbox.BoxStoreBuilder;

import java.io.File;
import java.io.FileNotFoundException;

import listeners.CompletionListener;

import obsaro.pc.bralelia.base.activities.DeepLinkActivity;
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment;
import obsaro.pc.bralelia.imageviewer.activities.ImageListViewerActivity;
import obsaro.pc.bralelia.imageviewer.activities.SingleImageViewerActivity;
import obsaro.pc.bralelia.messaging.base.ChatBaseListFragment;
import obsaro.pc.bralelia.reviews.activities.ReviewsActivity;
import obsaro.pc.bralelia.utils.helpers.FirebaseHelper;
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity;

/**
 * Implements several callback interfaces at once; {@code kind} selects which handler a call goes to.
 */
public final class CallbackDispatcher implements androidx.activity.result.ActivityResultCallback, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, com.otaliastudios.cameraview.FileCallback, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory, com.google.firebase.inject.Deferred.DeferredHandler, com.google.android.gms.tasks.Continuation, io.objectbox.Factory, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, obsaro.pc.bralelia.utils.interfaces.TransactionListener {
    /**
     * The case values used by the switches below do not overlap (0, 1, 3, 5–7, 10, 12, 13, 15,
     * 18–20), so one number names both the interface and the handler; a value a method does not
     * list falls to that method's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in whichever branch kind selects.
     */
    public final Object target;

    /**
     * Target comes before kind; both are final, so an instance cannot be retargeted.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final com.google.android.exoplayer2.trackselection.TrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.TrackSelection.Definition definition) {
        // Example: kind 10 uses the fixed-selection factory; 11, or any other value, goes to the
        // random-selection factory.
        switch (kind) {
            case 10:
                return com.google.android.exoplayer2.trackselection.FixedTrackSelection.Factory.a((com.google.android.exoplayer2.trackselection.FixedTrackSelection.Factory) target, definition);
            default:
                return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) target, definition);
        }
    }

    @Override
    public final com.google.firebase.database.Transaction.Result doTransaction(com.google.firebase.database.MutableData mutableData) {
        // Ignores kind; target must be a Map, handed with the mutable node to the
        // presence-notification transaction.
        return FirebaseHelper.doPresenceNotificationTransaction((java.util.Map) target, mutableData);
    }

    @Override
    public final java.lang.Object execute() {
        // Kinds 5, 6 and 7 each pick one store or uploader call; every other value runs the
        // WorkInitializer branch, whose value becomes the critical-section result.
        switch (kind) {
            case 5:
                return ((EventStore) target).cleanUp();
            case 6:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 7:
                return Uploader.c((Uploader) target);
            default:
                return WorkInitializer.a((WorkInitializer) target);
        }
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider provider) {
        // Kinds 12 and 15 pick the Crashlytics native proxy and the App Check token provider; any
        // other kind goes to the auth token provider.
        switch (kind) {
            case 12:
                com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy.b((com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            case 15:
                com.google.firebase.database.android.AndroidAppCheckTokenProvider.b((com.google.firebase.database.android.AndroidAppCheckTokenProvider) target, provider);
                return;
            default:
                com.google.firebase.database.android.AndroidAuthTokenProvider.d((com.google.firebase.database.android.AndroidAuthTokenProvider) target, provider);
                return;
        }
    }

    @Override
    public final void onActivityResult(java.lang.Object obj) {
        // Every branch casts the result to Map, as a multiple-permission request returns; kinds 0,
        // 1, 3 and 18 pick a screen, all others go to verification.
        switch (kind) {
            case 0:
                ImageListViewerActivity.onPermissionsResult((ImageListViewerActivity) target, (java.util.Map) obj);
                return;
            case 1:
                SingleImageViewerActivity.onPermissionsResult((SingleImageViewerActivity) target, (java.util.Map) obj);
                return;
            case 3:
                CameraActivity.onPermissionsResult((CameraActivity) target, (java.util.Map) obj);
                return;
            case 18:
                DeepLinkActivity.onPermissionsResult((DeepLinkActivity) target, (java.util.Map) obj);
                return;
            default:
                VerificationActivity.onPermissionsResult((VerificationActivity) target, (java.util.Map) obj);
                return;
        }
    }

    @Override
    public final boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContentInfoCompat, int i, android.os.Bundle bundle) {
        // Ignores kind; target must be the View owning the input connection, and the returned flag
        // reports whether the content was accepted.
        return androidx.core.view.inputmethod.InputConnectionCompat.a((android.view.View) target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onComplete(com.google.firebase.database.DatabaseError databaseError, boolean z, com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Passes this dispatcher itself rather than target, so the listener can read kind and
        // target from it.
        CompletionListener.onComplete(this, databaseError, z, dataSnapshot);
    }

    @Override
    public final void onFileReady(File file) {
        // Ignores kind; target must be the camera fragment that receives the saved file.
        CameraFragment$setupCamera$3.handleFileReady((CameraFragment) target, file);
    }

    @Override
    public final void onRefresh() {
        // Kinds 19 and 20 refresh a list fragment or chat list; every other value refreshes the
        // reviews screen.
        switch (kind) {
            case 19:
                BaseRefreshListFragment.triggerSwipeRefresh((BaseRefreshListFragment) target);
                return;
            case 20:
                ChatBaseListFragment.onSwipeRefresh((ChatBaseListFragment) target);
                return;
            default:
                ReviewsActivity.onSwipeRefresh((ReviewsActivity) target);
                return;
        }
    }

    @Override
    public final java.lang.Object provide() throws FileNotFoundException {
        // Ignores kind; target is the File given to the store builder, and its
        // FileNotFoundException propagates to the caller.
        return BoxStoreBuilder.a((File) target);
    }

    @Override
    public final java.lang.Object then(com.google.android.gms.tasks.Task task) {
        // Kind 13 continues the session reporting task; any other kind treats target as a
        // CountDownLatch passed along with the task.
        switch (kind) {
            case 13:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
            default:
                return com.google.firebase.crashlytics.internal.common.Utils.c((java.util.concurrent.CountDownLatch) target, task);
        }
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        // Target time is returned as a FLAC sample number rather than microseconds, computed from
        // the metadata held in target.
        return ((FlacStreamMetadata) target).getSampleNumber(j);
    }
}

/*
 * Stateless prepared callback that hands the ready MediaPlayer straight to the static
 * VideoReviewViewHolder.onVideoPrepared handler.
 */
package obsaro.pc.bralelia.verification.presentation.adapter;

import android.media.MediaPlayer;

public final class VideoReviewPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VerificationAdapter.VideoReviewViewHolder.onVideoPrepared(mediaPlayer);
    }
}

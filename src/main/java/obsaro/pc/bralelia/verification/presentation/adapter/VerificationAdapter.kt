/*
 * A pager adapter with one page per verification item, showing either a face view with the item's
 * title or a video player for the item's path. Items live in a private list that setData, update
 * and clear change, and each of them then calls notifyDataSetChanged. The item type chooses the
 * holder, and recycled holders are cleared. Video pages jump to a preview frame once prepared and
 * drive a play/pause button that hides itself after playback starts.
 */
package obsaro.pc.bralelia.verification.presentation.adapter

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageButton

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.utils.customviews.RecycledPagerAdapter
import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity
import obsaro.pc.bralelia.verification.presentation.view.FaceView

class VerificationAdapter : RecycledPagerAdapter<VerificationAdapter.BaseViewHolder>() {

    private var data: MutableList<VerificationItemEntity> = mutableListOf()

    override fun getCount(): Int =
            data.size

    override fun getItemViewType(position: Int): Int =
            data[position].type

    fun setData(newData: List<VerificationItemEntity>) {
        // Copies the list, so later changes by the caller do not reach the pager.
        data = newData.toMutableList()
        notifyDataSetChanged()
    }

    fun update(getVerificationResult: VerificationItemEntity, position: Int) {
        // The position must be within the current list; otherwise set throws
        // IndexOutOfBoundsException.
        data[position] = getVerificationResult
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) = viewHolder.bind(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        // Only type VIDEO (10) gets a video page; every other type gets a face page.
        if (itemViewType == VIDEO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.videoview, parent, false)
            holder = VideoReviewViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.face_view, parent, false)
            holder = FaceViewHolder(view)
        }
        return holder
    }

    /**
     * Stops playback when a page is recycled, so a reused video holder does not keep playing.
     */
    override fun onViewRecycled(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.clear()
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed, so each notifyDataSetChanged
     * rebuilds all pages, including the one replaced by update.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    abstract inner class BaseViewHolder(v: View) : ViewHolder(v) {

        internal abstract fun bind(item: VerificationItemEntity)

        internal abstract fun clear()
    }

    inner class FaceViewHolder(v: View) : BaseViewHolder(v) {
        private val faceView: FaceView = v.findViewById(R.id.face_view)

        override fun bind(item: VerificationItemEntity) {
            faceView.setText(item.title)
        }

        override fun clear() {}
    }

    inner class VideoReviewViewHolder(v: View) : BaseViewHolder(v) {
        private val videoView: VideoView = v.findViewById(R.id.video_view)
        private val playPauseButton: AppCompatImageButton = v.findViewById(R.id.play_pause_button)

        private fun seekToPreviewFrame(player: MediaPlayer) {
            // Jumps to 100 ms once the player is prepared, so the paused player shows a frame near
            // the start of the clip.
            player.seekTo(100)
        }

        /**
         * A tap on the video shows the button when it is hidden and hides it when it is visible.
         */
        private fun toggleControls(view: View) {
            if(playPauseButton.visibility == View.VISIBLE) {
                hideView(playPauseButton)
            } else {
                playPauseButton.show()
            }
        }

        private fun hideView(view: View) = view.hide()

        private fun onPlayPauseClicked(view: View) {
            if (videoView.isPlaying) {
                videoView.pause()
                playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_48dp)
            } else {
                videoView.start()
                // The click listener passes the button itself as the view, so the button hides one
                // second after playback starts; tapping the video brings it back.
                playPauseButton.postDelayed( { hideView(view) }, 1000)
                playPauseButton.setImageResource(R.drawable.ic_pause_white_48dp)
            }
        }

        override fun bind(item: VerificationItemEntity) {
            videoView.setVideoPath(item.path)
            videoView.setOnPreparedListener{ seekToPreviewFrame(it) }
            videoView.setOnClickListener{ toggleControls(it) }
            // At the end of the clip the button comes back with the play icon, so the clip can be
            // started again.
            videoView.setOnCompletionListener {
                playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_48dp)
                playPauseButton.show()
            }
            playPauseButton.setOnClickListener{ onPlayPauseClicked(it) }
        }

        override fun clear() {
            // Resets the icon to play, so a reused holder does not show pause for a stopped video.
            videoView.stopPlayback()
            playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_48dp)
        }
    }

    companion object {
        const val VIDEO = 10
    }
}

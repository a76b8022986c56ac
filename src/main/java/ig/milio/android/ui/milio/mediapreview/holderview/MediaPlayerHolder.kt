/*
 * Binds a recycled page to its item's player: onBind detaches the listener and texture from the
 * previously bound player, reuses or builds the item's player, and wires the play button, seek bar
 * and tap toggle. A main-thread runnable polls the player every 500 ms to move the seek bar while
 * the page is attached; detaching stops the polling and pauses playback. The player listener keeps
 * the buffering spinner and the play or pause icon in step.
 */
package ig.milio.android.ui.milio.mediapreview.holderview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import ig.milio.android.R
import ig.milio.android.ui.milio.mediapreview.adapter.interface_.CallBackMPAdapter
import ig.milio.android.ui.milio.mediapreview.controllermedia.PlayerSource
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

/**
 * Plays one video item. Each item keeps its own player in [ContentMedia.exoPlayer], so a rebind
 * (after a rotation or a margin change) goes on with the same playback. The controller (play or
 * pause and the time bar) sits [ContentMedia.marginBottomTimeBar] px above the bottom, over the
 * reaction container.
 */
class MediaPlayerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val textureMediaPlayer: TextureView = itemView.findViewById(R.id.textureMediaPlayer)
    private val layoutMediaController: View = itemView.findViewById(R.id.layoutMediaController)
    private val btnPlayPause: ImageView = itemView.findViewById(R.id.btnPlayPause)
    private val seekBarMediaPlayer: SeekBar = itemView.findViewById(R.id.seekBarMediaPlayer)
    private val pbMediaPlayerBuffering: ProgressBar = itemView.findViewById(R.id.pbMediaPlayerBuffering)

    private val handler = Handler(Looper.getMainLooper())
    private var player: SimpleExoPlayer? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_BUFFERING) pbMediaPlayerBuffering.show() else pbMediaPlayerBuffering.hide()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            showPlayPauseIcon()
        }
    }

    /**
     * Moves the time bar while the page is on screen (the seek bar runs from 0 to 1000).
     */
    private val updateTimeBar = object : Runnable {
        override fun run() {
            player?.let {
                val duration = it.duration
                // Position maps onto 0 to 1000: at 30 000 of 120 000 ms, 30000 * 1000 / 120000 =
                // 250. While the duration is not yet known it is not positive, and the bar is left
                // alone.
                if (duration > 0) seekBarMediaPlayer.progress = (it.currentPosition * seekBarMediaPlayer.max / duration).toInt()
            }
            // Reposts itself, so only removeCallbacks ends the chain.
            handler.postDelayed(this, 500)
        }
    }

    init {
        seekBarMediaPlayer.max = 1000
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing first keeps a repeat attach from starting a second chain.
                handler.removeCallbacks(updateTimeBar)
                handler.post(updateTimeBar)
            }

            // A page scrolled away stops playing.
            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(updateTimeBar)
                // Only the player is paused; data.playWhenReady keeps the user's choice, which the
                // next onBind applies back to a reused player.
                player?.playWhenReady = false
            }
        })
    }

    fun onBind(context: Context, activity: AppCompatActivity, data: ContentMedia, callBackMPAdapter: CallBackMPAdapter) {
        player?.removeListener(playerListener)
        // The texture is left attached when the new item shares this player, so the video surface
        // is not dropped.
        player?.takeIf { it !== data.exoPlayer }?.clearVideoTextureView(textureMediaPlayer)

        if (data.exoPlayer == null) {
            data.exoPlayer = PlayerSource.initializePlayer(context, data)
        } else {
            // A reused player gets the saved play choice, false when none is saved.
            data.exoPlayer!!.playWhenReady = data.playWhenReady ?: false
        }
        val exoPlayer = data.exoPlayer!!
        player = exoPlayer
        exoPlayer.setVideoTextureView(textureMediaPlayer)
        exoPlayer.addListener(playerListener)
        // Listeners hear only later changes, so the spinner is set from the current state here.
        playerListener.onPlaybackStateChanged(exoPlayer.playbackState)
        showPlayPauseIcon()

        (layoutMediaController.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = data.marginBottomTimeBar ?: 0
        layoutMediaController.requestLayout()

        seekBarMediaPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A drag maps back to time: progress 250 of 1000 on a 120 000 ms video seeks to 30
                // 000 ms. Progress set by the polling runnable is not from the user and does not
                // seek.
                if (fromUser && exoPlayer.duration > 0) exoPlayer.seekTo(exoPlayer.duration * progress / seekBarMediaPlayer.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        btnPlayPause.setOnClickListener {
            exoPlayer.playWhenReady = !exoPlayer.playWhenReady
            data.playWhenReady = exoPlayer.playWhenReady
            showPlayPauseIcon()
        }

        textureMediaPlayer.setOnClickListener {
            // The controller's own visibility picks the branch, and the screen is told so it can
            // show or hide its own views in step.
            if (layoutMediaController.isShown) {
                layoutMediaController.hide()
                callBackMPAdapter.onHideViewMaterial()
            } else {
                layoutMediaController.show()
                callBackMPAdapter.onShowViewMaterial()
            }
        }
    }

    private fun showPlayPauseIcon() {
        btnPlayPause.setImageResource(
            if (player?.playWhenReady == true) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }
}

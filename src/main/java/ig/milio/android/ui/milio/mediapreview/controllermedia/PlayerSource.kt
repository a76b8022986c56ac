/*
 * Keeps one shared ExoPlayer and prepares it for a ContentMedia item. A new player is built, with
 * the shared load control and a track selector stored on the media, only for media that has no
 * selector yet. Otherwise the player last built is reused. The method then applies the media's
 * play-when-ready flag, chooses the source type from the URI's last path segment, sets the source
 * and prepares the player.
 */
package ig.milio.android.ui.milio.mediapreview.controllermedia

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia

object PlayerSource {

    /**
     * Each new build overwrites this, so it refers to the player built for the most recent media
     * that had no selector.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Buffers between 2000 and 5000 ms, and starts playback after 1500 ms, or after 2000 ms
     * following a rebuffer. Time limits take priority over the byte threshold.
     */
    var loadControl: LoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(2000, 5000, 1500, 2000)
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

    fun initializePlayer(context: Context, data: ContentMedia): SimpleExoPlayer {
        val uri = Uri.parse(data.media)
        val lastPathSegment: String = uri.lastPathSegment ?: ""

        // A new player is built only when the media has no track selector yet
        if (data.defaultTrackSelector == null) {
            data.defaultTrackSelector = DefaultTrackSelector(context)
            player = SimpleExoPlayer.Builder(context)
                    .setLoadControl(loadControl)
                    .setTrackSelector(data.defaultTrackSelector!!)
                    .build()
        }

        // Requires playWhenReady to be set. It also requires that a player already exists when the
        // media arrives with a selector.
        player!!.playWhenReady = data.playWhenReady!!

        // Uses contains, not a suffix match. "clip.mp4" takes the mp4 branch, and a segment
        // holding both "mp4" and "m3u8" also takes the mp4 branch, because that branch is checked
        // first.
        when {
            lastPathSegment.contains("mp4") -> {
                player?.apply { setMediaSource(MediaSourceBuilder().build(uri, "mp4")) }
                player?.prepare()
            }

            lastPathSegment.contains("m3u8") -> {
                player?.apply { setMediaSource(MediaSourceBuilder().build(uri, "m3u8")) }
                player?.prepare()
            }

            else -> {
                player?.apply { setMediaSource(MediaSourceBuilder().build(uri, "other")) }
                player?.prepare()
            }
        }
        // Returns the shared instance, which may also be what other media items are using.
        return player!!
    }
}

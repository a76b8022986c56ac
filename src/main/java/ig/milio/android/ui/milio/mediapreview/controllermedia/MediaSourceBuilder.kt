/*
 * Builds an ExoPlayer media source for a URI from a type tag. "m3u8" gets an HLS source, and any
 * other tag, "mp4" included, gets a progressive source.
 */
package ig.milio.android.ui.milio.mediapreview.controllermedia

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

class MediaSourceBuilder {

    fun build(uri: Uri, type: String): MediaSource {
        // A new HTTP data source factory is created on every call, using "Milio" as its user
        // agent.
        val dataSourceFactory = DefaultHttpDataSourceFactory("Milio")

        return when {
            type == "mp4" -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
            }

            type == "m3u8" -> {
                // Chunkless preparation lets the HLS source prepare from the formats that the
                // playlist declares, without loading media chunks first.
                HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
            }
        }
    }
}

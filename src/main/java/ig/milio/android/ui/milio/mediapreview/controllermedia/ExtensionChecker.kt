/*
 * Classifies a path string as video by exact, case-sensitive comparison of the text after its last
 * dot.
 */
package ig.milio.android.ui.milio.mediapreview.controllermedia

object ExtensionChecker {

    fun String.extension() = substring(lastIndexOf(".") + 1)

    fun String.isMp4() = extension() == "mp4"

    fun String.isM3U8() = extension() == "m3u8"

    fun String.isMov() = extension() == "mov"

    fun String.isVideo() = isMp4() || isM3U8() || isMov()

}

/*
 * Callback pair reporting a link scrape result, passing its response on success.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import ig.milio.android.data.network.responses.ScrapLinkResponse

interface EventScrapperListener {
    fun successScrapper(response: ScrapLinkResponse)
    fun failScrapper()
}

/*
 * Decides whether the post composer holds something worth saving, reading every value from
 * MainPostViewModel and keeping no state of its own. A new post only needs some content to exist.
 * An existing post needs at least one user-edited value to differ from the copy loaded from the
 * service, and it must still have content. Results reflect the view model at the moment of the
 * call.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.webkit.URLUtil
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.UserTagFriends
import java.util.ArrayList

class MainPostHelper(private val viewModel: MainPostViewModel) {

    private fun validateCaptionFromService(
        captionFromInput: String,
        captionFromService: String
    ): Boolean {
        return captionFromInput != captionFromService
    }

    private fun validateScrapUrlFromService(
        linkImageFromScrap: String,
        linkImageFromService: String
    ): Boolean {
        return linkImageFromScrap != linkImageFromService
    }

    /**
     * Returns true when the caption is not a valid URL according to URLUtil.isValidUrl: "hello"
     * gives true, a full http link gives false.
     */
    fun validateScrapper(caption: String): Boolean {
        return !URLUtil.isValidUrl(caption)
    }

    private fun validateMediaFromService(
        listFromService: ArrayList<GalleryModel>,
        currentList: ArrayList<GalleryModel>
    ): Boolean {
        // Uses ArrayList equality, so the same items in a different order count as a change.
        return listFromService != currentList
    }

    private fun validatePrivacyIdFromService(
        privacyIdUserSelected: String,
        privacyIdFromService: String
    ): Boolean {
        return privacyIdUserSelected != privacyIdFromService
    }

    private fun validateTagFriendsIdFromService(
        tagFriendIdsUserSelected: ArrayList<UserTagFriends>,
        tagFriendIdsFromService: ArrayList<UserTagFriends>
    ): Boolean {
        return tagFriendIdsUserSelected != tagFriendIdsFromService
    }

    /**
     * True as soon as any single source has content, so a caption alone is enough; an empty
     * caption with all collections empty gives false.
     */
    private fun validateDataIsNoEmpty(): Boolean {
        return viewModel.mainListForRecyclerView.size != 0 || viewModel.locationJsonObject.size() != 0 ||
                viewModel.mediaJsonArray.size() != 0 || viewModel.captionFromUserInput != ""
    }

    fun validateAllActionOfData(isNewPost: Boolean): Boolean {
        return if (isNewPost) {
            validateDataNewPost()
        } else {
            validateDataFromAlreadyPost()
        }
    }

    private fun validateDataNewPost(): Boolean {
        return validateDataIsNoEmpty()
    }

    private fun validateDataFromAlreadyPost(): Boolean {
        // Requires both a change and content. If the caption went from "hi" to "" and nothing else
        // exists, the caption check is true but validateDataIsNoEmpty is false, so the result is
        // false. The || chain stops at the first difference found.
        return (validateCaptionFromService(viewModel.captionFromUserInput, viewModel.captionFromService)
                || validateMediaFromService(viewModel.mediaFromService, viewModel.mainListForRecyclerView)
                || validateCheckInFromService(viewModel.latFromInput, viewModel.latFromService)
                || validatePrivacyIdFromService(
            viewModel.privacyFromUserInput,
            viewModel.privacyIdFromService
        ) || validateTagFriendsIdFromService(
            viewModel.tagFriendIdsFromService,
            viewModel.tagFriendIdsFromUserInput
        )) && validateDataIsNoEmpty()
    }

    // region - validate service from API
    fun validateCaptionPrivacyLocationAndTagFriendsFromService(): Boolean {
        // Runs the same comparisons as the existing-post check, leaving out media and the
        // non-empty requirement.
        return (validateCaptionFromService(
            viewModel.captionFromUserInput,
            viewModel.captionFromService
        ) || validatePrivacyIdFromService(
            viewModel.privacyFromUserInput,
            viewModel.privacyIdFromService
        ) || validateCheckInFromService(viewModel.latFromInput, viewModel.latFromService)
                || validateTagFriendsIdFromService(
            viewModel.tagFriendIdsFromService,
            viewModel.tagFriendIdsFromUserInput
        ))
    }

    /**
     * Only latitude values are compared, using exact Double inequality.
     */
    private fun validateCheckInFromService(latFromInput: Double, latFromService: Double): Boolean {
        return latFromInput != latFromService
    }
    // endregion
}

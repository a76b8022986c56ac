/*
 * Holds the state of a post being written or edited and sends link-preview requests through the
 * upload repository. scrapLinkWeb queues a scrap call, and a successful response with status 1
 * goes to checkResponseScrapLink. That method fills the activity's link card and replaces
 * mediaJsonArray with a single link object. getDataCheckIn turns a place-details result into both
 * newsFeedLocation and locationJsonObject and stores the latitude, while resetDataComponent clears
 * these payloads. The view model reads and changes MainPostActivity's views and helpers directly,
 * so it works only with that activity instance.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.content.Context
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import ig.milio.android.R
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.UserTagFriends
import ig.milio.android.data.network.responses.ScrapLinkResponse
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.UploadMediaRepository
import ig.milio.android.databinding.ActivityMainPostBinding
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper.MainPostAlert
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUpdateModel

import java.net.MalformedURLException
import java.net.URL

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainPostViewModel(
    private val repositoryUploadMedia: UploadMediaRepository,
    private val context: Context,
    private val mActivity: MainPostActivity
) : BaseViewModel(context) {

    /**
     * Replaced on every scrapLinkWeb call, so only the latest scrap request is held.
     */
    private lateinit var callServiceScrapLink: Call<ScrapLinkResponse>

    /**
     * Hold Info from UserToken
     */
    var token: String = ""
    var userId: String = ""

    /**
     * LiveData Hold List media data
     */
    val mediaForPostLiveData = MutableLiveData<ArrayList<GalleryModel>>()

    /**
     * Text User input form EditText
     */
    var caption = mActivity.findViewById<EditText>(R.id.writeSomethings).text.toString()

    /**
     * ArrayList Media
     * [mainListFromStorage] media picked from storage
     * [mainListFromPost] media of the post
     * [mainListForRecyclerView] media shown in the preview list
     */
    var mainListFromStorage = ArrayList<GalleryModel>()
    var mainListFromPost = ArrayList<GalleryModel>()
    var mainListForRecyclerView = ArrayList<GalleryModel>()

    init {
        // With no stored access token, both token and userId stay empty; otherwise both come from
        // the stored user token, which is reread through a new UserTokenSharePreference on each
        // access.
        if (UserTokenSharePreference(context).userToken.access_token.isNullOrEmpty()) {
            token = ""
            userId = ""
        } else {
            token = UserTokenSharePreference(context).userToken.access_token.toString()
            userId = UserTokenSharePreference(context).userToken._id.toString()
        }
    }

    /**
     * Check In data
     * [locationJsonObject] location sent to service
     * [newsFeedLocation] location shown in the news feed
     * Saved Latitude from get Details Place
     */
    var locationJsonObject = JsonObject()
    var newsFeedLocation: NewsFeedLocation? = null
    /**
     * Set from the place-details geometry in getDataCheckIn and set back to 0.0 by
     * resetDataComponent.
     */
    var latFromInput = 0.0
    var latFromService = 0.0

    /**
     * Friends tagged by the user
     */
    var tagFriendIdsFromUserInput: ArrayList<UserTagFriends> = ArrayList()

    /**
     * Service User Action Remove Media After Press EDIT
     * [listMediaIdRemoveFromPost] list id of media removed from the post
     */
    var listMediaIdRemoveFromPost = ArrayList<String>()


    /**
     * [mediaJsonArray] media sent to service
     * [aspectRatio] aspect ratio of the media
     * [linkImageFromScrap] image of the scrapped link
     */
    var mediaJsonArray = JsonArray()
    var aspectRatio = JsonObject()
    /**
     * Set from the scrapped image in checkResponseScrapLink; resetDataComponent does not clear it.
     */
    var linkImageFromScrap = ""


    /**
     * Data of the post from service
     */
    var captionFromService = ""
    var privacyIdFromService = ""
    var mediaFromService = ArrayList<GalleryModel>()
    var imageUrlScrapLinkFromService = ""
    var tagFriendIdsFromService = ArrayList<UserTagFriends>()
    var referenceItemNewsFeed = NewsFeedRecordsObject()


    /**
     * Call service prepare create new link
     */
    fun scrapLinkWeb(url: String) {
        // The token is sent as it is, so with no stored user token the request carries an empty
        // token.
        callServiceScrapLink = repositoryUploadMedia.scrapLink(
            token,
            url
        )

        // Retrofit runs these callbacks on the Android main thread, which is why they can change
        // views directly.
        callServiceScrapLink.enqueue(object : Callback<ScrapLinkResponse> {
            override fun onFailure(call: Call<ScrapLinkResponse>, t: Throwable) {
                // A null t.message is handled as a failure. Only for a call FileChecker treats as
                // cancelled are the loading dialog and link container left as they are.
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    mActivity.mMainPostView.hideContainerLink()
                    MainPostAlert.dismissLoadingDialog(mActivity as AppCompatActivity)
                }
            }

            override fun onResponse(
                call: Call<ScrapLinkResponse>,
                response: Response<ScrapLinkResponse>
            ) {

                // A non-2xx reply, an empty body and a status other than 1 all end the same way:
                // dismiss the dialog, hide the link card and show "Invalid link".
                if (response.isSuccessful && response.body() != null) {
                    when (response.body()!!.status) {
                        1 -> {
                            MainPostAlert.dismissLoadingDialog(mActivity as AppCompatActivity)

                            // The link card is shown and the check-in button hidden before the
                            // content is checked; if checkResponseScrapLink then rejects the data,
                            // it hides the card again but leaves the check-in button hidden.
                            mActivity.mMainPostView.showContainerLink()

                            mActivity.mMainPostView.hideLayoutButtonCheckIn()

                            checkResponseScrapLink(response.body()!!)
                        }
                        else -> {
                            MainPostAlert.dismissLoadingDialog(mActivity as AppCompatActivity)
                            mActivity.mMainPostView.hideContainerLink()

                            toastText("Invalid link")
                        }
                    }

                } else {
                    MainPostAlert.dismissLoadingDialog(mActivity as AppCompatActivity)
                    mActivity.mMainPostView.hideContainerLink()

                    toastText("Invalid link")
                }
            }
        })
    }

    private fun checkResponseScrapLink(response: ScrapLinkResponse) {
        when (response.status) {
            1 -> {

                // A missing or empty title or url rejects the link before any view or
                // mediaJsonArray is touched, so the earlier payload stays.
                if (response.data?.title.isNullOrEmpty() || response.data?.url.isNullOrEmpty()) {
                    mActivity.mMainPostView.hideContainerLink()
                    toastText("Invalid link")
                    return
                }

                // The image load starts before the url is parsed, so it is already queued if
                // parsing fails below; the disk cache is off and the memory cache is on.
                Glide.with(context)
                    .load(response.data?.image)
                    .placeholder(context.getDrawable(R.drawable.background_image_place_holder))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .into((mActivity.mViewBinding as ActivityMainPostBinding).cpLink.linkImage)


                val parserURL = try {
                    URL(response.data?.url)
                } catch (e: MalformedURLException) {
                    mActivity.mMainPostView.hideContainerLink()
                    toastText("Invalid link")
                    return
                }

                (mActivity.mViewBinding as ActivityMainPostBinding).cpLink.linkUrlPost.text =
                    parserURL.host

                (mActivity.mViewBinding as ActivityMainPostBinding).cpLink.linkTitle.text =
                    response.data?.title

                (mActivity.mViewBinding as ActivityMainPostBinding).cpLink.linkDescription.text =
                    response.data?.description

                // The service payload for a link has the keys title, description, access_url,
                // thumbnail and type set to "link".
                var jsonObject = JsonObject()

                try {
                    jsonObject.addProperty("title", response.data?.title)
                    jsonObject.addProperty("description", response.data?.description)
                    jsonObject.addProperty("access_url", response.data?.url)
                    jsonObject.addProperty("type", "link")
                    jsonObject.addProperty("thumbnail", response.data?.image)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The whole array is replaced, so any earlier media or link entry is dropped and
                // only this link object remains.
                mediaJsonArray = JsonArray()

                // If the image is null, this stores the text "null" rather than an empty string.
                linkImageFromScrap = response.data?.image.toString()

                mediaJsonArray.add(jsonObject)
            }
            else -> {
                mActivity.mMainPostView.hideContainerLink()
                toastText("Invalid link")
            }
        }
    }

    /**
     * Detect and Setup Key pass to service update Post
     */
    fun checkContentTypeToUpdate(dataObjectUpdate: ObjectUpdateModel) {
        // Check Add Item New
        if (mainListFromStorage.size > 0) {
            // Flags here are only ever set to true, never cleared, so a flag already set on
            // dataObjectUpdate stays set; any newly picked storage media marks an add.
            dataObjectUpdate.isAddItem = true
        }

        // Check Remove Item From Old Data
        if (dataObjectUpdate.listMediaIdRemoveFromPost!!.size > 0)
            // This reads the model's own removal list, not this view model's
            // listMediaIdRemoveFromPost, and the !! throws if that list is null.
            dataObjectUpdate.isRemoveItem = true

        // Whether the post counts as updated is decided by the activity's own check of its
        // components.
        if (mActivity.validateComponentForServiceUpdate()) {
            dataObjectUpdate.isUpdateItem = true
        }
    }

    /**
     * Get data from get details place of check in
     */
    fun getDataCheckIn(dataCheckIn: PlaceDetailsResponse, photoUrl: String?) {

        // The check-in view is shown before the data is converted, so it is already visible if a
        // later step throws.
        mActivity.mMainPostView.showCheckIn()

        val result = dataCheckIn.result


        // The same place result becomes two forms: this one for display in the news feed, and
        // locationJsonObject below for the service; a null photoUrl is passed on as the text
        // "null".
        newsFeedLocation = mActivity.util.generateResultLocationToNewsFeedLocation(
            result,
            photoUrl.toString()
        )

        locationJsonObject =
            mActivity.util.generateLocationFromAnyService(result, photoUrl.toString())

        latFromInput = result.geometry.location.lat

        val mLocation =
            mActivity.util.generateDataLocationToView(dataCheckIn, photoUrl.toString())

        // The preview layout gets the current preview media count together with the location data
        // built for the view.
        mActivity.mMainPostView.showCheckInLayoutForMediaPreview(
            mActivity as AppCompatActivity,
            mainListForRecyclerView.size,
            mLocation
        )
    }

    /**
     * Unlike caption, which is read once when the view model is built, this getter reads the
     * EditText's current text on each access.
     */
    val captionFromUserInput
        get() = (mActivity.mViewBinding as ActivityMainPostBinding).writeSomethings.text.toString()

    val privacyFromUserInput
        get() = (mActivity.mViewBinding as ActivityMainPostBinding).btnSelectPrivacy.text.toString()

    /**
     * Clears the link or media payload, the aspect ratio and the check-in location;
     * linkImageFromScrap, the tag lists, the media lists and latFromService stay as they are.
     */
    fun resetDataComponent() {
        mediaJsonArray = JsonArray()
        aspectRatio = JsonObject()
        locationJsonObject = JsonObject()
        newsFeedLocation = null
        latFromInput = 0.0
    }
}

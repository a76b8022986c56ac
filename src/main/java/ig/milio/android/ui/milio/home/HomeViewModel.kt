/*
 * Backs the home feed screen: it supplies the broadcast actions the screen registers for and
 * fetches news-feed pages through HomeRepository, relaying each result to the caller's listener. A
 * response delivered through onResponseSuccess with status 1 is then turned into a JSON string and
 * written to Realm as a NewsFeedRealm on a background coroutine tied to the ViewModel's lifetime.
 * Results from onMoreResponseSuccess and errors are only forwarded and never saved.
 */
package ig.milio.android.ui.milio.home

import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.viewModelScope

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.realm.NewsFeedRealm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.repositories.HomeRepository
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.saveDataToRealm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository, private val context: Context) : BaseViewModel(context) {

    // Intent Filter for Broadcast Receiver
    internal fun intentFilter() : IntentFilter {
        // An action string must match the broadcast sender's action exactly, because a receiver
        // registered with this filter ignores any action not listed here.
        val filter = IntentFilter().apply {
            addAction("UPDATE_ITEM_POST")
            addAction("UPDATE_ITEM_SHARE")
            addAction("UPDATE_INSIDE_ITEM_SHARE")
            addAction("UPDATE_IMAGE_PROFILE_USER")
            addAction("UPDATE_IMAGE_COVER_USER")
            addAction("ADD_ITEM_POST")
            addAction("ADD_ITEM_SHARE")
            addAction("COMMENT_UPDATE_COUNT")
            addAction("DELETE_ITEM")
            addAction("DELETE_ITEM_SHARE")
            addAction("UPDATE_PROFILE_SHARE_PREF")
            addAction("UPDATE_PROGRESS_NEW_POST")
            addAction("UPDATE_PROGRESS_MODIFY")
            addAction("REMOVE_PROGRESS_UPLOAD")
            addAction("INSERT_CURRENT_ID_PROCESSING")
        }
        return filter
    }

    // News Feed: Post Data
    suspend fun queryNewsFeed(token: String, page: Int, queryMore: Boolean, listener: ServiceResponseListener<NewsFeedResponse>) {
        // The anonymous listener wraps the caller's so that success results can be saved; page
        // size is fixed at 10, while token, page and queryMore pass through unchanged.
        repository.queryNewsFeed(token, page, 10, queryMore, object : ServiceResponseListener<NewsFeedResponse> {
            override fun onResponseSuccess(response: NewsFeedResponse) {
                // The caller is notified before the save is launched, so the UI update never waits
                // on the database.
                listener.onResponseSuccess(response)
                // Any status other than 1 still reaches the caller but leaves the stored feed
                // untouched.
                if (response.status == 1) {
                    saveNewsFeedToRealm(response)
                }
            }

            override fun onMoreResponseSuccess(response: NewsFeedResponse) {
                listener.onMoreResponseSuccess(response)
            }

            override fun onResponseError(errorMessage: String) {
                listener.onResponseError(errorMessage)
            }
        })
    }

    // Save News Feed data to Realm - Database
    private fun saveNewsFeedToRealm(response: NewsFeedResponse) {
        // The Realm write runs on the IO dispatcher to keep it off the main thread; because it is
        // launched in viewModelScope, a save that has not yet started can be cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            // Only first pages come here, so the latest one replaces the cached feed
            saveDataToRealmDb(response)
        }
    }

    // Convert data to JSON string and save it to Realm
    private fun <T : Any> saveDataToRealmDb(data: T) {
        // The whole response object becomes one JSON string in a single NewsFeedRealm, and
        // createRealmInstance is called afresh for each save.
        saveDataToRealm(context = true, realmInstance = createRealmInstance(), realmModel = NewsFeedRealm(convertToJSONString(data)))
    }
}

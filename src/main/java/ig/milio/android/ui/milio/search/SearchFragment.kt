/*
 * Shows the search screen as a vertical list of trending places and popular hashtags, first filled
 * from the Realm cache and then refreshed from the network. Each load starts in
 * queryTrendingPlaceAction, which checks the location permission and GPS, then either fetches
 * trending places (which chains into queryPopularHashTag) or records an off-location banner
 * through addLocationPermission and fetches hashtags alone. The hashtag success handler rebuilds
 * the shared mItems list that the adapter renders, so the row order is decided there. A broadcast
 * receiver registered in onActivityCreated and unregistered in onDestroy rewrites the banner row
 * in place, and the fragment broadcasts TURN_ON_LOCATION_FOR_FRIEND once location becomes
 * available.
 */
package ig.milio.android.ui.milio.search

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.location.PopularHashTag
import ig.milio.android.data.model.realm.PopularHashTagRealm
import ig.milio.android.data.model.realm.TrendingPlaceRealm
import ig.milio.android.data.model.search.SearchModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PopularHashTagResponse
import ig.milio.android.data.network.responses.TrendingPlaceResponse
import ig.milio.android.databinding.FragmentSearchBinding
import ig.milio.android.ui.adapter.search.SearchAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.tool.checkIsGspEnable
import ig.milio.android.util.tool.checkIsLocationPermissionEnable
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.displayLocationSettingsRequest
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.tool.saveDataToRealm
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Supplies its layout, view model class and factory through the BaseFragment hooks below;
 * KodeinAware lets the factory be injected.
 */
class SearchFragment : BaseFragment<FragmentSearchBinding, SearchViewModel>(), KodeinAware {

    /**
     * Resolved by Kodein and handed back from getViewModelProviderFactory.
     */
    private val mFactory: SearchViewModelFactory by instance()

    companion object {
        // Shared by the runtime permission request and the location settings request, so both
        // onRequestPermissionsResult and onActivityResult check this same code.
        private const val REQUEST_LOCATION_PERMISSION = 100
    }

    /**
     * Cached hashtag response read from Realm in onActivityCreated; it is never reassigned from a
     * network response, so it serves as the fallback when the server returns a status other than
     * 1.
     */
    var mHashTagPopular: PopularHashTagResponse? = null
    /**
     * Created in initRecyclerView, which must run before any notify call on it.
     */
    lateinit var mAdapter: SearchAdapter
    /**
     * When true, the next successful hashtag load puts mSearchModel (the off-location banner) at
     * the top instead of the trending row.
     */
    var isOffLocationTag = false
    /**
     * Set from the cache or from a status-1 network response, and cleared to null when the server
     * returns any other status.
     */
    var mTrendingPlaceResponse: TrendingPlaceResponse? = null
    /**
     * Set once the user taps a location prompt, so onStart can reload after they come back from
     * the settings screen.
     */
    private var isTurnOnLocationAction = false
    /**
     * The same list instance is held by the adapter, so it is always changed in place and then
     * followed by a notify call.
     */
    val mItems = ArrayList<SearchModel>()
    /**
     * Only read while isOffLocationTag is true; addLocationPermission sets both together, so the
     * flag being true means this is initialized.
     */
    lateinit var mSearchModel: SearchModel
    /**
     * Kept so onMoveToTop can tell whether the list has been set up.
     */
    private var mLinearLayoutManager: LinearLayoutManager? = null

    override fun getFragmentView(): Int {
        return R.layout.fragment_search
    }

    override fun getViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onStart() {
        super.onStart()
        // Only the permission is checked here, not GPS; queryTrendingPlaceAction, called through
        // refreshData, decides again whether GPS is on.
        if (isTurnOnLocationAction && checkIsLocationPermissionEnable(requireContext())) {
            activity?.sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_FRIEND"))
            // reload data
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not just the first display.
        trackScreen("Search Fragment")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be paired with the unregister call in onDestroy.
        activity?.registerReceiver(mSearchBroadCast, IntentFilter("TURN_ON_LOCATION_FOR_SEARCH"))
        // Has to run before the cache is applied, because the code below calls notify on the
        // lateinit adapter.
        initRecyclerView()
        // get data from realm if exists
        val realmTrendingPlace = getDataFromRealm(createRealmInstance(), TrendingPlaceRealm::class.java)
        // A cached trending response alone only fills the field and starts the spinner; rows are
        // built only when the hashtag cache below has records.
        if (realmTrendingPlace != null) {
            mBinding.swipeSearch.isRefreshing = true
            mTrendingPlaceResponse = convertJSONStringToObject(
                realmTrendingPlace.data!!,
                TrendingPlaceResponse::class.java
            )
        }
        val data = getDataFromRealm(createRealmInstance(), PopularHashTagRealm::class.java)
        if (data != null) {
            mHashTagPopular = convertJSONStringToObject(data.data!!, PopularHashTagResponse::class.java)
            // Example: a cache with trending data and 7 hashtags produces 3 rows:
            // TRENDING_PLACE_DATA, POPULAR_HASH_TAG_TITLE carrying the count 7, then
            // POPULAR_HASH_TAG_DATA.
            if (mHashTagPopular!!.data.records != null && mHashTagPopular!!.data.records!!.isNotEmpty()) {
                // hide shimmer
                mBinding.shimmerSearch.hide()
                val popularHashRecords = mHashTagPopular!!.data.records
                mItems.clear()
                if (mTrendingPlaceResponse != null) {
                    val trendingRecords = mTrendingPlaceResponse!!.data?.records
                    mItems.add(
                        SearchModel(
                            trendingRecords,
                            null,
                            0,
                            null,
                            0,
                            "TRENDING_PLACE_DATA"
                        )
                    )
                }
                mItems.add(
                    SearchModel(
                        null,
                        null,
                        popularHashRecords!!.size,
                        null,
                        0,
                        "POPULAR_HASH_TAG_TITLE"
                    )
                )
                mItems.add(
                    SearchModel(
                        null,
                        popularHashRecords,
                        0,
                        null,
                        0,
                        "POPULAR_HASH_TAG_DATA"
                    )
                )
            }

            // Called even when the cached hashtag list was empty and mItems was left unchanged.
            mAdapter.notifyDataSetChanged()
        }
        // The network refresh always runs after the cached content is shown, whether or not a
        // cache existed.
        queryTrendingPlaceAction()
        context?.let { mNewsFeedListenerUtils.changeSwipeColor(it, mBinding.swipeSearch) }
        mBinding.swipeSearch.setOnRefreshListener {
            // Clears the banner flag so a permission granted since the last load can bring
            // trending places back; queryTrendingPlaceAction sets it again if location is still
            // off.
            isOffLocationTag = false
            queryTrendingPlaceAction()
        }
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter receives mItems itself, not a copy made here, which is why later code
        // changes the list and then notifies.
        mAdapter = SearchAdapter(requireContext(), mItems, object : SearchAdapter.SearchAdapterListener {
            override fun onTurnOnLocation(flag: Int) {
                // The flag matches the type given to addLocationPermission: 1 means the permission
                // is missing, so the app's details settings page is opened; 2 means GPS is off, so
                // the location settings request is shown.
                when (flag) {
                    1 -> {
                        val uri = Uri.parse("package:ig.milio.android")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        startActivity(intent)
                    }
                    2 -> {
                        displayLocationSettingsRequest(
                            true,
                            fragment = this@SearchFragment,
                            requestCode = REQUEST_LOCATION_PERMISSION
                        )
                    }
                }
                // Set for both flags, so onStart reloads when the user returns.
                isTurnOnLocationAction = true
            }

            override fun onRefreshData() {
                // Resets both location flags and starts a full reload.
                refreshData()
            }
        }, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                // Shows the loader and restarts the whole permission, trending and hashtag chain.
                showLoading()
                queryTrendingPlaceAction()
            }
        })
        mBinding.rvSearch.layoutManager = mLinearLayoutManager
        mBinding.rvSearch.adapter = mAdapter
    }

    /**
     * The first branch tracks the device location and loads trending places. The two banner
     * branches load hashtags only, and the last branch loads nothing until
     * onRequestPermissionsResult runs.
     */
    private fun queryTrendingPlaceAction() {
        if (checkIsLocationPermissionEnable(requireContext())) {
            // check gps opened or not
            if (checkIsGspEnable(requireContext())) {
                mTrackDeviceLocationUtil.trackDeviceLocation()
                queryTrendingPlace()
            } else {
                val message = activity?.resources?.getString(R.string.turn_on_location_service)
                addLocationPermission(message.toString(), 2)
                queryPopularHashTag()
            }
        } else {
            // This flag becomes true in onRequestPermissionsResult after a denial, so later loads
            // show the permission banner instead of asking again.
            if (permissionSharePreference.getLocationPermissionAsked()!!) {
                val message = activity?.resources?.getString(R.string.turn_on_location_permission)
                addLocationPermission(message.toString(), 1)
                queryPopularHashTag()
            } else {
                // Whichever answer the user gives, the chain continues in
                // onRequestPermissionsResult under REQUEST_LOCATION_PERMISSION.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), REQUEST_LOCATION_PERMISSION
                )
            }
        }
    }

    private fun queryTrendingPlace() {
        // Success does not touch the list; it always moves on to the hashtag query, which rebuilds
        // mItems with the trending row.
        lifecycleScope.launch {
            mViewModel.queryTrendingPlace(token = mAccessToken, listener = object : ServiceResponseListener<TrendingPlaceResponse> {
                override fun onResponseSuccess(response: TrendingPlaceResponse) {
                    if (response.status == 1) {
                        // Only a status-1 response is written to the cache, replacing the previous
                        // entry.
                        saveDataToRealm(true, createRealmInstance(), TrendingPlaceRealm(convertToJSONString(response)))
                        mTrendingPlaceResponse = response
                    } else {
                        mTrendingPlaceResponse = null
                    }
                    queryPopularHashTag()
                }

                override fun onResponseError(errorMessage: String) {
                    // On error the hashtag query is not started, so all loading indicators are
                    // stopped here.
                    hideLoading()
                    mBinding.shimmerSearch.hide()
                    mBinding.swipeSearch.isRefreshing = false

                    // A placeholder row is added only when nothing is shown yet, so cached content
                    // stays visible after a failed refresh.
                    if (mItems.size == 0) {
                        mItems.clear()
                        // The connection state chooses between a retry row and a no-internet row.
                        if (ConnectivityUtil.isConnected(requireContext())) {
                            mItems.add(
                                SearchModel(
                                    null,
                                    null,
                                    0,
                                    null,
                                    0,
                                    "TRY_AGAIN"
                                )
                            )
                        } else {
                            mItems.add(
                                SearchModel(
                                    null,
                                    null,
                                    0,
                                    null,
                                    0,
                                    "NO_INTERNET_CONNECTION"
                                )
                            )
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Always asks for the first page of at most 10 hashtags. A success rebuilds mItems from
     * scratch, while an error leaves the current rows as they are.
     */
    fun queryPopularHashTag() {
        lifecycleScope.launch {
            mViewModel.queryPopularHashTag(
                token = mAccessToken,
                page = 1,
                limit = 10,
                queryMore = false,
                listener = object :
                    ServiceResponseListener<PopularHashTagResponse> {
                    override fun onResponseSuccess(response: PopularHashTagResponse) {
                        mBinding.swipeSearch.isRefreshing = false
                        mBinding.shimmerSearch.hide()
                        mItems.clear()
                        hideLoading()
                        // The banner takes the place of the trending row, even if a trending
                        // response is held.
                        if (isOffLocationTag) {
                            mItems.add(mSearchModel)
                        } else {
                            if (mTrendingPlaceResponse != null) {
                                val trendingRecords = mTrendingPlaceResponse?.data?.records
                                mItems.add(
                                    SearchModel(
                                        trendingRecords,
                                        null,
                                        0,
                                        null,
                                        0,
                                        "TRENDING_PLACE_DATA"
                                    )
                                )
                            }
                        }
                        if (response.status == 1) {
                            saveDataToRealm(
                                true,
                                createRealmInstance(),
                                PopularHashTagRealm(convertToJSONString(response))
                            )
                            // With status 1 but null records, only the top row, if any, is shown.
                            val records = response.data.records
                            if (records != null) {
                                mItems.add(
                                    SearchModel(
                                        null,
                                        null,
                                        records.size,
                                        null,
                                        0,
                                        "POPULAR_HASH_TAG_TITLE"
                                    )
                                )
                                mItems.add(
                                    SearchModel(
                                        null,
                                        records,
                                        0,
                                        null,
                                        0,
                                        "POPULAR_HASH_TAG_DATA"
                                    )
                                )
                            }
                        } else {
                            // With a failed status, no trending data and no hashtag cache, the
                            // list holds just the NO_DATA row (plus the banner if one was added
                            // above).
                            if (mTrendingPlaceResponse == null && mHashTagPopular == null) {
                                mItems.add(
                                    SearchModel(
                                        null,
                                        null,
                                        0,
                                        null,
                                        0,
                                        "NO_DATA"
                                    )
                                )
                            } else {
                                // Falls back to the cached hashtags. Example: status 0, trending
                                // data held and no cached records gives TRENDING_PLACE_DATA, a
                                // title with count 0, then a data row holding one PopularHashTag
                                // of type NO_DATA.
                                if (mHashTagPopular?.data?.records?.isNotEmpty() == true
                                ) {
                                    val records = mHashTagPopular?.data?.records
                                    if (records != null) {
                                        mItems.add(
                                            SearchModel(
                                                null,
                                                null,
                                                records.size,
                                                null,
                                                0,
                                                "POPULAR_HASH_TAG_TITLE"
                                            )
                                        )
                                        mItems.add(
                                            SearchModel(
                                                null,
                                                records,
                                                0,
                                                null,
                                                0,
                                                "POPULAR_HASH_TAG_DATA"
                                            )
                                        )
                                    }
                                } else {
                                    mItems.add(
                                        SearchModel(
                                            null,
                                            null,
                                            0,
                                            null,
                                            0,
                                            "POPULAR_HASH_TAG_TITLE"
                                        )
                                    )
                                    mItems.add(
                                        SearchModel(
                                            null,
                                            arrayListOf(PopularHashTag(type = "NO_DATA")),
                                            0,
                                            null,
                                            0,
                                            "POPULAR_HASH_TAG_DATA"
                                        )
                                    )
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onResponseError(errorMessage: String) {
                        // Only the indicators stop here; the rows from the last successful build
                        // remain.
                        mBinding.swipeSearch.isRefreshing = false
                        mBinding.shimmerSearch.hide()
                        hideLoading()
                    }
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // Fine location is preset to granted, then overwritten by the actual result inside
                // the loop below.
                val perms: HashMap<String, Int> = HashMap()
                // Initialize the map with the fine location permission
                perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                // Check all permission
                if (grantResults.isNotEmpty()) {
                    // permissions and grantResults are parallel arrays, matched by index.
                    for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                    // Check the fine location permission
                    if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED) {
                        // query data again
                        showLoading()
                        queryTrendingPlaceAction()
                    } else {
                        // Remembers the denial so queryTrendingPlaceAction shows the banner next
                        // time instead of asking again.
                        permissionSharePreference.setLocationPermissionAsked(true)
                        val message = activity?.resources?.getString(R.string.turn_on_location_permission)
                        addLocationPermission(message.toString(), 1)
                        queryPopularHashTag()
                    }
                }
            }
        }
    }

    /**
     * Only prepares the banner row and sets the flag; mItems changes when the next hashtag success
     * reads them.
     */
    private fun addLocationPermission(message: String, type: Int) {
        mSearchModel = SearchModel(
            null,
            null,
            0,
            message,
            type,
            "TRENDING_PLACE_OFF_LOCATION"
        )
        isOffLocationTag = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK from the location settings request triggers a reload; any other result
        // leaves the list as it is.
        if (requestCode == REQUEST_LOCATION_PERMISSION && resultCode == Activity.RESULT_OK) {
            refreshData()
            activity?.sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_FRIEND"))
        }
    }

    /**
     * Finds the first TRENDING_PLACE_OFF_LOCATION row and updates it in place, using the Unit
     * payload for a partial rebind. Example: a flag-1 row with GPS still off becomes a flag-2 row
     * showing the location-service message; once GPS is on it becomes a TRENDING_PLACE_REFRESH row
     * with flag -1.
     */
    private val mSearchBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "TURN_ON_LOCATION_FOR_SEARCH" -> {
                    for (i in mItems.indices) {
                        if (mItems[i].type == "TRENDING_PLACE_OFF_LOCATION") {
                            if (mItems[i].locationFlag == 1) {
                                if (checkIsGspEnable(requireContext())) {
                                    mItems[i].locationText = "Reload Data"
                                    mItems[i].type = "TRENDING_PLACE_REFRESH"
                                    mItems[i].locationFlag = -1
                                    mAdapter.notifyItemChanged(i, Unit)
                                } else {
                                    val message = activity?.resources?.getString(R.string.turn_on_location_service)
                                    mItems[i].locationText = message.toString()
                                    mItems[i].type = "TRENDING_PLACE_OFF_LOCATION"
                                    mItems[i].locationFlag = 2
                                    mAdapter.notifyItemChanged(i, Unit)
                                }
                                break
                            } else {
                                mItems[i].locationText = "Reload Data"
                                mItems[i].type = "TRENDING_PLACE_REFRESH"
                                mItems[i].locationFlag = -1
                                mAdapter.notifyItemChanged(i, Unit)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both flags are cleared before the query, so a stale banner is not reused when the list is
     * rebuilt.
     */
    private fun refreshData() {
        isTurnOnLocationAction = false
        isOffLocationTag = false
        showLoading()
        queryTrendingPlaceAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onActivityCreated on the same activity.
        activity?.unregisterReceiver(mSearchBroadCast)
    }

    internal fun onMoveToTop() {
        // Scrolls only after initRecyclerView has set up the layout manager.
        if (mLinearLayoutManager != null) {
            mBinding.rvSearch.smoothScrollToPosition(0)
        }
    }
}

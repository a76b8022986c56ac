/*
 * Shows a friends screen as one recycler list: friend requests first, then a nearby-suggestions
 * section whose content depends on location permission and GPS. A load is a chain:
 * queryFriendRequest's listener stores the response and a flag, checks permission and GPS, then
 * either queries nearby friends or appends a location prompt row. Every listener changes
 * mFriendItems, which is the same list the adapter holds, and then notifies the adapter. A
 * broadcast receiver registered at creation updates rows after friend actions and rewrites the
 * prompt row when location comes on. Returns from settings are caught in onStart and
 * onActivityResult, and both reload through refreshData.
 */
package ig.milio.android.ui.milio.friends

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.data.model.friends.FriendNearbyRecordData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.FriendNearbyResponse
import ig.milio.android.data.network.responses.friend.FriendRequestResponse
import ig.milio.android.databinding.FriendsFragmentBinding
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.tool.checkIsGspEnable
import ig.milio.android.util.tool.checkIsLocationPermissionEnable
import ig.milio.android.util.tool.displayLocationSettingsRequest
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class FriendsFragment : BaseFragment<FriendsFragmentBinding, FriendsViewModel>(), KodeinAware {

    /**
     * Injected by Kodein and returned from getViewModelProviderFactory so the base class can build
     * FriendsViewModel.
     */
    private val mFactory : FriendsViewModelFactory by instance()
    /**
     * True only when the last friend request response had status 1; the nearby no-data branch uses
     * it to decide whether a "Friend Suggest" header goes above the no-data row.
     */
    private var isHavingFriendRequestRecord = false
    internal var mFriendRequestResponse : FriendRequestResponse? = null
    private var mLayoutManager : LinearLayoutManager? = null
    /**
     * Set by onTurnOnLocationClicked before the user leaves for settings, and cleared by
     * refreshData, so coming back reloads at most once per tap.
     */
    private var isTurnOnLocationAction = false
    internal lateinit var mFriendsAdapter : FriendsAdapter
    internal val TAG = "FriendsFragment"
    /**
     * The adapter is given this list itself, so rows are added and changed here and never passed
     * again; each row's type string picks how it is shown.
     */
    internal val mFriendItems = ArrayList<FriendModel>()

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onStart() {
        super.onStart()
        // When the user comes back from settings with permission now granted, this tells the
        // search screen and reloads. If permission is still off, the flag stays set, so the next
        // onStart checks again.
        if (isTurnOnLocationAction){
            if (checkIsLocationPermissionEnable(requireContext())){
                activity?.sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_SEARCH"))
                refreshData()
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // The receiver is registered as not exported, so broadcasts from other apps do not
            // reach it; the view model supplies the actions it listens for.
            ContextCompat.registerReceiver(it, mFriendsFragmentBroadcastReceiver,
                IntentFilter(mViewModel.initIntentFilter()), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        initRecyclerView()
        // The first load starts at once, and swipe-to-refresh repeats the same chain starting from
        // friend requests.
        queryFriendRequest()
        context?.let {
            mNewsFeedListenerUtils.changeSwipeColor(
                it,
                mBinding.friendSwipeRefresh
            )
        }
        mBinding.friendSwipeRefresh.setOnRefreshListener {
            queryFriendRequest()
        }
    }

    override fun getFragmentView(): Int = R.layout.friends_fragment

    override fun getViewModel(): Class<FriendsViewModel> = FriendsViewModel::class.java

    private fun queryFriendRequest (){
        lifecycleScope.launch {
            // The result comes back through mFriendRequestListener, not as a return value. The
            // launch is tied to lifecycleScope, so it is cancelled when the fragment's lifecycle
            // is destroyed.
            mViewModel.queryFriendRequest(mAccessToken,1,10, mUserId,false, mFriendRequestListener)
        }
    }

    private fun queryFriendNearby(){
        lifecycleScope.launch {
            mViewModel.queryFriendNearby(mAccessToken,1,10, mUserId,false, mFriendNearbyListener)
        }
    }

    private fun initRecyclerView (){
        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.rvFriends.layoutManager = mLayoutManager
        // The no-data row's try-again shows loading and restarts the whole chain from friend
        // requests.
        mFriendsAdapter = FriendsAdapter(mFriendItems,
            mViewModel.mFriendAdapterListener, object : NoDataViewHolder.NoDataViewHolderListener{
            override fun onTryAgain() {
                showLoading()
                queryFriendRequest()
            }
        })
        mBinding.rvFriends.adapter = mFriendsAdapter
    }

    //friend request listener
    private val mFriendRequestListener = object : ServiceResponseListener<FriendRequestResponse>{
        override fun onResponseSuccess(response: FriendRequestResponse) {
            // Any status other than 1 drops the stored response, so a stale request list is not
            // kept across refreshes.
            if (response.status == 1){
                mFriendRequestResponse = response
                isHavingFriendRequestRecord = true
            } else {
                mFriendRequestResponse = null
                isHavingFriendRequestRecord = false
            }

            //check location permission

            if (checkIsLocationPermissionEnable(requireContext())){
                if (checkIsGspEnable(requireContext())){
                    //location permission and GPS are on, fetch and show data
                    queryFriendNearby()
                    mTrackDeviceLocationUtil.trackDeviceLocation()
                }else{
                    //location permission is on but GPS is not
                    mViewModel.initFriendRequestData()
                    addLocationPermission(activity?.resources?.getString(R.string.turn_on_location_service).toString(), 2)
                }
            } else{
                mViewModel.initFriendRequestData()
                //if location permission was already asked for
                if (permissionSharePreference.getLocationPermissionAsked()!!){
                    addLocationPermission(activity?.resources?.getString(R.string.turn_on_location_permission).toString(), 1)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION_PERMISSION)
                }
            }
        }

        // A failed request load clears the whole list and leaves one row: retry when connected,
        // no-internet otherwise.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mBinding.friendSwipeRefresh.isRefreshing = false
            hide(mBinding.friendShimmer)
            mFriendItems.clear()
            if (ConnectivityUtil.isConnected(context)){
                mFriendItems.add(FriendModel(type = "TRY_AGAIN"))
            }else{
                mFriendItems.add(FriendModel(type = "NO_INTERNET_CONNECTION"))
            }
            mFriendsAdapter.notifyDataSetChanged()
        }

    }

    private val mFriendNearbyListener = object : ServiceResponseListener<FriendNearbyResponse>{

        override fun onResponseSuccess(response: FriendNearbyResponse) {
            // Called on both branches before any nearby row is added, so suggestion rows always
            // follow whatever it sets up.
            mViewModel.initFriendRequestData()
            if (response.status == 1){
                // suggest friend have data
                mFriendItems.add(FriendModel(title = "Friend Suggest", type = "Friend Suggest",
                    totalFriendNearby = response.data.records!!.size ))
                    response.data.records!!.forEach {
                        val friend = FriendNearbyRecordData(
                            it._id, it.userId, it.location, it.firstname, it.lastname, profilePic = it.profilePic, coverPic = it.coverPic, officialAccount = it.officialAccount, followStatus = it.followStatus
                        )
                        mFriendItems.add(FriendModel(friendNearbyRecordData = friend, type = "FRIEND_NEARBY_DATA"))
                    }
            }else {
                // suggest friend no data
                if (isHavingFriendRequestRecord){
                    //only add if contains friend request data
                    mFriendItems.add(FriendModel(title = "Friend Suggest", type = "Friend Suggest"))
                }
                mFriendItems.add(FriendModel(type = "FRIEND_NEARBY_NO_DATA"))
            }
            mFriendsAdapter.notifyDataSetChanged()
        }

        // Unlike the request error, the list is not cleared here; a retry row is added after the
        // request rows.
        override fun onResponseError(errorMessage: String) {
            hide(mBinding.friendShimmer)
            hideLoading()
            mBinding.friendSwipeRefresh.isRefreshing = false
            mViewModel.initFriendRequestData()
            mFriendItems.add(FriendModel(type = "TRY_AGAIN"))
            mFriendsAdapter.notifyDataSetChanged()
        }


    }

    //check location permission
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Grant results are paired with permission names by index, and only fine location decides
        // the outcome. An empty result, as when the dialog is dismissed, does nothing.
        if (requestCode == REQUEST_LOCATION_PERMISSION){
            val perms = HashMap<String, Int>()
            perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
            if (grantResults.isNotEmpty()){
                for (i in permissions.indices){
                    perms[permissions[i]] = grantResults[i]
                }

                if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED){
                    showLoading()
                    queryFriendRequest()
                }else{
                    // The denial is remembered, so later loads show the flag 1 prompt row instead
                    // of asking again.
                    permissionSharePreference.setLocationPermissionAsked(true)
                    addLocationPermission(activity?.resources?.getString(R.string.turn_on_location_permission).toString(), 1)
                }
            }
        }
    }

    /**
     * Adds a header and a prompt row. Flag 1 means app permission settings and flag 2 means the
     * location services dialog; onTurnOnLocationClicked and the receiver read the flag this way.
     */
    private fun addLocationPermission(label : String, flag : Int){
        hide(mBinding.friendShimmer)
        hideLoading()
        mFriendItems.add(FriendModel(title = "Friend Suggest", type = "Friend Suggest"))
        mFriendItems.add(
            FriendModel(type = "FRIEND_NEARBY_OFF_LOCATION"
                , locationText = label, locationFlag = flag))
        mFriendsAdapter.notifyDataSetChanged()
    }

    /**
     * Any other flag opens nothing but still sets isTurnOnLocationAction.
     */
    internal fun onTurnOnLocationClicked(flag : Int){
        when(flag){
            1 -> {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:ig.milio.android")))
            }
            2 -> {
                // The answer arrives in onActivityResult with REQUEST_LOCATION_PERMISSION.
                displayLocationSettingsRequest(true, this, requestCode = REQUEST_LOCATION_PERMISSION)
            }
        }
        isTurnOnLocationAction = true
    }

    private val mFriendsFragmentBroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "FRIENDS_CANCEL_REQUEST" -> {
                    // Each branch's !! throws if the userId extra is missing.
                    mViewModel.updateCancelRequest(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_UNFOLLOW" -> {
                    mViewModel.updateUnfollow(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_ADD_FRIEND" -> {
                    mViewModel.updateAddFriend(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_FOLLOW" -> {
                    mViewModel.updateFollow(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_BLOCK" -> {
                    mViewModel.updateBlock(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_ACCEPT_FRIEND" -> {
                    // Accepting and rejecting both just remove that user's row.
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }

                "FRIENDS_REJECT_FRIEND" -> {
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }

                "TURN_ON_LOCATION_FOR_FRIEND" -> {
                    // Only the first prompt row is rewritten, then the loop stops. A flag 1 row
                    // becomes a reload row (flag -1) if GPS is on, otherwise a GPS prompt (flag
                    // 2). A flag 2 row always becomes a reload row. Passing Unit as the payload
                    // asks for a partial rebind of that one row.
                    for ((index,_) in mFriendItems.withIndex()){
                        if (mFriendItems[index].type == "FRIEND_NEARBY_OFF_LOCATION"){
                            if (mFriendItems[index].locationFlag == 1){
                                // check GPS
                                if (checkIsGspEnable(requireContext())){
                                    mFriendItems[index].locationText = "Reload Data"
                                    mFriendItems[index].type = "FRIEND_NEARBY_REFRESH"
                                    mFriendItems[index].locationFlag = -1
                                    mFriendsAdapter.notifyItemChanged(index, Unit)
                                    break
                                } else {
                                    mFriendItems[index].locationText = activity?.resources?.getString(R.string.turn_on_location_service).toString()
                                    mFriendItems[index].type = "FRIEND_NEARBY_OFF_LOCATION"
                                    mFriendItems[index].locationFlag = 2
                                    mFriendsAdapter.notifyItemChanged(index, Unit)
                                    break
                                }
                            }else{
                                mFriendItems[index].locationText = "Reload Data"
                                mFriendItems[index].type = "FRIEND_NEARBY_REFRESH"
                                mFriendItems[index].locationFlag = -1
                                mFriendsAdapter.notifyItemChanged(index, Unit)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(mFriendsFragmentBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on every resume, not just the first.
        trackScreen("Friends Fragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the location dialog reloads; cancelling leaves the prompt row as
        // it is.
        if (requestCode == REQUEST_LOCATION_PERMISSION && resultCode == Activity.RESULT_OK){
            refreshData()
            activity?.sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_SEARCH"))
        }
    }

    internal fun refreshData(){
        // Cleared first so the next onStart does not trigger a second reload.
        isTurnOnLocationAction = false
        showLoading()
        queryFriendRequest()
    }

    internal fun moveToTop(){
        // The scroll happens only once initRecyclerView has set the layout manager.
        mLayoutManager?.let {
            mBinding.rvFriends.smoothScrollToPosition(0)
        }
    }

    companion object{
        /**
         * The permission request and the location dialog share this code; their callbacks tell
         * them apart.
         */
        private const val REQUEST_LOCATION_PERMISSION = 100
    }
}

/*
 * Lets the user pick a place to check in to and returns it to the caller as an activity result. On
 * creation it checks location permission and location service, then loads nearby places into a
 * list. Typing in the search box replaces that list with autocomplete predictions, and deleting
 * text restores the nearby list. When permission or location service is missing, the list shows
 * one action row whose flag routes a tap to the app settings page or to the location-settings
 * dialog, and coming back from either reruns the nearby query. Picking a row loads place details
 * and, when the place has photos, resolves a photo address on the IO dispatcher before finishing
 * with both extras.
 */
package ig.milio.android.ui.milio.postmedia.activitycheckin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.checkin.PlaceAutoCompleteResponse
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.model.checkin.PredictionsRecord
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PlaceNearbyResponse
import ig.milio.android.databinding.ActivityCheckInBinding
import ig.milio.android.ui.adapter.checkin.PlaceAutoSuggestAdapter
import ig.milio.android.ui.milio.dialog.containerpost.LoadingDialog
import ig.milio.android.util.tool.TrackDeviceLocationUtil
import ig.milio.android.util.tool.checkIsGspEnable
import ig.milio.android.util.tool.checkIsLocationPermissionEnable
import ig.milio.android.util.tool.displayLocationSettingsRequest
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class CheckInActivity : BaseActivity<ActivityCheckInBinding, CheckInViewModel>(), KodeinAware {

    /**
     * The factory is injected through Kodein and handed to the base class by
     * getViewModelProviderFactory.
     */
    private val mFactory: CheckInViewModelFactory by instance()
    private val mLoadingDialog = LoadingDialog.getInstance()
    /**
     * Set whenever the user is sent toward settings from an action row. onStart checks it on
     * return and clears it once permission is granted, so the nearby query reruns a single time.
     */
    private var isTurnOnLocationAction = false
    /**
     * Holds a copy of the filtered nearby results, kept apart from the adapter's list so that
     * deleting search text can restore them without a new request.
     */
    private val mNearbySearch = ArrayList<PredictionsRecord>()
    /**
     * Backing list given to the adapter. Every update mutates it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    private val mPredictionsRecord = ArrayList<PredictionsRecord>()
    private lateinit var mAdapter: PlaceAutoSuggestAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    companion object {
        /**
         * Used for the runtime permission request. onActivityResult checks the literal 101 passed
         * to displayLocationSettingsRequest, which has the same value.
         */
        private const val REQUEST_LOCATION_PERMISSION = 101
    }

    private var isFirstInitReferenceData = true

    //--------------------
    // LIFECYCLE
    //--------------------

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_check_in
    }

    override fun getViewModel(): Class<CheckInViewModel> {
        return CheckInViewModel::class.java
    }

    override fun onStart() {
        super.onStart()
        // Acts only after a settings trip and only if permission is now granted. Otherwise the
        // flag stays set and the next onStart checks again.
        if (isTurnOnLocationAction && checkIsLocationPermissionEnable(this)) {
            sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_SEARCH"))
            sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_FRIEND"))
            isTurnOnLocationAction = false
            queryPlaceNearbyAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before queryPlaceNearbyAction runs, since each of its branches
        // ends by notifying mAdapter.
        initRecyclerView()
        queryPlaceNearbyAction()

        setOnSingleClickListener(mViewBinding.checkInBack, mClickListener)
        setOnSingleClickListener(mViewBinding.ivClear, mClickListener)
        mViewBinding.autocomplete.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // count is the number of characters just inserted, so 0 means text was only deleted,
            // as with backspace or the clear button. In that case the list goes back to the saved
            // nearby results.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 0) {
                    isFirstInitReferenceData = false
                    mPredictionsRecord.clear()
                    mPredictionsRecord.addAll(mNearbySearch)
                    mAdapter.notifyDataSetChanged()
                } else {
                    isFirstInitReferenceData = true
                }
                // Every non-empty text change starts a search, and a successful response for the
                // text still shown replaces the whole list with its predictions.
                if (s?.isNotEmpty()!!) {
                    mViewBinding.ivClear.show()
                    val query = s.toString()
                    lifecycleScope.launch {
                        mViewModel.searchLocation(query,
                            object : ServiceResponseListener<PlaceAutoCompleteResponse> {
                                override
                                fun onResponseSuccess(response: PlaceAutoCompleteResponse) {
                                    // Drops a response whose query no longer matches the box, so
                                    // an older, slower request cannot overwrite newer predictions.
                                    // For example, results for "caf" are ignored once the box
                                    // reads "cafe".
                                    if (mViewBinding.autocomplete.text.toString() != query) return
                                    mPredictionsRecord.clear()
                                    mAdapter.notifyDataSetChanged()
                                    mPredictionsRecord.addAll(response.predictions)
                                    mAdapter.notifyDataSetChanged()
                                }

                                // A failed search leaves the current list unchanged.
                                override fun onResponseError(errorMessage: String) {
                                }
                            })
                    }
                } else {
                    mViewBinding.ivClear.hide()
                }
            }

        })
    }

    //---------------
    // CLICK ACTION
    //---------------

    private fun initRecyclerView(){
        mLinearLayoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false)

        mAdapter = PlaceAutoSuggestAdapter(mPredictionsRecord, object : PlaceAutoSuggestAdapter.PlaceAutoSuggestAdapterListener{
            override fun onItemClicked(item: PredictionsRecord) {
                // The dialog is made non-cancelable so another row cannot be picked while details
                // load, and every path below dismisses it.
                mLoadingDialog.setTitleLoading(getString(R.string.loading))
                mLoadingDialog.isCancelable = false
                mLoadingDialog.show(supportFragmentManager, "")

                lifecycleScope.launch {
                    mViewModel.getDetailLocation(
                        item.place_id,
                        object :ServiceResponseListener<PlaceDetailsResponse>{
                            override fun onResponseSuccess(response: PlaceDetailsResponse) {
                                val intent = Intent()

                                if (response.result.photos != null) {
                                    // The network work runs on IO. Any exception thrown in this
                                    // block reaches the handler, which returns to the main thread
                                    // through lifecycleScope to dismiss the dialog and show the
                                    // failure toast.
                                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
                                        lifecycleScope.launch {
                                            mLoadingDialog.dismiss()
                                            toast(this@CheckInActivity, "Failed to get detailed location")
                                        }
                                    }) {
                                        // Only the first photo's reference is used.
                                        val photoRef = response.result.photos?.get(0)?.photo_reference
                                        val imageUrl = "https://maps.googleapis.com/maps/api/place/photo?key=${resources.getString(R.string.GOOGLE_API_KEY)}&photoreference=$photoRef&maxwidth=600"
                                        val url = URL(imageUrl)
                                        val connection = url.openConnection() as HttpURLConnection
                                        // Redirects are not followed, so the 302 Location header,
                                        // which holds the final image address, can be read without
                                        // downloading the image.
                                        connection.instanceFollowRedirects = false
                                        val responseCode = connection.responseCode
                                        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                                            val imageUrl = URL(connection.getHeaderField("Location"))
                                            connection.disconnect()
                                            // openConnection does not connect, so connection2.url
                                            // is only the redirect target, and its string becomes
                                            // the photo extra.
                                            val connection2 = imageUrl.openConnection()
                                            withContext(Dispatchers.Main) {
                                                mLoadingDialog.dismiss()
                                                intent.putExtra("DATA_CHECK_IN", response)
                                                intent.putExtra("DATA_CHECK_IN_PHOTO", connection2.url.toString())
                                                setResult(RESULT_OK, intent)
                                                finish()
                                            }
                                        } else {
                                            // Any response code other than 302 still returns the
                                            // place, with an empty photo string.
                                            connection.disconnect()
                                            withContext(Dispatchers.Main) {
                                                mLoadingDialog.dismiss()
                                                intent.putExtra("DATA_CHECK_IN", response)
                                                intent.putExtra("DATA_CHECK_IN_PHOTO", "")
                                                setResult(RESULT_OK,intent)
                                                finish()
                                            }
                                        }
                                    }
                                }else {
                                    // A place without photos finishes at once on the main thread,
                                    // with an empty photo extra.
                                    mLoadingDialog.dismiss()
                                    intent.putExtra("DATA_CHECK_IN",response)
                                    intent.putExtra("DATA_CHECK_IN_PHOTO", "")
                                    setResult(RESULT_OK,intent)
                                    finish()
                                }
                            }

                            override fun onResponseError(errorMessage: String) {
                                // A details error keeps the activity open so another row can be
                                // tried.
                                mLoadingDialog.dismiss()
                                toast(this@CheckInActivity, "Failed to get detailed location")
                            }

                        })
                }
            }

            // flag is the value that addLocationPermission stored in the action row: 1 when
            // permission is missing and 2 when location service is off.
            override fun onTurnOnLocation(flag: Int) {
                when (flag) {
                    //Turn on location permission
                    1 -> {
                        // Opens this app's details page in system settings, where the permission
                        // can be granted by hand once the system dialog is no longer requested.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:ig.milio.android")
                        )
                        startActivity(intent)
                    }
                    //Turn on GPS
                    2 -> {
                        // Request code 101 routes the outcome of the location-settings dialog to
                        // onActivityResult.
                        displayLocationSettingsRequest(false, null,
                            this@CheckInActivity, 101)
                    }
                }
                // Set for both flags, so the next onStart rechecks permission after the user
                // returns.
                isTurnOnLocationAction = true
            }
        })
        mViewBinding.rvAutoComplete.layoutManager = mLinearLayoutManager
        mViewBinding.rvAutoComplete.adapter = mAdapter
    }

    private val mClickListener = View.OnClickListener { view ->
        when (view.id) {
            mViewBinding.checkInBack.id -> {
                finish()
            }
            mViewBinding.ivClear.id -> {
                with(mViewBinding){
                    // Clearing the text fires onTextChanged with count 0, which restores the
                    // nearby list and hides this button.
                    autocomplete.text.clear()
                }
                view.clearAnimation()
            }
        }
    }

    //--------------
    // EVENT ACTION
    //--------------

    private fun queryPlaceNearbyAction(){
        // Most branches end in queryPlaceNearby or addLocationPermission, and both call
        // hideLoading. The system permission request instead continues in
        // onRequestPermissionsResult.
        showLoading()
        // Check has permission
        if (checkIsLocationPermissionEnable(this)) {
            if (checkIsGspEnable(this)) {
                with(mViewBinding){
                    autocomplete.isEnabled = true
                    // A stored latitude of exactly 0.0 makes the code ask TrackDeviceLocationUtil
                    // for a fresh location. Otherwise the saved coordinates are joined as
                    // "latitude,longitude", for example "11.55,104.92".
                    if(deviceLocationSharePreference.deviceLocation.latitude == 0.0) {
                        mTrackDeviceLocationUtil.trackDeviceLocation(
                                object : TrackDeviceLocationUtil.TrackDeviceLocationUtilListener {
                                    override fun onLocationResult(location: String) {
                                        queryPlaceNearby(location)
                                    }
                                })
                    }else {
                        queryPlaceNearby("${deviceLocationSharePreference.deviceLocation.latitude},${deviceLocationSharePreference.deviceLocation.longitude}")
                    }
                }
            } else {
                mViewBinding.autocomplete.isEnabled = false
                addLocationPermission(resources.getString(R.string.turn_on_location_service),2)
            }
        } else {
            // Once a denial has been recorded, the system dialog is not requested again and the
            // settings row with flag 1 is shown instead.
            if (permissionSharePreference.getLocationPermissionAsked()!!) {
                mViewBinding.autocomplete.isEnabled = false
                addLocationPermission(resources.getString(R.string.turn_on_location_permission),1)
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                    REQUEST_LOCATION_PERMISSION)
            }
        }
    }

    private fun queryPlaceNearby(location: String){
        lifecycleScope.launch {
            // location is a "latitude,longitude" string, and 1000 is passed to the view model as
            // the search radius.
            mViewModel.queryPlaceNearby(location,
                    1000,
                    object :ServiceResponseListener<PlaceNearbyResponse>{
                        override fun onResponseSuccess(response: PlaceNearbyResponse) {
                            hideLoading()

                            mPredictionsRecord.clear()
                            mNearbySearch.clear()
                            response.results.forEach {
                                // Only results with a non-null business_status are kept. Each kept
                                // result goes into both lists, so deleting search text later can
                                // restore it.
                                if (it.business_status != null) {
                                    mNearbySearch.add(PredictionsRecord(it.name,it.place_id))
                                    mPredictionsRecord.add(PredictionsRecord(it.name,it.place_id))
                                }
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                        }
                    })
        }
    }

    //--------------------
    // REQUEST PERMISSION
    //--------------------

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Fine location is seeded as granted, so it counts as granted unless the returned
            // arrays say otherwise. For permissions [FINE, COARSE] with results [DENIED, GRANTED],
            // perms[FINE] becomes DENIED and the settings row is shown.
            val perms: HashMap<String, Int> =
                hashMapOf(Manifest.permission.ACCESS_FINE_LOCATION to PERMISSION_GRANTED)
            // An empty grantResults, as when the request is interrupted, leaves the screen
            // unchanged.
            if (grantResults.isNotEmpty()) {
                for (indexGrantedPermission in permissions.indices) {
                    perms[permissions[indexGrantedPermission]] =
                        grantResults[indexGrantedPermission]
                }
                val locationPermission = perms[Manifest.permission.ACCESS_FINE_LOCATION]
                if (locationPermission != null && locationPermission == PERMISSION_GRANTED) {
                    queryPlaceNearbyAction()
                } else {
                    // Recording the denial makes queryPlaceNearbyAction show the settings row next
                    // time instead of asking again.
                    permissionSharePreference.setLocationPermissionAsked(true)
                    mViewBinding.autocomplete.isEnabled = false
                    addLocationPermission(resources.getString(R.string.turn_on_location_permission),1)
                }
            }
        }
    }

    //------------
    // USE CASE
    //------------

    private fun addLocationPermission(content: String, flag: Int){
        hideLoading()

        // Replaces the whole list with one row holding an empty name and place id, the message,
        // the flag and the "TURN_ON_LOCATION" marker. Clearing mNearbySearch means that deleting
        // text later restores an empty list rather than old places.
        mPredictionsRecord.clear()
        mNearbySearch.clear()
        mPredictionsRecord.add(PredictionsRecord("","",content,flag,"TURN_ON_LOCATION"))
        mAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Check In Activity")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code given to displayLocationSettingsRequest. Only an accepted dialog
        // sends the broadcasts and reruns the nearby query.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_FRIEND"))
                sendBroadcast(Intent().setAction("TURN_ON_LOCATION_FOR_SEARCH"))
                queryPlaceNearbyAction()
            }
        }
    }
}

/*
 * Requests high-accuracy fused location updates every 30 seconds and forwards each fix to an
 * optional listener. It also saves the device position and sends it to the server through the
 * repository when that position changes enough. The callback compares each fix against
 * mCurrentLocation, which is first built from the stored preference. When a fix is at least 1 km
 * away with accuracy within 100 m, the callback updates the preference and sends the new position.
 * Call trackDeviceLocation to start updates and stopTrackLocation to end them.
 */
package ig.milio.android.util.tool

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import ig.milio.android.data.model.location.DeviceLocationSP
import ig.milio.android.data.model.location.UpdateLocationForm
import ig.milio.android.data.preferences.DeviceLocationSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.CommonRepository

class TrackDeviceLocationUtil(
    private val context: Context,
    private val repository: CommonRepository,
    private val tokenPref: UserTokenSharePreference,
    private val deviceLocationSharePreference: DeviceLocationSharePreference
) {
    /**
     * Replaced only when a non-null listener is passed, so a later call without one keeps the
     * earlier listener.
     */
    private var mListener: TrackDeviceLocationUtilListener? = null
    /**
     * Reference point for the distance check; null until the first callback builds it from the
     * stored coordinates.
     */
    private var mCurrentLocation: Location? = null
    private lateinit var mLocation: Location
    private var mDistance = 0f

    private val mFusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val mLocationRequest: LocationRequest = LocationRequest()
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)

            if (locationResult != null)
                // Later steps read the latest fix from this field.
                mLocation = locationResult.lastLocation

            mListener?.onLocationResult("${locationResult?.lastLocation?.latitude},${locationResult?.lastLocation?.longitude}")
            mListener?.onLastLocationResult(locationResult?.lastLocation)

            // A stored latitude of 0.0 counts as no saved location, so the first fix is stored and
            // sent without the distance check.
            if (deviceLocationSharePreference.getDeviceLocation().latitude == 0.0) {
                deviceLocationSharePreference.setDeviceLocation(DeviceLocationSP(mLocation.latitude, mLocation.longitude))
                repository.updateLocation(tokenPref.getUserToken().access_token.toString(), UpdateLocationForm(
                    tokenPref.getUserToken()._id.toString(),
                    "",
                    mLocation.latitude,
                    mLocation.longitude
                ))
            }

            // Builds a Location from the stored coordinates so that distanceTo can measure from
            // the last saved position.
            if (mCurrentLocation == null) {
                mCurrentLocation = Location("dummyprovider")
                mCurrentLocation?.latitude = deviceLocationSharePreference.getDeviceLocation().latitude
                mCurrentLocation?.longitude = deviceLocationSharePreference.getDeviceLocation().longitude
            }

            // Only report a new location after moving at least 1 km with an accuracy of 100 m or better
            mDistance = mCurrentLocation?.distanceTo(mLocation)!!
            // Example: a fix 1,200 m away with 50 m accuracy becomes the new reference and is
            // saved and sent, while one 800 m away, or one with 150 m accuracy, changes nothing.
            if (mDistance >= 1000f && mLocation.accuracy <= 100) {
                mCurrentLocation = mLocation
                deviceLocationSharePreference.setDeviceLocation(DeviceLocationSP(mLocation.latitude, mLocation.longitude))
                repository.updateLocation(tokenPref.getUserToken().access_token.toString(), UpdateLocationForm(
                    tokenPref.getUserToken()._id.toString(),
                    "",
                    mLocation.latitude,
                    mLocation.longitude
                ))
            }
        }
    }

    internal fun trackDeviceLocation(listener: TrackDeviceLocationUtilListener? = null) {
        listener?.let { mListener = it }

        // Returns without requesting updates when neither fine nor coarse permission is granted,
        // and the listener hears nothing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // 30,000 ms, which asks for an update about every 30 seconds.
        mLocationRequest.interval = 1000 * 30
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null)
    }

    internal fun stopTrackLocation() {
        // Removes the same callback instance that trackDeviceLocation registered.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
    }

    /**
     * Both methods have empty default bodies, so implementers override only the ones they need.
     */
    interface TrackDeviceLocationUtilListener {
        fun onLocationResult(location: String) {}
        fun onLastLocationResult(lastLocation: Location?) {}
    }
}

/*
 * Helpers for location and storage readiness. Two functions check runtime permissions in pairs and
 * return true only when both permissions in the pair are granted. checkIsGspEnable requires both
 * the GPS and network providers. displayLocationSettingsRequest asks Play services whether
 * high-accuracy location settings are met. If not, it starts the system resolution dialog from
 * either a fragment or an activity, so the user's answer arrives in that caller's onActivityResult
 * under the given requestCode.
 */
package ig.milio.android.util.tool

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

fun checkIsGspEnable(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var gps_enabled = false
    var network_enabled = false
    // Each provider is checked in its own try, so a failure on one leaves that flag false without
    // skipping the other.
    try {
        gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // For example, GPS on and network off gives false.
    return gps_enabled && network_enabled
}

fun checkIsLocationPermissionEnable(context: Context): Boolean {
    val CoarseLocationPen =
        ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    val FineLocationPen = ActivityCompat.checkSelfPermission(
        context,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED


    // Fine and coarse location must both be granted; either one missing returns false.
    if (!(FineLocationPen && CoarseLocationPen)) {
        return false
    } else {
        return true
    }
}


fun checkIsExternalStorageReadAndWrite(context: Context): Boolean {
    val write =
        ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    val read = ActivityCompat.checkSelfPermission(
        context,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED


    // Read and write storage access must both be granted.
    if (!(write && read)) {
        return false
    } else {
        return true
    }
}

/**
 * isFragment picks which of fragment or activity is used, and only that one needs to be non-null.
 */
fun displayLocationSettingsRequest(
    isFragment: Boolean,
    fragment: Fragment? = null,
    activity: Activity? = null,
    requestCode: Int
) {
    // If the chosen fragment or activity is null, contexts is null and no API client is built.
    val contexts = when (isFragment) {
        true -> fragment?.requireContext()
        false -> activity?.applicationContext
    }
    val googleApiClient = contexts?.let {
        GoogleApiClient.Builder(it).addApi(LocationServices.API).build()
    }
    googleApiClient?.connect()
    val locationRequest = LocationRequest.create()
    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    // Interval 1000 ms and fastest 500 ms only describe the settings being checked; no location
    // updates are requested here.
    locationRequest.interval = 1000
    locationRequest.fastestInterval = (500).toLong()
    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    builder.setAlwaysShow(true)
    val result =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
    // The client is disconnected first, since it is needed only for this one settings check.
    result.setResultCallback { result: LocationSettingsResult ->
        googleApiClient?.disconnect()
        val status = result.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS ->
                // All location settings are satisfied. The client can initialize location
                // requests here.
                Log.i("TAG", "All location settings are satisfied.")
            // The resolution needs a component that can receive a result, which is why the
            // fragment and activity paths differ below.
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().

                    Log.i(
                        "TAG",
                        "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings "
                    )
                    // The fragment path uses the fragment's own startIntentSenderForResult, so the
                    // result reaches the fragment rather than its host activity.
                    when (isFragment) {
                        true -> fragment?.startIntentSenderForResult(
                            status.resolution.intentSender, requestCode, null,
                            0,
                            0,
                            0,
                            null
                        )
                        false -> status.startResolutionForResult(activity, requestCode)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // Ignore the error.
                    Log.i("TAG", "PendingIntent unable to execute request.")
                }
            // Here nothing is shown to the user; the outcome is only logged.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->                 // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                Log.i(
                    "TAG",
                    "Location settings are inadequate, and cannot be fixed here. Dialog " +
                            "not created."
                )
        }
    }
}

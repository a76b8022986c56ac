package ig.milio.android.util

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityUtil {

    /**
     * True when the active network is connected. A null context counts as offline.
     */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}

/*
 * Warns the user that a permission was denied, and its confirm action opens this app's system
 * settings page so the user can grant the permission there.
 */
package ig.milio.android.util.alertconfirmpermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import ig.milio.android.R
import ig.milio.android.base.BaseAlertDialog

object DialogPermission {

    fun alertRequestPermissionSetting(activity: AppCompatActivity) {
        val baseAlertDialog = object : BaseAlertDialog.CallBackAlertDialog {
            override fun onConfirm() {
                // The "package:" URI with this activity's package name picks the app's own details
                // screen.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${activity.packageName}")
                )
                activity.startActivity(intent)
            }
        }
        BaseAlertDialog.alertAnyInfo(
            activity,
            activity.applicationContext.resources.getString(R.string.permission_denied),
            activity.applicationContext.resources.getString(R.string.request_permission_when_user_still_denied),
            activity.applicationContext.resources.getString(R.string.setting),
            baseAlertDialog
        )
    }
}

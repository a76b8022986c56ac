/*
 * Caches the signed-in user's profile as plain strings in a private preferences file called
 * "MyProfileToken". setMyProfile writes every field of a SharePreferenceProfileModel in one edit.
 * The single-field setters later change just the wallet flag, the notification status or the
 * picture URL. getMyProfile rebuilds the model from whatever keys are present, filling in defaults
 * for the missing ones.
 */
package ig.milio.android.data.preferences

import android.content.Context
import android.content.SharedPreferences

import ig.milio.android.data.model.profile.SharePreferenceProfileModel

class MyProfileSharePreference(context: Context) {
    private val id = "id"
    private val firstName = "firstName"
    private val lastName = "lastName"
    private val fullName = "fullName"
    private val profilePic = "profilePic"
    private val officialAccount = "officialAccount"
    private val walletExist = "walletExist"
    private val isOffNotification = "isOffNotification"

    private val applicationContext = context.applicationContext

    private fun getPreference(): SharedPreferences {
        return applicationContext.getSharedPreferences("MyProfileToken", Context.MODE_PRIVATE)
    }

    /**
     * A null argument leaves the file untouched: no keys are written and apply() is not called.
     */
    fun setMyProfile(data: SharePreferenceProfileModel?) {
        getPreference().edit().let {
            if (data != null) {
                it.putString(id, data._id)
                it.putString(firstName, data.firstName)
                it.putString(lastName, data.lastName)
                it.putString(fullName, data.fullName)
                it.putString(profilePic, data.profilePic)
                // officialAccount and walletExist are kept as text, not Booleans, which is why
                // getMyProfile falls back to "false" for them.
                it.putString(officialAccount, data.officialAccount)
                it.putString(walletExist, data.walletExist)
                // The model's pushNotificationStatus is stored under the isOffNotification key,
                // the same key that setNotificationFlag overwrites.
                it.putString(isOffNotification, data.pushNotificationStatus)
                it.apply()
            }
        }
    }

    /**
     * Each field is read separately and has a non-null default, so the !! cannot fail. Before any
     * save the result has empty strings, apart from "false" for officialAccount and walletExist.
     */
    fun getMyProfile(): SharePreferenceProfileModel {
        val _id = getPreference().getString(id, "")!!
        val _firstName = getPreference().getString(firstName, "")!!
        val _lastname = getPreference().getString(lastName, "")!!
        val _fullName = getPreference().getString(fullName, "")!!
        val _profilePic = getPreference().getString(profilePic, "")!!
        val _officialAccount = getPreference().getString(officialAccount, "false")!!
        val _walletExist = getPreference().getString(walletExist, "false")!!
        val _isOffNotification = getPreference().getString(isOffNotification, "")!!
        // Arguments are positional and must match the constructor's parameter order.
        return SharePreferenceProfileModel(
            _id,
            _firstName,
            _lastname,
            _fullName,
            _profilePic,
            _officialAccount,
            _walletExist,
            _isOffNotification
        )
    }

    /** The same profile, read as a property. */
    val myProfile: SharePreferenceProfileModel
        @JvmName("myProfile") get() = getMyProfile()

    fun setWalletExist(status: Boolean) {
        getPreference().edit().let {
            // Boolean.toString() gives "true" or "false", the same text form as the "false"
            // default used when reading.
            it.putString(walletExist, status.toString())
            it.apply()
        }
    }

    fun setNotificationFlag(status: String) {
        getPreference().edit().let {
            it.putString(isOffNotification, status)
            it.apply()
        }
    }

    fun setImageProfile(urlImage: String) {
        getPreference().edit().let {
            it.putString(profilePic, urlImage)
            it.apply()
        }
    }

    fun clearMyProfile() {
        // Removes every key in "MyProfileToken", so getMyProfile goes back to returning its
        // defaults.
        getPreference().edit().clear().apply()
    }
}

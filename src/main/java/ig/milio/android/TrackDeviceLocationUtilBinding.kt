/*
 * Kodein creator function that assembles TrackDeviceLocationUtil from four container-resolved
 * dependencies: the Context, CommonRepository, and the user-token and device-location preference
 * stores. Bindings for all four types must exist, or the first missing lookup throws and no
 * instance is built.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.DeviceLocationSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.util.tool.TrackDeviceLocationUtil
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object TrackDeviceLocationUtilBinding : (NoArgSimpleBindingKodein<out Any>) -> TrackDeviceLocationUtil {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): TrackDeviceLocationUtil {

        val context = (singleton as DKodeinAware).instance<Context>()

        // After the cast above, Kotlin smart-casts singleton to DKodeinAware, so later lookups
        // call instance() without repeating the cast.
        val commonRepository = singleton.instance<CommonRepository>()

        val userToken = singleton.instance<UserTokenSharePreference>()

        val deviceLocation = singleton.instance<DeviceLocationSharePreference>()

        return TrackDeviceLocationUtil(context, commonRepository, userToken, deviceLocation)
    }

}

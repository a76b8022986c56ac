/*
 * Builds a PushNotificationUtil for Kodein, resolving an Android Context from the container and
 * passing it to the utility.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.util.notification.PushNotificationUtil
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PushNotificationUtilProvider : (NoArgSimpleBindingKodein<*>) -> PushNotificationUtil {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): PushNotificationUtil {
        // This needs an untagged Context binding, which the container has to provide before this
        // function is called.
        val instance: Context = sb.dkodein.Instance<Context>(TT(
            object :
                TypeReference<Context>() {}), null)
        return PushNotificationUtil(instance)
    }
}

/*
 * Type token that lets Kodein look up PushNotificationUtil by its full type.
 */
package ig.milio.android

import ig.milio.android.util.notification.PushNotificationUtil
import org.kodein.di.TypeReference

class PushNotificationUtilTypeReference : TypeReference<PushNotificationUtil>()

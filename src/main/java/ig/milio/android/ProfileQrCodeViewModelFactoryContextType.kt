/*
 * Keeps the generic Context type at runtime for the QR code lookup.
 */
package ig.milio.android

import android.content.Context
import org.kodein.di.TypeReference

class ProfileQrCodeViewModelFactoryContextType : TypeReference<Context>()

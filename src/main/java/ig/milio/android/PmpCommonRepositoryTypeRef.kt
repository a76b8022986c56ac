/*
 * Type reference to CommonRepository, identical in key to LoadingDialogCommonRepositoryTypeRef's
 * type.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class PmpCommonRepositoryTypeRef : TypeReference<ig.milio.android.data.repositories.CommonRepository>()

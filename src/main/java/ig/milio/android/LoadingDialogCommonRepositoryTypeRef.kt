/*
 * Type reference to CommonRepository; its name prefix does not narrow which binding gets matched.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class LoadingDialogCommonRepositoryTypeRef : TypeReference<ig.milio.android.data.repositories.CommonRepository>()

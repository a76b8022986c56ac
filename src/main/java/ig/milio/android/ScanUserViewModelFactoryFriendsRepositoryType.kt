/*
 * Keeps the generic FriendsRepository type at runtime for scan-user lookups.
 */
package ig.milio.android

import ig.milio.android.data.repositories.FriendsRepository
import org.kodein.di.TypeReference

class ScanUserViewModelFactoryFriendsRepositoryType : TypeReference<FriendsRepository>()

/*
 * Keeps the generic FriendsRepository type at runtime for matching Kodein bindings.
 */
package ig.milio.android

import ig.milio.android.data.repositories.FriendsRepository
import org.kodein.di.TypeReference

class Binding65FriendsRepositoryType : TypeReference<FriendsRepository>()

/*
 * Keeps the generic ReactionRepository type at runtime for Kodein matching.
 */
package ig.milio.android

import ig.milio.android.data.repositories.ReactionRepository
import org.kodein.di.TypeReference

class ReactionViewModelFactoryReactionRepositoryType : TypeReference<ReactionRepository>()

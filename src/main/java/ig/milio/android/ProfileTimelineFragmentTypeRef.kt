/*
 * Kodein type reference that keeps the ProfileTimelineFragment type for lookups by type.
 */
package ig.milio.android

import ig.milio.android.ui.milio.profile.fragment.timeline.ProfileTimelineFragment
import org.kodein.di.TypeReference

class ProfileTimelineFragmentTypeRef : TypeReference<ProfileTimelineFragment>()

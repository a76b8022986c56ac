/*
 * Holds an integer status and a PublicProfileData payload as one immutable value.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.profile.PublicProfileData

data class PublicProfileResponse(
    val status: Int,
    val data: PublicProfileData

)

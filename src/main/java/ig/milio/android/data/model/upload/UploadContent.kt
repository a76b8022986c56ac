/*
 * Groups an upload's user, caption and privacy id with JSON aspect ratio, media and location, all
 * null by default.
 */
package ig.milio.android.data.model.upload

import org.json.JSONObject

data class UploadContent(
    var userId:String?=null,
    var caption:String?=null,
    var privacyId: String?=null,
    var aspectRatio:JSONObject?= null,
    var media:JSONObject? = null,
    var location: JSONObject? = null,
)

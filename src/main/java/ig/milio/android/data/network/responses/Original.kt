/*
 * Groups four mutable non-null strings: an upload URL, a hash, a uuid and an access URL.
 */
package ig.milio.android.data.network.responses

data class Original (
   var uploadUrl: String,
   var hash: String,
   var uuid: String,
   var accessUrl: String
)

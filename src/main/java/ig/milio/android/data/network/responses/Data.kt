/*
 * Holds six nullable strings, each set to empty when its constructor argument is omitted.
 */
package ig.milio.android.data.network.responses

data class Data(
    val hash: String? = "",
    val orginal_name: String? = "",
    val key: String? = "",
    val uuid: String? = "",
    val access_url: String? = "",
    val owner: String? = ""
)

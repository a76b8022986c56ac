/*
 * Mutable comment-removal form; _id, userId and type all default to empty strings.
 */
package ig.milio.android.data.model.comment

data class RemoveCommentForm(var _id : String = "", var userId : String = "", var type : String = "")

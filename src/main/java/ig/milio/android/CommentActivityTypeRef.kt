/*
 * Subclassing TypeReference keeps the CommentActivity type visible to Kodein at runtime.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class CommentActivityTypeRef : TypeReference<ig.milio.android.ui.milio.comment.CommentActivity>()

/*
 * Kodein TypeReference subclass that keeps the ReplyCommentActivity type for type-keyed lookups.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class ReplyCommentActivityTypeRef : TypeReference<ig.milio.android.ui.milio.replycomment.ReplyCommentActivity>()

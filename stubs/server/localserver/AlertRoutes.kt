/*
 * Local stand-in for the app's backend (tests and the start command): in-app alerts. They are
 * made by ServerState.notify when another user reacts, comments, replies, shares, tags, follows
 * or sends / confirms a friend request. "new" lists unread alerts, "earlier" the read ones.
 */
package localserver

fun alertRoutes(r: Router) {
    r.core("GET", "notification/new-or-earlier") { req ->
        val s = req.state
        val unread = req.str("type") != "earlier"
        val list = s.alerts.filter { it.toUserId == req.user._id && it.read != unread && it.userIds.none { u -> s.blockedEither(req.user._id, u) } }
            .sortedByDescending { it.createdAt }
        records((if (unread) list else list.page(req, 10)).map { a ->
            obj("type" to a.type, "referenceId" to a.referenceId, "thumbnail" to a.thumbnail, "read" to a.read, "createdAt" to a.createdAt,
                "totalUsers" to a.userIds.size, "users" to a.userIds.map { s.brief(s.users[it]) }, "contentType" to a.contentType,
                "contentId" to a.contentId, "header" to a.header.ifEmpty { header(s, a) })
        })
    }

    r.core("PUT", "notification/update-read-notif") { req ->
        val s = req.state
        val hits = s.alerts.filter { it.toUserId == req.user._id && it.referenceId == req.str("referenceId") &&
            (req.str("type") == null || it.type == req.str("type")) }
        hits.forEach { it.read = true }
        if (hits.isEmpty()) fail(705, "The alert does not exist") else ok(en = "Marked as read")
    }

    r.core("PUT", "notification/setting") { req ->
        val v = req.str("notification")
        if (v != "on" && v != "off") return@core fail(701, "notification must be on or off")
        req.user.notification = v
        ok(en = "Notification is $v")
    }
}

private fun header(s: ServerState, a: Alert): String {
    val first = s.users[a.userIds.firstOrNull() ?: ""]?.fullName ?: "Someone"
    val who = if (a.userIds.size > 1) "$first and ${a.userIds.size - 1} others" else first
    return when (a.type) {
        "follow" -> "$who started following you"
        "addNewPost" -> "$who added a new post"
        "addFriend" -> "$who sent you a friend request"
        "confirmFriend" -> "$who accepted your friend request"
        "replycomment" -> "$who replied to your comment"
        "share" -> "$who shared your post"
        "tagFriend" -> "$who tagged you in a post"
        "reaction" -> "$who liked your post"
        "comment" -> "$who commented on your post"
        else -> who
    }
}

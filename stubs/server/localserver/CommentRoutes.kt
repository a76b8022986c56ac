/*
 * Local stand-in for the app's backend (tests and the start command): comments, replies and
 * stickers; comment counts on posts are computed from these (ServerState.totalComments).
 */
package localserver

private val KINDS = setOf("text", "image", "sticker")

fun commentRoutes(r: Router) {
    r.core("POST", "comment/query-by-postid") { req ->
        val s = req.state
        val p = s.posts[req.str("postId")]
        if (p == null || !s.canSee(req.user._id, p)) return@core fail(705, "The post does not exist")
        val list = s.comments.values.filter { it.postId == p._id && it.status == "active" && !s.blockedEither(req.user._id, it.userId) }
            .sortedByDescending { it.createdAt }
        records(list.page(req).map { s.commentJson(it) })
    }

    r.core("POST", "comment/query-reply") { req ->
        val s = req.state
        val c = s.comments[req.str("commentId")]
        if (c == null || c.status != "active") return@core fail(705, "The comment does not exist",
            obj("comment" to null, "records" to emptyList<Any>(), "total_num_page" to 0, "page" to req.int("page", 1)))
        val list = s.activeReplies(c._id).filter { !s.blockedEither(req.user._id, it.userId) }.sortedByDescending { it.createdAt }
        val data = obj("comment" to s.commentJson(c), "records" to list.page(req).map { s.replyJson(it) },
            "total_num_page" to totalPages(list.size, req), "page" to req.int("page", 1))
        if (list.page(req).isEmpty()) fail(704, "No data", data, 200) else ok(data)
    }

    r.core("POST", "comment/insert") { req ->
        val s = req.state
        val me = req.user
        val p = s.posts[req.str("postId")]
        if (p == null || !s.canSee(me._id, p)) return@core fail(705, "The post does not exist")
        val kind = kindOf(req)
        val text = req.str("caption", "text") ?: ""
        val image = req.str("image") ?: ""
        val sticker = s.stickers.firstOrNull { it._id == req.str("stickerId") }
        when (kind) {
            "text" -> if (text.isBlank()) return@core fail(701, "The comment is empty")
            "image" -> if (image.isEmpty()) return@core fail(701, "The image is missing")
            else -> if (sticker == null) return@core fail(705, "The sticker does not exist")
        }
        val c = Comment(s.newId(), p._id, me._id, kind, text, image, sticker?._id ?: "", sticker?.let { s.fileUrl(it.featured) } ?: "", s.now())
        s.comments[c._id] = c
        s.notify(p.userId, me._id, "comment", p._id, thumbnail = s.thumbnailOf(p))
        s.reward(me._id, "COMMENT", p.userId, p._id, text)
        ok(obj("userId" to me._id, "postId" to p._id, "commentId" to c._id, "text" to c.caption, "caption" to c.caption,
            "image" to c.image, "createdAt" to c.createdAt, "type" to c.type, "_id" to c._id, "sticker" to c.sticker,
            "firstname" to me.firstname, "lastname" to me.lastname, "profilePic" to me.profilePic, "officialAccount" to me.officialAccount))
    }

    r.core("POST", "comment/reply") { req ->
        val s = req.state
        val me = req.user
        val c = s.comments[req.str("commentId")]
        if (c == null || c.status != "active") return@core fail(705, "The comment does not exist")
        val p = s.posts[c.postId]
        if (p == null || !s.canSee(me._id, p)) return@core fail(705, "The post does not exist")
        val kind = kindOf(req)
        val text = req.str("text", "caption") ?: ""
        val image = req.str("image") ?: ""
        val sticker = s.stickers.firstOrNull { it._id == req.str("stickerId") }
        when (kind) {
            "text" -> if (text.isBlank()) return@core fail(701, "The reply is empty")
            "image" -> if (image.isEmpty()) return@core fail(701, "The image is missing")
            else -> if (sticker == null) return@core fail(705, "The sticker does not exist")
        }
        val rp = Reply(s.newId(), c._id, me._id, kind, text, image, sticker?._id ?: "", sticker?.let { s.fileUrl(it.featured) } ?: "", s.now())
        s.replies[rp._id] = rp
        s.notify(c.userId, me._id, "replycomment", c._id, contentType = "replycomment", contentId = p._id, thumbnail = s.thumbnailOf(p))
        s.reward(me._id, "REPLY_COMMENT", c.userId, p._id, text)
        ok(obj("userId" to me._id, "postId" to p._id, "commentId" to c._id, "text" to rp.text, "caption" to rp.text,
            "image" to rp.image, "createdAt" to rp.createdAt, "type" to rp.type, "_id" to rp._id, "sticker" to rp.sticker,
            "firstname" to me.firstname, "lastname" to me.lastname, "profilePic" to me.profilePic, "officialAccount" to me.officialAccount))
    }

    r.core("PUT", "comment/update") { req ->
        val s = req.state
        val c = s.comments[req.str("_id", "commentId")]
        if (c == null || c.status != "active") return@core fail(705, "The comment does not exist")
        if (c.userId != req.user._id) return@core fail(715, "You can only edit your own comment")
        val text = req.str("caption", "text") ?: return@core fail(701, "The comment is empty")
        c.caption = text
        c.updateAt = s.now()
        ok(obj("_id" to c._id, "userId" to c.userId, "postId" to c.postId, "commentId" to c._id, "text" to c.caption, "caption" to c.caption,
            "image" to c.image, "createdAt" to c.createdAt, "type" to c.type, "updateAt" to c.updateAt, "sticker" to c.sticker))
    }

    r.core("PUT", "comment/update-reply") { req ->
        val s = req.state
        val rp = s.replies[req.str("replyId", "_id", "commentId")]
        if (rp == null || rp.status != "active") return@core fail(705, "The reply does not exist")
        if (rp.userId != req.user._id) return@core fail(715, "You can only edit your own reply")
        val text = req.str("text", "caption") ?: return@core fail(701, "The reply is empty")
        rp.text = text
        rp.updateAt = s.now()
        ok(obj("_id" to rp._id, "userId" to rp.userId, "postId" to (s.comments[rp.commentId]?.postId ?: ""), "commentId" to rp.commentId,
            "text" to rp.text, "caption" to rp.text, "image" to rp.image, "createdAt" to rp.createdAt, "type" to rp.type,
            "updateAt" to rp.updateAt, "sticker" to rp.sticker))
    }

    r.core("DELETE", "comment/remove") { req ->
        val s = req.state
        val c = s.comments[req.str("_id", "commentId")] ?: return@core fail(705, "The comment does not exist")
        if (c.userId != req.user._id && s.posts[c.postId]?.userId != req.user._id) return@core fail(715, "You cannot delete this comment")
        s.comments.remove(c._id)
        s.replies.values.removeIf { it.commentId == c._id }
        ok(en = "The comment has been deleted")
    }

    r.core("DELETE", "comment/remove-reply") { req ->
        val s = req.state
        val rp = s.replies[req.str("replyId", "_id")] ?: return@core fail(705, "The reply does not exist")
        val c = s.comments[rp.commentId]
        val me = req.user._id
        if (rp.userId != me && c?.userId != me && s.posts[c?.postId ?: ""]?.userId != me) return@core fail(715, "You cannot delete this reply")
        s.replies.remove(rp._id)
        ok(en = "The reply has been deleted")
    }

    r.core("GET", "sticker-category") { req -> records(req.state.stickerCategories.map { req.state.stickerJson(it) }) }

    r.core("POST", "sticker/get-by-catid") { req ->
        val s = req.state
        records(s.stickers.filter { it.categoryId == req.str("categoryId") }.page(req).map { s.stickerJson(it) })
    }
}

/** text / image / sticker, from "type" or "commentType" (whichever holds a kind), else from the fields sent. */
private fun kindOf(req: Req): String =
    listOfNotNull(req.str("type"), req.str("commentType")).firstOrNull { it in KINDS } ?: when {
        req.str("stickerId") != null -> "sticker"
        req.str("image") != null -> "image"
        else -> "text"
    }

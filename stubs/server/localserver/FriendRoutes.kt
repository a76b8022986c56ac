/*
 * Local stand-in for the app's backend (tests and the start command): friend requests, friends,
 * follows, close friends, blocks, nearby suggestions, user search and search history.
 */
package localserver

/** The other user of an OperationFriendForm: the first id sent that is not the caller's own. */
private fun other(req: Req): User? {
    val names = listOf("friendId", "followId", "confirmId", "blockId", "userId")
    return names.asSequence().mapNotNull { req.str(it) }.firstOrNull { it != req.user._id }?.let { req.state.users[it] }
}

fun friendRoutes(r: Router) {
    r.core("POST", "friend/insert") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        if (s.blockedEither(me, o._id)) return@core fail(752, "The account has been blocked")
        val f = s.friendship(me, o._id)
        if (f != null) return@core fail(717, if (f.status == "accept") "You are already friends" else "A friend request is already pending")
        val nf = Friendship(s.newId(), me, o._id, "request", s.now())
        s.friendships.add(nf)
        // A friend request also follows (the app shows the sender as following).
        if (!s.isFollowing(me, o._id)) s.follows.add(Follow(s.newId(), me, o._id, s.now()))
        s.notify(o._id, me, "addFriend", me)
        ok(obj("_id" to nf._id, "userId" to me, "friendId" to o._id, "status" to nf.status, "createdAt" to nf.createdAt), "Friend request sent")
    }

    r.core("POST", "friend/cancel-friend-request") { req ->
        val s = req.state
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        val removed = s.friendships.removeIf { it.userId == req.user._id && it.friendId == o._id && it.status == "request" }
        if (removed) s.alerts.removeIf { it.toUserId == o._id && it.type == "addFriend" && it.referenceId == req.user._id }
        if (removed) s.follows.removeIf { it.userId == req.user._id && it.followId == o._id }
        if (removed) ok(en = "Friend request cancelled") else fail(705, "There is no friend request to cancel")
    }

    r.core("POST", "friend/accept") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        val f = s.friendships.firstOrNull { it.userId == o._id && it.friendId == me && it.status == "request" }
            ?: return@core fail(705, "There is no friend request to accept")
        f.status = "accept"
        f.acceptedAt = s.now()
        if (!s.isFollowing(me, o._id)) s.follows.add(Follow(s.newId(), me, o._id, s.now()))
        s.notify(o._id, me, "confirmFriend", me)
        ok(obj("_id" to f._id, "userId" to f.userId, "friendId" to f.friendId, "status" to f.status, "createdAt" to f.createdAt,
            "acceptedAt" to f.acceptedAt), "Friend request accepted")
    }

    r.core("POST", "friend/reject-friend-request") { req ->
        val s = req.state
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        val removed = s.friendships.removeIf { it.userId == o._id && it.friendId == req.user._id && it.status == "request" }
        if (removed) ok(en = "Friend request rejected") else fail(705, "There is no friend request to reject")
    }

    r.core("DELETE", "friend/remove") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        val removed = s.friendships.removeIf { s.pair(it.userId, it.friendId, me, o._id) && it.status == "accept" }
        s.closeFriends.removeIf { s.pair(it.userId, it.friendId, me, o._id) }
        if (removed) s.follows.removeIf { it.userId == me && it.followId == o._id }
        if (removed) ok(en = "Unfriended") else fail(705, "You are not friends")
    }

    r.core("POST", "friend/follow") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        if (s.blockedEither(me, o._id)) return@core fail(752, "The account has been blocked")
        val f = s.follows.firstOrNull { it.userId == me && it.followId == o._id }
            ?: Follow(s.newId(), me, o._id, s.now()).also { s.follows.add(it); s.notify(o._id, me, "follow", me) }
        ok(obj("_id" to f._id, "userId" to me, "followId" to o._id, "createdAt" to f.createdAt), "Following")
    }

    r.core("POST", "friend/unfollow") { req ->
        val s = req.state
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        if (s.follows.removeIf { it.userId == req.user._id && it.followId == o._id }) ok(en = "Unfollowed") else fail(705, "You are not following")
    }

    r.core("POST", "friend/block") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        if (s.blocks.none { it.userId == me && it.blockId == o._id }) s.blocks.add(Block(s.newId(), me, o._id, s.now()))
        s.friendships.removeIf { s.pair(it.userId, it.friendId, me, o._id) }
        s.follows.removeIf { s.pair(it.userId, it.followId, me, o._id) }
        s.closeFriends.removeIf { s.pair(it.userId, it.friendId, me, o._id) }
        ok(en = "Blocked")
    }

    r.core("POST", "friend/unblock") { req ->
        val s = req.state
        val id = req.str("blockId") ?: other(req)?._id
        if (s.blocks.removeIf { it.userId == req.user._id && it.blockId == id }) ok(en = "Unblocked") else fail(705, "The account is not blocked")
    }

    r.core("POST", "friend/block-list") { req ->
        val s = req.state
        val list = s.blocks.filter { it.userId == req.user._id }.sortedByDescending { it.createdAt }
        val rows = list.page(req).mapNotNull { b -> s.users[b.blockId]?.let { s.userRow(it, req.user._id, "block", b.createdAt) } }
        val limit = req.int("limit", 20).coerceAtLeast(1)
        val page = req.int("page", 1).coerceAtLeast(1)
        records(rows, obj("total_items" to list.size, "total_num_page" to totalPages(list.size, req), "page_size" to rows.size,
            "page" to page, "limit" to limit, "skip" to (page - 1) * limit))
    }

    r.core("POST", "friend/friend-request") { req ->
        val s = req.state
        val list = s.friendships.filter { it.friendId == req.user._id && it.status == "request" }.sortedByDescending { it.createdAt }
        records(list.page(req).mapNotNull { f -> s.users[f.userId]?.let { s.userRow(it, req.user._id, "request", f.createdAt) } })
    }

    r.core("POST", "friend/suggest-nearby") { req ->
        val s = req.state
        val me = req.user
        val lat = me.lat
        val lng = me.lng
        if (lat == null || lng == null) return@core records(emptyList())
        val list = s.users.values.filter {
            it._id != me._id && it.lat != null && it.lng != null && s.friendship(me._id, it._id) == null &&
                !s.blockedEither(me._id, it._id) && it.status == "active"
        }.map { it to distanceM(lat, lng, it.lat!!, it.lng!!) }.sortedBy { it.second }
        records(list.page(req).map { (u, d) ->
            s.userRow(u, me._id, "nearby").apply {
                put("location", obj("name" to u.locationName, "lat" to u.lat, "lng" to u.lng, "distance" to d.toInt()))
            }
        })
    }

    r.core("POST", "friend/search") { req ->
        val s = req.state
        val me = req.user._id
        val q = (req.str("name", "keyword", "query") ?: "").trim().lowercase()
        val pool = if (req.str("type") == "friend") s.friendIds(req.str("userId") ?: me).mapNotNull { s.users[it] }
            .filter { !s.blockedEither(me, it._id) }
        else s.users.values.filter { it._id != me && !s.blockedEither(me, it._id) }
        val list = pool.filter { q.isEmpty() || it.fullName.lowercase().contains(q) || it.username.lowercase().contains(q) }
            .sortedBy { it.fullName.lowercase() }
        records(list.page(req).map { s.userRow(it, me, "friend") })
    }

    r.core("GET", "friend/close") { req ->
        val s = req.state
        val list = s.closeFriends.filter { it.userId == req.user._id }.sortedByDescending { it.createdAt }
        records(list.page(req).map { closeRow(s, it) })
    }

    r.core("POST", "friend/close") { req ->
        val s = req.state
        val me = req.user._id
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        if (!s.areFriends(me, o._id)) return@core fail(718, "Only friends can be close friends")
        val cf = s.closeFriends.firstOrNull { it.userId == me && it.friendId == o._id }
            ?: CloseFriend(s.newId(), me, o._id, req.str("notification") ?: "on", s.now()).also { s.closeFriends.add(it) }
        ok(closeData(s, me, o._id), "Added to close friends")
    }

    r.core("PUT", "friend/close/update") { req ->
        val s = req.state
        val o = other(req) ?: return@core fail(705, "The account does not exist")
        val cf = s.closeFriends.firstOrNull { it.userId == req.user._id && it.friendId == o._id }
            ?: return@core fail(705, "Not a close friend")
        req.str("notification")?.let { cf.notification = it }
        ok(closeData(s, req.user._id, o._id))
    }

    r.core("DELETE", "friend/close/remove") { req ->
        val s = req.state
        val id = req.str("friendId")
        if (!s.closeFriends.removeIf { it.userId == req.user._id && it.friendId == id }) return@core fail(705, "Not a close friend")
        ok(closeData(s, req.user._id, id ?: ""), "Removed from close friends")
    }

    r.core("POST", "friend/close/check") { req -> ok(closeData(req.state, req.user._id, req.str("friendId") ?: "")) }

    r.core("GET", "friend/suggest-close-friend") { req ->
        val s = req.state
        val me = req.user._id
        val list = s.friendIds(me).filter { !s.isCloseFriend(me, it) }.mapNotNull { s.users[it] }.sortedBy { it.fullName.lowercase() }
        records(list.page(req).map { s.userRow(it, me, "suggest") })
    }

    r.core("POST", "search/user") { req ->
        val s = req.state
        val me = req.user._id
        val q = (req.str("query") ?: "").trim().lowercase()
        val list = if (q.isEmpty()) emptyList() else s.users.values.filter {
            it._id != me && it.status == "active" && !s.blockedEither(me, it._id) &&
                (it.fullName.lowercase().contains(q) || it.username.lowercase().contains(q) || it.email.lowercase() == q)
        }.take(50)
        val data = obj("users" to obj("data" to list.map {
            obj("id" to it._id, "firstname" to it.firstname, "lastname" to it.lastname, "username" to it.username,
                "profilePic" to it.profilePic, "officialAccount" to it.officialAccount, "type" to "user")
        }))
        if (list.isEmpty()) fail(704, "No data", data, 200) else ok(data)
    }

    r.core("GET", "search/history/list") { req ->
        val s = req.state
        val list = s.searchHistory.filter { it.ownerId == req.user._id }.sortedByDescending { it.createdAt }
            .mapNotNull { s.users[it.userId] }.filter { !s.blockedEither(req.user._id, it._id) }.map {
                obj("id" to it._id, "firstname" to it.firstname, "lastname" to it.lastname, "username" to it.username,
                    "profilePic" to it.profilePic, "officialAccount" to it.officialAccount)
            }
        if (list.isEmpty()) fail(704, "No data", list, 200) else ok(list)
    }

    r.core("POST", "search/history/add") { req ->
        val s = req.state
        val id = req.str("userId")
        if (id == null || !s.users.containsKey(id)) return@core fail(705, "The account does not exist")
        s.searchHistory.removeIf { it.ownerId == req.user._id && it.userId == id }
        s.searchHistory.add(SearchHistoryEntry(req.user._id, id, s.now()))
        ok(en = "Saved")
    }

    r.core("DELETE", "search/history/remove") { req ->
        val id = req.str("userId")
        if (req.state.searchHistory.removeIf { it.ownerId == req.user._id && it.userId == id }) ok(en = "Removed")
        else fail(705, "Not in the search history")
    }

    r.core("DELETE", "search/history/remove-all") { req ->
        req.state.searchHistory.removeIf { it.ownerId == req.user._id }
        ok(en = "Cleared")
    }
}

private fun closeRow(s: ServerState, cf: CloseFriend) = obj(
    "_id" to cf._id, "notification" to cf.notification, "userId" to cf.friendId, "createdAt" to cf.createdAt.toString(),
    "user" to s.brief(s.users[cf.friendId]), "type" to "close_friend"
)

private fun closeData(s: ServerState, me: String, friendId: String): LinkedHashMap<String, Any?> {
    val cf = s.closeFriends.firstOrNull { it.userId == me && it.friendId == friendId }
    return obj("records" to emptyList<Any>(), "_id" to (cf?._id ?: ""), "userId" to me, "friendId" to friendId,
        "notification" to (cf?.notification ?: "off"), "isCloseFriend" to (cf != null))
}

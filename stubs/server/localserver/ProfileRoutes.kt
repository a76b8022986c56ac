/*
 * Local stand-in for the app's backend (tests and the start command): profiles, settings,
 * timeline, referral codes, media of a user and the device location, all read from ServerState.
 */
package localserver

fun profileRoutes(r: Router) {
    r.core("POST", "user/profile") { req ->
        val s = req.state
        val id = req.str("userId") ?: req.user._id
        val u = s.users[id] ?: return@core fail(705, "The account does not exist")
        when {
            s.blockedEither(req.user._id, u._id) -> fail(752, "The account has been blocked")
            u.status != "active" -> fail(705, "The account is no longer available")
            else -> ok(s.profileJson(u, req.user._id))
        }
    }

    r.core("POST", "user/profile/public", auth = false) { req ->
        val u = req.state.users[req.str("userId")] ?: return@core fail(705, "The account does not exist",
            obj("firstname" to "", "lastname" to "", "profilePic" to ""))
        ok(obj("firstname" to u.firstname, "lastname" to u.lastname, "profilePic" to u.profilePic))
    }

    // Form (_id + profilePic / coverPic) or JSON SettingForm; the answer carries the fields of both answer types.
    r.core("PUT", "user/update") { req ->
        val u = req.user
        val id = req.str("_id", "user_id")
        if (id != null && id != u._id) return@core fail(715, "You can only update your own profile")
        req.raw("firstname")?.let { if (it.isNotBlank()) u.firstname = it.trim() }
        req.raw("lastname")?.let { if (it.isNotBlank()) u.lastname = it.trim() }
        req.raw("profilePic")?.let { u.profilePic = it }
        req.raw("coverPic")?.let { u.coverPic = it }
        req.raw("country")?.let { u.country = it }
        req.raw("bio", "biography")?.let { u.bio = it }
        req.raw("studyAt", "education")?.let { u.studyAt = it }
        req.raw("liveAt", "address")?.let { u.liveAt = it }
        req.raw("workAt", "occupation")?.let { u.workAt = it }
        req.raw("marital", "marital_status")?.let { u.marital = it }
        req.raw("gender")?.let { u.gender = it }
        req.raw("dob")?.let { u.dob = it }
        ok(req.state.dataProfileJson(u), "Your profile has been updated")
    }

    r.core("GET", "timeline") { req ->
        val s = req.state
        val id = req.str("userId") ?: req.user._id
        val owner = s.users[id] ?: return@core fail(705, "The account does not exist")
        if (s.blockedEither(req.user._id, owner._id)) return@core fail(752, "The account has been blocked")
        val list = s.posts.values.filter { it.userId == owner._id && s.canSee(req.user._id, it) }
            .sortedByDescending { it.createdAt }
        records(list.page(req, 10).map { s.postJson(it, req.user._id) })
    }

    r.core("POST", "referral/generate") { req ->
        val ref = req.state.referralCodeFor(req.user)
        Res.json(obj("status" to 1, "payload" to obj("code" to ref.code, "ownerId" to ref.ownerId, "expiredAt" to ref.expiredAt,
            "createdAt" to ref.createdAt, "status" to ref.status, "_id" to ref._id), "message" to message(200, "Success"), "httpCode" to 200))
    }

    r.core("POST", "media/query-by-user") { req -> mediaOf(req) }
    r.core("POST", "media/query-by-owner") { req -> mediaOf(req) }

    r.core("PUT", "location/update") { req ->
        val u = req.user
        val lat = req.dbl("lat") ?: return@core fail(701, "lat and lng are required")
        val lng = req.dbl("lng") ?: return@core fail(701, "lat and lng are required")
        u.lat = lat
        u.lng = lng
        u.locationName = req.str("name") ?: ""
        req.state.locationUpdates.add(LocationUpdate(u._id, u.locationName, lat, lng, req.state.now()))
        ok(obj("name" to u.locationName, "lat" to lat, "lng" to lng))
    }
}

private fun mediaOf(req: Req): Res {
    val s = req.state
    val id = req.str("userId") ?: req.user._id
    val type = req.str("type", "typeMedia") ?: "image"
    val owner = s.users[id]
    val all = s.posts.values.filter { it.type == "post" && it.userId == id && s.canSee(req.user._id, it) }
        .sortedByDescending { it.createdAt }
        .flatMap { p -> p.media.filter { it.type == type }.map { p to it } }
    val limit = req.int("limit", 20).coerceAtLeast(1)
    val page = req.int("page", 1).coerceAtLeast(1)
    val rows = all.page(req).map { (p, m) ->
        obj("_id" to m._id, "user" to s.brief(owner).also { it.remove("_id") }, "userId" to id, "postId" to p._id, "albumId" to p.albumId,
            "title" to m.title, "description" to m.description, "access_url" to m.access_url, "type" to m.type,
            "thumbnail" to m.thumbnail, "createdAt" to p.createdAt)
    }
    return records(rows, obj("total_items" to all.size, "total_num_page" to totalPages(all.size, req), "page_size" to rows.size,
        "page" to page, "limit" to limit, "skip" to (page - 1) * limit))
}

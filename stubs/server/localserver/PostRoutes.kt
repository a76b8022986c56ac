/*
 * Local stand-in for the app's backend (tests and the start command): news feed, single post,
 * create / edit / delete posts and their media, reactions, shares, tags, reports, link scraping,
 * popular hashtags and trending places (both computed from the posts in ServerState).
 */
package localserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

private val HASHTAG = Regex("#(\\w+)")

fun postRoutes(r: Router) {
    r.core("GET", "news-feed") { req ->
        val s = req.state
        val me = req.user._id
        val list = s.posts.values.filter { s.canSee(me, it) && (it.userId == me || s.areFriends(me, it.userId) || s.isFollowing(me, it.userId)) }
            .sortedByDescending { it.createdAt }
        records((if (req.query.containsKey("page")) list.page(req) else list.take(50)).map { s.postJson(it, me) })
    }

    r.core("GET", "detail") { req ->
        val s = req.state
        val p = s.posts[req.str("_id", "postId")]
        if (p == null || !s.canSee(req.user._id, p)) fail(705, "The post does not exist") else ok(s.postJson(p, req.user._id))
    }

    r.core("GET", "detail/total-and-liked") { req ->
        val s = req.state
        val p = s.posts[req.str("_id", "postId")]
        if (p == null || !s.canSee(req.user._id, p)) return@core fail(705, "The post does not exist")
        ok(obj("_id" to p._id, "type" to p.type, "privacyId" to p.privacyId, "liked" to s.liked(req.user._id, p._id),
            "totalLikes" to s.totalLikes(p._id), "totalComments" to s.totalComments(p._id), "totalShares" to s.totalShares(p._id)))
    }

    r.core("POST", "hashtag/get-hashtag-posts") { req ->
        val s = req.state
        val tag = (req.str("hashtag") ?: "").removePrefix("#").lowercase()
        val list = s.posts.values.filter { p -> s.canSee(req.user._id, p) && hashtags(p.caption).contains(tag) }
            .sortedByDescending { it.createdAt }
        records(list.page(req).map { s.postJson(it, req.user._id) })
    }

    r.core("POST", "location/get-post-by-place") { req ->
        val s = req.state
        val name = req.str("name", "placeName")
        val lat = req.dbl("lat")
        val lng = req.dbl("lng")
        val list = s.posts.values.filter { p ->
            val loc = p.location ?: return@filter false
            if (!s.canSee(req.user._id, p)) return@filter false
            val sameName = name != null && loc.str("name").equals(name, true)
            val near = lat != null && lng != null && loc.num("lat") != null &&
                distanceM(lat, lng, loc.num("lat")!!, loc.num("lng") ?: 0.0) <= 100.0
            sameName || near
        }.sortedByDescending { it.createdAt }
        records(list.page(req).map { s.postJson(it, req.user._id) })
    }

    r.core("GET", "hashtag/popular") { req ->
        val s = req.state
        val counts = s.posts.values.filter { s.canSee(req.user._id, it) }
            .flatMap { hashtags(it.caption).distinct() }.groupingBy { it }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
        records(counts.page(req).map { obj("feature" to "", "hashtag" to "#" + it.key, "count" to it.value, "type" to "hashtag") })
    }

    r.core("GET", "location/trending-place") { req ->
        val s = req.state
        val groups = s.posts.values.filter { s.canSee(req.user._id, it) && !it.location?.str("name").isNullOrEmpty() }
            .groupBy { it.location!!.str("name").lowercase() }.values
            .sortedWith(compareByDescending<List<Post>> { it.size }.thenByDescending { g -> g.maxOf { it.createdAt } })
        records(groups.page(req, 10).map { g ->
            val loc = g.maxByOrNull { it.createdAt }!!.location!!
            obj("name" to loc.str("name"), "url" to loc.str("url"), "address" to loc.str("address"), "type" to loc.str("type"),
                "country" to loc.str("country"), "rate" to (loc.num("rate") ?: 0.0), "totalRate" to (loc.num("totalRate") ?: 0.0),
                "lng" to (loc.num("lng") ?: 0.0), "lat" to (loc.num("lat") ?: 0.0), "icon" to loc.str("icon"),
                "featuredImg" to loc.str("featuredImg").ifEmpty { s.thumbnailOf(g.first()) })
        })
    }

    r.core("POST", "post/insert") { req ->
        val s = req.state
        val me = req.user
        val media = mediaList(s, req.jsonEl("media", "mediasJSonArray"))
        val caption = req.raw("caption") ?: ""
        val location = req.jsonEl("location", "locationJSONObject")?.asObjOrNull()?.takeIf { it.size() > 0 }
        if (media.isEmpty() && caption.isBlank() && location == null) return@core fail(701, "A post needs a caption, media or a place")
        val p = Post(s.newId(), me._id, "post", req.str("privacyId") ?: "public", caption, s.now())
        p.location = location
        p.aspectRatio = req.jsonEl("aspectRatio")?.asObjOrNull()
        media.forEach { it.postId = p._id; it.userId = me._id }
        p.media.addAll(media)
        p.tagUserIds.addAll(idList(req.jsonEl("tagUserIds", "tagUsers", "tagFriends")).filter { s.users.containsKey(it) && it != me._id })
        s.posts[p._id] = p
        if (p.privacyId != "only_me") {
            (s.friendIds(me._id) + s.follows.filter { it.followId == me._id }.map { it.userId }).distinct()
                .filter { s.canSee(it, p) }
                .forEach { s.notify(it, me._id, "addNewPost", p._id, thumbnail = s.thumbnailOf(p)) }
        }
        p.tagUserIds.forEach { s.notify(it, me._id, "tagFriend", p._id, thumbnail = s.thumbnailOf(p)) }
        s.reward(me._id, "POST", me._id, p._id, p.caption)
        ok(s.postInfoJson(p), "Your post has been published")
    }

    r.core("PUT", "post/update") { req ->
        val s = req.state
        val p = ownPost(req) ?: return@core fail(705, "The post does not exist")
        req.raw("caption")?.let { p.caption = it }
        req.str("privacyId")?.let { p.privacyId = it }
        req.jsonEl("location", "locationJSONObject")?.asObjOrNull()?.let { p.location = it.takeIf { o -> o.size() > 0 } }
        req.jsonEl("tagUserIds", "tagUsers")?.let { p.tagUserIds.clear(); p.tagUserIds.addAll(idList(it).filter { id -> s.users.containsKey(id) }) }
        p.updatedAt = s.now()
        ok(s.postInfoJson(p), "Your post has been updated")
    }

    r.core("PUT", "post/add/media") { req ->
        val s = req.state
        val p = ownPost(req) ?: return@core fail(705, "The post does not exist")
        val media = mediaList(s, req.jsonEl("media", "mediasJSonArray"))
        media.forEach { it.postId = p._id; it.userId = p.userId }
        p.media.addAll(media)
        p.updatedAt = s.now()
        ok(s.postInfoJson(p))
    }

    r.core("PUT", "post/remove/media") { req ->
        val s = req.state
        val p = ownPost(req) ?: return@core fail(705, "The post does not exist")
        val ids = req.all("mediaId[]") + req.all("mediaId")
        p.media.removeIf { it._id in ids }
        p.updatedAt = s.now()
        ok(obj("_id" to p._id, "userId" to p.userId, "caption" to p.caption, "media" to p.media.map { s.mediaJson(it) }))
    }

    r.core("DELETE", "post/remove") { req -> removePost(req, "post") }
    r.core("DELETE", "share/remove") { req -> removePost(req, "share") }

    r.core("POST", "post/get-tag-friend") { req ->
        val s = req.state
        val p = s.posts[req.str("postId")]
        if (p == null || !s.canSee(req.user._id, p)) return@core fail(705, "The post does not exist")
        val tagged = p.tagUserIds.mapNotNull { s.users[it] }
        val people = if (req.query.containsKey("type")) (tagged + s.friendIds(req.user._id).mapNotNull { s.users[it] }).distinctBy { it._id } else tagged
        records(people.page(req).map {
            obj("_id" to it._id, "isTag" to (it._id in p.tagUserIds), "firstname" to it.firstname, "lastname" to it.lastname,
                "profilePic" to it.profilePic, "officialAccount" to it.officialAccount, "type" to "user")
        })
    }

    r.core("POST", "reaction/insert") { req ->
        val s = req.state
        val me = req.user._id
        val p = s.posts[req.str("postId")]
        if (p == null || !s.canSee(me, p)) return@core fail(705, "The post does not exist")
        if (s.reactions.none { it.postId == p._id && it.userId == me }) {
            s.reactions.add(Reaction(s.newId(), me, p._id, req.str("reactionCategoryId") ?: "", req.str("type") ?: p.type, s.now()))
            s.notify(p.userId, me, "reaction", p._id, thumbnail = s.thumbnailOf(p))
            s.reward(me, "LIKE", p.userId, p._id, p.caption)
        }
        ok(en = "Reacted")
    }

    r.core("DELETE", "reaction/remove") { req ->
        val s = req.state
        val n = s.reactions.count { it.postId == req.str("postId") && it.userId == req.user._id }
        s.reactions.removeIf { it.postId == req.str("postId") && it.userId == req.user._id }
        if (n == 0) fail(705, "There is no reaction to remove") else ok(en = "Reaction removed")
    }

    r.core("POST", "reaction/query-by-post") { req ->
        val s = req.state
        val list = s.reactions.filter { it.postId == req.str("postId") && !s.blockedEither(req.user._id, it.userId) }
            .sortedByDescending { it.createdAt }
        records(list.page(req).map {
            obj("userId" to it.userId, "postId" to it.postId, "reactionCategoryId" to it.reactionCategoryId, "createdAt" to it.createdAt,
                "_id" to it._id, "user" to s.brief(s.users[it.userId]), "type" to it.type)
        })
    }

    r.core("POST", "share/query-by-postid") { req ->
        val s = req.state
        val list = s.posts.values.filter { it.type == "share" && it.sharedPostId == req.str("postId") && it.status == "active" }
            .sortedByDescending { it.createdAt }
        records(list.page(req).map {
            obj("userId" to it.userId, "postId" to it.sharedPostId, "reactionCategoryId" to "", "createdAt" to it.createdAt,
                "_id" to it._id, "user" to s.brief(s.users[it.userId]), "type" to "share")
        })
    }

    r.core("POST", "share/insert") { req ->
        val s = req.state
        val me = req.user._id
        var target = s.posts[req.str("postId")]
        if (target?.type == "share") target = s.posts[target.sharedPostId ?: ""]
        if (target == null || !s.canSee(me, target)) return@core fail(705, "The post does not exist")
        val sh = Post(s.newId(), me, "share", req.str("privacyId") ?: "public", req.raw("caption") ?: "", s.now())
        sh.sharedPostId = target._id
        s.posts[sh._id] = sh
        s.notify(target.userId, me, "share", target._id, contentType = "share", contentId = sh._id, thumbnail = s.thumbnailOf(target))
        s.reward(me, "SHARE", target.userId, target._id, target.caption)
        ok(listOf(shareJson(sh)), "The post has been shared")
    }

    r.core("PUT", "share/update") { req ->
        val s = req.state
        val sh = s.posts[req.str("_id", "shareId")]
        if (sh == null || sh.type != "share" || sh.status != "active") return@core fail(705, "The share does not exist")
        if (sh.userId != req.user._id) return@core fail(715, "You can only edit your own share")
        req.raw("caption")?.let { sh.caption = it }
        req.str("privacyId")?.let { sh.privacyId = it }
        sh.updatedAt = s.now()
        ok(shareJson(sh), "Your share has been updated")
    }

    r.core("GET", "report-content/problems") { req -> ok(obj("records" to req.state.reportProblems)) }

    r.core("POST", "report-content") { req ->
        val ref = req.str("referenceId") ?: return@core fail(701, "referenceId is required")
        req.state.reports.add(Report(req.user._id, "content", ref, req.str("problem") ?: "", req.str("type") ?: "", req.raw("description") ?: ""))
        ok(en = "Thank you, your report has been sent")
    }

    r.core("POST", "report-issue") { req ->
        req.state.reports.add(Report(req.user._id, "issue", "", req.str("subject") ?: "", req.str("type") ?: "", req.raw("description") ?: ""))
        ok(en = "Thank you, your report has been sent")
    }

    // The page is fetched outside the state lock (it may be served by this very server).
    r.core("POST", "scrapper", locked = false) { req ->
        val url = req.str("url")?.trim().orEmpty()
        val empty = obj("title" to "", "description" to "", "url" to url, "image" to "")
        val html = try { fetch(url) } catch (e: Exception) { null } ?: return@core fail(716, "Invalid link", empty)
        val title = meta(html, "og:title") ?: Regex("(?is)<title[^>]*>(.*?)</title>").find(html)?.groupValues?.get(1)?.trim()?.unescape()
        if (title.isNullOrEmpty()) return@core fail(716, "Invalid link", empty)
        val base = URL(url)
        ok(obj("title" to title, "description" to (meta(html, "og:description") ?: meta(html, "description") ?: ""),
            "url" to (meta(html, "og:url") ?: url), "image" to (meta(html, "og:image")?.let { URL(base, it).toString() } ?: "")))
    }
}

fun hashtags(caption: String) = HASHTAG.findAll(caption).map { it.groupValues[1].lowercase() }.toList()

fun distanceM(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 2 * r * Math.asin(Math.sqrt(a))
}

fun JsonObject.str(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
fun JsonObject.num(k: String): Double? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()

/** A JSON object, or a string holding one. */
fun JsonElement.asObjOrNull(): JsonObject? = when {
    isJsonObject -> asJsonObject
    isJsonPrimitive -> try { JsonParser.parseString(asString).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }
    else -> null
}

private fun JsonElement.asArrOrNull(): JsonArray? = when {
    isJsonArray -> asJsonArray
    isJsonPrimitive -> try { JsonParser.parseString(asString).takeIf { it.isJsonArray }?.asJsonArray } catch (e: Exception) { null }
    else -> null
}

private fun idList(e: JsonElement?): List<String> = e?.asArrOrNull()?.mapNotNull {
    when {
        it.isJsonPrimitive -> it.asString
        it.isJsonObject -> it.asJsonObject.str("_id").ifEmpty { null }
        else -> null
    }
} ?: emptyList()

private fun mediaList(s: ServerState, e: JsonElement?): List<Media> = e?.asArrOrNull()?.mapNotNull { it.asObjOrNull() }?.map { m ->
    val url = m.str("access_url")
    Media(s.newId(), m.str("type").ifEmpty { "image" }, url, m.str("thumbnail"), m.str("title"), m.str("description"),
        m.str("uuid"), m.str("hash"), url.substringAfter("/s3/", ""), url.substringAfterLast('/'), s.now())
} ?: emptyList()

private fun ownPost(req: Req): Post? {
    val p = req.state.posts[req.str("postId", "_id")] ?: return null
    return p.takeIf { it.userId == req.user._id && it.status == "active" }
}

private fun removePost(req: Req, type: String): Res {
    val s = req.state
    val p = s.posts[req.str("postId", "_id", "shareId")]
    if (p == null || p.type != type) return fail(705, "The post does not exist")
    if (p.userId != req.user._id) return fail(715, "You can only delete your own post")
    val gone = setOf(p._id) + s.posts.values.filter { it.sharedPostId == p._id }.map { it._id }
    gone.forEach { s.posts.remove(it) }
    s.reactions.removeIf { it.postId in gone }
    val commentIds = s.comments.values.filter { it.postId in gone }.map { it._id }.toSet()
    commentIds.forEach { s.comments.remove(it) }
    s.replies.values.removeIf { it.commentId in commentIds }
    s.alerts.removeIf { it.referenceId in gone || it.contentId in gone }
    return ok(en = "The post has been deleted")
}

private fun shareJson(sh: Post) = obj(
    "userId" to sh.userId, "postId" to sh.sharedPostId, "createdAt" to sh.createdAt.toString(), "status" to sh.status,
    "_id" to sh._id, "caption" to sh.caption, "privacyId" to sh.privacyId
)

private fun fetch(url: String): String? {
    if (!url.startsWith("http://") && !url.startsWith("https://")) return null
    val c = URL(url).openConnection() as HttpURLConnection
    c.connectTimeout = 5000
    c.readTimeout = 5000
    c.instanceFollowRedirects = true
    return try {
        if (c.responseCode !in 200..299) null else c.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    } finally {
        c.disconnect()
    }
}

private fun meta(html: String, name: String): String? {
    val tags = Regex("(?is)<meta\\s[^>]*>").findAll(html).map { it.value }
    for (t in tags) {
        val key = Regex("(?i)(?:property|name)\\s*=\\s*[\"']([^\"']*)[\"']").find(t)?.groupValues?.get(1) ?: continue
        if (!key.equals(name, true)) continue
        return Regex("(?is)content\\s*=\\s*[\"']([^\"']*)[\"']").find(t)?.groupValues?.get(1)?.trim()?.unescape()
    }
    return null
}

private fun String.unescape() = replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")

/*
 * State of the local stand-in for the app's backend (for tests and the start command): users,
 * tokens, posts, comments, friends, alerts, files, places, wallets... Tests create data and read
 * what the server "sent" (verification codes, e-mails, alerts) through LocalServer.state.
 */
package localserver

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong

class User(val _id: String, var email: String, var password: String, var firstname: String, var lastname: String, val createdAt: Long) {
    var username = ""; var dob = ""; var gender = ""
    var profilePic = ""; var coverPic = ""
    var bio = ""; var country = ""; var studyAt = ""; var liveAt = ""; var marital = ""; var workAt = ""; var nickName = ""
    var verified = true
    var verifyCode: String? = null
    var resetCode: Int? = null
    var notification = "on"
    var officialAccount = false
    var status = "active"
    var role = "user"
    var authAs = "email"
    var referralCode = ""
    var myReferralCode: ReferralCode? = null
    var facebookId: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var locationName = ""
    val fullName get() = "$firstname $lastname".trim()
}

class ReferralCode(val _id: String, val code: String, val ownerId: String, val createdAt: Long, val expiredAt: Long, var status: String = "active")

class Media(val _id: String, var type: String, var access_url: String, var thumbnail: String,
            var title: String = "", var description: String = "", var uuid: String = "", var hash: String = "",
            var key: String = "", var original_name: String = "", val createdAt: Long = 0, var postId: String = "", var userId: String = "")

class Post(val _id: String, val userId: String, val type: String, var privacyId: String, var caption: String, val createdAt: Long) {
    var updatedAt = createdAt
    var location: JsonObject? = null
    var aspectRatio: JsonObject? = null
    val media = ArrayList<Media>()
    var sharedPostId: String? = null
    val tagUserIds = ArrayList<String>()
    var albumId = ""
    var status = "active"
}

class Reaction(val _id: String, val userId: String, val postId: String, val reactionCategoryId: String, val type: String, val createdAt: Long)

class Comment(val _id: String, val postId: String, val userId: String, var type: String, var caption: String,
              var image: String, var stickerId: String, var sticker: String, val createdAt: Long) {
    var updateAt = createdAt
    var status = "active"
}

class Reply(val _id: String, val commentId: String, val userId: String, var type: String, var text: String,
            var image: String, var stickerId: String, var sticker: String, val createdAt: Long) {
    var updateAt = createdAt
    var status = "active"
}

/** userId sent the request to friendId; status "request" until accepted, then "accept". */
class Friendship(val _id: String, val userId: String, val friendId: String, var status: String, val createdAt: Long) {
    var acceptedAt = 0L
}

class Follow(val _id: String, val userId: String, val followId: String, val createdAt: Long)
class Block(val _id: String, val userId: String, val blockId: String, val createdAt: Long)
class CloseFriend(val _id: String, val userId: String, val friendId: String, var notification: String, val createdAt: Long)

/** An in-app notification for toUserId; users are the actors (latest first). */
class Alert(val _id: String, val toUserId: String, val type: String, val referenceId: String, val contentType: String,
            val contentId: String, var thumbnail: String, var header: String, var createdAt: Long) {
    val userIds = ArrayList<String>()
    var read = false
}

class SearchHistoryEntry(val ownerId: String, val userId: String, var createdAt: Long)
class DeviceToken(val userId: String, val token: String, val device: String, val app: String)
class SentEmail(val to: String, val kind: String, val code: String, val at: Long)
class FacebookIdentity(val token: String, val facebookId: String, val email: String, val firstname: String, val lastname: String)
/** featured is the key of the sticker image in ServerState.files. */
class Sticker(val _id: String, val categoryId: String, val name: String, val slug: String, val featured: String, val createdAt: Long, val type: String)
class Place(val place_id: String, val name: String, val address: String, val lat: Double, val lng: Double,
            val country: String = "", val types: List<String> = listOf("point_of_interest"), val rating: Double = 0.0,
            val userRatingsTotal: Int = 0, val icon: String = "", val businessStatus: String? = "OPERATIONAL")
class StoredFile(val key: String, var bytes: ByteArray, var contentType: String)
class Report(val reporterId: String, val kind: String, val referenceId: String, val problem: String, val type: String, val description: String)
class LocationUpdate(val userId: String, val name: String, val lat: Double, val lng: Double, val at: Long)
class Currency(val id: Int, val name: String, val symbol: String, val shortcut: String)
class Wallet(val id: Int, val userId: String, val currencyId: Int, var balance: Double)
class WalletTx(val transaction_id: String, val currency_id: Int, val amount: Double, val sender_id: String, val receiver_id: String,
               val uuid: String, val note: String, val datetime: String, val type: String)
/** A point reward (type REACTION/COMMENT/SHARE...) or a settlement (SEND_POINT_TO_WALLET). */
class MonetizeActivity(val _id: String, val userId: String, val point: Int, val createdAt: Long, var status: String, val type: String,
                       val actorId: String = "", val postId: String = "", val text: String = "", val transactionId: String = "")

class ServerState {
    @Volatile var baseUrl: String = "http://127.0.0.1/"
    /** How long the storage takes to take in an upload (a slow network, for tests). */
    @Volatile var uploadLatencyMs = 0L
    var androidVersion = "0.0.0"
    var iosVersion = "0.0.0"

    val users = LinkedHashMap<String, User>()
    /** access token (without "Bearer ") -> user id */
    val tokens = LinkedHashMap<String, String>()
    val expiredTokens = HashSet<String>()
    val referralCodes = ArrayList<ReferralCode>()
    val posts = LinkedHashMap<String, Post>()
    val reactions = ArrayList<Reaction>()
    val comments = LinkedHashMap<String, Comment>()
    val replies = LinkedHashMap<String, Reply>()
    val friendships = ArrayList<Friendship>()
    val follows = ArrayList<Follow>()
    val blocks = ArrayList<Block>()
    val closeFriends = ArrayList<CloseFriend>()
    val alerts = ArrayList<Alert>()
    val searchHistory = ArrayList<SearchHistoryEntry>()
    val deviceTokens = ArrayList<DeviceToken>()
    val sentEmails = ArrayList<SentEmail>()
    /** Facebook access token -> the Facebook identity it stands for (the Graph API stand-in). */
    val facebookTokens = LinkedHashMap<String, FacebookIdentity>()
    val stickerCategories = ArrayList<Sticker>()
    val stickers = ArrayList<Sticker>()
    val places = ArrayList<Place>()
    val files = LinkedHashMap<String, StoredFile>()
    val reports = ArrayList<Report>()
    val reportProblems = arrayListOf("Spam", "Nudity", "Violence", "Harassment", "False information", "Hate speech")
    val locationUpdates = ArrayList<LocationUpdate>()
    val currencies = arrayListOf(Currency(1, "Milio Point", "MP", "MP"), Currency(2, "US Dollar", "$", "USD"))
    val wallets = ArrayList<Wallet>()
    val walletTxs = ArrayList<WalletTx>()
    val monetize = ArrayList<MonetizeActivity>()
    /** Points a user earns for an activity of that monetize type. */
    val points = linkedMapOf("LIKE" to 1, "COMMENT" to 2, "REPLY_COMMENT" to 2, "SHARE" to 3, "POST" to 5,
        "SIGN_UP" to 10, "SHARE_REFERRAL" to 10)

    private val random = SecureRandom()
    // Holds the source of the last 16 hex digits of newId. It starts at the epoch second when this
    // state was built and goes up by one for each id. A MongoDB ObjectId packs a 4-byte time, a
    // 5-byte random value and a 3-byte counter. These ids have a 4-byte time and an 8-byte
    // counter, with no random part. So two states built in the same second can hand out the same
    // ids.
    private val counter = AtomicLong(System.currentTimeMillis() / 1000)

    init {
        val cat = Sticker(newId(), "", "Smileys", "smileys", "stickers/smileys.png", now(), "category")
        stickerCategories.add(cat)
        files[cat.featured] = StoredFile(cat.featured, png(0xFFCC00), "image/png")
        listOf("happy" to 0x33CC33, "sad" to 0x3366FF, "love" to 0xFF3366, "angry" to 0xCC0000).forEach { (name, rgb) ->
            val s = Sticker(newId(), cat._id, name, name, "stickers/$name.png", now(), "sticker")
            files[s.featured] = StoredFile(s.featured, png(rgb), "image/png")
            stickers.add(s)
        }
    }

    /** A 24-hex id like a Mongo ObjectId, unique per state. */
    fun newId(): String = String.format("%08x%016x", (System.currentTimeMillis() / 1000).toInt(), counter.incrementAndGet())
    fun now(): Long = System.currentTimeMillis()
    fun code6(): String = (100000 + random.nextInt(900000)).toString()
    fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** A small one-colour PNG (sticker images), encoded by hand so no imaging library is needed. */
    fun png(rgb: Int, size: Int = 16): ByteArray {
        val raw = java.io.ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val out = java.io.ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val d = java.io.DataOutputStream(out)
            d.writeInt(data.size)
            val td = type.toByteArray(Charsets.US_ASCII) + data
            d.write(td)
            d.writeInt(java.util.zip.CRC32().also { it.update(td) }.value.toInt())
        }
        val ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array()
        chunk("IHDR", ihdr)
        val z = java.io.ByteArrayOutputStream()
        java.util.zip.DeflaterOutputStream(z).use { it.write(raw.toByteArray()) }
        chunk("IDAT", z.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    fun stickerJson(s: Sticker) = obj(
        "_id" to s._id, "name" to s.name, "slug" to s.slug, "emotion" to listOf(s.name), "description" to "",
        "featured" to fileUrl(s.featured), "creator" to "", "createdAt" to s.createdAt, "status" to "active", "type" to s.type
    )

    // ---- test-facing helpers ----

    /** Creates a verified user that can log in with email/password at once. */
    @Synchronized
    fun addUser(email: String, password: String, firstName: String, lastName: String): User {
        val u = User(newId(), email.trim(), password, firstName, lastName, now())
        u.username = email.substringBefore('@')
        users[u._id] = u
        return u
    }

    fun userByEmail(email: String?): User? = users.values.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }

    /** Issues an access token for the user, as a login would (without "Bearer "). */
    @Synchronized
    fun login(user: User): String = newToken().also { tokens[it] = user._id }

    @Synchronized
    fun expireToken(token: String) { expiredTokens.add(token.removePrefix("Bearer ").trim()) }

    /** The last code e-mailed to that address (kind "verify" or "reset"), or null. */
    @Synchronized
    fun lastCode(email: String, kind: String = "verify"): String? =
        sentEmails.lastOrNull { it.to.equals(email.trim(), ignoreCase = true) && it.kind == kind }?.code

    /** Registers a Facebook access token for a Facebook identity (what the Graph API would answer). */
    @Synchronized
    fun addFacebookToken(token: String, facebookId: String, email: String, firstName: String, lastName: String): FacebookIdentity =
        FacebookIdentity(token, facebookId, email, firstName, lastName).also { facebookTokens[token] = it }

    @Synchronized
    fun referralCodeFor(user: User): ReferralCode = user.myReferralCode ?: ReferralCode(
        newId(), "REF" + code6(), user._id, now(), now() + 30L * 24 * 3600 * 1000
    ).also { user.myReferralCode = it; referralCodes.add(it) }

    /** Adds a post straight into the state (what post/insert does), returning it. */
    @Synchronized
    fun addPost(user: User, caption: String, privacyId: String = "public", media: List<Media> = emptyList()): Post {
        val p = Post(newId(), user._id, "post", privacyId, caption, now())
        media.forEach { it.postId = p._id; it.userId = user._id }
        p.media.addAll(media)
        posts[p._id] = p
        return p
    }

    /** Makes two users friends at once. */
    @Synchronized
    fun makeFriends(a: User, b: User) {
        friendships.removeIf { pair(it.userId, it.friendId, a._id, b._id) }
        friendships.add(Friendship(newId(), a._id, b._id, "accept", now()).also { it.acceptedAt = now() })
    }

    @Synchronized
    fun addPlace(name: String, address: String, lat: Double, lng: Double, country: String = ""): Place =
        Place("place_" + newId(), name, address, lat, lng, country).also { places.add(it) }

    @Synchronized
    fun alertsFor(user: User): List<Alert> = alerts.filter { it.toUserId == user._id }

    @Synchronized
    fun walletOf(user: User, currencyId: Int = 1): Wallet? = wallets.firstOrNull { it.userId == user._id && it.currencyId == currencyId }

    /** Stores bytes under a key and returns the URL they are served from. */
    @Synchronized
    fun putFile(key: String, bytes: ByteArray, contentType: String): String {
        files[key] = StoredFile(key, bytes, contentType)
        return fileUrl(key)
    }

    fun fileUrl(key: String) = baseUrl + "s3/" + key

    // ---- relations ----

    fun pair(x1: String, y1: String, x2: String, y2: String) = (x1 == x2 && y1 == y2) || (x1 == y2 && y1 == x2)
    fun friendship(a: String, b: String): Friendship? = friendships.firstOrNull { pair(it.userId, it.friendId, a, b) }
    fun areFriends(a: String, b: String) = friendship(a, b)?.status == "accept"
    fun friendIds(u: String): List<String> = friendships.filter { it.status == "accept" && (it.userId == u || it.friendId == u) }
        .map { if (it.userId == u) it.friendId else it.userId }
    fun isFollowing(a: String, b: String) = follows.any { it.userId == a && it.followId == b }
    fun blockedEither(a: String, b: String) = blocks.any { pair(it.userId, it.blockId, a, b) }
    fun isCloseFriend(me: String, other: String) = closeFriends.any { it.userId == me && it.friendId == other }

    /** Whether viewer may see the post (privacy and blocks). */
    fun canSee(viewer: String, p: Post): Boolean {
        if (p.status != "active" || blockedEither(viewer, p.userId)) return false
        if (p.userId == viewer) return true
        return when (p.privacyId) {
            "only_me" -> false
            "friends" -> areFriends(viewer, p.userId) || viewer in p.tagUserIds
            else -> true
        }
    }

    // ---- alerts ----

    /** Records that actor did something for toUser; alerts of the same type/reference are grouped. */
    fun notify(toUserId: String, actorId: String, type: String, referenceId: String, contentType: String = "",
               contentId: String = "", thumbnail: String = "", header: String = "") {
        if (toUserId == actorId || users[toUserId] == null) return
        val a = alerts.firstOrNull { it.toUserId == toUserId && it.type == type && it.referenceId == referenceId && it.contentId == contentId }
            ?: Alert(newId(), toUserId, type, referenceId, contentType, contentId, thumbnail, header, now()).also { alerts.add(it) }
        a.userIds.remove(actorId)
        a.userIds.add(0, actorId)
        a.read = false
        a.createdAt = now()
        if (thumbnail.isNotEmpty()) a.thumbnail = thumbnail
        if (header.isNotEmpty()) a.header = header
    }

    fun thumbnailOf(p: Post?): String {
        val src = if (p?.type == "share") posts[p.sharedPostId ?: ""] else p
        return src?.media?.firstOrNull()?.let { it.thumbnail.ifEmpty { it.access_url } } ?: ""
    }

    /** Credits userId with the points of that type; otherId is the other party (post owner, referred user). */
    fun reward(userId: String, type: String, otherId: String = "", postId: String = "", text: String = "") {
        val p = points[type] ?: 0
        if (p <= 0 || (otherId == userId && type != "POST" && type != "SIGN_UP")) return
        monetize.add(MonetizeActivity(newId(), userId, p, now() / 1000, "rewarded", type, otherId, postId, text))
    }

    // ---- JSON views (keys exactly as the app's Gson models read them) ----

    fun brief(u: User?) = obj(
        "_id" to (u?._id ?: ""), "firstname" to (u?.firstname ?: ""), "lastname" to (u?.lastname ?: ""),
        "profilePic" to (u?.profilePic ?: ""), "officialAccount" to (u?.officialAccount ?: false)
    )

    fun mediaJson(m: Media) = obj(
        "_id" to m._id, "title" to m.title, "description" to m.description, "access_url" to m.access_url, "type" to m.type,
        "thumbnail" to m.thumbnail, "original_name" to m.original_name, "key" to m.key, "tagFriends" to emptyList<Any>()
    )

    fun liked(viewer: String, postId: String) = reactions.any { it.postId == postId && it.userId == viewer }
    fun totalLikes(postId: String) = reactions.count { it.postId == postId }
    fun totalComments(postId: String) = comments.values.count { it.postId == postId && it.status == "active" }
    fun totalShares(postId: String) = posts.values.count { it.type == "share" && it.sharedPostId == postId && it.status == "active" }

    private fun basePost(p: Post) = obj(
        "_id" to p._id, "type" to p.type, "privacyId" to p.privacyId, "caption" to p.caption, "createdAt" to p.createdAt,
        "user" to brief(users[p.userId]), "location" to p.location, "aspectRatio" to (p.aspectRatio ?: obj("width" to 1, "height" to 1)),
        "media" to p.media.map { mediaJson(it) }, "totalTagUsers" to p.tagUserIds.size,
        "tagUsers" to p.tagUserIds.mapNotNull { users[it] }.map { brief(it) }
    )

    /** A NewsFeedRecordsObject as the viewer sees it. */
    fun postJson(p: Post, viewer: String): LinkedHashMap<String, Any?> {
        val o = basePost(p)
        o["liked"] = liked(viewer, p._id)
        o["totalLikes"] = totalLikes(p._id)
        o["totalComments"] = totalComments(p._id)
        o["totalShares"] = totalShares(p._id)
        o["updatedAt"] = p.updatedAt
        if (p.type == "share") posts[p.sharedPostId ?: ""]?.let { o["post"] = basePost(it) }
        comments.values.lastOrNull { it.postId == p._id && it.status == "active" }?.let { o["comment"] = commentJson(it) }
        return o
    }

    fun postInfoJson(p: Post) = obj(
        "_id" to p._id, "userId" to p.userId, "caption" to p.caption, "totalTagUsers" to p.tagUserIds.size,
        "tagUsers" to p.tagUserIds.mapNotNull { users[it] }.map { brief(it) }, "media" to p.media.map { mediaJson(it) },
        "location" to p.location, "albumId" to p.albumId, "status" to p.status, "createdAt" to p.createdAt, "privacyId" to p.privacyId,
        "user" to brief(users[p.userId]).also { it.remove("_id") }
    )

    fun replyJson(r: Reply): LinkedHashMap<String, Any?> {
        val c = comments[r.commentId]
        val owner = c?.let { posts[it.postId] }?.let { users[it.userId] }
        return obj(
            "_id" to r._id, "text" to r.text, "createdAt" to r.createdAt, "type" to r.type, "image" to r.image,
            "sticker" to r.sticker, "stickerId" to r.stickerId, "user" to brief(users[r.userId]), "status" to r.status,
            "ownerPost" to brief(owner)
        )
    }

    fun activeReplies(commentId: String) = replies.values.filter { it.commentId == commentId && it.status == "active" }

    fun commentJson(c: Comment) = obj(
        "_id" to c._id, "postId" to c.postId, "caption" to c.caption, "createdAt" to c.createdAt, "updateAt" to c.updateAt,
        "countReply" to activeReplies(c._id).size, "type" to c.type, "image" to c.image, "sticker" to c.sticker,
        "stickerId" to c.stickerId, "user" to brief(users[c.userId]), "originalImage" to c.image,
        "replycomment" to activeReplies(c._id).takeLast(2).map { replyJson(it) }, "status" to c.status
    )

    /** MyProfileData for the viewer looking at u. */
    fun profileJson(u: User, viewer: String): LinkedHashMap<String, Any?> {
        val f = friendship(viewer, u._id)
        return obj(
            "_id" to u._id, "pre_mongified_id" to u._id, "firstname" to u.firstname, "lastname" to u.lastname,
            "gender" to u.gender, "dob" to u.dob, "authAs" to u.authAs, "email" to u.email, "username" to u.username,
            "createdAt" to u.createdAt, "profilePic" to u.profilePic, "coverPic" to u.coverPic, "cover" to obj("imageUrl" to u.coverPic),
            "accountType" to "personal", "bio" to u.bio, "country" to u.country, "studyAt" to u.studyAt, "liveAt" to u.liveAt,
            "marital" to u.marital, "workAt" to u.workAt, "nickName" to u.nickName, "officialAccount" to u.officialAccount,
            "setting" to obj("notification" to u.notification), "status" to u.status,
            "notifRead" to alerts.none { it.toUserId == u._id && !it.read }, "role" to u.role, "old_milio_user" to false,
            "blockchain_account" to obj("status" to false, "address" to ""), "appUpdate" to false, "reference" to "",
            "online" to false,
            "myReferralCode" to u.myReferralCode?.let { obj("code" to it.code, "expiredAt" to it.expiredAt) },
            // The app reads referralCode as the user's own code (ProfileViewModel.initialReferralCode, QrCodeActivity).
            "referralCode" to (u.myReferralCode?.code ?: ""),
            "totalFriendRequest" to friendships.count { it.friendId == u._id && it.status == "request" },
            "totalFollower" to follows.count { it.followId == u._id },
            "totalFriend" to friendIds(u._id).size,
            "friendStatus" to when {
                f == null || u._id == viewer -> null
                else -> obj("status" to f.status, "action" to if (f.userId == u._id) "OWNER" else "REQUESTER")
            },
            "followStatus" to obj("status" to if (isFollowing(viewer, u._id)) "FOLLOWING" else "UNFOLLOW")
        )
    }

    fun dataProfileJson(u: User) = obj(
        "_id" to u._id, "firstname" to u.firstname, "lastname" to u.lastname, "dob" to u.dob, "gender" to u.gender,
        "email" to u.email, "username" to u.username, "status" to u.status, "role" to u.role, "createdAt" to u.createdAt,
        "profilePic" to u.profilePic, "coverPic" to u.coverPic, "notifRead" to true, "bio" to u.bio, "country" to u.country,
        "liveAt" to u.liveAt, "marital" to u.marital, "nickName" to u.nickName, "studyAt" to u.studyAt, "workAt" to u.workAt
    )

    /** The viewer's side of a friendship as the friend lists read it: ACCEPTED, REQUESTED (sent), WAITING (received) or NONE. */
    fun friendStatus(viewer: String, other: String): String {
        val f = friendship(viewer, other) ?: return "NONE"
        return if (f.status == "accept") "ACCEPTED" else if (f.userId == viewer) "REQUESTED" else "WAITING"
    }

    /** A user row in friend lists (FriendRecordData / SearchFriend / BlockListRecord...). */
    fun userRow(u: User, viewer: String, type: String = "user", createdAt: Long = u.createdAt) = obj(
        "_id" to u._id, "userId" to u._id, "firstname" to u.firstname, "lastname" to u.lastname, "username" to u.username,
        "profilePic" to u.profilePic, "coverPic" to u.coverPic, "officialAccount" to u.officialAccount, "createdAt" to createdAt,
        "isCloseFriend" to isCloseFriend(viewer, u._id),
        "followStatus" to if (isFollowing(viewer, u._id)) "FOLLOWED" else "UNFOLLOWED",
        "friendStatus" to friendStatus(viewer, u._id), "type" to type
    )
}

/*
 * Local stand-in for the app's backend (tests and the start command): file uploads and storage,
 * and a small Google-Places look-alike.
 *  - Upload API (ServiceUploadApi, base <baseUrl>upload/api/1.0/: directory, image/{t}, video/{t},
 *    comment/{t}): any POST/PUT under <baseUrl>upload/ with a JSON body {media:[{filename,
 *    hash, ext, upload_type}]} answers pre-signed S3 directories; with a multipart body it stores the
 *    first file part and answers {status, data:{hash, orginal_name, key, uuid, access_url, owner}}.
 *  - S3 (base <baseUrl>s3/): PUT/POST stores the raw bytes under the path (after ServerState.uploadLatencyMs),
 *    GET serves them.
 *  - Places (base <baseUrl>google/): .../autocomplete/json?input, .../details/json?place_id,
 *    .../nearbysearch/json?location=lat,lng&radius, answered from ServerState.places.
 */
package localserver

import java.security.MessageDigest
import java.util.UUID

fun uploadRoutes(r: Router) {
    for (m in listOf("PUT", "POST")) {
        // No signature in the query string is read before the bytes are stored, unlike S3, which
        // refuses a pre-signed URL whose signature does not match with 403.
        r.add(m, "/s3/**", auth = false, locked = false) { req ->
            Thread.sleep(req.state.uploadLatencyMs)
            val key = req.vars["rest"].orEmpty()
            if (key.isEmpty()) return@add Res.text("missing key", status = 400)
            val type = req.contentType.substringBefore(';').takeIf { it.isNotBlank() && !it.startsWith("multipart") }
                ?: guessType(key)
            req.state.putFile(key, req.body, type)
            // S3 gives a plain PUT's ETag as the hex MD5 of the object; this stub sends the first
            // 32 hex digits of its SHA-256 instead.
            Res(200, ByteArray(0), "text/plain", mapOf("ETag" to "\"${sha256(req.body).take(32)}\""))
        }
        r.add(m, "/upload/**") { req ->
            if (req.contentType.startsWith("multipart/")) multipartUpload(req) else presign(req)
        }
    }

    r.add("GET", "/s3/**", auth = false) { req ->
        val f = req.state.files[req.vars["rest"].orEmpty()] ?: return@add Res.text("not found", status = 404)
        Res.bytes(f.bytes, f.contentType)
    }

    // No API key is read on any of these Places routes, unlike Google's service, which answers
    // REQUEST_DENIED without one.
    r.add("GET", "/**autocomplete/json", auth = false) { req ->
        val s = req.state
        val q = (req.str("input") ?: "").trim().lowercase()
        val list = if (q.isEmpty()) emptyList() else s.places.filter { it.name.lowercase().contains(q) }
        Res.json(obj("status" to if (list.isEmpty()) "ZERO_RESULTS" else "OK", "predictions" to list.map {
            obj("description" to "${it.name}, ${it.address}", "place_id" to it.place_id, "locationText" to "", "locationFlag" to 0, "type" to "")
        }))
    }

    r.add("GET", "/**details/json", auth = false) { req ->
        val p = req.state.places.firstOrNull { it.place_id == req.str("place_id", "placeid") }
            ?: return@add Res.json(obj("status" to "NOT_FOUND"))
        Res.json(obj("status" to "OK", "result" to obj(
            "address_components" to listOf(obj("long_name" to p.name, "short_name" to p.name, "types" to listOf("establishment"))) +
                (if (p.country.isEmpty()) emptyList() else listOf(obj("long_name" to p.country, "short_name" to p.country, "types" to listOf("country")))),
            "formatted_address" to p.address, "geometry" to obj("location" to obj("lat" to p.lat, "lng" to p.lng)),
            "icon" to p.icon, "name" to p.name, "rating" to p.rating, "types" to p.types, "user_ratings_total" to p.userRatingsTotal,
            "url" to "${req.state.baseUrl}google/maps/place/${p.place_id}"
        )))
    }

    r.add("GET", "/**nearbysearch/json", auth = false) { req ->
        val s = req.state
        val (lat, lng) = (req.str("location") ?: "").split(',').map { it.trim().toDoubleOrNull() }.let { it.getOrNull(0) to it.getOrNull(1) }
        if (lat == null || lng == null) return@add Res.json(obj("status" to "INVALID_REQUEST", "results" to emptyList<Any>()))
        val radius = req.str("radius")?.toDoubleOrNull() ?: 1000.0
        // Google's Nearby Search ranks by prominence unless rankby=distance is asked for; this
        // stub ignores rankby and always sorts by distance.
        val list = s.places.map { it to distanceM(lat, lng, it.lat, it.lng) }.filter { it.second <= radius }.sortedBy { it.second }
        Res.json(obj("status" to if (list.isEmpty()) "ZERO_RESULTS" else "OK", "results" to list.map { (p, _) ->
            obj("business_status" to p.businessStatus, "name" to p.name, "place_id" to p.place_id,
                "vicinity" to p.address, "geometry" to obj("location" to obj("lat" to p.lat, "lng" to p.lng)))
        }))
    }
}

private fun presign(req: Req): Res {
    val s = req.state
    val items = req.json?.getAsJsonArray("media") ?: return fail(701, "media is required")
    val records = items.mapNotNull { it.asObjOrNull() }.map { m ->
        val uuid = UUID.randomUUID().toString()
        val ext = m.str("ext").removePrefix(".").ifEmpty { m.str("filename").substringAfterLast('.', "jpg") }.lowercase()
        val dir = "${m.str("upload_type").ifEmpty { "media" }}/${req.user._id}"
        val orig = "$dir/$uuid.$ext"
        val thumb = "$dir/${uuid}_thumbnail.jpg"
        obj("original" to obj("uploadUrl" to signed(s, orig), "hash" to m.str("hash"), "uuid" to uuid, "accessUrl" to s.fileUrl(orig)),
            "thumbnail" to obj("uploadUrl" to signed(s, thumb), "accessUrl" to s.fileUrl(thumb)))
    }
    return ok(obj("records" to records))
}

private fun signed(s: ServerState, key: String) = s.fileUrl(key) + "?X-Amz-Expires=3600&X-Amz-Signature=" + s.newToken().take(32)

private fun multipartUpload(req: Req): Res {
    val s = req.state
    val part = multipart(req.body, req.contentType).firstOrNull { it.filename != null } ?: return fail(701, "No file in the request")
    val uuid = UUID.randomUUID().toString()
    val ext = part.filename!!.substringAfterLast('.', "")
    val key = "uploads/${req.user._id}/$uuid" + if (ext.isEmpty()) "" else ".$ext"
    val type = part.contentType ?: guessType(key)
    val url = s.putFile(key, part.bytes, type)
    return ok(obj("hash" to sha256(part.bytes), "orginal_name" to part.filename, "key" to key, "uuid" to uuid,
        "access_url" to url, "owner" to req.user._id))
}

class Part(val name: String?, val filename: String?, val contentType: String?, val bytes: ByteArray)

fun multipart(body: ByteArray, contentType: String): List<Part> {
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return emptyList()
    val delim = "--$boundary".toByteArray(Charsets.ISO_8859_1)
    val out = ArrayList<Part>()
    var pos = indexOf(body, delim, 0)
    while (pos >= 0) {
        var start = pos + delim.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
        val next = indexOf(body, delim, start)
        if (next < 0) break
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        if (headerEnd in 0 until next) {
            val headers = String(body, start, headerEnd - start, Charsets.UTF_8)
            var end = next
            if (end >= 2 && body[end - 2] == '\r'.code.toByte()) end -= 2
            val disp = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            out.add(Part(Regex("name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1),
                Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1),
                headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
                body.copyOfRange(headerEnd + 4, end.coerceAtLeast(headerEnd + 4))))
        }
        pos = next
    }
    return out
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..hay.size - needle.size) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}

fun sha256(b: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

fun guessType(key: String): String = when (key.substringAfterLast('.', "").lowercase()) {
    "jpg", "jpeg" -> "image/jpeg"
    "png" -> "image/png"
    "gif" -> "image/gif"
    "webp" -> "image/webp"
    "mp4" -> "video/mp4"
    "mov" -> "video/quicktime"
    "html", "htm" -> "text/html; charset=utf-8"
    "json" -> "application/json"
    else -> "application/octet-stream"
}

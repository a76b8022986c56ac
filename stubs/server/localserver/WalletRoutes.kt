/*
 * Local stand-in for the app's backend (tests and the start command): monetize points (earned by
 * posting, liking, commenting, sharing, signing up...) and the wallet API with its own envelope
 * {status_code, payload, message}, under <baseUrl>wallet/api/1.0/ (MilioWalletApi):
 *   GET  wallet/available         currencies the user can still open a wallet in
 *   GET  wallet                   the user's wallets
 *   POST transaction              {page, limit, currencyId}
 *   POST transaction/detail       {currencyId, transactionId}
 *   POST wallet/create            {currencyId}
 *   POST transfer                 {currencyId, receiverId, note, amount}; refusals are HTTP 400 {status_code, message}
 */
package localserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

const val WALLET = "/wallet/api/1.0/"

fun walletRoutes(r: Router) {
    r.core("GET", "monetize/activity") { req ->
        val s = req.state
        records(s.monetize.filter { it.userId == req.user._id }.sortedByDescending { it.createdAt }.page(req).map {
            obj("_id" to it._id, "userId" to it.userId, "point" to it.point, "createdAt" to it.createdAt, "status" to it.status, "type" to it.type)
        })
    }

    r.core("GET", "monetize/total-point") { req ->
        val mine = req.state.monetize.filter { it.userId == req.user._id }
        ok(obj("totalSettlementPoint" to mine.filter { it.status == "rewarded" }.sumOf { it.point },
            "totalRewardedPoint" to mine.filter { it.type != "SEND_POINT_TO_WALLET" }.sumOf { it.point }))
    }

    r.core("POST", "monetize/count-statistic") { req ->
        val s = req.state
        val days = (req.str("term")?.toIntOrNull() ?: 7).coerceIn(1, 366)
        val fmt = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val byDay = s.monetize.filter { it.userId == req.user._id && it.type != "SEND_POINT_TO_WALLET" }
            .groupBy { fmt.format(Date(it.createdAt * 1000)) }.mapValues { e -> e.value.sumOf { it.point } }
        val rows = (days - 1 downTo 0).map { fmt.format(Date(s.now() - it * 86400000L)) }.map { obj("date" to it, "points" to (byDay[it] ?: 0)) }
        ok(obj("records" to rows, "max_point" to (rows.maxOfOrNull { it["points"] as Int } ?: 0)))
    }

    r.core("POST", "monetize/detail-activity") { req ->
        val s = req.state
        val a = s.monetize.firstOrNull { it._id == req.str("_id") && it.userId == req.user._id }
            ?: return@core fail(705, "The activity does not exist")
        val other = s.users[a.actorId]
        ok(obj("_id" to a._id, "activity" to obj("_id" to a._id, "userId" to a.actorId, "postId" to a.postId,
            "firstname" to (other?.firstname ?: ""), "lastname" to (other?.lastname ?: ""), "profilePic" to (other?.profilePic ?: ""),
            "text" to a.text, "official_account" to (other?.officialAccount ?: false), "message" to a.status,
            "transaction_id" to a.transactionId, "status_code" to "200", "sentPoint" to a.point.toString(),
            "caption" to (s.posts[a.postId]?.caption ?: a.text)),
            "rewardPoint" to a.point, "createdAt" to a.createdAt, "type" to a.type))
    }

    r.core("POST", "point/send-to-wallet") { req ->
        val s = req.state
        val me = req.user
        val wallet = s.walletOf(me, 1) ?: return@core fail(719, "Please create a wallet first")
        val pending = s.monetize.filter { it.userId == me._id && it.status == "rewarded" }
        val total = pending.sumOf { it.point }
        if (total <= 0) return@core fail(720, "You have no points to send")
        pending.forEach { it.status = "settled" }
        wallet.balance += total
        val tx = WalletTx((s.walletTxs.size + 1).toString(), 1, total.toDouble(), "system", me._id, s.newId(), "Monetize points", utc(s.now()), "reward")
        s.walletTxs.add(tx)
        s.monetize.add(MonetizeActivity(s.newId(), me._id, total, s.now() / 1000, "settled", "SEND_POINT_TO_WALLET",
            transactionId = tx.transaction_id))
        ok(obj("transaction" to tx.transaction_id, "sendPoint" to total), "$total points have been sent to your wallet")
    }

    // ---- wallet API ----

    r.add("GET", WALLET + "wallet/available", walletEnvelope = true) { req ->
        val s = req.state
        wallet(200, s.currencies.filter { c -> s.walletOf(req.user, c.id) == null }.map {
            obj("currency_id" to it.id, "currency_name" to it.name, "currency_symbol" to it.symbol, "currency_shortcut" to it.shortcut)
        })
    }

    r.add("GET", WALLET + "wallet", walletEnvelope = true) { req ->
        val s = req.state
        wallet(200, s.wallets.filter { it.userId == req.user._id }.map { w ->
            val c = s.currencies.first { it.id == w.currencyId }
            obj("id" to w.id, "user_id" to w.userId, "currency_name" to c.name, "currency_shortcut" to c.shortcut,
                "balance" to w.balance, "currency_id" to w.currencyId)
        })
    }

    r.add("POST", WALLET + "wallet/create", walletEnvelope = true) { req ->
        val s = req.state
        val id = req.str("currencyId", "currency_id")?.toDoubleOrNull()?.toInt()
        val c = s.currencies.firstOrNull { it.id == id } ?: return@add wallet(400, "", "Unknown currency", 400)
        if (s.walletOf(req.user, c.id) != null) return@add wallet(400, "", "You already have a ${c.shortcut} wallet", 400)
        val w = Wallet((s.wallets.maxOfOrNull { it.id } ?: 0) + 1, req.user._id, c.id, 0.0)
        s.wallets.add(w)
        wallet(200, w.id.toString(), "Your ${c.shortcut} wallet has been created")
    }

    r.add("POST", WALLET + "transaction", walletEnvelope = true) { req ->
        val s = req.state
        val me = req.user._id
        val cur = req.str("currencyId", "currency_id")?.toDoubleOrNull()?.toInt()
        val list = s.walletTxs.filter { (it.sender_id == me || it.receiver_id == me) && (cur == null || it.currency_id == cur) }.reversed()
        wallet(200, obj("records" to list.page(req, 10).map { t ->
            obj("id" to t.transaction_id, "amount" to t.amount, "note" to t.note, "currency_id" to t.currency_id, "sender_id" to t.sender_id,
                "receiver_id" to t.receiver_id, "uuid" to t.uuid, "datetime" to t.datetime,
                "transaction_type" to direction(t, me), "type" to t.type)
        }))
    }

    r.add("POST", WALLET + "transaction/detail", walletEnvelope = true) { req ->
        val s = req.state
        val me = req.user._id
        val id = req.str("transactionId", "transaction_id")
        // The app asks by the list's id, or by the uuid a RECEIVE_TRANSACTION event carries.
        val t = s.walletTxs.firstOrNull { (it.transaction_id == id || it.uuid == id) && (it.sender_id == me || it.receiver_id == me) }
            ?: return@add wallet(404, null, "The transaction does not exist", 404)
        wallet(200, txJson(t, me))
    }

    r.add("POST", WALLET + "transfer", walletEnvelope = true) { req ->
        val s = req.state
        val me = req.user
        val cur = req.str("currencyId", "currency_id")?.toDoubleOrNull()?.toInt() ?: 1
        val amount = req.str("amount")?.toDoubleOrNull() ?: 0.0
        val receiver = s.users[req.str("receiverId", "receiver_id")]
        val from = s.walletOf(me, cur)
        val to = receiver?.let { s.walletOf(it, cur) }
        when {
            amount <= 0.0 -> wallet(400, null, "The amount must be greater than zero", 400)
            from == null -> wallet(400, null, "You have no wallet in this currency", 400)
            receiver == null || to == null -> wallet(400, null, "The receiver account does not exist", 400)
            receiver._id == me._id -> wallet(400, null, "You cannot transfer to yourself", 400)
            from.balance < amount -> wallet(400, null, "Insufficient balance", 400)
            else -> {
                from.balance -= amount
                to.balance += amount
                val t = WalletTx((s.walletTxs.size + 1).toString(), cur, amount, me._id, receiver._id, s.newId(), req.raw("note", "description") ?: "", utc(s.now()), "transfer")
                s.walletTxs.add(t)
                wallet(200, txJson(t, me._id), "Transfer completed")
            }
        }
    }
}

private fun wallet(code: Int, payload: Any?, message: String = if (code == 200) "Success" else "Error", http: Int = 200) =
    Res.json(obj("status_code" to code, "payload" to payload, "message" to message), http)

private fun direction(t: WalletTx, me: String) = if (t.sender_id == me) "transfer" else "receive"

private fun txJson(t: WalletTx, me: String) = obj(
    "transaction_id" to t.transaction_id, "currency_id" to t.currency_id, "amount" to t.amount, "sender_id" to t.sender_id,
    "receiver_id" to t.receiver_id, "uuid" to t.uuid, "note" to t.note, "datetime" to t.datetime, "transaction_type" to direction(t, me)
)

fun utc(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

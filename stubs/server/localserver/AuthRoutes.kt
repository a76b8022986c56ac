/*
 * Local stand-in for the app's backend (tests and the start command): app version, e-mail and
 * Facebook login, sign-up with e-mailed verification codes, password reset, device tokens.
 * E-mails are not sent: they are recorded in ServerState.sentEmails (read codes with state.lastCode).
 */
package localserver

fun authRoutes(r: Router) {
    r.core("GET", "app-version", auth = false) { req ->
        ok(obj("android_version" to req.state.androidVersion, "ios_version" to req.state.iosVersion))
    }

    r.core("POST", "auth/email", auth = false) { req ->
        val s = req.state
        val u = s.userByEmail(req.str("email"))
        when {
            u == null || u.password != req.str("password") -> fail(750, "Incorrect email or password")
            !u.verified -> fail(751, "Your account is not verified yet. Please verify it with the code sent to your e-mail.")
            u.status != "active" -> fail(752, "The account has been blocked")
            else -> loginAnswer(s, u)
        }
    }

    r.core("POST", "auth/fb", auth = false) { req ->
        val s = req.state
        // Facebook tokens are looked up in this stub's local facebookTokens table and are never
        // checked with Facebook, so only tokens stored there beforehand can log in or sign up.
        val fb = s.facebookTokens[req.str("fb_access_token")] ?: return@core fail(780, "Invalid Facebook access token")
        val linked = s.users.values.firstOrNull { it.facebookId == fb.facebookId }
            ?: s.userByEmail(fb.email)?.also { it.facebookId = fb.facebookId }
        if (linked != null) return@core loginAnswer(s, linked)
        val code = req.str("referralCode")?.takeIf { it != "null" }
            ?: return@core fail(781, "A referral code is required to sign up with Facebook")
        val ref = s.referralCodes.firstOrNull { it.code.equals(code.trim(), true) && it.expiredAt > s.now() }
            ?: return@core fail(782, "The referral code is invalid")
        val u = s.addUser(fb.email, "", fb.firstname, fb.lastname)
        u.facebookId = fb.facebookId
        u.authAs = "facebook"
        u.referralCode = ref.code
        s.referralCodeFor(u)
        signedUp(s, u)
        loginAnswer(s, u)
    }

    r.core("POST", "user/register", auth = false) { req ->
        val s = req.state
        val email = req.str("email")?.trim()
        val password = req.str("password")
        if (email.isNullOrEmpty() || !email.contains('@') || password.isNullOrEmpty())
            return@core fail(701, "Email and password are required")
        if (s.userByEmail(email) != null) return@core fail(703, "This email is already registered")
        val code = req.str("referralCode")
        if (code != null && s.referralCodes.none { it.code.equals(code.trim(), true) && it.expiredAt > s.now() })
            return@core fail(782, "The referral code is invalid")
        val u = s.addUser(email, password, req.str("firstname") ?: "", req.str("lastname") ?: "")
        u.dob = req.str("dob") ?: ""
        u.gender = req.str("gender") ?: ""
        u.referralCode = code ?: ""
        u.verified = false
        sendCode(s, u, "verify")
        val ref = s.referralCodeFor(u)
        ok(obj("_id" to u._id, "firstname" to u.firstname, "lastname" to u.lastname, "email" to u.email,
            "myReferralCode" to obj("code" to ref.code, "expiredAt" to ref.expiredAt)))
    }

    r.core("POST", "user/email/check", auth = false) { req ->
        val email = req.str("email")?.trim()
        when {
            email.isNullOrEmpty() || !email.contains('@') -> fail(701, "Please enter a valid email address")
            req.state.userByEmail(email) != null -> fail(703, "This email is already registered")
            else -> ok(en = "Email is available")
        }
    }

    r.core("POST", "user/verify", auth = false) { req ->
        val u = req.state.userByEmail(req.str("email")) ?: return@core fail(705, "This email is not registered")
        when {
            u.verified -> ok(en = "Your account is already verified")
            u.verifyCode != null && u.verifyCode == req.str("verifyCode")?.trim() -> {
                u.verified = true
                u.verifyCode = null
                signedUp(req.state, u)
                ok(en = "Your account has been verified")
            }
            else -> fail(706, "The verification code is incorrect")
        }
    }

    r.core("POST", "user/send-verify-code", auth = false) { req ->
        val u = req.state.userByEmail(req.str("email")) ?: return@core fail(705, "This email is not registered")
        if (u.verified) return@core fail(707, "Your account is already verified")
        sendCode(req.state, u, "verify")
        ok(en = "A verification code has been sent to your email")
    }

    r.core("POST", "user/forgot-password", auth = false) { req ->
        val u = req.state.userByEmail(req.str("email")) ?: return@core fail(705, "This email is not registered")
        sendCode(req.state, u, "reset")
        ok(en = "A verification code has been sent to your email")
    }

    r.core("POST", "user/verify-forgot-password", auth = false) { req ->
        val u = req.state.userByEmail(req.str("email")) ?: return@core fail(705, "This email is not registered")
        val pw = req.str("newpassword")
        when {
            u.resetCode == null || u.resetCode != req.str("passwordVerifyCode")?.toDoubleOrNull()?.toInt() ->
                fail(706, "The verification code is incorrect")
            pw.isNullOrEmpty() -> fail(701, "Please enter a new password")
            else -> {
                u.password = pw
                u.resetCode = null
                ok(en = "Your password has been reset")
            }
        }
    }

    r.core("POST", "user/change-password") { req ->
        val u = req.user
        val newPw = req.str("newPassword")
        when {
            u.password != req.str("oldPassword") -> fail(708, "The current password is incorrect")
            newPw.isNullOrEmpty() -> fail(701, "Please enter a new password")
            else -> { u.password = newPw; ok(en = "Your password has been changed") }
        }
    }

    r.core("POST", "device-token/insert") { req ->
        val s = req.state
        val token = req.str("device_token") ?: return@core fail(701, "device_token is required")
        s.deviceTokens.removeIf { it.token == token }
        s.deviceTokens.add(DeviceToken(req.user._id, token, req.str("device") ?: "", req.str("app") ?: ""))
        ok(en = "Device token saved")
    }

    r.core("DELETE", "device-token/remove") { req ->
        val token = req.str("device_token")
        val n = req.state.deviceTokens.count { it.token == token && it.userId == req.user._id }
        req.state.deviceTokens.removeIf { it.token == token && it.userId == req.user._id }
        ok(en = if (n > 0) "Device token removed" else "No such device token")
    }
}

private fun loginAnswer(s: ServerState, u: User): Res {
    val token = s.login(u)
    val device = s.deviceTokens.lastOrNull { it.userId == u._id }?.token ?: ""
    return ok(obj("_id" to u._id, "access_token" to token, "deviceToken" to device), "Login successful")
}

/** Sign-up points for the new user and referral points for the owner of the code used. */
private fun signedUp(s: ServerState, u: User) {
    s.reward(u._id, "SIGN_UP", u._id)
    s.referralCodes.firstOrNull { it.code.equals(u.referralCode, true) }?.let { s.reward(it.ownerId, "SHARE_REFERRAL", u._id) }
}

private fun sendCode(s: ServerState, u: User, kind: String) {
    val code = s.code6()
    if (kind == "verify") u.verifyCode = code else u.resetCode = code.toInt()
    s.sentEmails.add(SentEmail(u.email, kind, code, s.now()))
}

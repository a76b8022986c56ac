/*
 * Turns monetize activity type codes into short labels and builds styled remark text for the
 * monetize detail dialog. remarkText also sets the dialog's isProfile flag as a side effect, so
 * the flag holds the value for whichever remark was built last. Both functions send any type they
 * do not recognise to a comment branch.
 */
package ig.milio.android.util.monetize

import android.text.Html
import android.text.Spanned

import ig.milio.android.data.model.monetize.MonetizeActivityDetailActivity
import ig.milio.android.ui.milio.dialog.monetize.MonetizeDetailDialog

/**
 * An unknown or empty type falls through to the else branch, so "XYZ" yields "Commented on
 * content". The keys here match remarkText's branches.
 */
fun checkMonetizeType(type: String): String {
    return when (type) {
        "LIKE" -> "Liked content"

        "SHARE" -> "Shared content"

        "SHARE_LINK" -> "Shared link"

        "POST" -> "Posted content"

        "REPLY_COMMENT" -> "Replied to comment"

        "SHARE_REFERRAL" -> "Shared referral code"

        "SIGN_UP" -> "Sign up new account"

        "SEND_POINT_TO_WALLET" -> "Sent point to wallet"

        else -> "Commented on content"
    }
}

/**
 * Sets isProfile to true only when the remark names another user through data.firstname and
 * data.lastname, and to false otherwise. Html.fromHtml turns the <b> tags into bold spans.
 */
fun remarkText(type: String, userId: String, data: MonetizeActivityDetailActivity, monetizeDetailDialog: MonetizeDetailDialog): Spanned {

    return when (type) {
        "LIKE" -> {
            monetizeDetailDialog.isProfile = true
            Html.fromHtml(" You've liked <b>${data.firstname} ${data.lastname}</b>'s post")

        }
        "SHARE" -> {
            monetizeDetailDialog.isProfile = true
            Html.fromHtml(" You've shared <b>${data.firstname} ${data.lastname}</b>'s post")
        }
        "SHARE_LINK" -> {
            monetizeDetailDialog.isProfile = false
            Html.fromHtml(" You've shared link")
        }
        "POST" -> {
            monetizeDetailDialog.isProfile = false
            Html.fromHtml(" You've posted new content")
        }
        "REPLY_COMMENT" -> {
            // Compares the viewer's userId with data.userId. A reply on someone else's post names
            // that owner, while a reply on the viewer's own post shows no name and clears
            // isProfile.
            if (userId != data.userId) {
                monetizeDetailDialog.isProfile = true
                Html.fromHtml(" You've replied comment on <b>${data.firstname} ${data.lastname}</b>'s post")
            } else {
                monetizeDetailDialog.isProfile = false
                Html.fromHtml(" You've replied comment on your post")
            }
        }
        "SHARE_REFERRAL" -> {
            monetizeDetailDialog.isProfile = true
            // Here the named user is the person who signed up with the viewer's referral code, not
            // the owner of a post.
            Html.fromHtml(" <b>${data.firstname} ${data.lastname}</b> sign up with your referral code")
        }
        "SIGN_UP" -> {
            monetizeDetailDialog.isProfile = false
            Html.fromHtml(" You've sign up new account")
        }
        "SEND_POINT_TO_WALLET" -> {
            monetizeDetailDialog.isProfile = false
            Html.fromHtml(" Your earning points have sent to your wallet successfully")

        }
        else -> {
            // Any type not matched above is treated as a comment, with the same own-post check as
            // REPLY_COMMENT.
            if (userId != data.userId) {
                monetizeDetailDialog.isProfile = true
                Html.fromHtml(" You've commented on <b>${data.firstname} ${data.lastname}</b>'s post")
            } else {
                monetizeDetailDialog.isProfile = false
                Html.fromHtml(" You've commented on your post")
            }
        }
    }
}

/*
 * Gives screen view models shared helpers for a loading overlay, email checks, field errors,
 * string lookup and short toasts, all through the Context passed in. showLoading and hideLoading
 * share mLoadingView and work as a pair.
 */
package ig.milio.android.base

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.lifecycle.ViewModel

import ig.milio.android.util.view.LoadingView

/**
 * This class has a bunch a function that can handle UI like Loading, EditText errors, or
 * just toast a string.
 */

abstract class BaseViewModel(private val context: Context) : ViewModel() {

    private var mLoadingView: LoadingView? = null
    private var mLoadingViewParent: ViewGroup? = null

    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun showLoading(alpha: Float? = 0.3f) {
        // A second call while an overlay is showing does nothing; the Context must be an Activity,
        // or the cast throws.
        mLoadingView = mLoadingView ?: LoadingView(context).show(
            context as Activity,
            alpha,
            mLoadingViewParent
        )
    }

    fun hideLoading() {
        if (mLoadingView != null) {
            mLoadingView!!.hide()
            mLoadingView = null
        }
    }

    fun showEditTextInputError(editText: EditText, errorMessage: String) {
        editText.error = errorMessage
        // Focusing the field lets its error message show.
        editText.requestFocus()
    }

    fun getStringResource(resource: Int): String {
        return context.resources.getString(resource)
    }

    fun toastText(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

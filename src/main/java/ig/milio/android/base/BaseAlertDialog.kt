/*
 * Builds AndroidX alert dialogs with one or two buttons and forwards their clicks to a
 * CallBackAlertDialog. Every builder method first stores its callback in the object's single
 * shared field, so each call replaces the callback that any earlier dialog still on screen will
 * invoke. The first two methods return the dialog unshown and leave show() to the caller, while
 * alertAnyInfo shows its dialog itself.
 */
package ig.milio.android.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/***
 * BaseAlertDialog class
 */
object BaseAlertDialog {
    /**
     * Nullable, so with no callback the safe calls in the button listeners make clicks do nothing
     * beyond the default dismissal.
     */
    private var mCallBackAlertDialog: CallBackAlertDialog? = null


    // Function to show alert dialog with one option
    fun alertOptionOneSelect(
        context: Context,
        title: String,
        message: String,
        titleButtonConfirm: String,
        callBack: CallBackAlertDialog? = null
    ): AlertDialog {
        this.mCallBackAlertDialog = callBack
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(titleButtonConfirm) { dialog, which ->
            mCallBackAlertDialog?.onConfirm()
        }
        // Back presses and taps outside do not dismiss the dialog, so only its buttons close it.
        builder.setCancelable(false)
        val alertDialog = builder.create()
        // Colors are applied in the show listener because AlertDialog.getButton only has buttons
        // to return once the dialog has been created on show.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
        }

        // Returned without being shown; the caller must call show().
        return alertDialog
    }


    // Function to show alert dialog with two options
    fun alertOptionTwoSelect(
        context: Context,
        title: String,
        message: String,
        titleButtonConfirm: String,
        titleButtonNegative: String,
        callBack: CallBackAlertDialog
    ): AlertDialog {
        // Overwrites the shared callback, so any earlier dialog from this object now reports to
        // this caller.
        this.mCallBackAlertDialog = callBack
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)

        builder.setMessage(message)

        builder.setPositiveButton(titleButtonConfirm) { dialog, which ->
            mCallBackAlertDialog?.onConfirm()
        }

        builder.setNegativeButton(titleButtonNegative) { dialog, which ->
            mCallBackAlertDialog?.onNegative()
        }

        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
        }
        return alertDialog
    }


    // Function to show an info alert dialog with a Close button
    fun alertAnyInfo(
        activity: AppCompatActivity,
        title: String,
        message: String,
        titleButtonConfirm: String,
        callBack: CallBackAlertDialog? = null
    ) {
        this.mCallBackAlertDialog = callBack
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(titleButtonConfirm) { dialog, which ->
            mCallBackAlertDialog?.onConfirm()
        }
        // The negative label is fixed to "Close" whatever the caller passes for the confirm
        // button.
        builder.setNegativeButton("Close") { dialog, which ->
            mCallBackAlertDialog?.onNegative()
        }

        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
        }

        // Unlike the other two methods, this one shows the dialog itself and returns nothing.
        alertDialog.show()
    }


    /**
     * call back action on alert dialog
     */
    interface CallBackAlertDialog {
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the buttons
         * it handles.
         */
        fun onConfirm() {}
        fun onNegative() {}
    }
}

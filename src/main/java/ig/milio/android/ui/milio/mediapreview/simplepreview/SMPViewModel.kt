/*
 * A ViewModel with no constructor arguments, state or methods.
 */
package ig.milio.android.ui.milio.mediapreview.simplepreview

import androidx.lifecycle.ViewModel

class SMPViewModel() : ViewModel() {
}

/*
 * Adds no members; all behaviour comes from BaseViewModel, given the context.
 */
package ig.milio.android.ui.milio.profile

import android.content.Context

import ig.milio.android.base.BaseViewModel

class ProfileActViewModel(
    private val context: Context
) :
    BaseViewModel(context)

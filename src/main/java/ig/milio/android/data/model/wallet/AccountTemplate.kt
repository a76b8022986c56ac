/*
 * Holds one mutable list of account entries, each an AccountTemplateData record.
 */
package ig.milio.android.data.model.wallet

import java.util.ArrayList

data class AccountTemplate(
    var items: ArrayList<AccountTemplateData>
)

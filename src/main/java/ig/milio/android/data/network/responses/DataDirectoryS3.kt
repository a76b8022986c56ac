/*
 * Holds a mutable ArrayList of RecordPreSign entries in a property that can be reassigned.
 */
package ig.milio.android.data.network.responses

import java.util.ArrayList

data class DataDirectoryS3(var records: ArrayList<RecordPreSign>)

/*
 * NewsFeedLocation holds a place attached to a feed post and flattens itself into an Android
 * Parcel so it can be passed between components. writeToParcel and CREATOR.createFromParcel must
 * visit the fields in exactly the same order. Each nullable number goes out as an int presence
 * flag followed by the value, while strings rely on Parcel's own null handling.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedLocation(
        var lat: Double? = 0.0,
        var lng: Double? = 0.0,
        var name: String? = "",
        var address: String? = "",
        var featuredImg: String? = "",
        var url: String? = "",
        var icon: String? = "",
        var type: String? = "",
        var country: String? = "",
        var rate: Double? = 0.0,
        var totalRate: Int? = 0
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A flag of 0 means null and no double follows, so the reader skips readDouble. For
        // example, lat = null writes just 0, while lat = 11.5 writes 1 and then 11.5.
        if (lat == null ){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        }
        if (lng == null ){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng!!)
        }
        // Strings need no flag because writeString accepts null and readString hands it back.
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(featuredImg)
        parcel.writeString(url)
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(country)
        if (rate == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(rate!!)
        }
        if (totalRate == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(totalRate!!)
        }

    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedLocation> {
        /**
         * Reads must mirror writeToParcel step for step. Inserting a field on only one side shifts
         * every later read and yields garbage values.
         */
        override fun createFromParcel(parcel: Parcel): NewsFeedLocation {
            val lat: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val lng: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val name = parcel.readString()
            val address = parcel.readString()
            val featuredImg = parcel.readString()
            val url = parcel.readString()
            val icon = parcel.readString()
            val type = parcel.readString()
            val country = parcel.readString()
            val rate: Double? = if(parcel.readInt() == 0) null else parcel.readDouble()
            // Both the flag and the value are ints, so a stray extra or missing readInt here would
            // go unnoticed by type.
            val totalRate: Int? = if (parcel.readInt()==0) null else parcel.readInt()
            return NewsFeedLocation(lat, lng, name, address, featuredImg, url, icon, type, country, rate, totalRate)
        }

        override fun newArray(size: Int): Array<NewsFeedLocation?> {
            return arrayOfNulls(size)
        }
    }
}

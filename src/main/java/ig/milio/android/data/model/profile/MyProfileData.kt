/*
 * Defines a profile record that Android can pass between components by flattening it into a Parcel
 * and rebuilding it. writeToParcel writes each property in constructor order, and
 * CREATOR.createFromParcel reads the same sequence back and passes the values positionally to the
 * constructor. Nullable nested objects are written as an int presence flag, followed by the
 * object's own fields inline when present. Both methods must keep the identical order and types,
 * because the parcel carries no field names.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an empty instance can be built without arguments; all
 * properties are mutable.
 */
data class MyProfileData(
    var _id: String = "",
    var pre_mongified_id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var gender: String = "",
    var dob: String = "",
    var authAs: String = "",
    var email: String = "",
    var username: String = "",
    var createdAt: Long = 0L,
    var profilePic: String = "",
    var coverPic: String = "",
    var cover: MyProfileCoverData? = null,
    var accountType: String = "",
    var bio: String = "",
    var country: String = "",
    var studyAt: String = "",
    var liveAt: String = "",
    var marital: String = "",
    var workAt: String = "",
    var nickName: String = "",
    var officialAccount: Boolean = false,
    var setting: NotificationSetting? = null,
    var status: String = "",
    var notifRead: Boolean = false,
    var role: String = "",
    var old_milio_user: Boolean = false,
    var blockchain_account: MyProfileBlockChainAccount? = null,
    var appUpdate: Boolean = false,
    var reference: String = "",
    var online: Boolean = false,
    var myReferralCode: MyProfileReferralCode? = null,
    var referralCode: String = "",
    var totalFriendRequest: Int = 0,
    var totalFollower: Int = 0,
    var totalFriend: Int = 0,
    var friendStatus: FriendStatus? = null,
    var followStatus: FollowStatus? = null
): Parcelable {

    /**
     * Rebuilds an instance from a parcel whose read position is at the first value that
     * writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<MyProfileData> {
        override fun createFromParcel(parcel: Parcel): MyProfileData {
            // Arguments are positional and must follow the write order exactly; reading one value
            // out of place shifts every later read. The String reads use !! on the assumption that
            // the writer never stores null, which the non-nullable String properties ensure. Each
            // nested read first takes the presence int: 0 gives null, and anything else hands the
            // same parcel to that type's creator to consume its fields.
            return MyProfileData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MyProfileCoverData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else NotificationSetting.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MyProfileBlockChainAccount.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MyProfileReferralCode.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else FriendStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FollowStatus.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<MyProfileData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Order is the wire format: adding, removing or reordering a property needs the same change at
     * the same spot in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(pre_mongified_id)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(gender)
        parcel.writeString(dob)
        parcel.writeString(authAs)
        parcel.writeString(email)
        parcel.writeString(username)
        // Written as a long and read back with readLong; a type mismatch here would misalign every
        // later value.
        parcel.writeLong(createdAt)
        parcel.writeString(profilePic)
        parcel.writeString(coverPic)
        // Example: with cover null only a single int 0 is written, and the reader sees 0 and skips
        // the nested creator. With cover set, 1 is written first, then cover's own fields.
        if (cover == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cover!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountType)
        parcel.writeString(bio)
        parcel.writeString(country)
        parcel.writeString(studyAt)
        parcel.writeString(liveAt)
        parcel.writeString(marital)
        parcel.writeString(workAt)
        parcel.writeString(nickName)
        // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (officialAccount) 1 else 0)
        if (setting == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            setting!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeInt(if (notifRead) 1 else 0)
        parcel.writeString(role)
        parcel.writeInt(if (old_milio_user) 1 else 0)
        if (blockchain_account == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            blockchain_account!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (appUpdate) 1 else 0)
        parcel.writeString(reference)
        parcel.writeInt(if (online) 1 else 0)

        // Same presence-flag pattern as cover, so myReferralCode survives a round trip as null or
        // as a full object.
        if (myReferralCode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            myReferralCode!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(referralCode)
        // The three counts go out in this order and are read positionally, so swapping two writes
        // would silently swap their values instead of failing.
        parcel.writeInt(totalFriendRequest)
        parcel.writeInt(totalFollower)
        parcel.writeInt(totalFriend)

        if (friendStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            friendStatus!!.writeToParcel(parcel, flags)
        }

        if (followStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            followStatus!!.writeToParcel(parcel, flags)
        }

    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported for this parcel.
     */
    override fun describeContents(): Int = 0

}

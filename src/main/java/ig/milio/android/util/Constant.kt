/*
 * Holds the app's shared constants in one singleton: integer request and status codes, string tags
 * and keys, human-readable labels, and lists of drawable ids. Title lists and icon lists come in
 * matched pairs, where the entry at an index in one goes with the entry at the same index in the
 * other, so both must be edited together. The const members are inlined into callers at compile
 * time. The List members are built when the object is first accessed, reading ids from the
 * generated R class.
 */
package ig.milio.android.util

import ig.milio.android.R

/**
 * As a Kotlin object, one shared instance serves every caller. listOf gives read-only List types,
 * so callers cannot add or remove entries through these fields.
 */
object Constant {

    // REQUEST PERMISSION
    const val REQUEST_STORAGE_PERMISSION = 3242
    // --------------------
    // INTENT ACTION
    const val ACTION_TAKE_MEDIA = 211

    //--- SETTING INTENT
    const val REQUEST_CODE_INTENT_GALLERY = 2383
    /**
     * Differs from the gallery code 2383, so one result callback can tell the two sources apart.
     * All integer constants in this object are distinct: 3242, 211, 2383, 3423, 1331, 2321, 2322,
     * 168, 1232, 1129, 2022, 2024, 2025, 706, 704 and 705. A new code should avoid all of them.
     */
    const val REQUEST_CODE_INTENT_CAMERA = 3423
    const val OPTION_INTENT_MEDIA = "OPTION_INTENT_MEDIA"
    const val AD_TYPE = "AD_TYPE"

    /**
     * These display labels fill the profile option title lists below, so changing a value changes
     * every list that names it.
     */
    const val EDIT_PROFILE = "Edit Profile"
    const val QR_CODE = "QR Code"
    const val UNFRIEND = "Unfriend"
    const val CANCEL_REQUEST = "Cancel-Req"
    const val ADD_FRIEND = "Add Friend"
    const val FOLLOW = "Follow"
    const val UNFOLLOW = "Unfollow"
    const val REJECT = "Reject"
    const val ACCEPT = "Accept"
    /**
     * Has the same value as PROFILE_MORE_BLOCK, so an equality test on the string cannot tell the
     * two apart.
     */
    const val BLOCK = "Block"


    // ABOUT TYPE
    const val ABOUT_TYPE = "ABOUT_TYPE"
    /**
     * Each of these labels appears once in ABOUT_HEADLINE, in the order declared here.
     */
    const val ABOUT_GENDER = "Gender"
    const val ABOUT_MARITAL = "Marital"
    const val ABOUT_WORK = "Work"
    const val ABOUT_COUNTRY = "Country"
    const val ABOUT_ADDRESS = "Address"
    const val ABOUT_SCHOOL = "School"
    const val ABOUT_BIO = "Bio"
    /**
     * Private, so outside code reaches this label only through ABOUT_HEADLINE, where it is the
     * last of eight entries.
     */
    private const val ABOUT_JOINED = "Joined"

    /**
     * Eight headings in display order. Index i here pairs with index i of ABOUT_ICON: index 5 is
     * School with the study icon, and index 7 is Joined with the clock icon. Adding or reordering
     * a heading needs the same change in ABOUT_ICON, or the two lists stop lining up.
     */
    val ABOUT_HEADLINE: List<String> = listOf(
        ABOUT_GENDER,
        ABOUT_MARITAL,
        ABOUT_WORK,
        ABOUT_COUNTRY,
        ABOUT_ADDRESS,
        ABOUT_SCHOOL,
        ABOUT_BIO,
        ABOUT_JOINED
    )

    /**
     * Eight drawable ids, in the same order as ABOUT_HEADLINE.
     */
    val ABOUT_ICON: List<Int> = listOf(
        R.drawable.ic_about_gender,
        R.drawable.ic_about_marital,
        R.drawable.ic_about_work,
        R.drawable.ic_about_country,
        R.drawable.ic_about_address,
        R.drawable.ic_about_study,
        R.drawable.ic_about_bio,
        R.drawable.ic_about_clock
    )

    // PROFILE OWNER OPTION
    val titleListOwner: List<String> = listOf(EDIT_PROFILE, QR_CODE, MORE)

    /**
     * Icons for titleListOwner, index for index: edit, QR code, then the more icon in the MORE
     * slot.
     */
    val iconListOwner: List<Int> = listOf(
        R.drawable.ic_profile_option_edit,
        R.drawable.ic_profile_option_qr_code,
        R.drawable.ic_profile_option_more
    )

    // PROFILE OTHER USER OPTION
    val friend_with_followed: List<String> = listOf(UNFRIEND, QR_CODE, MORE)

    /**
     * Every title/icon pair in this block has three slots: a first action, a second action, then
     * MORE. Here the unfriend action reuses the cancel-request icon.
     */
    val icon_friend_with_followed: List<Int> = listOf(
        R.drawable.ic_profile_option_cancel_request,
        R.drawable.ic_profile_option_qr_code,
        R.drawable.ic_profile_option_more
    )

    /**
     * Holds the same titles as friend_with_followed, and its icon list matches too. The two follow
     * states therefore show the same options, and editing one pair leaves the other unchanged.
     */
    val friend_with_not_follow: List<String> = listOf(UNFRIEND, QR_CODE, MORE)

    val icon_friend_with_not_follow: List<Int> = listOf(
        R.drawable.ic_profile_option_cancel_request,
        R.drawable.ic_profile_option_qr_code,
        R.drawable.ic_profile_option_more
    )

    /**
     * For a pending outgoing request, the first slot cancels the request and the second slot
     * unfollows.
     */
    val cancel_with_follow: List<String> = listOf(CANCEL_REQUEST, UNFOLLOW, MORE)

    /**
     * UNFOLLOW takes the black cancel-request icon, the same drawable it gets in
     * icon_not_friend_with_followed.
     */
    val icon_cancel_with_follow: List<Int> = listOf(
        R.drawable.ic_profile_option_cancel_request,
        R.drawable.ic_profile_option_cancel_request_black,
        R.drawable.ic_profile_option_more
    )

    /**
     * Differs from cancel_with_follow only in the second slot, which offers FOLLOW instead of
     * UNFOLLOW.
     */
    val cancel_with_not_follow: List<String> = listOf(CANCEL_REQUEST, FOLLOW, MORE)

    val icon_cancel_with_not_follow: List<Int> = listOf(
        R.drawable.ic_profile_option_cancel_request,
        R.drawable.ic_profile_option_follow,
        R.drawable.ic_profile_option_more
    )

    /**
     * When there is no friendship, the first slot becomes ADD_FRIEND and the second slot depends
     * on the follow state.
     */
    val not_friend_with_followed: List<String> = listOf(ADD_FRIEND, UNFOLLOW, MORE)

    val icon_not_friend_with_followed: List<Int> = listOf(
        R.drawable.ic_profile_option_add,
        R.drawable.ic_profile_option_cancel_request_black,
        R.drawable.ic_profile_option_more
    )

    /**
     * Pairs ADD_FRIEND with FOLLOW; the icons use the add and follow drawables in the same order.
     */
    val not_friend_with_not_followed: List<String> = listOf(ADD_FRIEND, FOLLOW, MORE)

    val icon_not_friend_with_not_followed: List<Int> = listOf(
        R.drawable.ic_profile_option_add,
        R.drawable.ic_profile_option_follow,
        R.drawable.ic_profile_option_more
    )

    /**
     * For an incoming request: ACCEPT first, REJECT second.
     */
    val accept_and_reject: List<String> = listOf(ACCEPT, REJECT, MORE)

    /**
     * ACCEPT reuses the follow icon, while REJECT has its own drawable.
     */
    val icon_accept_and_reject: List<Int> = listOf(
        R.drawable.ic_profile_option_follow,
        R.drawable.ic_profile_option_reject,
        R.drawable.ic_profile_option_more
    )

    // BACKGROUND POPULAR HASH TAG
    val POPULAR_HASH_TAG_BACKGROUND: List<Int> = listOf(
        R.drawable.background_popular_hash_tag_01,
        R.drawable.background_popular_hash_tag_02,
        R.drawable.background_popular_hash_tag_03,
        R.drawable.background_popular_hash_tag_04,
        R.drawable.background_popular_hash_tag_05,
        R.drawable.background_popular_hash_tag_06,
        R.drawable.background_popular_hash_tag_07,
        R.drawable.background_popular_hash_tag_08,
        R.drawable.background_popular_hash_tag_09,
        R.drawable.background_popular_hash_tag_10
    )

    /**
     * Declared after the lists that reference it. Because it is const, its value is inlined, so
     * its position in the object does not affect those lists. It fills the third slot of every
     * profile option title list.
     */
    const val MORE = ""
    /**
     * Three location tags with values equal to their names: one general, one for search and one
     * for friends.
     */
    const val TURN_ON_LOCATION = "TURN_ON_LOCATION"
    const val TURN_ON_LOCATION_FOR_SEARCH = "TURN_ON_LOCATION_FOR_SEARCH"
    const val TURN_ON_LOCATION_FOR_FRIEND = "TURN_ON_LOCATION_FOR_FRIEND"

    // TRANSACTION TYPE
    const val RECEIVE_TRANSACTION = "RECEIVE_TRANSACTION"
    const val SEND_TRANSACTION = "SEND_TRANSACTION"
    const val TRANSACTION_HEADER = "TRANSACTION_HEADER" // Header Transaction

    /**
     * Share and post tags whose values equal their names, so SHARE and SHARE_POST stay distinct
     * strings.
     */
    const val SHARE = "SHARE"
    const val SHARE_POST = "SHARE_POST"
    const val ADD_POST = "ADD_POST"
    const val WRITE_POST = "WRITE_POST"

    const val UPDATE_ACTION = "UPDATE_ACTION"
    const val REMOVE_LOADING = "REMOVE_LOADING"

    // KEY INTENT WHEN MEDIA CREATE POST
    const val PLEASE_WAIT_DIALOG = "PLEASE_WAIT_DIALOG"

    /**
     * An integer code for the crop step. The two names after it are string keys for cropped and
     * selected image data.
     */
    const val REQUEST_IMAGE_CROPPED = 1331
    const val DATA_IMAGE_CROPPED = "DATA_IMAGE_CROPPED"
    const val DATA_IMAGE_SELECTED = "DATA_IMAGE_SELECTED"

    const val POPULAR_HASH_TAG_TITLE = "POPULAR_HASH_TAG_TITLE"
    const val POPULAR_PLACE_NEWS_FEED_ACTIVITY = "POPULAR_PLACE_NEWS_FEED_ACTIVITY"

    // SPAN SIZE
    const val SPAN_SIZE_VIDEO_ONE_ONE_ONE = "SPAN_SIZE_VIDEO_ONE_ONE_ONE"
    /**
     * Four distinct tags: each of the ONE_ONE_ONE and TWO_ONE layouts has a video and an image
     * variant.
     */
    const val SPAN_SIZE_VIDEO_TWO_ONE = "SPAN_SIZE_VIDEO_TWO_ONE"
    const val SPAN_SIZE_IMAGE_ONE_ONE_ONE = "SPAN_SIZE_IMAGE_ONE_ONE_ONE"
    const val SPAN_SIZE_IMAGE_TWO_ONE = "SPAN_SIZE_IMAGE_TWO_ONE"

    // USER TYPE
    const val ADMIN = "ADMIN"
    /**
     * Four user types; ADMIN and OPERATOR sit beside the OWNER and OTHER_USER profile viewpoints.
     */
    const val OPERATOR = "OPERATOR"
    const val OWNER = "OWNER"
    const val OTHER_USER = "OTHER_USER"

    // KEY TYPE ITEM ON NEWS FEED
    const val IDENTIFY_ITEM_NEWS_FEED = "IDENTIFY_ITEM_NEWS_FEED"
    /**
     * Each value equals its name, so these news feed tags cannot collide with one another.
     */
    const val NEWS_FEED_FRAGMENT = "NEWS_FEED_FRAGMENT"
    const val GALLERY_ACTIVITY = "GALLERY_ACTIVITY"
    const val ITEM_NEWS_FEED = "ITEM_NEWS_FEED"
    const val INSERT_EMPTY_ITEM_NEWS_FEED = "INSERT_EMPTY_ITEM_NEWS_FEED"

    // KEY MEDIA IN ITEM POST ITEM
    const val IMAGE_TYPE = "IMAGE_TYPE"
    const val VIDEO_TYPE = "VIDEO_TYPE"
    const val MEDIA_TYPE = "MEDIA_TYPE"

    // DATA RELOAD POST AFTER SHARE
    const val DELETE_ITEM_SHARE = "DELETE_ITEM_SHARE"
    const val UPDATE_ITEM_SHARE = "UPDATE_ITEM_SHARE"
    const val ADD_ITEM_SHARE = "ADD_ITEM_SHARE"
    const val NEW_DATA_ITEM_SHARE = "NEW_DATA_ITEM_SHARE"
    const val UPDATE_DATA_ITEM_POST = "UPDATE_DATA_ITEM_POST"
    const val NEW_DATA_ITEM_POST = "NEW_DATA_ITEM_POST"
    const val DELETE_ITEM = "DELETE_ITEM"
    /**
     * Close in name to UPDATE_DATA_INSIDE_SHARE below, but the values differ, so the two must not
     * be swapped.
     */
    const val UPDATE_INSIDE_ITEM_SHARE = "UPDATE_INSIDE_ITEM_SHARE"
    const val ADD_ITEM_POST = "ADD_ITEM_POST"
    const val UPDATE_ITEM_POST = "UPDATE_ITEM_POST"
    const val UPDATE_PROGRESS_NEW_POST = "UPDATE_PROGRESS_NEW_POST"
    const val UPDATE_PROGRESS_MODIFY = "UPDATE_PROGRESS_MODIFY"
    /**
     * Differs in value from UPDATE_INSIDE_ITEM_SHARE, even though both names refer to data inside
     * a share.
     */
    const val UPDATE_DATA_INSIDE_SHARE = "UPDATE_DATA_INSIDE_SHARE"
    // KEY INFO USER
    const val INFO_USER = "INFO_USER"
    /**
     * Pairs with INFO_USER as a second key for user data.
     */
    const val USER_TYPE = "USER_TYPE"

    const val FRAGMENT_TYPE = "FRAGMENT_TYPE"
    const val ACTION_TAG = "ACTION_TAG"

    // FRAGMENT
    const val NO_DATA = "NO_DATA"
    /**
     * Fragment state tags: NO_DATA, PROGRESS_STATUS, FINISH and LOADING each hold their own name.
     */
    const val PROGRESS_STATUS = "PROGRESS_STATUS"
    const val FINISH = "FINISH"
    const val LOADING = "LOADING"

    // PROFILE FRAGMENT
    const val PROFILE_FRAGMENT = "PROFILE_FRAGMENT"
    const val PROFILE_NO_POST = "PROFILE_NO_POST"

    // PROFILE MORE
    const val PROFILE_MORE_EDIT_CLOSE_FRIEND = "Edit Close Friend"
    /**
     * The profile more labels are display text, not upper-case tags. Each spelling is the exact
     * string any comparison must use.
     */
    const val PROFILE_MORE_ADD_CLOSE_FRIEND = "Add Close Friend"
    const val PROFILE_MORE_REMOVE_CLOSE_FRIEND = "Remove Close Friend"
    const val PROFILE_MORE_FRIENDS = "Friend Lists"
    const val PROFILE_MORE_BLOCK_LIST = "Block Lists"
    const val PROFILE_MORE_REPORT = "Report"
    /**
     * Same value as BLOCK, the profile option label above.
     */
    const val PROFILE_MORE_BLOCK = "Block"
    const val PROFILE_MORE_PRIVACY_POLICY = "Privacy & Policy"
    const val PROFILE_MORE_LOG_OUT = "Log Out"
    const val PROFILE_MORE_ABOUT = "About"
    const val PROFILE_MORE_PUSH_NOTIFICATION = "Notification"

    // FRIEND FRAGMENT
    const val FRIEND_REQUEST_TITLE = "Friend Request"
    /**
     * Its value reads Friend Suggest while its name says nearby, so code matching on the text must
     * use the value.
     */
    const val FRIEND_NEARBY_TITLE = "Friend Suggest"
    const val FRIEND_REQUEST_DATA = "FRIEND_REQUEST_DATA"
    const val FRIEND_NEARBY_DATA = "FRIEND_NEARBY_DATA"
    const val FRIEND_NEARBY_OFF_LOCATION = "FRIEND_NEARBY_OFF_LOCATION"
    const val FRIEND_NEARBY_NO_DATA = "FRIEND_NEARBY_NO_DATA"
    const val FRIEND_NEARBY_REFRESH = "FRIEND_NEARBY_REFRESH"

    // FRIENDS REQUEST ACTION
    const val FRIENDS_REQUEST = "FRIENDS_REQUEST"
    /**
     * These friend action tags hold their own names, separate from the display labels such as
     * ADD_FRIEND and ACCEPT.
     */
    const val FRIENDS_NEARBY = "FRIENDS_NEARBY"
    const val FRIENDS_CANCEL_REQUEST = "FRIENDS_CANCEL_REQUEST"
    const val FRIENDS_ADD_FRIEND = "FRIENDS_ADD_FRIEND"
    const val FRIENDS_ACCEPT_FRIEND = "FRIENDS_ACCEPT_FRIEND"
    const val FRIENDS_REJECT_FRIEND = "FRIENDS_REJECT_FRIEND"
    const val FRIENDS_REMOVE_FRIEND = "FRIENDS_REMOVE_FRIEND"
    const val FRIENDS_BLOCK = "FRIENDS_BLOCK"
    const val FRIENDS_FOLLOW = "FRIENDS_FOLLOW"
    const val FRIENDS_UNFOLLOW = "FRIENDS_UNFOLLOW"
    /**
     * ADD_FRIEND_REQUEST and CONFIRM_FRIEND_REQUEST are distinct from FRIENDS_ADD_FRIEND and
     * FRIENDS_ACCEPT_FRIEND despite similar names.
     */
    const val ADD_FRIEND_REQUEST = "ADD_FRIEND_REQUEST"
    const val CONFIRM_FRIEND_REQUEST = "CONFIRM_FRIEND_REQUEST"

    // TAG FRIEND IN POST
    const val ADD_NEW_POST_WITH_TAG_FRIEND = "TAG_FRIENDS"
    /**
     * ADD_NEW_POST_WITH_TAG_FRIEND above holds TAG_FRIENDS rather than its own name, while this
     * constant does hold its own name.
     */
    const val ADD_NEW_POST = "ADD_NEW_POST"
    /**
     * 2321 sits next to REQUEST_DATA_MEDIA at 2322, while REQUEST_DATA_CHECK_IN is 168. The
     * matching data keys are strings.
     */
    const val REQUEST_DATA_TAG_FRIENDS = 2321
    const val DATA_TAG_FRIENDS = "DATA_TAG_FRIENDS"
    const val TAG_FRIEND_SELECT = "TAG_FRIEND_SELECT"
    const val TAG_FRIEND_UNSELECT = "TAG_FRIEND_UNSELECT"

    const val REQUEST_DATA_MEDIA = 2322
    const val DATA_MEDIA_FOR_UPLOAD = "DATA_MEDIA_FOR_UPLOAD"
    /**
     * Check-in has one integer code and two string keys, one for the place data and one for its
     * photo.
     */
    const val REQUEST_DATA_CHECK_IN = 168
    const val DATA_CHECK_IN = "DATA_CHECK_IN"
    const val DATA_CHECK_IN_PHOTO = "DATA_CHECK_IN_PHOTO"

    // WRITE COMMENT
    const val COMMENT_ACTIVITY = "COMMENT_ACTIVITY"
    const val ADD_COMMENT = "ADD_COMMENT"
    const val IMAGE_PROFILE = "IMAGE_PROFILE"
    const val COMMENT_TYPE = "COMMENT_TYPE"
    /**
     * Four comment kinds: caption only, image only, caption with image, and sticker.
     */
    const val COMMENT_TYPE_CAPTION = "COMMENT_TYPE_CAPTION"
    const val COMMENT_TYPE_IMAGE = "COMMENT_TYPE_IMAGE"
    const val COMMENT_TYPE_CAPTION_WITH_IMAGE = "COMMENT_TYPE_CAPTION_WITH_IMAGE"
    const val COMMENT_TYPE_STICKER = "COMMENT_TYPE_STICKER"
    /**
     * Three posting states for a comment: posting, success and error.
     */
    const val COMMENT_STATUS_POSTING = "COMMENT_STATUS_POSTING"
    const val COMMENT_STATUS_SUCCESS = "COMMENT_STATUS_SUCCESS"
    const val COMMENT_STATUS_ERROR = "COMMENT_STATUS_ERROR"

    // REPLY COMMENT
    const val REPLY_COMMENT_TYPE = "REPLY_COMMENT_TYPE"
    const val REPLY_COMMENT = "REPLY_COMMENT"

    // REACTION
    const val REACTION = "REACTION"
    const val REACTION_ON_POST = "REACTION_ON_POST"
    /**
     * An Int, unlike the string reaction tags around it. Its value of 706 sits next to
     * NO_DATA_CODE at 704 and DATA_NOT_EXIST_CODE at 705.
     */
    const val IS_REACT = 706

    // TYPE REACTION
    const val REACTION_ID = "5ce21afecad40db1a86bf624"
    /**
     * A fixed literal compiled into the app and not built from any other constant here.
     */
    const val REACTION_INSERT = "REACTION_INSERT"
    const val REACTION_REMOVE = "REACTION_REMOVE"

    // TYPE COUNT
    const val COUNT_REACT = "COUNT_REACT"
    const val COUNT_COMMENT = "COUNT_COMMENT"
    const val COUNT_SHARE = "COUNT_SHARE"

    /**
     * Three separate permission codes (1232, 1129 and 2022) cover camera alone and two
     * storage-with-camera variants.
     */
    const val REQUEST_CAMERA_PERMISSION = 1232
    const val REQUEST_STORAGE_CAMERA_PERMISSION = 1129
    const val REQUEST_STORAGE_AND_CAMERA_PERMISSION = 2022
    /**
     * The single-media and multi-media crop codes differ by one: 2024 and 2025.
     */
    const val REQUEST_ACCESS_SINGLE_MEDIA_CROP_IMAGE = 2024
    const val REQUEST_ACCESS_MULTI_MEDIA_CROP_IMAGE = 2025

    // WRITE COMMENT FRAGMENT ADAPTER
    const val UPDATE_EXIST_REPLY = "UPDATE_EXIST_REPLY"
    /**
     * Reply-level tags that stay separate from the main comment tags in the next group.
     */
    const val LOAD_MORE_REPLY = "LOAD_MORE_REPLY"
    const val COMMENT_UPDATE_REPLY = "COMMENT_UPDATE_REPLY"
    const val COMMENT_INSERT_NEW_REPLY = "COMMENT_INSERT_NEW_REPLY"
    const val COMMENT_DELETE_REPLY = "COMMENT_DELETE_REPLY"

    /**
     * Main comment tags; INSERT_NEW_REPLY differs in value from COMMENT_INSERT_NEW_REPLY above.
     */
    const val UPDATE_MAIN_COMMENT = "UPDATE_MAIN_COMMENT"
    const val INSERT_NEW_REPLY = "INSERT_NEW_REPLY"
    const val DELETE_MAIN_COMMENT = "DELETE_MAIN_COMMENT"
    const val DELETE_EXIST_REPLY = "DELETE_EXIST_REPLY"


    // PROFILE FRAGMENT CONTENT TYPE VIEW
    const val USER_ID = "USER_ID"
    const val VIEW_POST_TYPE = "VIEW_POST_TYPE"
    /**
     * Photo and Video hold the plural texts Photos and Videos, not their own names.
     */
    const val Photo = "Photos"
    const val Video = "Videos"

    // FRAGMENT VIEW POST PROFILE
    const val CURRENT_POSITION = "CURRENT_POSITION"
    /**
     * Upload progress tags; the NEW_POST and MODIFY pairs here mirror UPDATE_PROGRESS_NEW_POST and
     * UPDATE_PROGRESS_MODIFY above.
     */
    const val REMOVE_PROGRESS_UPLOAD = "REMOVE_PROGRESS_UPLOAD"
    const val COUNTER_PROGRESS_UPLOAD = "COUNTER_PROGRESS_UPLOAD"
    const val CURRENT_ID_PROCESSING = "CURRENT_ID_PROCESSING"
    const val INSERT_CURRENT_ID_PROCESSING = "INSERT_CURRENT_ID_PROCESSING"
    const val INSERT_PROGRESS_NEW_POST = "INSERT_PROGRESS_NEW_POST"
    const val INSERT_PROGRESS_MODIFY = "INSERT_PROGRESS_MODIFY"

    // MONETIZE
    const val MONETIZE_NO_DATA = "MONETIZE_NO_DATA"
    const val LOGIN = "LOGIN"
    const val KEY_UPLOAD_STATUS = "KEY_UPLOAD_STATUS"
    const val INMOBI_INSTANCE = "INMOBI_INSTANCE"

    //--- SERVICE FOREGROUND
    const val SERVICE_UPDATE = "SERVICE_UPDATE"
    /**
     * Four service operations, each with its own name as its value.
     */
    const val SERVICE_ADD = "SERVICE_ADD"
    const val SERVICE_REMOVE = "SERVICE_REMOVE"
    const val SERVICE_UPLOAD_TO_DATABASE = "SERVICE_UPLOAD_TO_DATABASE"

    /**
     * Three distinct failure tags: a general error, a timeout and no connection.
     */
    const val ERROR = "ERROR"
    const val CONNECT_TIME_OUT = "CONNECT_TIME_OUT"
    const val NO_INTERNET_CONNECTION = "NO_INTERNET_CONNECTION"

    // DATA TYPE
    const val ONLY_VIEW_MEDIA = "ONLY_VIEW_MEDIA"

    // TYPE FOR POPULAR HASH TAG AND MEDIA
    const val URI_MEDIA_SELECTED = "URI_MEDIA_SELECTED"
    const val POPULAR_HASH_TAG_DATA = "POPULAR_HASH_TAG_DATA"
    /**
     * Declared in the order first, other, second. Only the values matter, not this order.
     */
    const val FIRST_PERSON_TAG = "FIRST_PERSON_TAG"
    const val OTHER_PERSON_TAG = "OTHER_PERSON_TAG"
    const val SECOND_PERSON_TAG = "SECOND_PERSON_TAG"

    // DATA INTENT FROM NOTIFICATION
    const val NOTIFICATION_ACTIVITY = "NOTIFICATION_ACTIVITY"
    const val NOTIFI_DATA_TYPE = "NOTIFI_DATA_TYPE"
    const val NOTIFI_TYPE = "NOTIFI_TYPE"
    /**
     * Three notification target types: post, profile and receive transaction.
     */
    const val NOTIFI_TYPE_POST = "NOTIFI_TYPE_POST"
    const val NOTIFI_TYPE_PROFILE = "NOTIFI_TYPE_PROFILE"
    const val NOTIFI_TYPE_RECEIVE_TRANSACTION = "NOTIFI_TYPE_RECEIVE_TRANSACTION"
    /**
     * The ID keys for post, comment, profile and user each hold a distinct string.
     */
    const val NOTIFI_POST_ID = "NOTIFI_POST_ID"
    const val NOTIFI_COMMENT_ID = "NOTIFI_COMMENT_ID"
    const val NOTIFI_PROFILE_ID = "NOTIFI_PROFILE_ID"
    const val NOTIFI_USER_ID = "NOTIFI_USER_ID"
    const val NOTIFI_POST_TYPE = "NOTIFI_POST_TYPE"

    // CAMERA AND GALLERY
    const val CROP_IMAGE_ACTIVITY = "CROP_IMAGE_ACTIVITY"
    const val CROP_IMAGE_DIALOG = "CROP_IMAGE_DIALOG"
    const val LOADING_DIALOG = "LOADING_DIALOG"
    /**
     * Paired keys, one for each side of the crop aspect ratio.
     */
    const val ASPECT_RATIO_WIDTH = "ASPECT_RATIO_WIDTH"
    const val ASPECT_RATIO_HEIGHT = "ASPECT_RATIO_HEIGHT"

    // VERIFY
    const val IS_VERIFY_ACTION = "IS_VERIFY_ACTION"
    const val GALLERY_DATA_VERIFY = "GALLERY_DATA_VERIFY"

    // SCAN QR CODE
    const val SCAN_QR_CODE_FROM_IMAGE = "SCAN_QR_CODE_FROM_IMAGE"

    // DATA ERROR CODE
    const val NO_DATA_CODE = 704
    /**
     * An Int code that follows NO_DATA_CODE at 704, so it cannot match the string NO_DATA despite
     * the similar name.
     */
    const val DATA_NOT_EXIST_CODE = 705

    // IMAGE PREVIEW
    const val IMAGE_PREVIEW_PROGRESS = "IMAGE_PREVIEW_PROGRESS"

    // VIEW POST FRIENDS ACTIVITY
    const val HASH_TAG_NEWS_FEED_ACTIVITY = "HASH_TAG_NEWS_FEED_ACTIVITY"

    // WRITE COMMENT
    const val THUMBNAIL = "THUMBNAIL"
    /**
     * Paired with THUMBNAIL to pick between the two image sizes.
     */
    const val ORIGINAL = "ORIGINAL"

    // PROFILE
    const val TYPE_CHANGE_IDENTIFY = "TYPE_CHANGE_IDENTIFY"
    /**
     * Profile change keys; USER_CHANGE_PROFILE and USER_CHANGE_COVER separate the profile image
     * from the cover image.
     */
    const val IMAGE_URI_FOR_CHANGE_IDENTIFY = "IMAGE_URI_FOR_CHANGE_IDENTIFY"
    const val USER_CHANGE_PROFILE = "USER_CHANGE_PROFILE"
    const val USER_CHANGE_COVER = "USER_CHANGE_COVER"
    const val COVER_PROFILE = "COVER_PROFILE"

    // ADD_CLOSE_FRIEND
    const val ADD_CLOSE_FRIEND = "ADD_CLOSE_FRIEND"
    /**
     * The single-friend and list variants have separate values, so ADD_CLOSE_FRIEND and
     * ADD_CLOSE_FRIEND_LIST are different tags.
     */
    const val REMOVE_CLOSE_FRIEND = "REMOVE_CLOSE_FRIEND"
    const val FOLLOW_FRIEND = "FOLLOW_FRIEND"
    const val ADD_CLOSE_FRIEND_LIST = "ADD_CLOSE_FRIEND_LIST"
    const val REMOVE_CLOSE_FRIEND_LIST = "REMOVE_CLOSE_FRIEND_LIST"

    // DIALOG
    const val PRIVACY_DIALOG = "PRIVACY_DIALOG"

    // UPDATE INFO USER
    const val UPDATE_NAME = "UPDATE_NAME"
    /**
     * Four update tags: name, about, profile image and cover image. UPDATE_PROFILE_SHARE_PREF
     * follows as a fifth.
     */
    const val UPDATE_PROFILE_ABOUT = "UPDATE_PROFILE_ABOUT"
    const val UPDATE_IMAGE_PROFILE_USER = "UPDATE_IMAGE_PROFILE_USER"
    const val UPDATE_IMAGE_COVER_USER = "UPDATE_IMAGE_COVER_USER"
    const val UPDATE_PROFILE_SHARE_PREF = "UPDATE_PROFILE_SHARE_PREF"

    // PROFILE TYPE
    const val PROFILE_TYPE = "PROFILE_TYPE"
    const val IS_NEW_POST = "IS_NEW_POST"

    // UPDATE COUNT REACT COMMENT
    const val COMMENT_UPDATE_COUNT = "COMMENT_UPDATE_COUNT"
    /**
     * These are display text, unlike the tag above them. The day count exists only inside the
     * string, not as a number.
     */
    const val MONETIZE_LAST_7_DAYS = "Last 7 Days"
    const val MONETIZE_LAST_30_DAYS = "Last 30 Days"
    const val MONETIZE_LAST_90_DAYS = "Last 90 Days"

    // DATA INSIDE NOTIFY
    const val SEARCH_USER_HEADER = "SEARCH_USER_HEADER"
    /**
     * The trending place tags follow the same three states as the nearby friend tags: off
     * location, data and refresh.
     */
    const val TRENDING_PLACE_OFF_LOCATION = "TRENDING_PLACE_OFF_LOCATION"
    const val TRENDING_PLACE_DATA = "TRENDING_PLACE_DATA"
    const val TRENDING_PLACE_REFRESH = "TRENDING_PLACE_REFRESH"
    const val TRY_AGAIN = "TRY_AGAIN"
    const val ALERT_HEADER = "ALERT_HEADER"

    /**
     * The last constant; like most tags here, its value equals its name.
     */
    const val IS_REFERRAL_CODE_ACTION = "IS_REFERRAL_CODE_ACTION"
}

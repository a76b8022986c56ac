/*
 * Turns a layout id plus an inflated root view into the matching binding object, and also answers
 * two reverse questions: which layout id a view tag string names, and which name a numeric binding
 * id has. A static block fills INTERNAL_LAYOUT_ID_LOOKUP so that each R.layout key maps to a small
 * local number from 1 to 85. getDataBinder looks the id up there, checks that the view's tag
 * equals the exact tag string written for that layout, and constructs the matching BindingImpl
 * class. getLayoutId goes the other way through InnerLayoutIdLookup, a HashMap from tag string to
 * layout id holding the same 85 tag strings, and convertBrIdToString reads InnerBrLookup. All
 * tables are static, are filled once in static initializers and are only read afterwards, and
 * collectDependencies gives the caller one further mapper from the base adapters library.
 */
package ig.milio.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.databinding.ActivityAboutBindingImpl;
import ig.milio.android.databinding.ActivityAlertDetailBindingImpl;
import ig.milio.android.databinding.ActivityBlockBindingImpl;
import ig.milio.android.databinding.ActivityCheckInBindingImpl;
import ig.milio.android.databinding.ActivityCloseFriendBindingImpl;
import ig.milio.android.databinding.ActivityCommentBindingImpl;
import ig.milio.android.databinding.ActivityCropImageBindingImpl;
import ig.milio.android.databinding.ActivityCustomScannerBindingImpl;
import ig.milio.android.databinding.ActivityEditAboutBindingImpl;
import ig.milio.android.databinding.ActivityEditProfileBindingImpl;
import ig.milio.android.databinding.ActivityForgotPasswordBindingImpl;
import ig.milio.android.databinding.ActivityFriendListBindingImpl;
import ig.milio.android.databinding.ActivityFriendMoreBindingImpl;
import ig.milio.android.databinding.ActivityGalleryBindingImpl;
import ig.milio.android.databinding.ActivityHashTagBindingImpl;
import ig.milio.android.databinding.ActivityHashTagNewsFeedBindingImpl;
import ig.milio.android.databinding.ActivityLoginBindingImpl;
import ig.milio.android.databinding.ActivityMainBindingImpl;
import ig.milio.android.databinding.ActivityMainPostBindingImpl;
import ig.milio.android.databinding.ActivityMediaPreviewBindingImpl;
import ig.milio.android.databinding.ActivityMediaUserBindingImpl;
import ig.milio.android.databinding.ActivityMonetizeBindingImpl;
import ig.milio.android.databinding.ActivityMonetizeMoreBindingImpl;
import ig.milio.android.databinding.ActivityPopularPlaceNewsFeedBindingImpl;
import ig.milio.android.databinding.ActivityProfessionalMediaPreviewBindingImpl;
import ig.milio.android.databinding.ActivityProfileBindingImpl;
import ig.milio.android.databinding.ActivityProfileChangingBindingImpl;
import ig.milio.android.databinding.ActivityProfileOptionBindingImpl;
import ig.milio.android.databinding.ActivityQrCodeBindingImpl;
import ig.milio.android.databinding.ActivityReactionBindingImpl;
import ig.milio.android.databinding.ActivityReplyCommentBindingImpl;
import ig.milio.android.databinding.ActivityReportBindingImpl;
import ig.milio.android.databinding.ActivitySearchBindingImpl;
import ig.milio.android.databinding.ActivitySettingBindingImpl;
import ig.milio.android.databinding.ActivityShareBindingImpl;
import ig.milio.android.databinding.ActivitySimpleMediaPreviewBindingImpl;
import ig.milio.android.databinding.ActivitySplashScreenBindingImpl;
import ig.milio.android.databinding.ActivityTagFriendBindingImpl;
import ig.milio.android.databinding.ActivityUpdateCommentBindingImpl;
import ig.milio.android.databinding.ActivityWalletMainBindingImpl;
import ig.milio.android.databinding.ActivityWalletNewBindingImpl;
import ig.milio.android.databinding.ActivityWalletStartBindingImpl;
import ig.milio.android.databinding.ActivityWalletTransactionBindingImpl;
import ig.milio.android.databinding.ActivityWalletTransactionListBindingImpl;
import ig.milio.android.databinding.ActivityWalletTransferBindingImpl;
import ig.milio.android.databinding.ActivityWebViewBindingImpl;
import ig.milio.android.databinding.AlertFragmentBindingImpl;
import ig.milio.android.databinding.DialogLayoutBindingImpl;
import ig.milio.android.databinding.DialogLoadingBindingImpl;
import ig.milio.android.databinding.DialogMonetizeActivityDetailBindingImpl;
import ig.milio.android.databinding.DialogPrivacyPolicyBindingImpl;
import ig.milio.android.databinding.DialogReportContentBindingImpl;
import ig.milio.android.databinding.DialogScanUserLayoutBindingImpl;
import ig.milio.android.databinding.DialogTagFriendBindingImpl;
import ig.milio.android.databinding.DialogWalletBottomSheetLayoutBindingImpl;
import ig.milio.android.databinding.DialogWalletTransferLayoutBindingImpl;
import ig.milio.android.databinding.FragmentDobBindingImpl;
import ig.milio.android.databinding.FragmentEditCloseFriendBindingImpl;
import ig.milio.android.databinding.FragmentEmailBindingImpl;
import ig.milio.android.databinding.FragmentEmailRegisterBindingImpl;
import ig.milio.android.databinding.FragmentGenderBindingImpl;
import ig.milio.android.databinding.FragmentNameBindingImpl;
import ig.milio.android.databinding.FragmentNewPasswordBindingImpl;
import ig.milio.android.databinding.FragmentPasswordBindingImpl;
import ig.milio.android.databinding.FragmentProfileBindingImpl;
import ig.milio.android.databinding.FragmentProfileMediaBindingImpl;
import ig.milio.android.databinding.FragmentProfileTimelineBindingImpl;
import ig.milio.android.databinding.FragmentQrCodeLayoutBindingImpl;
import ig.milio.android.databinding.FragmentReferralCodeBindingImpl;
import ig.milio.android.databinding.FragmentSearchBindingImpl;
import ig.milio.android.databinding.FragmentSearchUserBindingImpl;
import ig.milio.android.databinding.FragmentStickerBindingImpl;
import ig.milio.android.databinding.FragmentVerifyCodeBindingImpl;
import ig.milio.android.databinding.FriendsFragmentBindingImpl;
import ig.milio.android.databinding.HomeFragmentBindingImpl;
import ig.milio.android.databinding.ItemAlertDataLayoutBindingImpl;
import ig.milio.android.databinding.ItemBlockLayoutBindingImpl;
import ig.milio.android.databinding.ItemFriendRequestLayoutBindingImpl;
import ig.milio.android.databinding.ItemNewsfeedCheckInBindingImpl;
import ig.milio.android.databinding.ItemPreviewPostCheckInBindingImpl;
import ig.milio.android.databinding.ItemPreviewPostLinkBindingImpl;
import ig.milio.android.databinding.ItemPreviewPostMediaBindingImpl;
import ig.milio.android.databinding.LayoutNewsfeedMenuOptionDialogBindingImpl;
import ig.milio.android.databinding.LayoutNewsfeedOptionDialogBindingImpl;
import ig.milio.android.databinding.PlaceholderItemBlockBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for the layouts listed in its tables; a null
 * from the single-view getDataBinder, or 0 from getLayoutId, means the input is not one of them.
 * Adding a layout takes four matching edits: a new LAYOUT_ constant, a put in the static block, a
 * case in getDataBinder, and a tag entry in InnerLayoutIdLookup. The tag string must be spelled
 * identically in the case and in that map.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as "not handled here". A constant equal to 0 would make its
   * layout indistinguishable from an unknown id, and that layout would never get a binding.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Each constant serves only as a switch label and as a value in INTERNAL_LAYOUT_ID_LOOKUP, so
   * the exact numbers matter only in being positive and distinct. Two equal values would be
   * rejected at compile time as duplicate case labels in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYALERTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYBLOCK = 3;

  private static final int LAYOUT_ACTIVITYCHECKIN = 4;

  private static final int LAYOUT_ACTIVITYCLOSEFRIEND = 5;

  private static final int LAYOUT_ACTIVITYCOMMENT = 6;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 7;

  private static final int LAYOUT_ACTIVITYCUSTOMSCANNER = 8;

  private static final int LAYOUT_ACTIVITYEDITABOUT = 9;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 10;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYFRIENDLIST = 12;

  private static final int LAYOUT_ACTIVITYFRIENDMORE = 13;

  private static final int LAYOUT_ACTIVITYGALLERY = 14;

  private static final int LAYOUT_ACTIVITYHASHTAG = 15;

  private static final int LAYOUT_ACTIVITYHASHTAGNEWSFEED = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  /**
   * Worked path: getDataBinder(component, view, R.layout.activity_main) reads 18 from
   * INTERNAL_LAYOUT_ID_LOOKUP, and 18 selects the LAYOUT_ACTIVITYMAIN case. Only a root view
   * tagged "layout/activity_main_0" yields an ActivityMainBindingImpl; any other non-null tag ends
   * in IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMAINPOST = 19;

  private static final int LAYOUT_ACTIVITYMEDIAPREVIEW = 20;

  private static final int LAYOUT_ACTIVITYMEDIAUSER = 21;

  private static final int LAYOUT_ACTIVITYMONETIZE = 22;

  private static final int LAYOUT_ACTIVITYMONETIZEMORE = 23;

  private static final int LAYOUT_ACTIVITYPOPULARPLACENEWSFEED = 24;

  private static final int LAYOUT_ACTIVITYPROFESSIONALMEDIAPREVIEW = 25;

  private static final int LAYOUT_ACTIVITYPROFILE = 26;

  private static final int LAYOUT_ACTIVITYPROFILECHANGING = 27;

  private static final int LAYOUT_ACTIVITYPROFILEOPTION = 28;

  private static final int LAYOUT_ACTIVITYQRCODE = 29;

  private static final int LAYOUT_ACTIVITYREACTION = 30;

  private static final int LAYOUT_ACTIVITYREPLYCOMMENT = 31;

  private static final int LAYOUT_ACTIVITYREPORT = 32;

  private static final int LAYOUT_ACTIVITYSEARCH = 33;

  private static final int LAYOUT_ACTIVITYSETTING = 34;

  private static final int LAYOUT_ACTIVITYSHARE = 35;

  private static final int LAYOUT_ACTIVITYSIMPLEMEDIAPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 37;

  private static final int LAYOUT_ACTIVITYTAGFRIEND = 38;

  private static final int LAYOUT_ACTIVITYUPDATECOMMENT = 39;

  private static final int LAYOUT_ACTIVITYWALLETMAIN = 40;

  private static final int LAYOUT_ACTIVITYWALLETNEW = 41;

  private static final int LAYOUT_ACTIVITYWALLETSTART = 42;

  private static final int LAYOUT_ACTIVITYWALLETTRANSACTION = 43;

  private static final int LAYOUT_ACTIVITYWALLETTRANSACTIONLIST = 44;

  private static final int LAYOUT_ACTIVITYWALLETTRANSFER = 45;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 46;

  /**
   * The sequence continues unbroken through the alert, dialog, fragment, item and remaining
   * layouts, ordered alphabetically by layout name. No code reads that order, so a new layout can
   * simply take the next free number, 86, without renumbering the others.
   */
  private static final int LAYOUT_ALERTFRAGMENT = 47;

  private static final int LAYOUT_DIALOGLAYOUT = 48;

  private static final int LAYOUT_DIALOGLOADING = 49;

  private static final int LAYOUT_DIALOGMONETIZEACTIVITYDETAIL = 50;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 51;

  private static final int LAYOUT_DIALOGREPORTCONTENT = 52;

  private static final int LAYOUT_DIALOGSCANUSERLAYOUT = 53;

  private static final int LAYOUT_DIALOGTAGFRIEND = 54;

  private static final int LAYOUT_DIALOGWALLETBOTTOMSHEETLAYOUT = 55;

  private static final int LAYOUT_DIALOGWALLETTRANSFERLAYOUT = 56;

  private static final int LAYOUT_FRAGMENTDOB = 57;

  private static final int LAYOUT_FRAGMENTEDITCLOSEFRIEND = 58;

  private static final int LAYOUT_FRAGMENTEMAIL = 59;

  private static final int LAYOUT_FRAGMENTEMAILREGISTER = 60;

  private static final int LAYOUT_FRAGMENTGENDER = 61;

  private static final int LAYOUT_FRAGMENTNAME = 62;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 63;

  private static final int LAYOUT_FRAGMENTPASSWORD = 64;

  private static final int LAYOUT_FRAGMENTPROFILE = 65;

  private static final int LAYOUT_FRAGMENTPROFILEMEDIA = 66;

  private static final int LAYOUT_FRAGMENTPROFILETIMELINE = 67;

  private static final int LAYOUT_FRAGMENTQRCODELAYOUT = 68;

  private static final int LAYOUT_FRAGMENTREFERRALCODE = 69;

  private static final int LAYOUT_FRAGMENTSEARCH = 70;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 71;

  private static final int LAYOUT_FRAGMENTSTICKER = 72;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 73;

  private static final int LAYOUT_FRIENDSFRAGMENT = 74;

  private static final int LAYOUT_HOMEFRAGMENT = 75;

  private static final int LAYOUT_ITEMALERTDATALAYOUT = 76;

  private static final int LAYOUT_ITEMBLOCKLAYOUT = 77;

  private static final int LAYOUT_ITEMFRIENDREQUESTLAYOUT = 78;

  private static final int LAYOUT_ITEMNEWSFEEDCHECKIN = 79;

  private static final int LAYOUT_ITEMPREVIEWPOSTCHECKIN = 80;

  private static final int LAYOUT_ITEMPREVIEWPOSTLINK = 81;

  private static final int LAYOUT_ITEMPREVIEWPOSTMEDIA = 82;

  private static final int LAYOUT_LAYOUTNEWSFEEDMENUOPTIONDIALOG = 83;

  private static final int LAYOUT_LAYOUTNEWSFEEDOPTIONDIALOG = 84;

  /**
   * 85 is both the highest local number and the count of constants, matching the initial capacity
   * 85 given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Those capacities are only
   * sizing hints, so adding a layout without raising them still works; the tables just grow.
   */
  private static final int LAYOUT_PLACEHOLDERITEMBLOCK = 85;

  /**
   * Keyed by the R.layout value passed to getDataBinder and valued by the local LAYOUT_ constant;
   * SparseIntArray keeps both ints unboxed, and its get(key) returns 0 for absent keys, the
   * sentinel the lookup relies on. It is filled once by the static block during class
   * initialization, before any method of this class can run, and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // Each put pairs one R.layout value with its local constant, and the pairs must agree with the
    // cases in getDataBinder. A layout mapped to the wrong constant would be checked against
    // another layout's tag string and throw IllegalArgumentException. If two keys were equal, the
    // later put would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_detail, LAYOUT_ACTIVITYALERTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_block, LAYOUT_ACTIVITYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_in, LAYOUT_ACTIVITYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_friend, LAYOUT_ACTIVITYCLOSEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_scanner, LAYOUT_ACTIVITYCUSTOMSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_about, LAYOUT_ACTIVITYEDITABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_list, LAYOUT_ACTIVITYFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_more, LAYOUT_ACTIVITYFRIENDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hash_tag, LAYOUT_ACTIVITYHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hash_tag_news_feed, LAYOUT_ACTIVITYHASHTAGNEWSFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // The order of these puts has no effect on lookups, because SparseIntArray keeps its keys
    // sorted internally and searches them whatever order they were inserted in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_post, LAYOUT_ACTIVITYMAINPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_preview, LAYOUT_ACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_user, LAYOUT_ACTIVITYMEDIAUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monetize, LAYOUT_ACTIVITYMONETIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monetize_more, LAYOUT_ACTIVITYMONETIZEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popular_place_news_feed, LAYOUT_ACTIVITYPOPULARPLACENEWSFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_professional_media_preview, LAYOUT_ACTIVITYPROFESSIONALMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_changing, LAYOUT_ACTIVITYPROFILECHANGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_option, LAYOUT_ACTIVITYPROFILEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reaction, LAYOUT_ACTIVITYREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_comment, LAYOUT_ACTIVITYREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_media_preview, LAYOUT_ACTIVITYSIMPLEMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_friend, LAYOUT_ACTIVITYTAGFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_comment, LAYOUT_ACTIVITYUPDATECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_main, LAYOUT_ACTIVITYWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_new, LAYOUT_ACTIVITYWALLETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_start, LAYOUT_ACTIVITYWALLETSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_transaction, LAYOUT_ACTIVITYWALLETTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_transaction_list, LAYOUT_ACTIVITYWALLETTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_transfer, LAYOUT_ACTIVITYWALLETTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Layouts whose names do not start with activity_ go into the same table and follow the same
    // lookup path; nothing in this class treats them differently from the activity entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_fragment, LAYOUT_ALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_monetize_activity_detail, LAYOUT_DIALOGMONETIZEACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_content, LAYOUT_DIALOGREPORTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_user_layout, LAYOUT_DIALOGSCANUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tag_friend, LAYOUT_DIALOGTAGFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_bottom_sheet_layout, LAYOUT_DIALOGWALLETBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_transfer_layout, LAYOUT_DIALOGWALLETTRANSFERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dob, LAYOUT_FRAGMENTDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_close_friend, LAYOUT_FRAGMENTEDITCLOSEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_register, LAYOUT_FRAGMENTEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_name, LAYOUT_FRAGMENTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_media, LAYOUT_FRAGMENTPROFILEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_timeline, LAYOUT_FRAGMENTPROFILETIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_layout, LAYOUT_FRAGMENTQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_code, LAYOUT_FRAGMENTREFERRALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker, LAYOUT_FRAGMENTSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_fragment, LAYOUT_FRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alert_data_layout, LAYOUT_ITEMALERTDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_layout, LAYOUT_ITEMBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request_layout, LAYOUT_ITEMFRIENDREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newsfeed_check_in, LAYOUT_ITEMNEWSFEEDCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_post_check_in, LAYOUT_ITEMPREVIEWPOSTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_post_link, LAYOUT_ITEMPREVIEWPOSTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_post_media, LAYOUT_ITEMPREVIEWPOSTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_newsfeed_menu_option_dialog, LAYOUT_LAYOUTNEWSFEEDMENUOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_newsfeed_option_dialog, LAYOUT_LAYOUTNEWSFEEDOPTIONDIALOG);
    // Last entry, local number 85. A layout that has a BindingImpl class but no put here makes
    // getDataBinder return null for it instead of a binding, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_item_block, LAYOUT_PLACEHOLDERITEMBLOCK);
  }

  /**
   * Builds the binding for one inflated root view. The layoutId is first narrowed to a local
   * number, then the view's tag is checked against the one tag string accepted for that layout
   * before the BindingImpl constructor runs. An unknown layoutId returns null without touching the
   * view, and a known id with an untagged view throws RuntimeException. A known id with a
   * different tag throws IllegalArgumentException naming the layout and the tag received; only an
   * exact match returns a new binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 when layoutId is not a key in the table, since SparseIntArray.get defaults to 0;
    // for example, any id never put in the static block gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers reach the tag checks; anything else skips straight to the final
    // return null. Callers can therefore read null as "this mapper does not handle this layout",
    // and the view is not inspected in that case.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the comparison in whichever case runs. It is typed
      // Object because a View tag can hold any object, and each comparison puts the string literal
      // first, so a non-String tag simply fails equals instead of causing a cast error.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch with a plain RuntimeException, distinct from
      // the IllegalArgumentException thrown for a wrong tag, so the two failures can be told apart
      // by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each local number from 1 to 85, 85 cases in all, and each case
      // either returns a binding or throws. None falls through, so the final return null is
      // reached only for an unknown layoutId.
      switch(localizedLayoutId) {
        // The pattern shared by the cases: the tag must equal this layout's exact string, here
        // "layout/activity_about_0". The comparison is case-sensitive with no trimming, so a tag
        // of "layout/activity_about" or "Layout/activity_about_0" lands on the throw.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            // The component argument and the view go to the constructor unchanged. Each successful
            // call creates a fresh ActivityAboutBindingImpl; nothing is cached by this mapper.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, so a non-String tag
          // appears through its toString and the message shows what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTDETAIL: {
          if ("layout/activity_alert_detail_0".equals(tag)) {
            return new ActivityAlertDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOCK: {
          if ("layout/activity_block_0".equals(tag)) {
            return new ActivityBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKIN: {
          if ("layout/activity_check_in_0".equals(tag)) {
            return new ActivityCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSEFRIEND: {
          if ("layout/activity_close_friend_0".equals(tag)) {
            return new ActivityCloseFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPIMAGE: {
          if ("layout/activity_crop_image_0".equals(tag)) {
            return new ActivityCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSCANNER: {
          if ("layout/activity_custom_scanner_0".equals(tag)) {
            return new ActivityCustomScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITABOUT: {
          if ("layout/activity_edit_about_0".equals(tag)) {
            return new ActivityEditAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDLIST: {
          if ("layout/activity_friend_list_0".equals(tag)) {
            return new ActivityFriendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDMORE: {
          if ("layout/activity_friend_more_0".equals(tag)) {
            return new ActivityFriendMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASHTAG: {
          if ("layout/activity_hash_tag_0".equals(tag)) {
            return new ActivityHashTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hash_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHASHTAGNEWSFEED: {
          if ("layout/activity_hash_tag_news_feed_0".equals(tag)) {
            return new ActivityHashTagNewsFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hash_tag_news_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINPOST: {
          if ("layout/activity_main_post_0".equals(tag)) {
            return new ActivityMainPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPREVIEW: {
          if ("layout/activity_media_preview_0".equals(tag)) {
            return new ActivityMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAUSER: {
          if ("layout/activity_media_user_0".equals(tag)) {
            return new ActivityMediaUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONETIZE: {
          if ("layout/activity_monetize_0".equals(tag)) {
            return new ActivityMonetizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monetize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONETIZEMORE: {
          if ("layout/activity_monetize_more_0".equals(tag)) {
            return new ActivityMonetizeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monetize_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULARPLACENEWSFEED: {
          if ("layout/activity_popular_place_news_feed_0".equals(tag)) {
            return new ActivityPopularPlaceNewsFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_place_news_feed is invalid. Received: " + tag);
        }
        // Case bodies differ only in the tag literal, the BindingImpl class and the layout name in
        // the message. When copying a case for a new layout, all three must change together, or
        // views of the new layout will either be rejected or receive another layout's binding
        // class.
        case  LAYOUT_ACTIVITYPROFESSIONALMEDIAPREVIEW: {
          if ("layout/activity_professional_media_preview_0".equals(tag)) {
            return new ActivityProfessionalMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_professional_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECHANGING: {
          if ("layout/activity_profile_changing_0".equals(tag)) {
            return new ActivityProfileChangingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_changing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEOPTION: {
          if ("layout/activity_profile_option_0".equals(tag)) {
            return new ActivityProfileOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREACTION: {
          if ("layout/activity_reaction_0".equals(tag)) {
            return new ActivityReactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLYCOMMENT: {
          if ("layout/activity_reply_comment_0".equals(tag)) {
            return new ActivityReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEMEDIAPREVIEW: {
          if ("layout/activity_simple_media_preview_0".equals(tag)) {
            return new ActivitySimpleMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGFRIEND: {
          if ("layout/activity_tag_friend_0".equals(tag)) {
            return new ActivityTagFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATECOMMENT: {
          if ("layout/activity_update_comment_0".equals(tag)) {
            return new ActivityUpdateCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETMAIN: {
          if ("layout/activity_wallet_main_0".equals(tag)) {
            return new ActivityWalletMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETNEW: {
          if ("layout/activity_wallet_new_0".equals(tag)) {
            return new ActivityWalletNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETSTART: {
          if ("layout/activity_wallet_start_0".equals(tag)) {
            return new ActivityWalletStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETTRANSACTION: {
          if ("layout/activity_wallet_transaction_0".equals(tag)) {
            return new ActivityWalletTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETTRANSACTIONLIST: {
          if ("layout/activity_wallet_transaction_list_0".equals(tag)) {
            return new ActivityWalletTransactionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transaction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETTRANSFER: {
          if ("layout/activity_wallet_transfer_0".equals(tag)) {
            return new ActivityWalletTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // The tag string here is also a key of InnerLayoutIdLookup.
        // getLayoutId("layout/alert_fragment_0") returns the R.layout value whose lookup in
        // INTERNAL_LAYOUT_ID_LOOKUP leads back to this case, so the two tables and this switch
        // form a round trip.
        case  LAYOUT_ALERTFRAGMENT: {
          if ("layout/alert_fragment_0".equals(tag)) {
            return new AlertFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/dialog_layout_0".equals(tag)) {
            return new DialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONETIZEACTIVITYDETAIL: {
          if ("layout/dialog_monetize_activity_detail_0".equals(tag)) {
            return new DialogMonetizeActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_monetize_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTCONTENT: {
          if ("layout/dialog_report_content_0".equals(tag)) {
            return new DialogReportContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANUSERLAYOUT: {
          if ("layout/dialog_scan_user_layout_0".equals(tag)) {
            return new DialogScanUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGFRIEND: {
          if ("layout/dialog_tag_friend_0".equals(tag)) {
            return new DialogTagFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALLETBOTTOMSHEETLAYOUT: {
          if ("layout/dialog_wallet_bottom_sheet_layout_0".equals(tag)) {
            return new DialogWalletBottomSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallet_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALLETTRANSFERLAYOUT: {
          if ("layout/dialog_wallet_transfer_layout_0".equals(tag)) {
            return new DialogWalletTransferLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallet_transfer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOB: {
          if ("layout/fragment_dob_0".equals(tag)) {
            return new FragmentDobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dob is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCLOSEFRIEND: {
          if ("layout/fragment_edit_close_friend_0".equals(tag)) {
            return new FragmentEditCloseFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_close_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAIL: {
          if ("layout/fragment_email_0".equals(tag)) {
            return new FragmentEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILREGISTER: {
          if ("layout/fragment_email_register_0".equals(tag)) {
            return new FragmentEmailRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDER: {
          if ("layout/fragment_gender_0".equals(tag)) {
            return new FragmentGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAME: {
          if ("layout/fragment_name_0".equals(tag)) {
            return new FragmentNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPASSWORD: {
          if ("layout/fragment_new_password_0".equals(tag)) {
            return new FragmentNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORD: {
          if ("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEMEDIA: {
          if ("layout/fragment_profile_media_0".equals(tag)) {
            return new FragmentProfileMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILETIMELINE: {
          if ("layout/fragment_profile_timeline_0".equals(tag)) {
            return new FragmentProfileTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODELAYOUT: {
          if ("layout/fragment_qr_code_layout_0".equals(tag)) {
            return new FragmentQrCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALCODE: {
          if ("layout/fragment_referral_code_0".equals(tag)) {
            return new FragmentReferralCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHUSER: {
          if ("layout/fragment_search_user_0".equals(tag)) {
            return new FragmentSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKER: {
          if ("layout/fragment_sticker_0".equals(tag)) {
            return new FragmentStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYCODE: {
          if ("layout/fragment_verify_code_0".equals(tag)) {
            return new FragmentVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
        }
        // Each tag literal is written out in full rather than derived from the layout name at run
        // time. Renaming a layout therefore means editing the literal here, the message, and the
        // matching key in InnerLayoutIdLookup.
        case  LAYOUT_FRIENDSFRAGMENT: {
          if ("layout/friends_fragment_0".equals(tag)) {
            return new FriendsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friends_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERTDATALAYOUT: {
          if ("layout/item_alert_data_layout_0".equals(tag)) {
            return new ItemAlertDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKLAYOUT: {
          if ("layout/item_block_layout_0".equals(tag)) {
            return new ItemBlockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_block_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDREQUESTLAYOUT: {
          if ("layout/item_friend_request_layout_0".equals(tag)) {
            return new ItemFriendRequestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_request_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSFEEDCHECKIN: {
          if ("layout/item_newsfeed_check_in_0".equals(tag)) {
            return new ItemNewsfeedCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newsfeed_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWPOSTCHECKIN: {
          if ("layout/item_preview_post_check_in_0".equals(tag)) {
            return new ItemPreviewPostCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_post_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWPOSTLINK: {
          if ("layout/item_preview_post_link_0".equals(tag)) {
            return new ItemPreviewPostLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_post_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWPOSTMEDIA: {
          if ("layout/item_preview_post_media_0".equals(tag)) {
            return new ItemPreviewPostMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_post_media is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSFEEDMENUOPTIONDIALOG: {
          if ("layout/layout_newsfeed_menu_option_dialog_0".equals(tag)) {
            return new LayoutNewsfeedMenuOptionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newsfeed_menu_option_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSFEEDOPTIONDIALOG: {
          if ("layout/layout_newsfeed_option_dialog_0".equals(tag)) {
            return new LayoutNewsfeedOptionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newsfeed_option_dialog is invalid. Received: " + tag);
        }
        // Last case, local number 85. No value above 85 can come out of INTERNAL_LAYOUT_ID_LOOKUP,
        // so the switch needs no default branch for values read from the table.
        case  LAYOUT_PLACEHOLDERITEMBLOCK: {
          if ("layout/placeholder_item_block_0".equals(tag)) {
            return new PlaceholderItemBlockBindingImpl(component, view);
          }
          // Like the other messages, this one names the layout by its plain name rather than by
          // local number or R.layout value, so a failure report can be matched to the layout
          // without consulting these tables.
          throw new IllegalArgumentException("The tag for placeholder_item_block is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null for a null or empty
   * array and for all other inputs as well, since no layout here has a multi-view case. Apart from
   * returning null, it throws RuntimeException when a known layoutId arrives with a first view
   * whose tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and empty first keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException on a zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as in the single-view overload: an id that was never put in the static block
    // gives 0, and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on views[1] and later are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that did not throw ends here, so callers get null from this overload in all
    // non-throwing cases.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout value, backed by InnerLayoutIdLookup.sKeys.
   * For example, "layout/activity_login_0" returns R.layout.activity_login, while
   * "layout/activity_login" or any other unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. HashMap.get(null) would also yield null and
    // so 0, so the early return gives the same answer, and it means InnerLayoutIdLookup is not
    // initialized by a null call.
    if (tag == null) {
      return 0;
    }
    // The result is an Integer rather than an int because HashMap.get returns null for a missing
    // key. Unboxing that null directly would throw NullPointerException, which is why it is
    // checked before conversion.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the no-match result; a present value is unboxed to the R.layout int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding id to its name through InnerBrLookup.sKeys, which holds only 0 paired
   * with "_all". So convertBrIdToString(0) returns "_all", and any other localId returns null, the
   * SparseArray.get default for a missing key. The first call here triggers InnerBrLookup's
   * initialization.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the base adapters
   * library's DataBinderMapperImpl, so the caller has that mapper to consult as well. Capacity 1
   * matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl would
    // resolve to this class. Without the package prefix, this would add a new instance of this
    // same mapper instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the names in a nested class means Java's class initialization builds the table on the
   * first read of sKeys, that is on the first convertBrIdToString call, not when the outer mapper
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry. final fixes only the reference; the entry is added once in
     * the static block and is afterwards only read by convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 paired with "_all" is the only entry, so 0 is the only id convertBrIdToString can
      // name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-string-to-layout table for getLayoutId, nested for the same on-first-use initialization as
   * InnerBrLookup. Its 85 puts run on the first getLayoutId call with a non-null tag, because the
   * null check returns before sKeys is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity 85 equals the entry count. In the standard HashMap this rounds up to a
     * 128-bucket table whose resize threshold at the default 0.75 load factor is 96, so all 85
     * puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Each key is the exact tag literal that getDataBinder compares against for the same layout.
      // Each value is the R.layout value that INTERNAL_LAYOUT_ID_LOOKUP maps to that layout's
      // local constant. Calling getDataBinder(component, view, getLayoutId(tag)) for a view
      // carrying that tag therefore reaches the matching case, and its tag check passes.
      sKeys.put("layout/activity_about_0", ig.milio.android.R.layout.activity_about);
      sKeys.put("layout/activity_alert_detail_0", ig.milio.android.R.layout.activity_alert_detail);
      sKeys.put("layout/activity_block_0", ig.milio.android.R.layout.activity_block);
      sKeys.put("layout/activity_check_in_0", ig.milio.android.R.layout.activity_check_in);
      sKeys.put("layout/activity_close_friend_0", ig.milio.android.R.layout.activity_close_friend);
      sKeys.put("layout/activity_comment_0", ig.milio.android.R.layout.activity_comment);
      sKeys.put("layout/activity_crop_image_0", ig.milio.android.R.layout.activity_crop_image);
      sKeys.put("layout/activity_custom_scanner_0", ig.milio.android.R.layout.activity_custom_scanner);
      sKeys.put("layout/activity_edit_about_0", ig.milio.android.R.layout.activity_edit_about);
      sKeys.put("layout/activity_edit_profile_0", ig.milio.android.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_forgot_password_0", ig.milio.android.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_friend_list_0", ig.milio.android.R.layout.activity_friend_list);
      sKeys.put("layout/activity_friend_more_0", ig.milio.android.R.layout.activity_friend_more);
      sKeys.put("layout/activity_gallery_0", ig.milio.android.R.layout.activity_gallery);
      sKeys.put("layout/activity_hash_tag_0", ig.milio.android.R.layout.activity_hash_tag);
      sKeys.put("layout/activity_hash_tag_news_feed_0", ig.milio.android.R.layout.activity_hash_tag_news_feed);
      sKeys.put("layout/activity_login_0", ig.milio.android.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", ig.milio.android.R.layout.activity_main);
      // As with the int table, put order has no effect on results; each lookup depends only on the
      // string's hashCode and equals.
      sKeys.put("layout/activity_main_post_0", ig.milio.android.R.layout.activity_main_post);
      sKeys.put("layout/activity_media_preview_0", ig.milio.android.R.layout.activity_media_preview);
      sKeys.put("layout/activity_media_user_0", ig.milio.android.R.layout.activity_media_user);
      sKeys.put("layout/activity_monetize_0", ig.milio.android.R.layout.activity_monetize);
      sKeys.put("layout/activity_monetize_more_0", ig.milio.android.R.layout.activity_monetize_more);
      sKeys.put("layout/activity_popular_place_news_feed_0", ig.milio.android.R.layout.activity_popular_place_news_feed);
      sKeys.put("layout/activity_professional_media_preview_0", ig.milio.android.R.layout.activity_professional_media_preview);
      sKeys.put("layout/activity_profile_0", ig.milio.android.R.layout.activity_profile);
      sKeys.put("layout/activity_profile_changing_0", ig.milio.android.R.layout.activity_profile_changing);
      sKeys.put("layout/activity_profile_option_0", ig.milio.android.R.layout.activity_profile_option);
      sKeys.put("layout/activity_qr_code_0", ig.milio.android.R.layout.activity_qr_code);
      sKeys.put("layout/activity_reaction_0", ig.milio.android.R.layout.activity_reaction);
      sKeys.put("layout/activity_reply_comment_0", ig.milio.android.R.layout.activity_reply_comment);
      sKeys.put("layout/activity_report_0", ig.milio.android.R.layout.activity_report);
      sKeys.put("layout/activity_search_0", ig.milio.android.R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", ig.milio.android.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", ig.milio.android.R.layout.activity_share);
      sKeys.put("layout/activity_simple_media_preview_0", ig.milio.android.R.layout.activity_simple_media_preview);
      sKeys.put("layout/activity_splash_screen_0", ig.milio.android.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_tag_friend_0", ig.milio.android.R.layout.activity_tag_friend);
      sKeys.put("layout/activity_update_comment_0", ig.milio.android.R.layout.activity_update_comment);
      sKeys.put("layout/activity_wallet_main_0", ig.milio.android.R.layout.activity_wallet_main);
      sKeys.put("layout/activity_wallet_new_0", ig.milio.android.R.layout.activity_wallet_new);
      sKeys.put("layout/activity_wallet_start_0", ig.milio.android.R.layout.activity_wallet_start);
      sKeys.put("layout/activity_wallet_transaction_0", ig.milio.android.R.layout.activity_wallet_transaction);
      sKeys.put("layout/activity_wallet_transaction_list_0", ig.milio.android.R.layout.activity_wallet_transaction_list);
      sKeys.put("layout/activity_wallet_transfer_0", ig.milio.android.R.layout.activity_wallet_transfer);
      sKeys.put("layout/activity_web_view_0", ig.milio.android.R.layout.activity_web_view);
      sKeys.put("layout/alert_fragment_0", ig.milio.android.R.layout.alert_fragment);
      // Keys are compared by String equals and hashCode, so a tag built at run time matches as
      // long as its characters are identical. Lookups are case-sensitive, just like the checks in
      // getDataBinder.
      sKeys.put("layout/dialog_layout_0", ig.milio.android.R.layout.dialog_layout);
      sKeys.put("layout/dialog_loading_0", ig.milio.android.R.layout.dialog_loading);
      sKeys.put("layout/dialog_monetize_activity_detail_0", ig.milio.android.R.layout.dialog_monetize_activity_detail);
      sKeys.put("layout/dialog_privacy_policy_0", ig.milio.android.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_report_content_0", ig.milio.android.R.layout.dialog_report_content);
      sKeys.put("layout/dialog_scan_user_layout_0", ig.milio.android.R.layout.dialog_scan_user_layout);
      sKeys.put("layout/dialog_tag_friend_0", ig.milio.android.R.layout.dialog_tag_friend);
      sKeys.put("layout/dialog_wallet_bottom_sheet_layout_0", ig.milio.android.R.layout.dialog_wallet_bottom_sheet_layout);
      sKeys.put("layout/dialog_wallet_transfer_layout_0", ig.milio.android.R.layout.dialog_wallet_transfer_layout);
      sKeys.put("layout/fragment_dob_0", ig.milio.android.R.layout.fragment_dob);
      sKeys.put("layout/fragment_edit_close_friend_0", ig.milio.android.R.layout.fragment_edit_close_friend);
      sKeys.put("layout/fragment_email_0", ig.milio.android.R.layout.fragment_email);
      sKeys.put("layout/fragment_email_register_0", ig.milio.android.R.layout.fragment_email_register);
      sKeys.put("layout/fragment_gender_0", ig.milio.android.R.layout.fragment_gender);
      sKeys.put("layout/fragment_name_0", ig.milio.android.R.layout.fragment_name);
      sKeys.put("layout/fragment_new_password_0", ig.milio.android.R.layout.fragment_new_password);
      sKeys.put("layout/fragment_password_0", ig.milio.android.R.layout.fragment_password);
      sKeys.put("layout/fragment_profile_0", ig.milio.android.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_media_0", ig.milio.android.R.layout.fragment_profile_media);
      sKeys.put("layout/fragment_profile_timeline_0", ig.milio.android.R.layout.fragment_profile_timeline);
      sKeys.put("layout/fragment_qr_code_layout_0", ig.milio.android.R.layout.fragment_qr_code_layout);
      sKeys.put("layout/fragment_referral_code_0", ig.milio.android.R.layout.fragment_referral_code);
      sKeys.put("layout/fragment_search_0", ig.milio.android.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_user_0", ig.milio.android.R.layout.fragment_search_user);
      sKeys.put("layout/fragment_sticker_0", ig.milio.android.R.layout.fragment_sticker);
      sKeys.put("layout/fragment_verify_code_0", ig.milio.android.R.layout.fragment_verify_code);
      sKeys.put("layout/friends_fragment_0", ig.milio.android.R.layout.friends_fragment);
      sKeys.put("layout/home_fragment_0", ig.milio.android.R.layout.home_fragment);
      sKeys.put("layout/item_alert_data_layout_0", ig.milio.android.R.layout.item_alert_data_layout);
      sKeys.put("layout/item_block_layout_0", ig.milio.android.R.layout.item_block_layout);
      sKeys.put("layout/item_friend_request_layout_0", ig.milio.android.R.layout.item_friend_request_layout);
      sKeys.put("layout/item_newsfeed_check_in_0", ig.milio.android.R.layout.item_newsfeed_check_in);
      sKeys.put("layout/item_preview_post_check_in_0", ig.milio.android.R.layout.item_preview_post_check_in);
      sKeys.put("layout/item_preview_post_link_0", ig.milio.android.R.layout.item_preview_post_link);
      sKeys.put("layout/item_preview_post_media_0", ig.milio.android.R.layout.item_preview_post_media);
      sKeys.put("layout/layout_newsfeed_menu_option_dialog_0", ig.milio.android.R.layout.layout_newsfeed_menu_option_dialog);
      sKeys.put("layout/layout_newsfeed_option_dialog_0", ig.milio.android.R.layout.layout_newsfeed_option_dialog);
      // Final put. The 85 string keys in this block are all different, so the map ends with 85
      // entries; a repeated key would overwrite the earlier value instead of adding an entry, and
      // one layout would then become unreachable through getLayoutId.
      sKeys.put("layout/placeholder_item_block_0", ig.milio.android.R.layout.placeholder_item_block);
    }
  }
}

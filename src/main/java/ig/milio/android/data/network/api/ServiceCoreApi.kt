/*
 * Declares the client contract for a core REST service and builds the object that carries it out,
 * using Retrofit over OkHttp. Each interface method describes one HTTP request: its path, where
 * each argument goes (header, query string, form body or JSON body) and the type Gson parses the
 * reply into. Callers get an implementation by writing ServiceCoreApi(), which the companion
 * object builds with a client, base URL, converter and RxJava2 adapter, and then call methods on
 * it. No state is kept between calls: the token is passed in on each call, and calls such as
 * register, checkAppVersion and queryUserPublicProfile take none.
 */
package ig.milio.android.data.network.api

import ig.milio.android.data.model.alert.UpdateReadAlertForm
import ig.milio.android.data.model.auth.ForgotPasswordForm
import ig.milio.android.data.model.auth.LoginForm
import ig.milio.android.data.model.auth.RegisterForm
import ig.milio.android.data.model.auth.VerifyForm
import ig.milio.android.data.model.block.UnblockForm
import ig.milio.android.data.model.changeprofileOrCover.ChangeImageProfileOrCoverResponse
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.RemoveCommentForm
import ig.milio.android.data.model.comment.RemoveReplyCommentForm
import ig.milio.android.data.model.comment.UpdateCommentForm
import ig.milio.android.data.model.comment.UpdateReplyCommentForm
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.location.DeviceTokenForm
import ig.milio.android.data.model.location.UpdateLocationForm
import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.model.monetize.MonetizeDetailForm
import ig.milio.android.data.model.newsfeed.QueryNewsFeedForm
import ig.milio.android.data.model.newsfeed.RemovePostForm
import ig.milio.android.data.model.reaction.InsertReactionForm
import ig.milio.android.data.model.reaction.RemoveReactionForm
import ig.milio.android.data.model.report.ReportContent
import ig.milio.android.data.model.report.ReportForm
import ig.milio.android.data.model.setting.ChangePasswordForm
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.model.share.SharePostForm
import ig.milio.android.data.network.responses.AddItemContentResponse
import ig.milio.android.data.network.responses.BlockListResponse
import ig.milio.android.data.network.responses.ChangePasswordResponse
import ig.milio.android.data.network.responses.CheckAppVersionResponse
import ig.milio.android.data.network.responses.CheckEmailExistsResponse
import ig.milio.android.data.network.responses.DeviceTokenResponse
import ig.milio.android.data.network.responses.ForgotPasswordResponse
import ig.milio.android.data.network.responses.GenerateReferralCodeResponse
import ig.milio.android.data.network.responses.InsertReactionResponse
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.network.responses.NewAlertResponse
import ig.milio.android.data.network.responses.NewFeedUpdateResponse
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.network.responses.PopularHashTagResponse
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.data.network.responses.QueryReactionResponse
import ig.milio.android.data.network.responses.RegisterResponse
import ig.milio.android.data.network.responses.RemoveItemContentResponse
import ig.milio.android.data.network.responses.RemoveReactionResponse
import ig.milio.android.data.network.responses.ReportProblemResponse
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.data.network.responses.ResendVerifyCodeResponse
import ig.milio.android.data.network.responses.ScrapLinkResponse
import ig.milio.android.data.network.responses.SearchHistoriesResponse
import ig.milio.android.data.network.responses.SearchHistoryResponse
import ig.milio.android.data.network.responses.SettingResponse
import ig.milio.android.data.network.responses.SharePostResponse
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.data.network.responses.TotalLikedResponse
import ig.milio.android.data.network.responses.TrendingPlaceResponse
import ig.milio.android.data.network.responses.UpdateLocationResponse
import ig.milio.android.data.network.responses.UpdateReadAlertResponse
import ig.milio.android.data.network.responses.UpdateSharePostResponse
import ig.milio.android.data.network.responses.VerifyRegisterResponse
import ig.milio.android.data.network.responses.comment.CommentResponse
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.data.network.responses.comment.RemoveCommentResponse
import ig.milio.android.data.network.responses.comment.ReplyCommentResponse
import ig.milio.android.data.network.responses.comment.StickerCategoryResponse
import ig.milio.android.data.network.responses.comment.StickerResponse
import ig.milio.android.data.network.responses.comment.UpdateCommentResponse
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.BlockFriendResponse
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.FriendNearbyResponse
import ig.milio.android.data.network.responses.friend.FriendRequestResponse
import ig.milio.android.data.network.responses.friend.RejectRequestResponse
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.data.network.responses.friend.SearchUserResponse
import ig.milio.android.data.network.responses.friend.SuggestCloseFriendResponse
import ig.milio.android.data.network.responses.friend.UnFriendResponse
import ig.milio.android.data.network.responses.friend.UnblockResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.network.responses.friend.UpdateNotificationResponse
import ig.milio.android.data.network.responses.monetize.ClaimPointResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityResponse
import ig.milio.android.data.network.responses.monetize.MonetizeStatisticResponse
import ig.milio.android.data.network.responses.monetize.MonetizeTotalPointResponse
import ig.milio.android.data.network.responses.newsfeed.RemovePostResponse
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormAddMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUpdateContent
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUploadContentNewsFeed
import ig.milio.android.util.tool.ServiceURLProvider
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ServiceCoreApi {

    /**
     * Sent without a token; Gson serializes the whole RegisterForm, so its field names decide the
     * JSON keys.
     */
    @POST("user/register")
    fun register(@Body signUpForm: RegisterForm): Observable<RegisterResponse>

    /**
     * Sends one form field and no Authorization header, like the other sign-up and sign-in calls.
     */
    @FormUrlEncoded
    @POST("user/email/check")
    fun checkEmailExists(@Field("email") email: String): Observable<CheckEmailExistsResponse>

    @POST("user/verify")
    fun verifyRegister(@Body verifyForm: VerifyForm): Observable<VerifyRegisterResponse>

    /**
     * Email sign-in and facebookAuthenticate both yield LoginResponse, so either sign-in path can
     * be handled the same way.
     */
    @POST("auth/email")
    fun emailAuthenticate(@Body loginForm: LoginForm): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("auth/fb")
    fun facebookAuthenticate(@Field("fb_access_token") fbAccessToken: String, @Field("referralCode") referralCode: String?): Observable<LoginResponse>

    /**
     * Posts the full JSON form to user/verify-forgot-password, while sendEmail posts only an email
     * to user/forgot-password; both map to ForgotPasswordResponse.
     */
    @POST("user/verify-forgot-password")
    fun forgotPassword(@Body forgotPasswordForm: ForgotPasswordForm): Observable<ForgotPasswordResponse>

    @FormUrlEncoded
    @POST("user/send-verify-code")
    fun resendVerifyCode(@Field("email") email: String): Observable<ResendVerifyCodeResponse>

    /**
     * Takes no arguments and no token, so it can run before any sign-in.
     */
    @GET("app-version")
    fun checkAppVersion(): Observable<CheckAppVersionResponse>

    /**
     * Reads the history list with only the token; insertSearchHistory and the two removals below
     * edit the same list by userId.
     */
    @GET("search/history/list")
    fun querySearchHistories(@Header("Authorization") token: String): Observable<SearchHistoriesResponse>

    @FormUrlEncoded
    @POST("search/history/add")
    fun insertSearchHistory(@Header("Authorization") token: String, @Field("userId") userId: String): Observable<SearchHistoryResponse>

    @HTTP(hasBody = false, method = "DELETE", path = "search/history/remove-all")
    fun removeSearchHistories(@Header("Authorization") token: String): Observable<SearchHistoryResponse>

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "search/history/remove")
    fun removeSearchHistoryById(@Header("Authorization") token: String, @Field("userId") userId: String): Observable<SearchHistoryResponse>

    @POST("device-token/insert")
    fun insertDeviceToken(@Header("Authorization") token: String, @Body deviceTokenForm: DeviceTokenForm): Observable<DeviceTokenResponse>

    /**
     * Same DELETE-with-form-body shape as removeSearchHistoryById; the token to drop goes in the
     * device_token field.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "device-token/remove")
    fun removeDeviceToken(@Header("Authorization") token: String, @Field("device_token") deviceToken: String): Observable<DeviceTokenResponse>

    /**
     * Mixes parameter kinds on one POST: the three counts go in the query string in declaration
     * order and userId in the form body. Example: counts 6, 9 and 3 give
     * user/profile?num_fri=6&num_photo=9&num_video=3.
     */
    @FormUrlEncoded
    @POST("user/profile")
    fun getMyProfile(@Header("Authorization") token: String,
                     @Query(value = "num_fri") numOfFriends: Int,
                     @Query(value = "num_photo") numOfPhotos: Int,
                     @Query(value = "num_video") numOfVideos: Int,
                     @Field("userId") userId: String): Observable<MyProfileResponse>


    /**
     * shorten=true is fixed in the path, so every call carries it; a null userId drops the form
     * field, and no Authorization header is sent.
     */
    @FormUrlEncoded
    @POST("user/profile/public?shorten=true")
    fun queryUserPublicProfile(@Field("userId") userId: String?): Observable<PublicProfileResponse>

    /**
     * updateImageProfile and updateImageCover share the user/update path and differ only in the
     * form field that carries the image value; updateProfile uses the same path with a JSON body.
     */
    @FormUrlEncoded
    @PUT("user/update")
    fun updateImageProfile(@Header("Authorization") token: String, @Field("_id") userId: String, @Field("profilePic") profilePic: String): Observable<ChangeImageProfileOrCoverResponse>

    /**
     * The third parameter is named profilePic but is sent under the coverPic field name.
     */
    @FormUrlEncoded
    @PUT("user/update")
    fun updateImageCover(@Header("Authorization") token: String, @Field("_id") userId: String, @Field("coverPic") profilePic: String): Observable<ChangeImageProfileOrCoverResponse>

    /**
     * Paging is by page number and page size, both sent as query parameters; the same pair recurs
     * in most list calls below.
     */
    @GET("news-feed")
    fun queryNewsFeed(@Header("Authorization") tokenAuth: String,
                      @Query(value = "page") page: Int,
                      @Query(value = "limit") limit: Int): Observable<NewsFeedResponse>

    @GET("hashtag/popular")
    fun queryPopularHashTag(@Header("Authorization") token: String,
                            @Query(value = "page") page: Int,
                            @Query(value = "limit") limit: Int): Observable<PopularHashTagResponse>

    /**
     * Returns the same NewsFeedResponse as the main feed, as does queryPopularPlaceNewsFeed, so
     * one list type can show all three.
     */
    @FormUrlEncoded
    @POST("hashtag/get-hashtag-posts")
    fun queryHashTagNewsFeed(@Header("Authorization") tokenAuth: String,
                             @Query(value = "page") page: Int,
                             @Query(value = "limit") limit: Int,
                             @Field("hashtag") hashTag: String): Observable<NewsFeedResponse>

    @POST("location/get-post-by-place")
    fun queryPopularPlaceNewsFeed(@Header("Authorization") tokenAuth: String,
                                  @Query(value = "page") page: Int,
                                  @Query(value = "limit") limit: Int,
                                  @Body queryNewsFeedForm: QueryNewsFeedForm): Observable<NewsFeedResponse>

    /**
     * The timeline takes userId as a query parameter, so this GET carries all its inputs in the
     * URL.
     */
    @GET("timeline")
    fun queryTimeline(@Header("Authorization") token: String,
                      @Query(value = "page") page: Int,
                      @Query(value = "limit") limit: Int,
                      @Query(value = "userId") userId: String): Observable<NewsFeedResponse>

    /**
     * page and limit go in the URL and postId in the form body; the other paged form calls below
     * split their inputs the same way.
     */
    @FormUrlEncoded
    @POST("reaction/query-by-post")
    fun queryReaction(@Header("Authorization") token: String,
                      @Query(value = "page") page: Int,
                      @Query(value = "limit") limit: Int,
                      @Field("postId") postId: String): Observable<QueryReactionResponse>

    /**
     * Returns QueryReactionResponse, the same type as queryReaction, for the list of shares on a
     * post.
     */
    @FormUrlEncoded
    @POST("share/query-by-postid")
    fun queryShare(@Header("Authorization") token: String,
                   @Query(value = "page") page: Int,
                   @Query(value = "limit") limit: Int,
                   @Field("postId") postId: String): Observable<QueryReactionResponse>


    @POST("reaction/insert")
    fun insertReaction(@Header("Authorization") token: String,
                       @Body insertReactionForm: InsertReactionForm): Observable<InsertReactionResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "reaction/remove")
    fun removeReaction(@Header("Authorization") token: String,
                       @Body removeReactionForm: RemoveReactionForm): Observable<RemoveReactionResponse>

    /**
     * filter=newest is fixed in the path and Retrofit appends page and limit after it: page 2,
     * limit 10 gives comment/query-by-postid?filter=newest&page=2&limit=10.
     */
    @FormUrlEncoded
    @POST("comment/query-by-postid?filter=newest")
    fun queryComment(@Header("Authorization") token: String,
                     @Query(value = "page") page: Int,
                     @Query(value = "limit") limit: Int,
                     @Field("postId") postId: String): Observable<CommentResponse>

    /**
     * Same fixed newest filter as queryComment, but the form field is commentId, so it pages
     * through the replies to one comment.
     */
    @FormUrlEncoded
    @POST("comment/query-reply?filter=newest")
    fun queryReplyComment(@Header("Authorization") token: String,
                          @Query(value = "page") page: Int,
                          @Query(value = "limit") limit: Int,
                          @Field("commentId") commentId: String): Observable<ReplyCommentResponse>

    /**
     * Every parameter is nullable: a null token omits the Authorization header, and a null type,
     * page or limit leaves that query parameter out of the URL.
     */
    @GET("notification/new-or-earlier")
    fun queryAlert(@Header("Authorization") token: String?,
                   @Query(value = "type") type: String?,
                   @Query(value = "page") page: Int?,
                   @Query(value = "limit") limit: Int?): Observable<NewAlertResponse>

    /**
     * Marks alerts as read by sending a JSON UpdateReadAlertForm with PUT.
     */
    @PUT("notification/update-read-notif")
    fun updateReadAlert(@Header("Authorization") token: String,
                        @Body updateReadAlertForm: UpdateReadAlertForm): Observable<UpdateReadAlertResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "comment/remove")
    fun removeComment(@Header("Authorization") token: String,
                      @Body removeCommentForm: RemoveCommentForm): Observable<RemoveCommentResponse>

    /**
     * Removing a reply uses its own form type but returns the same RemoveCommentResponse as
     * removeComment.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "comment/remove-reply")
    fun removeReplyComment(@Header("Authorization") token: String,
                           @Body removeReplyCommentForm: RemoveReplyCommentForm): Observable<RemoveCommentResponse>

    /**
     * insertComment and insertReplyComment take the same InsertCommentForm type; only the path
     * decides whether the request is sent as a comment or as a reply.
     */
    @POST("comment/insert")
    fun insertComment(@Header("Authorization") token: String,
                      @Body insertCommentForm: InsertCommentForm): Observable<InsertCommentResponse>

    @POST("comment/reply")
    fun insertReplyComment(@Header("Authorization") token: String,
                           @Body insertReplyCommentForm: InsertCommentForm): Observable<InsertCommentResponse>

    /**
     * updateComment and updateReplyComment both return UpdateCommentResponse and differ only by
     * path and form type.
     */
    @PUT("comment/update")
    fun updateComment(@Header("Authorization") token: String,
                      @Body updateCommentForm: UpdateCommentForm): Observable<UpdateCommentResponse>

    /**
     * Edits an existing share with the same SharePostForm type that sharePost uses to create one.
     */
    @PUT("share/update")
    fun updateSharePost(@Header("Authorization") token: String,
                        @Body updateSharePostForm: SharePostForm): Observable<UpdateSharePostResponse>

    @PUT("comment/update-reply")
    fun updateReplyComment(@Header("Authorization") token: String,
                           @Body updateReplyCommentForm: UpdateReplyCommentForm): Observable<UpdateCommentResponse>

    /**
     * The notification setting is sent as a string form field, so the caller chooses its text.
     */
    @FormUrlEncoded
    @PUT("notification/setting")
    fun updateNotification(@Header("Authorization") token: String,
                           @Field("notification") status: String): Observable<UpdateNotificationResponse>

    /**
     * Sends the location as a JSON UpdateLocationForm with PUT.
     */
    @PUT("location/update")
    fun updateLocation(@Header("Authorization") token: String,
                       @Body updateLocationForm: UpdateLocationForm): Observable<UpdateLocationResponse>

    /**
     * category is a query parameter next to page and limit, so each category is paged on its own.
     */
    @GET("location/trending-place")
    fun queryTrendingPlace(@Header("Authorization") token: String,
                           @Query(value = "page") page: Int,
                           @Query(value = "limit") limit: Int,
                           @Query(value = "category") category: String): Observable<TrendingPlaceResponse>

    /**
     * Token and post id are nullable; a null token omits the header and a null postId leaves _id
     * out of the query.
     */
    @GET("detail/total-and-liked")
    fun queryTotalLiked(@Header("Authorization") token: String?,
                        @Query(value = "_id") postId: String?): Observable<TotalLikedResponse>

    /**
     * Fetches one post by the id sent in the _id query parameter.
     */
    @GET("detail")
    fun queryDetailPost(@Header("Authorization") token: String,
                        @Query(value = "_id") postId: String): Observable<SingleNewsFeedResponse>

    /**
     * Like the other friend actions that take OperationFriendForm, this posts the form as JSON,
     * and the path alone selects the action.
     */
    @POST("friend/reject-friend-request")
    fun rejectRequest(@Header("Authorization") token: String,
                      @Body rejectRequestForm: OperationFriendForm): Observable<RejectRequestResponse>

    @POST("friend/cancel-friend-request")
    fun cancelRequest(@Header("Authorization") token: String,
                      @Body cancelRequestForm: OperationFriendForm): Observable<CancelRequestResponse>

    @POST("friend/follow")
    fun follow(@Header("Authorization") token: String,
               @Body followForm: OperationFriendForm): Observable<FollowResponse>

    @POST("friend/unfollow")
    fun unfollow(@Header("Authorization") token: String,
                 @Body unfollowForm: OperationFriendForm): Observable<UnfollowResponse>

    @POST("friend/block")
    fun block(@Header("Authorization") token: String,
              @Body blockRequestForm: OperationFriendForm): Observable<BlockFriendResponse>


    @HTTP(hasBody = true, method = "DELETE", path = "friend/remove")
    fun unFriend(@Header("Authorization") token: String,
                 @Body unFriendRequestForm: OperationFriendForm): Observable<UnFriendResponse>

    /**
     * friend/close is read with GET here and written with POST in insertCloseFriend; only the HTTP
     * method tells them apart.
     */
    @GET("friend/close")
    fun queryCloseFriend(@Header("Authorization") token: String,
                         @Query(value = "page") page: Int,
                         @Query(value = "limit") limit: Int): Observable<CloseFriendResponse>


    @POST("friend/close")
    fun insertCloseFriend(@Header("Authorization") token: String,
                          @Body insertRequestForm: OperationFriendForm): Observable<CloseFriendResponse>

    @PUT("friend/close/update")
    fun updateCloseFriend(@Header("Authorization") token: String,
                          @Body updateCloseFriendForm: OperationFriendForm): Observable<CloseFriendResponse>

    /**
     * Unlike insert and update, removal sends just friendId as a form field.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "friend/close/remove")
    fun removeCloseFriend(@Header("Authorization") token: String,
                          @Field("friendId") friendId: String): Observable<CloseFriendResponse>

    /**
     * Returns CloseFriendResponse like the other close-friend calls, so the check result comes
     * back in the same shape.
     */
    @FormUrlEncoded
    @POST("friend/close/check")
    fun checkIsCloseFriend(@Header("Authorization") token: String,
                           @Field("friendId") friendId: String): Observable<CloseFriendResponse>

    @POST("friend/insert")
    fun addFriend(@Header("Authorization") token: String,
                  @Body addFriendForm: OperationFriendForm): Observable<AddFriendResponse>

    @POST("friend/accept")
    fun acceptRequest(@Header("Authorization") token: String,
                      @Body acceptRequestForm: OperationFriendForm): Observable<AcceptRequestResponse>

    @GET("friend/suggest-close-friend")
    fun querySuggestCloseFriend(@Header("Authorization") token: String,
                                @Query(value = "page") page: Int,
                                @Query(value = "limit") limit: Int): Observable<SuggestCloseFriendResponse>

    /**
     * userId goes in the form body and paging in the URL; queryFriendRequest below has exactly the
     * same parameter shape.
     */
    @FormUrlEncoded
    @POST("friend/suggest-nearby")
    fun queryFriendNearby(@Header("Authorization") token: String,
                          @Query(value = "page") page: Int,
                          @Query(value = "limit") limit: Int,
                          @Field("userId") userId: String): Observable<FriendNearbyResponse>


    @FormUrlEncoded
    @POST("friend/friend-request")
    fun queryFriendRequest(@Header("Authorization") token: String,
                           @Query(value = "page") page: Int,
                           @Query(value = "limit") limit: Int,
                           @Field("userId") userId: String): Observable<FriendRequestResponse>

    /**
     * Token and userId are nullable; a null token drops the header and a null userId drops the
     * form field.
     */
    @FormUrlEncoded
    @POST("friend/block-list")
    fun queryBlockList(@Header("Authorization") token: String?,
                       @Query(value = "page") page: Int,
                       @Query(value = "limit") limit: Int,
                       @Field("userId") userId: String?): Observable<BlockListResponse>

    /**
     * Unblock takes its own UnblockForm, not the OperationFriendForm that block uses.
     */
    @POST("friend/unblock")
    fun unblock(@Header("Authorization") token: String,
                @Body unblockForm: UnblockForm): Observable<UnblockResponse>

    /**
     * Mixes a JSON body with three query parameters; type, page and limit go in the URL in that
     * order.
     */
    @POST("friend/search")
    fun searchFriend(@Header("Authorization") token: String,
                     @Query(value = "type") type: String,
                     @Query(value = "page") page: Int,
                     @Query(value = "limit") limit: Int,
                     @Body queryFriendForm: OperationFriendForm): Observable<SearchFriendResponse>

    /**
     * Third call on user/update: here the changes are sent as a JSON SettingForm instead of form
     * fields.
     */
    @PUT("user/update")
    fun updateProfile(@Header("Authorization") token: String,
                      @Body settingForm: SettingForm): Observable<SettingResponse>

    /**
     * The password change is posted as a JSON ChangePasswordForm.
     */
    @POST("user/change-password")
    fun updatePassword(@Header("Authorization") token: String,
                       @Body changePasswordForm: ChangePasswordForm): Observable<ChangePasswordResponse>

    /**
     * Categories come back without paging; the stickers in one category are paged by querySticker.
     */
    @GET("sticker-category")
    fun queryStickerCategory(@Header("Authorization") token: String): Observable<StickerCategoryResponse>

    /**
     * Stickers are paged per category: categoryId goes in the form body, page and limit in the
     * URL.
     */
    @FormUrlEncoded
    @POST("sticker/get-by-catid")
    fun querySticker(@Header("Authorization") token: String,
                     @Query(value = "page") page: Int,
                     @Query(value = "limit") limit: Int,
                     @Field("categoryId") categoryId: String): Observable<StickerResponse>

    @FormUrlEncoded
    @POST("post/get-tag-friend")
    fun queryTagFriend(@Header("Authorization") token: String,
                       @Query(value = "page") page: Int,
                       @Query(value = "limit") limit: Int,
                       @Field("postId") postId: String): Observable<TagFriendResponse>

    /**
     * Same path as queryTagFriend, but sends a type query parameter and no page or limit.
     */
    @FormUrlEncoded
    @POST("post/get-tag-friend")
    fun queryTagFriendForModify(@Header("Authorization") token: String,
                                @Query(value = "type") type: String,
                                @Field("postId") postId: String): Observable<TagFriendResponse>

    /**
     * Both report calls accept a null token, in which case no Authorization header is sent, and
     * both map to ReportResponse.
     */
    @POST("report-issue")
    fun reportIssue(@Header("Authorization") token: String?,
                    @Body reportForm: ReportForm): Observable<ReportResponse>

    @POST("report-content")
    fun reportContent(@Header("Authorization") token: String?,
                      @Body reportContent: ReportContent): Observable<ReportResponse>

    /**
     * Only userId is sent, as a form field.
     */
    @FormUrlEncoded
    @POST("referral/generate")
    fun generateReferralCode(@Header("Authorization") token: String,
                             @Field("userId") userId: String): Observable<GenerateReferralCodeResponse>

    /**
     * limit is declared before page, so the URL reads ?limit=20&page=1 for limit 20 and page 1,
     * the reverse of the other paged calls.
     */
    @GET("monetize/activity")
    fun queryMonetizeActivity(@Header("Authorization") tokenAuth: String,
                              @Query(value = "limit") limit: Int,
                              @Query(value = "page") page: Int): Observable<MonetizeActivityResponse>

    /**
     * Sends only the token.
     */
    @GET("monetize/total-point")
    fun queryMonetizeTotalPoint(@Header("Authorization") tokenAuth: String): Observable<MonetizeTotalPointResponse>

    /**
     * Posts to the point/ path rather than monetize/, with only userId in the form.
     */
    @FormUrlEncoded
    @POST("point/send-to-wallet")
    fun claimPoint(@Header("Authorization") tokenAuth: String, @Field("userId") userId: String): Observable<ClaimPointResponse>

    /**
     * term goes in the query string and userId in the form body.
     */
    @FormUrlEncoded
    @POST("monetize/count-statistic")
    fun queryMonetizeStatistic(@Header("Authorization") tokenAuth: String,
                               @Query(value = "term") term: String,
                               @Field("userId") userId: String): Observable<MonetizeStatisticResponse>

    @POST("share/insert")
    fun sharePost(@Header("Authorization") token: String,
                  @Body sharePostForm: SharePostForm): Observable<SharePostResponse>

    /**
     * removeSharePost and removePost both send RemovePostForm and return RemovePostResponse; only
     * the path differs.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "share/remove")
    fun removeSharePost(@Header("Authorization") token: String?,
                        @Body removePostForm: RemovePostForm): Observable<RemovePostResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "post/remove")
    fun removePost(@Header("Authorization") token: String?,
                   @Body removePostForm: RemovePostForm): Observable<RemovePostResponse>

    /**
     * The search text is sent as the query form field in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("search/user")
    fun searchUser(@Header("Authorization") token: String,
                   @Field("query") query: String): Observable<SearchUserResponse>

    /**
     * The detail request is posted as a JSON MonetizeDetailForm.
     */
    @POST("monetize/detail-activity")
    fun queryMonetizeActivityDetail(@Header("Authorization") tokenAuth: String,
                                    @Body monetizeDetailForm: MonetizeDetailForm): Observable<MonetizeActivityDetailResponse>

    /**
     * The token is nullable; a null value omits the Authorization header.
     */
    @GET("report-content/problems")
    fun queryProblems(@Header("Authorization") token: String?): Observable<ReportProblemResponse>

    /**
     * Sends no token, only the email form field.
     */
    @FormUrlEncoded
    @POST("user/forgot-password")
    fun sendEmail(@Field("email") email: String): Observable<ForgotPasswordResponse>

    /**
     * From here through scrapLink the methods return Call instead of Observable, so nothing is
     * sent until the caller runs execute or enqueue on the returned Call, and each Call can run
     * only once.
     */
    @POST("post/insert")
    fun uploadDataContent(@Header("Authorization") token: String,
                          @Body formUploadContentNewsFeed: FormUploadContentNewsFeed): Call<NewFeedUpdateResponse>


    /**
     * Handled like uploadDataContent; edits a post by sending FormUpdateContent with PUT.
     */
    @PUT("post/update")
    fun updateDataContent(@Header("Authorization") token: String,
                          @Body formUpdateContent: FormUpdateContent): Call<NewFeedUpdateResponse>

    /**
     * Adds media to a post with a JSON FormAddMedia sent by PUT.
     */
    @PUT("post/add/media")
    fun addMediaToPost(@Header("Authorization") token: String, @Body formAddMedia: FormAddMedia): Call<AddItemContentResponse>


    @FormUrlEncoded
    @PUT("post/remove/media")
    fun removeItemContent(@Header("Authorization") token: String,
                          @Field("postId") postId: String,
                          @Field("mediaId[]") mediaId: ArrayList<String>
    ): Call<RemoveItemContentResponse>

    /**
     * Posts a single url form field and returns ScrapLinkResponse through a Call.
     */
    @FormUrlEncoded
    @POST("scrapper")
    fun scrapLink(@Header("Authorization") token: String, @Field("url") url: String): Call<ScrapLinkResponse>

    /**
     * getMediaListUser and getMediaListOwner take identical parameters and differ only by path,
     * query-by-user against query-by-owner.
     */
    @FormUrlEncoded
    @POST("media/query-by-user")
    fun getMediaListUser(@Header("Authorization") tokenAuth: String, @Query("page") page: Int, @Query("limit") limit: Int, @Field("type") typeMedia: String, @Field("userId") userId: String): Observable<MediaListResponse>

    @FormUrlEncoded
    @POST("media/query-by-owner")
    fun getMediaListOwner(@Header("Authorization") tokenAuth: String, @Query("page") page: Int, @Query("limit") limit: Int, @Field("type") typeMedia: String, @Field("userId") userId: String): Observable<MediaListResponse>

    /**
     * The companion's invoke operator lets callers build an implementation by writing
     * ServiceCoreApi().
     */
    companion object {
        // Each call builds a new OkHttpClient and Retrofit instance, so the implementations it
        // returns share no client.
        operator fun invoke(): ServiceCoreApi {

            // Starts from a default client's builder; connect and read timeouts become one minute
            // and other settings keep OkHttp's defaults.
            val okHttp = OkHttpClient().newBuilder()
                    .addInterceptor(getHttpLoggingInterceptor())
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)

            // Gson writes @Body objects and parses replies. RxJava2CallAdapterFactory.create()
            // makes synchronous Observables that run on the scheduler they are subscribed on,
            // while Call-returning methods use Retrofit's built-in handling.
            return Retrofit.Builder()
                    .client(okHttp.build())
                    .baseUrl("${ServiceURLProvider.provideServiceCoreURL()}core/api/basic/1.1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServiceCoreApi::class.java)
        }

        // Builds the logging interceptor used in invoke; since it is added with addInterceptor, it
        // sees each request as the app builds it, before OkHttp adds its own transport headers.
        private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            // HEADERS logs request and response lines and headers, without bodies. Only the header
            // redacted below is masked in the log.
            interceptor.level = HttpLoggingInterceptor.Level.HEADERS
            // Keep session tokens out of the request log
            interceptor.redactHeader("Authorization")
            return interceptor
        }
    }
}

/*
 * Sets up the app process. It builds a lazily created Kodein dependency graph from which
 * activities, fragments and view models get their repositories, APIs, preferences and view-model
 * factories. When the process starts, it initializes Firebase, sets up the local Realm database
 * and, on Android 8.0 and later, registers a notification channel. The graph is built only the
 * first time kodein is read, so if nothing reads it before onCreate, Firebase and Realm are ready
 * before any binding runs. Long-lived objects are bound as singletons, while view-model factories
 * are providers that hand out a fresh factory on each lookup, some only for a specific activity or
 * fragment context.
 */
package ig.milio.android

import android.app.Application
import android.os.Build
import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ig.milio.android.data.network.api.MilioWalletApi
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceGoogleApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.network.api.ServiceUploadToS3Api
import ig.milio.android.data.preferences.DeviceLocationSharePreference
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.PermissionSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.AuthRepository
import ig.milio.android.data.repositories.BlockRepository
import ig.milio.android.data.repositories.CheckInRepository
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.ForgotPasswordRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.data.repositories.HomeRepository
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.data.repositories.MediaOfUserRepository
import ig.milio.android.data.repositories.MonetizeRepository
import ig.milio.android.data.repositories.NewsFeedPopUpRepository
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.data.repositories.ReactionRepository
import ig.milio.android.data.repositories.RegisterRepository
import ig.milio.android.data.repositories.SearchRepository
import ig.milio.android.data.repositories.SettingRepository
import ig.milio.android.data.repositories.ShareRepository
import ig.milio.android.data.repositories.UploadMediaRepository
import ig.milio.android.data.repositories.wallet.WalletMainRepository
import ig.milio.android.ui.milio.about.AboutViewModelFactory
import ig.milio.android.ui.milio.alert.AlertViewModelFactory
import ig.milio.android.ui.milio.alertdetail.AlertDetailViewModelFactory
import ig.milio.android.ui.milio.block.BlockViewModelFactory
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModelFactory
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.comment.CommentViewModelFactory
import ig.milio.android.ui.milio.comment.update.UpdateCommentViewModelFactory
import ig.milio.android.ui.milio.dialog.newsfeed.loading.LoadingDialogViewModelFactory
import ig.milio.android.ui.milio.dialog.scanuser.ScanUserViewModelFactory
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModelFactory
import ig.milio.android.ui.milio.friendlist.FriendListActivity
import ig.milio.android.ui.milio.friendlist.FriendListViewModelFactory
import ig.milio.android.ui.milio.friends.FriendsFragment
import ig.milio.android.ui.milio.friends.FriendsViewModelFactory
import ig.milio.android.ui.milio.friends.friend.FriendMoreActivity
import ig.milio.android.ui.milio.friends.friend.FriendMoreViewModelFactory
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedViewModelFactory
import ig.milio.android.ui.milio.home.HomeViewModelFactory
import ig.milio.android.ui.milio.login.AuthViewModelFactory
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.main.MainViewModelFactory
import ig.milio.android.ui.milio.mediapreview.professionalpreview.PMPViewModelFactory
import ig.milio.android.ui.milio.mediapreview.simplepreview.SMPModelFactory
import ig.milio.android.ui.milio.mediauser.MediaUserFactory
import ig.milio.android.ui.milio.monetize.MonetizeViewModelFactory
import ig.milio.android.ui.milio.postmedia.activitycheckin.CheckInViewModelFactory
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostViewModelFactory
import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageViewModelFactory
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryViewModelFactory
import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendViewModelFactory
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.ProgressBarNotificationUtil
import ig.milio.android.ui.milio.profile.ProfileActViewModelFactory
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.milio.profile.fragment.ProfileViewModelFactory
import ig.milio.android.ui.milio.profile.fragment.media.ProfileMediaViewModelFactory
import ig.milio.android.ui.milio.profile.fragment.timeline.ProfileTimelineFragment
import ig.milio.android.ui.milio.profile.fragment.timeline.ProfileTimelineViewModelFactory
import ig.milio.android.ui.milio.profilechanging.ProfileChangingViewModelFactory
import ig.milio.android.ui.milio.profileoption.ProfileOptionActivity
import ig.milio.android.ui.milio.profileoption.ProfileOptionViewModelFactory
import ig.milio.android.ui.milio.qrcode.fragment.ProfileQrCodeViewModelFactory
import ig.milio.android.ui.milio.reaction.ReactionViewModelFactory
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity
import ig.milio.android.ui.milio.replycomment.ReplyCommentViewModelFactory
import ig.milio.android.ui.milio.report.ReportViewModelFactory
import ig.milio.android.ui.milio.search.SearchViewModelFactory
import ig.milio.android.ui.milio.setting.SettingViewModelFactory
import ig.milio.android.ui.milio.share.ShareViewModelFactory
import ig.milio.android.ui.milio.sticker.StickerViewModelFactory
import ig.milio.android.ui.miliowallet.main.WalletMainViewModelFactory
import ig.milio.android.ui.miliowallet.newwallet.WalletNewViewModelFactory
import ig.milio.android.ui.miliowallet.start.WalletStartViewModelFactory
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionViewModelFactory
import ig.milio.android.ui.miliowallet.transactionlist.WalletTransactionListViewModelFactory
import ig.milio.android.ui.miliowallet.transfer.WalletTransferActivity
import ig.milio.android.ui.miliowallet.transfer.WalletTransferViewModelFactory
import ig.milio.android.util.media.ModuleModify
import ig.milio.android.util.newsfeed.NewsFeedListenerUtils
import ig.milio.android.util.notification.PushNotificationUtil
import ig.milio.android.util.tool.TrackDeviceLocationUtil
import io.realm.Realm
import io.realm.RealmConfiguration
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bindings.UnboundedScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Because the Application implements KodeinAware, Android components can reach this graph through
 * Kodein's closest-Kodein lookup, which walks up to the application context.
 */
class MilioBaseApplication : Application(), KodeinAware {

    /**
     * Kodein.lazy waits to build the container until first access, so no creator block runs when
     * the class is constructed. Each type here is bound exactly once, and binding the same type
     * again without an override flag would make the build throw.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        import(androidXModule(this@MilioBaseApplication))
        // Both the older Crashlytics entry point and FirebaseCrashlytics are bound. bind() with no
        // type argument registers each one under the type its lambda returns, so these are two
        // separate bindings and do not clash.
        bind() from singleton { Crashlytics.getInstance() }
        bind() from singleton { FirebaseCrashlytics.getInstance() }
        // instance() is resolved from the graph by the parameter type getInstance expects, a
        // Context, which the androidX module provides.
        bind() from singleton { FirebaseAnalytics.getInstance(instance()) }

        // This is one shared remote-config instance. A minimum fetch interval of 3600 seconds
        // means a fetch within an hour of the last successful one is served from cached values
        // instead of going to the server.
        bind() from singleton {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSetting = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
            // The returned Task is not waited on, so the settings take effect asynchronously while
            // the instance is handed back straight away.
            firebaseRemoteConfig.setConfigSettingsAsync(configSetting)
            // This object is the singleton's value, so later lookups get this same object and the
            // settings are not applied again.
            firebaseRemoteConfig
        }

        // The app's own graph: the root-package binding objects, each bound as the singleton or
        // provider it is written for.
        bind<AlertRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = AlertRepositoryBinding)
        // A plain singleton keeps one instance for the life of the container. The
        // scoped<Any>(UnboundedScope()) form on other lines also yields one instance, but keeps it
        // in a scope object created just for that binding.
        bind<AuthRepository>() with singleton(creator = AuthRepositoryProvider)
        bind<BlockRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = BlockRepositoryBinding)
        bind<CheckInRepository>() with singleton(creator = CheckInRepositoryProvider)
        bind<CommentRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = CommentRepositoryProvider)
        bind<CommonRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = CommonRepositoryBinding)
        // The suffix of a creator's name (Provider, Binding or Factory) does not decide its
        // lifetime here; only the binding form on each line does, so change the form, not the
        // name, to change sharing.
        bind<DeviceLocationSharePreference>() with scoped<Any>(UnboundedScope()).singleton(creator = DeviceLocationSharePreferenceProvider)
        bind<ForgotPasswordRepository>() with singleton(creator = ForgotPasswordRepositoryProvider)
        bind<FriendsRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = FriendsRepositoryBinding)
        bind<HomeRepository>() with singleton(creator = HomeRepositoryProvider)
        bind<MainRepository>() with singleton(creator = MainRepositoryProvider)
        bind<MediaOfUserRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = MediaOfUserRepositoryProvider)
        bind<MilioWalletApi>() with singleton(creator = MilioWalletApiProvider)
        bind<ModuleModify>() with singleton(creator = ModuleModifyBinding)
        bind<MonetizeRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = MonetizeRepositoryBinding)
        bind<MyProfileSharePreference>() with scoped<Any>(UnboundedScope()).singleton(creator = MyProfileSharePreferenceBinding)
        bind<NewsFeedListenerUtils>() with scoped<Any>(UnboundedScope()).singleton(creator = NewsFeedListenerUtilsProvider)
        bind<NewsFeedPopUpRepository>() with singleton(creator = NewsFeedPopUpRepositoryProvider)
        bind<PermissionSharePreference>() with scoped<Any>(UnboundedScope()).singleton(creator = PermissionSharePreferenceFactory)
        bind<ProfileRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = ProfileRepositoryProvider)
        bind<PushNotificationUtil>() with singleton(creator = PushNotificationUtilProvider)
        bind<ReactionRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = ReactionRepositoryProvider)
        bind<RegisterRepository>() with singleton(creator = RegisterRepositoryProvider)
        bind<SearchRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = SearchRepositoryBinding)
        // The service API bindings are split between the two singleton forms. Either way, every
        // dependent receives the same instance on each lookup within this container.
        bind<ServiceCoreApi>() with scoped<Any>(UnboundedScope()).singleton(creator = ServiceCoreApiProvider)
        bind<ServiceGoogleApi>() with scoped<Any>(UnboundedScope()).singleton(creator = ServiceGoogleApiProvider)
        bind<ServiceUploadApi>() with scoped<Any>(UnboundedScope()).singleton(creator = ServiceUploadApiProvider)
        bind<ServiceUploadToS3Api>() with singleton(creator = ServiceUploadToS3ApiProvider)
        bind<SettingRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = SettingRepositoryBinding)
        bind<ShareRepository>() with singleton(creator = ShareRepositoryProvider)
        bind<TrackDeviceLocationUtil>() with scoped<Any>(UnboundedScope()).singleton(creator = TrackDeviceLocationUtilBinding)
        bind<UploadMediaRepository>() with singleton(creator = UploadMediaRepositoryProvider)
        // As a plain singleton, UserTokenSharePreference is shared by every component that injects
        // it, together with whatever state it holds.
        bind<UserTokenSharePreference>() with singleton(creator = UserTokenSharePreferenceProvider)
        bind<WalletMainRepository>() with scoped<Any>(UnboundedScope()).singleton(creator = WalletMainRepositoryBinding)

        // contexted<Any>().provider passes the retrieval context to the creator and builds a new
        // factory on every lookup, so two screens never share one factory object. A context of any
        // type satisfies the Any bound.
        bind<AboutViewModelFactory>() with contexted<Any>().provider(AboutViewModelFactoryProvider)
        bind<AlertDetailViewModelFactory>() with contexted<Any>().provider(AlertDetailViewModelFactoryProvider)
        bind<AlertViewModelFactory>() with contexted<Any>().provider(AlertViewModelFactoryProvider)
        bind<AuthViewModelFactory>() with contexted<Any>().provider(AuthViewModelFactoryProvider)
        bind<BlockViewModelFactory>() with contexted<Any>().provider(BlockViewModelFactoryProvider)
        bind<CheckInViewModelFactory>() with contexted<Any>().provider(CheckInViewModelFactoryProvider)
        bind<CloseFriendViewModelFactory>() with contexted<Any>().provider(CloseFriendViewModelFactoryProvider)
        bind<CropImageViewModelFactory>() with contexted<Any>().provider(CropImageViewModelFactoryProvider)
        bind<ForgotPasswordViewModelFactory>() with contexted<Any>().provider(ForgotPasswordViewModelFactoryProvider)
        bind<GalleryViewModelFactory>() with contexted<Any>().provider(GalleryViewModelFactoryProvider)
        bind<HashTagNewsFeedViewModelFactory>() with contexted<Any>().provider(HashTagNewsFeedViewModelFactoryProvider)
        bind<HomeViewModelFactory>() with contexted<Any>().provider(HomeViewModelFactoryProvider)
        bind<LoadingDialogViewModelFactory>() with contexted<Any>().provider(LoadingDialogViewModelFactoryProvider)
        // These few use provider with no context: each lookup gets a new factory, and the creator
        // has no access to the caller's context.
        bind<MediaUserFactory>() with provider(MediaUserFactoryProvider)
        bind<MonetizeViewModelFactory>() with provider(MonetizeViewModelFactoryProvider)
        bind<PMPViewModelFactory>() with contexted<Any>().provider(PmpViewModelFactoryProvider)
        bind<ProfileActViewModelFactory>() with provider(ProfileActViewModelFactoryProvider)
        bind<ProfileChangingViewModelFactory>() with contexted<Any>().provider(ProfileChangingViewModelFactoryProvider)
        bind<ProfileMediaViewModelFactory>() with contexted<Any>().provider(ProfileMediaViewModelFactoryProvider)
        bind<ProfileQrCodeViewModelFactory>() with provider(ProfileQrCodeViewModelFactoryProvider)
        bind<ReactionViewModelFactory>() with provider(ReactionViewModelFactoryProvider)
        bind<RegisterViewModelFactory>() with contexted<Any>().provider(RegisterViewModelFactoryProvider)
        bind<ReportViewModelFactory>() with provider(ReportViewModelFactoryProvider)
        bind<ScanUserViewModelFactory>() with provider(ScanUserViewModelFactoryProvider)
        bind<SearchViewModelFactory>() with contexted<Any>().provider(SearchViewModelFactoryProvider)
        bind<SettingViewModelFactory>() with contexted<Any>().provider(SettingViewModelFactoryProvider)
        bind<ShareViewModelFactory>() with contexted<Any>().provider(ShareViewModelFactoryProvider)
        bind<SMPModelFactory>() with contexted<Any>().provider(SmpModelFactoryProvider)
        bind<StickerViewModelFactory>() with contexted<Any>().provider(StickerViewModelFactoryProvider)
        bind<TagFriendViewModelFactory>() with contexted<Any>().provider(TagFriendViewModelFactoryProvider)
        bind<UpdateCommentViewModelFactory>() with contexted<Any>().provider(UpdateCommentViewModelFactoryProvider)
        bind<WalletMainViewModelFactory>() with contexted<Any>().provider(WalletMainViewModelFactoryProvider)
        bind<WalletNewViewModelFactory>() with contexted<Any>().provider(WalletNewViewModelFactoryProvider)
        bind<WalletStartViewModelFactory>() with contexted<Any>().provider(WalletStartViewModelFactoryProvider)
        bind<WalletTransactionListViewModelFactory>() with contexted<Any>().provider(WalletTransactionListViewModelFactoryProvider)
        bind<WalletTransactionViewModelFactory>() with contexted<Any>().provider(WalletTransactionViewModelFactoryProvider)

        // These factories resolve only when the lookup's context is the named activity or fragment
        // type. Asking from another screen matches no binding and fails with a not-found error
        // instead of falling back to another binding.
        bind<CommentViewModelFactory>() with contexted<CommentActivity>().provider(CommentViewModelFactoryProvider)
        bind<FriendListViewModelFactory>() with contexted<FriendListActivity>().provider(FriendListViewModelFactoryProvider)
        bind<FriendMoreViewModelFactory>() with contexted<FriendMoreActivity>().provider(FriendMoreViewModelFactoryProvider)
        bind<FriendsViewModelFactory>() with contexted<FriendsFragment>().provider(FriendsViewModelFactoryProvider)
        bind<MainPostViewModelFactory>() with contexted<MainPostActivity>().provider(MainPostViewModelFactoryProvider)
        // For example, MainViewModelFactory resolves only from a MainActivity context, and its
        // creator receives that activity as the context.
        bind<MainViewModelFactory>() with contexted<MainActivity>().provider(MainViewModelFactoryProvider)
        bind<ProfileOptionViewModelFactory>() with contexted<ProfileOptionActivity>().provider(ProfileOptionViewModelFactoryProvider)
        bind<ProfileTimelineViewModelFactory>() with contexted<ProfileTimelineFragment>().provider(ProfileTimelineViewModelFactoryProvider)
        bind<ProfileViewModelFactory>() with contexted<ProfileFragment>().provider(ProfileViewModelFactoryProvider)
        bind<ReplyCommentViewModelFactory>() with contexted<ReplyCommentActivity>().provider(ReplyCommentViewModelFactoryProvider)
        bind<WalletTransferViewModelFactory>() with contexted<WalletTransferActivity>().provider(WalletTransferViewModelFactoryProvider)
    }

    /**
     * Runs once per process, before any activity, service or receiver is created. The order of the
     * steps below matters, because Realm must be initialized before its configuration builder is
     * used.
     */
    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized explicitly here so that Firebase singletons in the graph, such
        // as FirebaseRemoteConfig.getInstance(), find a default app when they are first created.
        FirebaseApp.initializeApp(this)
        // Realm.init must come before RealmConfiguration.Builder, which relies on the context that
        // init stores.
        Realm.init(this)

        // The database file is named milio.realm at schema version 1. If the stored schema does
        // not match the model classes, deleteRealmIfMigrationNeeded deletes the file and starts
        // empty instead of running a migration, so raising the version or changing a model
        // discards all local Realm data.
        val config: RealmConfiguration = RealmConfiguration.Builder()
                .name("milio.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build()

        // From here on, Realm.getDefaultInstance() opens this file with this configuration
        // anywhere in the app.
        Realm.setDefaultConfiguration(config)
        // Notification channels exist only from API 26 (Android 8.0, O), so the channel call is
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every process start; the notification util is created just for this call and
            // is not kept.
            ProgressBarNotificationUtil(this, null).createChannel()
        }
    }
}

package ig.milio.android

import android.app.Application
import android.os.Build
import com.crashlytics.android.Crashlytics
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.ProgressBarNotificationUtil
import io.realm.Realm
import io.realm.RealmConfiguration
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class MilioBaseApplication : Application(), KodeinAware {

    /**
     * Built lazily, so nothing is created until the first dependency is requested. A type bound
     * twice fails at build time unless the later binding is marked as an override.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        import(androidXModule(this@MilioBaseApplication))
        bind() from singleton { Crashlytics.getInstance() }
        bind() from singleton { FirebaseCrashlytics.getInstance() }
        // The argument resolves the Context bound by the androidX module imported above. Removing
        // that import breaks this binding.
        bind() from singleton { FirebaseAnalytics.getInstance(instance()) }

        bind() from singleton {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Remote values are fetched at most once per 3600 seconds, which is one hour. Fetches
            // inside that window return the cached values.
            val configSetting = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
            firebaseRemoteConfig.setConfigSettings(configSetting)
            firebaseRemoteConfig
        }

        bind() from singleton { DatabaseManager() }
        bind() from singleton {
            FirebaseAuthenticationManager(instance(), instance())
        }
        bind() from singleton { FirebaseAuthenticationData(instance()) }

        //Volley
        bind() from singleton { VolleyQueueUtil(instance()) }

        //bind from provider
        bind() from provider { MilioApiManager(instance()) }
        // Provider bindings build a fresh object on every retrieval, so state kept in these data,
        // manager and view-model classes is never shared between callers. Only the singleton
        // bindings above are shared.
        bind() from provider { MilioApiData(instance()) }
        bind() from provider { WooD2CCommerceManager(instance(), instance(), instance(), instance()) }
        bind() from provider { WooProductManager(instance(), instance()) }

        //WooCommerce
        bind() from provider { WooCategoryData(instance(), instance()) }
        bind() from provider { WooStoreData(instance(), instance()) }
        bind() from provider { WooOrderData(instance()) }
        bind() from provider { WooCommerceApiData(instance()) }
        bind() from provider { WooReviewData(instance(), instance(), instance()) }
        bind() from provider { WooProductData(instance(), instance()) }
        bind() from provider { WooOrderViewModel(instance(), instance(), instance()) }
        bind() from provider { WooReviewUserData(instance(), instance()) }

        bind() from provider { WooProductsViewModel(instance(), instance()) }
        bind() from provider {
            WooProductReviewViewModel(
                    instance(),
                    instance(),
                    instance())
        }
        bind() from provider {
            WooBillingViewModel(
                    instance(),
                    instance(),
                    instance())
        }
        bind() from provider { WooCartViewModel(instance(), instance()) }
        bind() from provider { WooCommerceApiViewModel(instance(), instance()) }
        bind() from provider { WooProductItemViewModel(instance(), instance()) }
        bind() from provider { WooCategoryViewModel(instance(), instance()) }
        bind() from provider { WooStoreViewModel(instance(), instance()) }

        //Todo item
        bind() from provider { TodoItemData(instance(), instance()) }
        bind() from provider { TodoItemViewModel(instance(), instance(), instance()) }

        //CLTV
        bind() from provider { UserCLTVManager(instance(), instance()) }
        bind() from provider { UserCLTVData(instance()) }

        //Wallet
        bind() from provider { WalletData(instance(), instance()) }

        //Milio Delivery
        bind() from provider { MilioDeliveryData(instance(), instance()) }

        //User profile
        bind() from provider { UserProfileData(instance(), instance()) }

        //Local Notifications
        bind() from provider { MilioNotificationData(instance(), instance()) }
        bind() from provider { MilioNotificationViewModel(instance(), instance(), instance()) }

        //AppConfig
        bind() from provider { AppConfigData(instance(), instance()) }
        bind() from provider { AppConfigViewModel(instance(), instance(), instance()) }


        //Food products Milio manager & Firestore store
        bind() from provider { MilioFoodProductsData(instance(), instance()) }
        bind() from provider {
            MilioFoodProductsViewModel(instance(), instance(), instance())
        }
        bind() from provider { MilioFoodProductsStore(instance(), instance()) }

        //Transactions individual document verification
        bind() from provider { TransactionStore(instance(), instance()) }

        //Transaction Milio
        bind() from provider { TransactionsProcessManager(instance(), instance()) }
        bind() from provider { TransactionData(instance(), instance()) }
        bind() from provider { UserTransactionData(instance(), instance()) }
        bind() from provider { TransactionViewModel(instance(), instance(), instance()) }

        //Orders individual document verification
        bind() from provider { OrderHandler(instance(), instance()) }

        //Orders Milio
        bind() from provider { OrdersManager(instance(), instance(), instance()) }
        bind() from provider { OrderData(instance(), instance()) }
        bind() from provider { UserOrdersData(instance(), instance()) }

        bind() from provider { MilioIntentViewModel(instance(), instance(), instance()) }
        bind() from provider { MilioIntentData(instance(), instance()) }

        //User conversation Group context
        bind() from provider { UserConversationGroupContext(2130771971, instance()) }
        // Takes the same constant as the group context above. Change both together so the two
        // contexts stay aligned.
        bind() from provider { UserConversationContext(2130771971, instance()) }

        //Conversation
        bind() from provider { ConversationManager(instance(), instance(), instance()) }
        bind() from provider { GroupManager(instance(), instance(), instance()) }
        bind() from provider { MessageManager(instance(), instance(), instance()) }
        bind() from provider { OfflineStore(instance(), instance(), instance()) }
        bind() from provider { ConversationData(instance(), instance()) }
        bind() from provider { UserConversationData(instance(), instance()) }
        bind() from provider { UserConversationGroupData(instance(), instance(), instance()) }

        //Milio farms
        bind() from provider { MilioFarmsData(instance(), instance()) }
        bind() from provider { MilioFarmViewModel(instance(), instance(), instance()) }

        //Background Worker
        bind() from provider {
            MilioSubscriptionBackgroundTaskManager(instance(), instance(), instance())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialised before any Firebase-backed singleton can be requested from the
        // graph.
        FirebaseApp.initializeApp(this)
        // Must come before the configuration builder, which throws if Realm has not been
        // initialised.
        Realm.init(this)

        val config: RealmConfiguration = RealmConfiguration.Builder()
                .name("milio.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build()

        // Later Realm.getDefaultInstance() calls open "milio.realm" with these settings.
        Realm.setDefaultConfiguration(config)
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ProgressBarNotificationUtil(this, null).createChannel()
        }
    }
}

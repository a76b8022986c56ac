package ig.milio.android.util.tool

/**
 * Base URLs of the backend. They come from the setting "milio.service.url" (a system property),
 * which points at the server on this machine; every URL ends in "/". The socket may have its own
 * setting "milio.socket.url".
 */
object ServiceURLProvider {

    private fun provideServiceURL(): String =
        System.getProperty("milio.service.url", "http://localhost:8080/").let { if (it.endsWith("/")) it else "$it/" }

    fun provideServiceCoreURL(): String = provideServiceURL()

    fun provideSocketServiceURL(): String = System.getProperty("milio.socket.url") ?: provideServiceURL()

    fun provideServiceUploadURL(): String = "${provideServiceURL()}upload/api/1.0/"

    fun provideServiceUploadToS3URL(): String = provideServiceURL()

    fun provideServiceGoogleURL(): String = "${provideServiceURL()}google/"

    fun provideMilioWalletURL(): String = "${provideServiceURL()}wallet/api/1.0/"
}

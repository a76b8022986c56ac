package ig.milio.android.data.preferences

import androidx.test.core.app.ApplicationProvider
import ig.milio.android.data.model.auth.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserTokenSharePreferenceTest {

    @Test
    fun storedTokenIsReadBackWithBearerAndClearedOnLogout() {
        val preference = UserTokenSharePreference(ApplicationProvider.getApplicationContext())
        preference.setUserToken(LoginData("user-1", "abc"))
        preference.setDeviceToken("device-9")

        val stored = UserTokenSharePreference(ApplicationProvider.getApplicationContext()).userToken
        assertEquals("user-1", stored._id)
        assertEquals("Bearer abc", stored.access_token)
        assertEquals("device-9", stored.deviceToken)

        preference.clearUserToken()
        assertNull(preference.getUserToken().access_token)
        assertNull(preference.getUserToken()._id)
    }
}

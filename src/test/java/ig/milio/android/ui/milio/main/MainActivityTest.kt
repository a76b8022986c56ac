package ig.milio.android.ui.milio.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        val ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theMainScreenOpensOnTheHomeTabAmongFiveTabs() {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        AppDriver.waitUntil { AppDriver.visibleTexts(main).isNotEmpty() }
        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        assertEquals(5, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        println(AppDriver.visibleTexts(main))
    }
}

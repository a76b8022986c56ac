/*
 * Shows a full-screen splash with an app version label, then after 500 ms opens LoginActivity when
 * the stored access token is null or empty, or MainActivity otherwise. It then finishes itself, so
 * Back does not return to it. The token preference comes from Kodein and is resolved lazily when
 * onCreate first reads it.
 */
package ig.milio.android.ui.milio.splashscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ig.milio.android.R
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.databinding.ActivitySplashScreenBinding
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.main.MainActivity
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class SplashScreenActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val userTokenSharePreference: UserTokenSharePreference by instance()
    private lateinit var mViewBinding : ActivitySplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView below, since Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN) //enable full screen

        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)

        // The version label is a fixed string set here, not read from the installed package.
        mViewBinding.tvAppVersion.text = "2.4.0"

        if (userTokenSharePreference.userToken.access_token.isNullOrEmpty()){
            // Handler() binds to the main looper because onCreate runs on the main thread, so the
            // navigation runs there after the delay.
            Handler().postDelayed({
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }, 500)
        }
        else{
            Handler().postDelayed({
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }, 500)
        }

    }
}

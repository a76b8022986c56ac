/*
 * Shows a profile's about entries as a vertical list, taking the profile id and the entries from
 * the launching intent. The edit link appears only when that id equals the inherited mUserId. It
 * opens EditAboutActivity with the current entries. When that screen returns RESULT_OK, mItems is
 * rebuilt in place from the returned SettingResponseData and the adapter is told to redraw.
 */
package ig.milio.android.ui.milio.about

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.data.model.setting.SettingResponseData
import ig.milio.android.databinding.ActivityAboutBinding
import ig.milio.android.ui.adapter.about.AboutAdapter
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import androidx.recyclerview.widget.LinearLayoutManager

class AboutActivity : BaseActivity<ActivityAboutBinding, AboutViewModel>() {

    private lateinit var mAdapter: AboutAdapter
    /**
     * Assigned only from the launching intent in onCreate, and it must be set before
     * initRecyclerView hands it to the adapter.
     */
    private lateinit var mItems: ArrayList<ProfileAbout>
    private var mProfileId = ""

    companion object {
        private const val EDIT_ABOUT_INFO_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val i = intent
        if (i != null) {
            // Both extras are required, because the non-null assertions throw if either extra is
            // missing.
            mProfileId = i.getStringExtra("profileId")!!
            mItems = i.getParcelableArrayListExtra("profileAbout")!!
        }

        if (mProfileId == mUserId) {
            mViewBinding.tvEditAbout.show()
        }else mViewBinding.tvEditAbout.hide()

        initRecyclerView()

        mViewBinding.btnBack.setOnSingleClickListener {
            finish()
        }

        mViewBinding.tvEditAbout.setOnSingleClickListener {
            trackClickEvent("onEditAboutClicked", "AboutActivity")
            val intent = Intent(this, EditAboutActivity::class.java)
            // The current entries go along with the request, and the result comes back to
            // onActivityResult under EDIT_ABOUT_INFO_CODE.
            startActivityForResult(intent.putExtra("profileAbout", mItems), EDIT_ABOUT_INFO_CODE)
        }

    }

    private fun initRecyclerView() {
        mAdapter = AboutAdapter(this, R.layout.item_about_layout, mItems)
        mViewBinding.rvAbout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rvAbout.adapter = mAdapter
    }

    /**
     * Clears the list, then adds one row for each non-empty field in a fixed display order:
     * gender, work, study, marital, lives at, bio, country, created. The icon and headline indexes
     * do not follow that order; for example, workAt uses index 2 and marital uses index 1. A
     * createdAt of 0 adds no row, and any other value is shown as its plain number string. A null
     * data throws at the assertion.
     */
    private fun onAboutEditedSuccessful(data: SettingResponseData?) {
        mItems.clear()
        val headline = Constant.ABOUT_HEADLINE
        val icon = Constant.ABOUT_ICON
        if (data!!.gender != ""){
            mItems.add(ProfileAbout(icon[0], headline[0], data.gender))
        }
        if (data.workAt != ""){
            mItems.add(ProfileAbout(icon[2], headline[2], data.workAt))
        }
        if (data.studyAt != ""){
            mItems.add(ProfileAbout(icon[5], headline[5], data.studyAt))
        }
        if (data.marital != ""){
            mItems.add(ProfileAbout(icon[1], headline[1], data.marital))
        }
        if (data.liveAt != ""){
            mItems.add(ProfileAbout(icon[4], headline[4], data.liveAt))
        }
        if (data.bio != ""){
            mItems.add(ProfileAbout(icon[6], headline[6], data.bio))
        }
        if (data.country != ""){
            mItems.add(ProfileAbout(icon[3], headline[3], data.country))
        }
        if (data.createdAt != 0L){
            mItems.add(ProfileAbout(icon[7], headline[7], data.createdAt.toString()))
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this request code, an OK result and a non-null intent, so a cancelled edit
        // leaves the list unchanged.
        if (requestCode == EDIT_ABOUT_INFO_CODE && resultCode == Activity.RESULT_OK && data != null) {
            onAboutEditedSuccessful(data.getParcelableExtra<SettingResponseData>("profileAboutData"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the edit screen records the screen again.
        trackScreen("About Activity")
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_about
    }

    override fun getViewModel(): Class<AboutViewModel> {
        return AboutViewModel::class.java
    }

}

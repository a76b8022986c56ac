/*
 * Shows an editor for the profile's about entries (work, study, marital status, country, city and
 * bio), filled in from the ProfileAbout list passed under the intent extra "profileAbout".
 * onCreate copies that list into the string fields, the edit texts, the marital spinner and the
 * checkboxes, and only then attaches the change listeners, so Save starts disabled. Any later
 * edit, checkbox toggle or new marital choice enables Save. Each section header expands or
 * collapses its panel and tracks this in its own hide flag. Saving sends the checked sections,
 * with unchecked ones as empty strings, through the view model, then returns and broadcasts the
 * result.
 */
package ig.milio.android.ui.milio.about

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SettingResponse
import ig.milio.android.databinding.ActivityEditAboutBinding
import ig.milio.android.util.view.collapse
import ig.milio.android.util.view.expand
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class EditAboutActivity : BaseActivity<ActivityEditAboutBinding, AboutViewModel>(), KodeinAware {
    /**
     * Resolved from Kodein on first use and handed to the base class through
     * getViewModelProviderFactory, which builds the AboutViewModel.
     */
    private val mFactory: AboutViewModelFactory by instance()

    override fun getViewModelProviderFactory() = mFactory
    override fun getLayoutView() = R.layout.activity_edit_about
    override fun getViewModel() = AboutViewModel::class.java

    /**
     * Assigned in onCreate from the intent extra and read by every setup step after it, so it must
     * be set before initialDataToTitle runs.
     */
    private lateinit var mItems: ArrayList<ProfileAbout>
    /**
     * Spinner entries in display order; a position maps to the string at that index, so "married"
     * is position 1.
     */
    private val mMaritalStatus = arrayOf("single", "married", "open")

    /**
     * Current values per section: seeded from mItems by initialDataToTitle and overwritten on
     * Save, where an empty string means the section is cleared.
     */
    var work = ""
    var study = ""
    var marital = ""
    var city = ""
    var country = ""
    var bio = ""

    /**
     * True while a section's edit panel is collapsed; all start true to match the collapseView
     * calls in onCreate.
     */
    private var isWorkHide = true
    private var isStudyHide = true
    private var isMaritalHide = true
    private var isCountryHide = true
    private var isCityHide = true
    private var isBioHide = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        if (intent != null) {
            mItems = intent.getParcelableArrayListExtra("profileAbout")!!
        }

        // Order matters here: texts and checkbox ticks are set before their listeners are
        // attached, so the initial fill does not enable Save, and isEditAbout(false) then sets
        // Save's starting state.
        initialDataToTitle()
        setTextToEditText(mItems)
        editTextBox()
        checkBox()
        triggerTextChange()
        isEditAbout(false)

        // Every panel starts collapsed with its arrow at 180 degrees, in line with the hide flags
        // starting true.
        collapseView(mViewBinding.layoutEditWork, mViewBinding.arrowWorkExpandAndCollapse)
        collapseView(mViewBinding.layoutEditStudy, mViewBinding.arrowStudyExpandAndCollapse)
        collapseView(mViewBinding.layoutEditMarital, mViewBinding.arrowMaritalExpandAndCollapse)
        collapseView(mViewBinding.layoutEditCountry, mViewBinding.arrowCountryExpandAndCollapse)
        collapseView(mViewBinding.layoutEditCity, mViewBinding.arrowCityExpandAndCollapse)
        collapseView(mViewBinding.layoutEditBio, mViewBinding.arrowBioExpandAndCollapse)

        mViewBinding.layoutHeaderWork.setOnClickListener {
            // Toggles the panel from its flag: on the first tap isWorkHide is true, so the panel
            // expands and the flag becomes false; the next tap collapses it again.
            if (isWorkHide) {
                hideOrShowLayout(
                    "work",
                    true,
                    mViewBinding.layoutEditWork,
                    mViewBinding.arrowWorkExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "work",
                    false,
                    mViewBinding.layoutEditWork,
                    mViewBinding.arrowWorkExpandAndCollapse
                )
            }
        }

        mViewBinding.layoutHeaderStudy.setOnClickListener {
            if (isStudyHide) {
                hideOrShowLayout(
                    "study",
                    true,
                    mViewBinding.layoutEditStudy,
                    mViewBinding.arrowStudyExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "study",
                    false,
                    mViewBinding.layoutEditStudy,
                    mViewBinding.arrowStudyExpandAndCollapse
                )
            }
        }

        mViewBinding.layoutHeaderMarital.setOnClickListener {
            if (isMaritalHide) {
                hideOrShowLayout(
                    "marital",
                    true,
                    mViewBinding.layoutEditMarital,
                    mViewBinding.arrowMaritalExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "marital",
                    false,
                    mViewBinding.layoutEditMarital,
                    mViewBinding.arrowMaritalExpandAndCollapse
                )
            }
        }

        mViewBinding.layoutHeaderCountry.setOnClickListener {
            if (isCountryHide) {
                hideOrShowLayout(
                    "country",
                    true,
                    mViewBinding.layoutEditCountry,
                    mViewBinding.arrowCountryExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "country",
                    false,
                    mViewBinding.layoutEditCountry,
                    mViewBinding.arrowCountryExpandAndCollapse
                )
            }
        }

        mViewBinding.layoutHeaderCity.setOnClickListener {
            if (isCityHide) {
                hideOrShowLayout(
                    "city",
                    true,
                    mViewBinding.layoutEditCity,
                    mViewBinding.arrowCityExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "city",
                    false,
                    mViewBinding.layoutEditCity,
                    mViewBinding.arrowCityExpandAndCollapse
                )
            }
        }

        mViewBinding.layoutHeaderBio.setOnClickListener {
            if (isBioHide) {
                hideOrShowLayout(
                    "bio",
                    true,
                    mViewBinding.layoutEditBio,
                    mViewBinding.arrowBioExpandAndCollapse
                )
            } else {
                hideOrShowLayout(
                    "bio",
                    false,
                    mViewBinding.layoutEditBio,
                    mViewBinding.arrowBioExpandAndCollapse
                )
            }
        }

        mViewBinding.tvSaveAbout.setOnSingleClickListener {
            // Unchecked sections are sent as empty strings; for example, unticking Bio sends bio
            // "" while the other sections keep their text. Marital is read from the spinner, not
            // from the marital field.
            work = if (mViewBinding.checkboxWork.isChecked) mViewBinding.titleWork.text.toString().trim() else ""
            study = if (mViewBinding.checkboxStudy.isChecked) mViewBinding.titleStudy.text.toString().trim() else ""
            marital = if (mViewBinding.checkboxMarital.isChecked) mViewBinding.spMarital.selectedItem.toString() else ""
            country = if (mViewBinding.checkboxCountry.isChecked) mViewBinding.titleCountry.text.toString().trim() else ""
            city = if (mViewBinding.checkboxCity.isChecked) mViewBinding.titleCity.text.toString().trim() else ""
            bio = if (mViewBinding.checkboxBio.isChecked) mViewBinding.titleBio.text.toString().trim() else ""

            // The loading indicator shown here is hidden again in both the success and the error
            // callback.
            showLoading()
            lifecycleScope.launch {
                // The city is sent as liveAt, study as studyAt and work as workAt; mUserId and
                // mAccessToken are not declared in this class.
                val settingForm = SettingForm(
                    _id = mUserId,
                    country = country,
                    bio = bio,
                    studyAt = study,
                    liveAt = city,
                    workAt = work,
                    marital = marital
                )
                mViewModel.updateAbout(mAccessToken, settingForm, object : ServiceResponseListener<SettingResponse> {
                    override fun onResponseSuccess(response: SettingResponse) {
                        hideLoading()
                        // Status 1 means saved: response.data goes back to the caller as the
                        // activity result and also out as an "UPDATE_PROFILE_ABOUT" broadcast
                        // under "profileAboutData". Any other status keeps the screen open with
                        // Save still enabled.
                        if (response.status == 1) {
                            setResult(Activity.RESULT_OK, Intent().putExtra("profileAboutData", response.data))
                            sendBroadcast(Intent().setAction("UPDATE_PROFILE_ABOUT").putExtra("profileAboutData", response.data))
                            toast("Profile information has been saved successfully")
                            finish()
                        } else {
                            toast("Profile information could not be saved")
                        }
                    }

                    // On error the loading indicator is hidden and the message is shown. Save
                    // stays enabled, so the user can tap it again.
                    override fun onResponseError(errorMessage: String) {
                        hideLoading()
                        toast(errorMessage)
                    }

                })
            }
        }

        mViewBinding.btnBack.setOnClickListener {
            // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
            finish()
        }
    }

    private fun initialDataToTitle() {
        // Maps server titles to fields, with "School" going to study and "Address" going to city.
        // Unknown titles are ignored, and if a title repeats, the last entry wins.
        for (about in mItems) {
            when (about.title) {
                "School" -> study = about.name
                "Marital" -> marital = about.name
                "Country" -> country = about.name
                "Bio" -> bio = about.name
                "Work" -> work = about.name
                "Address" -> city = about.name
            }
        }
    }

    private fun collapseView(view: View, arrow: ImageView) {
        // collapse is a view extension from util.view; a 180-degree arrow is the collapsed marker
        // that hideOrShowLayout also uses.
        view.collapse()
        arrow.rotation = 180f
    }

    private fun setTextToEditText(items: ArrayList<ProfileAbout>) {
        // Uses the same title mapping as initialDataToTitle, except that "Marital" is not written
        // to a text field; it selects a spinner position below.
        for (about in items) {
            when (about.title) {
                "School" -> mViewBinding.titleStudy.setText(about.name)
                "Country" -> mViewBinding.titleCountry.setText(about.name)
                "Bio" -> mViewBinding.titleBio.setText(about.name)
                "Work" -> mViewBinding.titleWork.setText(about.name)
                "Address" -> mViewBinding.titleCity.setText(about.name)
            }
        }

        //initialize spinner adapter
        val maritalAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mMaritalStatus)
        maritalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mViewBinding.spMarital.adapter = maritalAdapter
        mViewBinding.spMarital.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // The branches end up storing mMaritalStatus[position] itself. Save is enabled only
            // when that value differs from the original Marital entry, and picking the old value
            // again does not disable it. If there is no Marital entry, no selection enables Save.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                marital = if (mMaritalStatus[position] == "married") {
                    "married"
                } else if (mMaritalStatus[position] == "single") {
                    "single"
                } else {
                    "open"
                }
                for (about in items) {
                    if (about.title == "Marital") {
                        if (marital != about.name) isEditAbout(true)
                    }
                }
            }
        }

        // Preselects the entry that matches the stored marital name, so "married" selects position
        // 1. If nothing matches, the spinner stays at position 0, "single".
        for (about in items) {
            for (i in mMaritalStatus.indices) {
                if (about.title == "Marital") {
                    if (mMaritalStatus[i] == about.name) {
                        mViewBinding.spMarital.setSelection(i)
                    }
                }
            }
        }


    }

    /**
     * Switches Save between disabled with grey text and enabled with black text. Only onCreate
     * passes false, so once Save is enabled it stays enabled.
     */
    private fun isEditAbout(status: Boolean) {
        if (!status) {
            mViewBinding.tvSaveAbout.isEnabled = false
            mViewBinding.tvSaveAbout.setTextColor(Color.parseColor("#DFDFDF"))
        } else {
            mViewBinding.tvSaveAbout.isEnabled = true
            mViewBinding.tvSaveAbout.setTextColor(Color.parseColor("#000000"))
        }
    }

    private fun editTextBox() {
        // Each edit icon unlocks its own text field; editCitiy is the binding's name for the city
        // icon.
        mViewBinding.editWork.setOnClickListener {
            editText(mViewBinding.titleWork)
        }

        mViewBinding.editStudy.setOnClickListener {
            editText(mViewBinding.titleStudy)
        }

        mViewBinding.editCitiy.setOnClickListener {
            editText(mViewBinding.titleCity)
        }

        mViewBinding.editCountry.setOnClickListener {
            editText(mViewBinding.titleCountry)
        }

        mViewBinding.editBio.setOnClickListener {
            editText(mViewBinding.titleBio)
        }
    }

    private fun editText(editText: EditText) {
        // The field is enabled before requestFocus so it can take focus. The cursor then goes to
        // the end, so for "Designer" the selection index is 8.
        editText.isEnabled = true
        editText.requestFocus()

        editText.setSelection(editText.text.toString().length)
    }

    private fun checkBox() {
        // Ticks a section's box only when its title is present, so sections missing from mItems
        // start unchecked and are saved as empty.
        for (about in mItems) {
            when (about.title) {
                "School" -> mViewBinding.checkboxStudy.isChecked = true
                "Marital" -> mViewBinding.checkboxMarital.isChecked = true
                "Country" -> mViewBinding.checkboxCountry.isChecked = true
                "Bio" -> mViewBinding.checkboxBio.isChecked = true
                "Work" -> mViewBinding.checkboxWork.isChecked = true
                "Address" -> mViewBinding.checkboxCity.isChecked = true
            }
        }

        // These listeners are attached after the initial ticks; any later toggle in either
        // direction enables Save.
        mViewBinding.checkboxWork.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
        mViewBinding.checkboxCity.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
        mViewBinding.checkboxCountry.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
        mViewBinding.checkboxStudy.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
        mViewBinding.checkboxMarital.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
        mViewBinding.checkboxBio.setOnCheckedChangeListener { _, _ -> isEditAbout(true) }
    }

    private fun triggerTextChange() {
        // All five fields share one watcher, so a change to any field enables Save, even one that
        // restores the original text.
        mViewBinding.titleWork.addTextChangedListener(mAddTextChangedListener)
        mViewBinding.titleStudy.addTextChangedListener(mAddTextChangedListener)
        mViewBinding.titleCountry.addTextChangedListener(mAddTextChangedListener)
        mViewBinding.titleCity.addTextChangedListener(mAddTextChangedListener)
        mViewBinding.titleBio.addTextChangedListener(mAddTextChangedListener)
    }

    /**
     * Only onTextChanged acts; it enables Save on every keystroke.
     */
    private val mAddTextChangedListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isEditAbout(true)
        }
    }

    private fun hideOrShowLayout(state: String, status: Boolean, view: View, arrow: ImageView) {
        // state picks which flag to update, and status true means show, so the stored flag is its
        // negation. An unknown state leaves all flags unchanged but still animates the view.
        when (state) {
            "work" -> isWorkHide = !status
            "study" -> isStudyHide = !status
            "marital" -> isMaritalHide = !status
            "country" -> isCountryHide = !status
            "city" -> isCityHide = !status
            "bio" -> isBioHide = !status
        }
        if (!status) {
            view.collapse()
            arrow.rotation = 180f
        } else {
            view.expand()
            arrow.rotation = 0f
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not just when the screen is first created.
        trackScreen("Edit About Activity")
    }
}

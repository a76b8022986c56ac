/*
 * Shows a privacy policy in a dialog that cannot be closed by back press or an outside tap, and
 * reports which of its two buttons the user pressed. The host registers a PrivacyPolicyListener,
 * then shows the fragment. onCreate fixes the style, onCreateView inflates the data-bound layout,
 * and onActivityCreated fills the two text views and wires the buttons. Each button dismisses the
 * dialog first and then calls its listener method, so the listener is the only place the host
 * learns the outcome.
 */
package ig.milio.android.ui.milio.dialog.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ig.milio.android.R
import ig.milio.android.databinding.DialogPrivacyPolicyBinding
import ig.milio.android.util.autolinktextview.MODE_EMAIL
import ig.milio.android.util.autolinktextview.MODE_HASHTAG
import ig.milio.android.util.autolinktextview.MODE_MENTION
import ig.milio.android.util.autolinktextview.MODE_PHONE
import ig.milio.android.util.autolinktextview.MODE_URL
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * The dialog's only results are the two listener callbacks. It returns nothing through fragment
 * results or arguments.
 */
class PrivacyPolicyDialog : DialogFragment() {

    /**
     * This is a plain instance field that is never saved to the Bundle. A copy of the dialog
     * recreated by the system starts with a null listener, and its buttons then only dismiss.
     */
    private var listener: PrivacyPolicyListener? = null

    /**
     * This is assigned in onCreateView and first read in onActivityCreated, which runs later.
     * Touching it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogPrivacyPolicyBinding

    /**
     * This replaces any earlier listener rather than adding a second one. It must be called before
     * the user presses a button, or that press reaches no one.
     */
    internal fun registerListener(listener: PrivacyPolicyListener) {
        this.listener = listener
    }

    /**
     * Both methods have empty default bodies, so a host can implement only the outcome it cares
     * about.
     */
    interface PrivacyPolicyListener {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the dialog window is built, for STYLE_NO_TITLE and
        // the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.NonRadiusDialog)
        // With this set, back press and touches outside the window are ignored, so the two buttons
        // below are the only ways to close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because DialogFragment puts the returned view into its own
        // dialog window. Attaching it here as well would give the view two parents.
        mViewBinding = DataBindingUtil.inflate<DialogPrivacyPolicyBinding>(
            inflater, R.layout.dialog_privacy_policy,
            container, false
        )
        return mViewBinding.root
    }

    /**
     * The binding exists by now because onCreateView always runs before this callback. All text
     * and click wiring therefore happens here, not in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The policy is inline HTML shown in a plain TextView, not a WebView. The &nbsp; pairs
        // before each list item add a small indent. The text ends on the "Contact Us" heading
        // because the contact sentence sits in tvPrivacyContact below it.
        val privacyPolicy = "<h2>Privacy Policy</h2>" +

                "<p>Examplecorp built the Milio app as technologies and services that enable people to connect with each other, build communities, and grow businesses.</p>" +
                "We don’t charge you to use Milio or the other products and services covered by these Terms. Instead, businesses and organizations pay us to show you ads for their products and services. By using our Products, you agree that we can show you ads that we think will be relevant to you and your interests. We use your personal data to help determine which ads to show you." +

                "<p>If you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service.</p>" +
                "We don’t sell your personal data to advertisers, and we don’t share information that directly identifies you (such as your name, email address or other contact information) with advertisers unless you give us specific permission. Instead, advertisers can tell us things like the kind of audience they want to see their ads, and we show those ads to people who may be interested. We provide advertisers with reports about the performance of their ads that help them understand how people are interacting with their content." +

                "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Milio unless otherwise defined in this Privacy Policy.</p>" +

                "<h4>Information Collection and Use</h4>" +
                "<p>For a better experience, while using our Service, we may require you to provide us with certain personally identifiable information. The information that we request will be retained by us and used as described in this" +
                " privacy policy. The app does use third party services that may collect information used to identify you.</p>" +


                "<h4>What kinds of information do we collect?</h4>" +

                "<li>&nbsp;&nbsp;<b>Log Data</b></li>" +
                "<p>we want to inform you that whenever you use our Service, in a case of an error in the app we collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (“IP”) address, device name, operating system version, the configuration of the app when utilizing our Service, the time and date of your use of the Service, and other Statistics.</p>" +

                "<li>&nbsp;&nbsp;<b>Cookies</b></li>" +
                "<p>Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device's internal memory. This Service does not use these “cookies” explicitly. However, the app may use third party code and libraries that use “cookies” to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.</p>" +

                "<li>&nbsp;&nbsp;<b>Information across Examplecorp Products</b></li>" +
                "<p>We connect information about your activities on different Examplecorp Products and devices to provide a more tailored and consistent experience on all Examplecorp Products you use, wherever you use them. We can also make your experience more seamless, for example, by automatically filling in your registration information (such as your phone number) from one Examplecorp Product when you sign up for an account on a different Product.</p>" +

                "<li>&nbsp;&nbsp;<b>Information and content you provide</b></li>" +
                "<p>We collect the content, communications and other information you provide when you use our Products, including when you sign up for an account, create or share content, and message or communicate with others. This can include information in or about the content you provide (like metadata), such as the location of a photo or the date a file was created. It can also include what you see through features we provide, such as our camera, so we can do things like suggest masks and filters that you might like, or give you tips on using camera formats. </p>" +

                "<li>&nbsp;&nbsp;<b>Data with special protections</b></li>" +
                "<p>You can choose to provide information in your Milio profile or Life Events about your religious views, political views, who you are \"interested in,\" or your health. This and other information (such as racial or ethnic origin, philosophical beliefs or trade union membership) could be subject to special protections under the laws of your country.</p>" +
                "<p>You can request permanent deletion of your account and all related data by emailing Request to Delete your account and data including your account ID to support@examplecorp.example and our support staff will assist you.</p>" +

                "<li>&nbsp;&nbsp;<b>Location-related information</b></li>" +
                "<p>We use location-related information-such as your current location, where you live, the places you like to go, and the businesses and people you're near-to provide, personalize and improve our Products, including ads, for you and others. Location-related information can be based on things like precise device location (if you've allowed us to collect it), IP addresses, and information from your and others' use of Examplecorp Products (such as check-ins or events you attend).</p>" +

                "<h4>Sharing with Third-Party Partners</h4>" +
                "<p>we may employ third-party companies and individuals due to the following reasons:</p>" +
                "<li>&nbsp;&nbsp;To facilitate our Service;</li>" +
                "<li>&nbsp;&nbsp;To provide the Service on our behalf; </li>" +
                "<li>&nbsp;&nbsp;To perform Service-related services; or</li>" +
                "<li>&nbsp;&nbsp;To assist us in analyzing how our Service is used.</li>" +
                "<p>we want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other Purpose.</p>" +

                "<h4>Security</h4>" +
                "<p>we value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and we cannot guarantee its absolute security.</p>" +

                "<h4>Links to Other Sites</h4>" +
                "<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note thatthese external sites are not operated by us. Therefore, we strongly advise you to review the Privacy Policy of these websites. we have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.</p>" +

                "<h4>Children’s Privacy</h4>" +
                "<p>These Services do not address anyone under the age of 12. we do not knowingly collect personally identifiable information from children under 12. In the case we discover that a child under 12 has provided us with personal information, we immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact us so that we will be able to do necessary actions.</p>" +

                "<h4>Changes to This Privacy Policy</h4>" +
                "<p>we may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. we will notify you of any changes by posting the new Privacy Policy on this page.</p>" +
                "<h4>This policy is effective as of 2020-04-21</h4>" +
                "<h4>Contact Us</h4>"

        // Legacy mode puts blank lines between block elements such as p and h4, which spaces out
        // the sections. Bold and heading tags become styled spans, so the result is a Spanned
        // rather than a plain String.
        mViewBinding.tvPrivacy.text = HtmlCompat.fromHtml(privacyPolicy, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // tvPrivacyContact is a separate auto-link view, so that its email address can be tapped
        // while the long policy text above stays plain.
        mViewBinding.tvPrivacyContact.addAutoLinkMode(MODE_HASHTAG, MODE_PHONE, MODE_URL, MODE_EMAIL, MODE_MENTION)
        // Only the email mode gets a custom color, taken from the app's resources through the
        // fragment's context. The other enabled modes keep whatever color the view gives them by
        // default.
        mViewBinding.tvPrivacyContact.emailModeColor = ContextCompat.getColor(requireContext(), R.color.colorBlue)
        // This sentence is shown right under the "Contact Us" heading that ends the HTML above, so
        // the two views read as one continuous text.
        val privacyPolicyContact = "If you have any questions or suggestions about our Privacy Policy, do not hesitate to contact us at info@examplecorp.example"
        // The string has no tags, so fromHtml here only wraps it as a Spanned and leaves its
        // characters unchanged.
        mViewBinding.tvPrivacyContact.text = HtmlCompat.fromHtml(privacyPolicyContact, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // A tap on a matched link passes the exact matched text and the name of its mode to the
        // shared link handler. The handler also gets this dialog's context, false, and the class
        // name as a source label, and the handling of the link is left to it.
        mViewBinding.tvPrivacyContact.onAutoLinkClick { modeLink ->
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(requireContext(), modeLink.originalText, modeLink.mode.modeName, false,
                "PrivacyPolicyDialog")
        }

        // setOnSingleClickListener is a helper from the project's view utilities. The actions
        // inside run once for each click it forwards.
        mViewBinding.tvBaseDialogPositive.setOnSingleClickListener {

            // dismiss comes before the callback, so the dialog is already being removed when the
            // host reacts. If the callback shows another dialog, that new dialog is not stacked on
            // this one.
            dismiss()
            // With no registered listener, the safe call makes this a no-op, and the press only
            // closes the dialog.
            listener?.onPositiveClick()

        }

        mViewBinding.tvBaseDialogNegative.setOnSingleClickListener {

            // The negative path mirrors the positive one, dismissing first and then notifying. The
            // host can tell the two outcomes apart only by which listener method is called.
            dismiss()
            listener?.onNegativeClick()

        }

    }

}

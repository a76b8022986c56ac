/*
 * Serves as the base for data-bound dialog fragments that can hold a ViewModel and read the stored
 * user session through Kodein-injected preferences. onCreate applies the dialog style and copies
 * the user id, access token and device token from the stored token. onCreateView inflates the
 * subclass's layout and creates the ViewModel only when the subclass supplies a factory. onStart
 * sets the window width, and the class also offers a toast helper and a single loading overlay
 * that is reused while shown.
 */
package ig.milio.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ig.milio.android.R
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.PermissionSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.util.view.LoadingView
import ig.milio.android.util.view.UiHelper
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

abstract class BaseDialogFragment<VB: ViewDataBinding, VM: ViewModel>: DialogFragment(), KodeinAware {

    /**
     * The injected preferences below are resolved from this container when first read, which here
     * happens in onCreate.
     */
    override val kodein by kodein()

    internal val userTokenSharePreference: UserTokenSharePreference by instance()
    val myProfileSharePreference by instance<MyProfileSharePreference>()
    val permissionSharePreference by instance<PermissionSharePreference>()


    //--------------------------------------------------------------------------
    // ID user hiện tại
    var mUserId = ""
    // Token hiện tại
    var mAccessToken = ""
    // Token thiết bị hiện tại
    var mDeviceToken: String = ""

    // Bộ đệm LoadingView
    private var mLoadingView: LoadingView? = null
    // ViewGroup cha của LoadingView
    private var mLoadingViewParent: ViewGroup? = null

    //View
    protected lateinit var mViewBinding: VB
    /**
     * Set only when getViewModelProviderFactory returns non-null; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewModel: VM

    abstract fun getDialogFragmentView(): Int
    /**
     * Must return a class whenever a factory is given, because onCreateView unwraps it with !!.
     */
    open fun getViewModel(): Class<VM>? = null
    open fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory? = null

    override fun onStart() {
        super.onStart()

        // calculate screen width and apply to dialog layout
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        // Uses 80% of the screen width, e.g. 1000 px gives 1000 * 80 / 100 = 800 px; there is no
        // resize if no window exists yet.
        layoutParams.width = (UiHelper.getScreenWidth(requireContext())) * 80 / 100
        window.attributes = layoutParams
    }

    /**
     * The three session fields keep their empty-string defaults unless the stored access token is
     * non-empty, and each one is overwritten only when its own stored value is non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set style
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog)

        // lấy dữ liệu USER trong điện thoại chỉ khi có dữ liệu trong điện thoại => Ko phải null || Ko phải trống
        if (!userTokenSharePreference.userToken.access_token.isNullOrEmpty()) {
            // lưu ID User hiện tại
            userTokenSharePreference.userToken._id?.let {
                mUserId = it
            }

            // lưu Token hiện tại
            userTokenSharePreference.userToken.access_token?.let {
                mAccessToken = it
            }

            // lưu Token thiết bị hiện tại
            userTokenSharePreference.userToken.deviceToken?.let {
                mDeviceToken = it
            }

        }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mViewBinding = DataBindingUtil.inflate(inflater, getDialogFragmentView(), container, false)

        // The ViewModel is scoped to this fragment as its ViewModelStoreOwner, so it survives
        // configuration changes for as long as the fragment does.
        getViewModelProviderFactory()?.let {
            (this as ViewModelStoreOwner).let { viewModelStoreOwner ->
                mViewModel = ViewModelProvider(viewModelStoreOwner, it).get(getViewModel()!!)
            }
        }

        return mViewBinding.root
    }

    /**
     * Hiển thị Toast
     */
    open fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * Hiển thị Loading
     */
    open fun showLoading(alpha: Float? = 0.3F) {
        // If an overlay is already showing, it is kept and the new alpha is ignored, so repeated
        // calls never stack overlays.
        mLoadingView = mLoadingView ?: LoadingView(requireContext()).show(
            requireActivity(),
            alpha,
            mLoadingViewParent
        )
    }

    /**
     * Ẩn Loading
     */
    open fun hideLoading() {
        // Hides the overlay and clears the field so that the next showLoading builds a new one;
        // does nothing when no overlay is showing.
        mLoadingView?.apply {
            hide()
            mLoadingView = null
        }
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
}

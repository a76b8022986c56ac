/*
 * Shows a bottom sheet while a list of problem strings is fetched with the given token, then
 * closes it and hands the list to the listener. onCreateView inflates the layout.
 * onActivityCreated builds the view model through the injected factory, waits half a second in the
 * lifecycle scope, then asks the view model to run the query. The success callback closes the
 * sheet and passes the records on only when the status is 1.
 */
package ig.milio.android.ui.milio.dialog.newsfeed.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ig.milio.android.R
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ReportProblemResponse
import ig.milio.android.databinding.DialogLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class LoadingDialog(
    private val token: String = "",
    private val listener: LoadingDialogListener? = null
) : BottomSheetDialogFragment(), KodeinAware {

    interface LoadingDialogListener {
        fun onLoadProblems(problems: MutableList<String>)
    }

    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein graph on first access, which happens in onActivityCreated,
     * after the fragment is attached.
     */
    private val mFactory: LoadingDialogViewModelFactory by instance()
    private lateinit var mViewBinding: DialogLoadingBinding
    private lateinit var mViewModel: LoadingDialogViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()
        mViewModel = ViewModelProvider(this, mFactory).get(LoadingDialogViewModel::class.java)
        lifecycleScope.launch {
            // The wait runs in lifecycleScope, so if the fragment is destroyed during it the
            // coroutine is cancelled and no query starts.
            delay(500L)
            mViewModel.queryProblems(token, object : ServiceResponseListener<ReportProblemResponse> {
                override fun onResponseSuccess(response: ReportProblemResponse) {
                    // The sheet closes on every successful response, before the status is checked.
                    // With status 1 the records go on; with status 0, nothing does.
                    this@LoadingDialog.dismiss()
                    if (response.status == 1)
                        // listener is a val already checked for null above, so it is smart-cast to
                        // non-null here.
                        listener.onLoadProblems(response.data.records)
                }
            })
        }
    }
}

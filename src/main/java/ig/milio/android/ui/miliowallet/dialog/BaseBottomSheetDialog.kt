/*
 * Shows a bottom sheet of the WalletPayload entries passed to the constructor; back presses and
 * outside taps cannot close it. onCreateView inflates the view through data binding.
 * onActivityCreated then builds the adapter on the shared items list and wires the close button,
 * both through mViewBinding. Picking a wallet calls onWalletItemClicked and closes the sheet,
 * while the close button closes it without a callback.
 */
package ig.milio.android.ui.miliowallet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ig.milio.android.R
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.databinding.DialogWalletBottomSheetLayoutBinding
import ig.milio.android.ui.adapter.wallet.wallet.WalletBottomSheetAdapter

class BaseBottomSheetDialog(
    private val items: ArrayList<WalletPayload> = ArrayList(),
    private val listener: BaseBottomSheetDialogListener? = null
): BottomSheetDialogFragment() {

    val TAG = "BaseBottomSheetDialog"
    private lateinit var mLinearLayout: LinearLayoutManager
    private lateinit var mWalletAdapter: WalletBottomSheetAdapter
    /**
     * Assigned in onCreateView, which runs before onActivityCreated, so both later setup steps can
     * read it.
     */
    private lateinit var mViewBinding: DialogWalletBottomSheetLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.TransparentBottomSheetTheme)
        // With this, the sheet ends only through the close button, a wallet tap or the early
        // dismiss in onActivityCreated.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_wallet_bottom_sheet_layout,
                        container, false )
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()
        initRecyclerView()

        mViewBinding.apply {
            this.btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initRecyclerView() {
        mLinearLayout = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false )
        mWalletAdapter = WalletBottomSheetAdapter(requireContext(), items, R.layout.item_wallet_bottom_sheet_layout,
            object : WalletBottomSheetAdapter.WalletBottomSheetAdapterListener{
                override fun onItemClicked(item: WalletPayload ) {
                    // The chosen wallet reaches the listener before the sheet is dismissed.
                    listener?.onWalletItemClicked(item)
                    dismiss()
                }
            })

        mViewBinding.rvDialogWalletList.layoutManager = mLinearLayout
        mViewBinding.rvDialogWalletList.adapter = mWalletAdapter
        mWalletAdapter.notifyDataSetChanged()
    }

    /**
     * Callers implement this to get the picked wallet, and it is the only way a choice leaves the
     * sheet.
     */
    interface BaseBottomSheetDialogListener{
        fun onWalletItemClicked(wallet:WalletPayload)
    }
}

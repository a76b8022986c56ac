/*
 * Shows a bottom sheet with a vertical list of the AccountTemplateData entries passed to the
 * constructor, and reports which one the user taps. Once the view exists, onViewCreated finds the
 * list and the close button. It then builds the adapter around the same items list and attaches it
 * to the list. Tapping an entry passes it to the listener and closes the sheet, while the close
 * button only closes it.
 */
package ig.milio.android.ui.miliowallet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ig.milio.android.R
import ig.milio.android.data.model.wallet.AccountTemplateData
import ig.milio.android.ui.adapter.wallet.transaction.AccountTemplateBottomSheetAdapter

class AccountTemplateBottomDialog(
    private val items:ArrayList<AccountTemplateData> = ArrayList(),
    private val listener: AccountTemplateBottomDialogListener? = null
): BottomSheetDialogFragment() {

    /**
     * Set in initRecyclerView and read only there. It stays unset when onViewCreated returns early
     * and closes the sheet.
     */
    private lateinit var mWalletAdapter: AccountTemplateBottomSheetAdapter
    private lateinit var mLinearLayout: LinearLayoutManager

    private lateinit var mRvDialogWallet: RecyclerView
    private lateinit var mBtnClose: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the theme reaches the sheet's window.
        setStyle(STYLE_NORMAL,R.style.TransparentBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_wallet_bottom_sheet_layout, container, false )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()
        // Must run before initRecyclerView, which reads the mRvDialogWallet set here.
        initViewComponent(view)
        initRecyclerView()
    }

    private fun initViewComponent(view: View) {
        mRvDialogWallet = view.findViewById(R.id.rvDialogWalletList)
        mBtnClose = view.findViewById(R.id.btnClose)

        mBtnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        mLinearLayout = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false )
        mWalletAdapter = AccountTemplateBottomSheetAdapter(requireContext(), items, R.layout.item_account_template_layout
        ,object : AccountTemplateBottomSheetAdapter.AccountTemplateBottomSheetAdapterListener{
            // The tapped item goes to the listener first, and then the sheet closes.
            override fun onItemClicked(item: AccountTemplateData ) {
                listener?.onItemClicked(item)
                dismiss()
            }

        })

        mRvDialogWallet.layoutManager = mLinearLayout
        mRvDialogWallet.adapter = mWalletAdapter
        mWalletAdapter.notifyDataSetChanged()
    }

    /**
     * The caller that creates the sheet implements this, and its single method receives the tapped
     * template.
     */
    interface AccountTemplateBottomDialogListener{
        fun onItemClicked(item: AccountTemplateData)
    }
}

/*
 * Shows a bottom-sheet list whose title, items and selection handler come from a
 * SelectItemShareData view model scoped to the hosting activity, so the host fills that model
 * before calling show2. setupViews gets the model first, and only after that is the lazy adapter
 * built from its items. onStart expands the sheet that onCreateDialog stored. A tap closes the
 * dialog and passes the position to the model's onSelect.
 */
package com.lornevo.android.presentation.dialog.select

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.DeviceIds
import com.lornevo.android.presentation.base.BaseFragment

class SelectItemDialog : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    private var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Set in setupViews only while an activity is attached; reading it before that, or when there
     * is no activity, throws UninitializedPropertyAccessException.
     */
    private lateinit var selectionData: SelectItemShareData

    /**
     * Lazy so that construction waits until selectionData is set; the items list is taken once,
     * when the adapter is first built.
     */
    private val itemAdapterProvider : Lazy<FlexibleAdapter<IFlexible<*>>> = lazy {
        FlexibleAdapter<IFlexible<*>>(selectionData.items, this)
    }

    private val itemAdapter get() = itemAdapterProvider.value

    private fun setupViews(view: View) {
        activity?.let {
            // shared with the hosting activity
            selectionData = ViewModelProviders.of(it).get(SelectItemShareData::class.java)
        }

        val root = view.findViewById<LinearLayout>(R.id.root)!!
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        val ivClose = view.findViewById<View>(R.id.ivClose) as ImageView

        val lp = root.layoutParams as LinearLayout.LayoutParams
        lp.height = DeviceIds.instance.screenHeight
        root.layoutParams = lp

        tvTitle.text = selectionData.title

        hideKeyboard()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        itemAdapter.mItemClickListener = this
        recyclerView.adapter = itemAdapter

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    // shows the dialog tagged with its class name
    fun show2(fragmentManager: FragmentManager) {
        // The tag is the simple class name, so the shown instance can be found again with
        // findFragmentByTag.
        show(fragmentManager, SelectItemDialog::class.java.simpleName)
    }

    override fun onItemClick(position: Int): Boolean {
        // Unlike SelectDialog, dismiss is requested before the handler runs. Returning false
        // leaves the item's activated state in the adapter unchanged.
        dismiss()
        selectionData.onSelect.invoke(position)
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val inflatedView = View.inflate(dialog.context, R.layout.dialog_select, null)

        setupViews(inflatedView)

        dialog.setContentView(inflatedView)

        val parent = inflatedView.parent as View

        bottomSheet = BottomSheetBehavior.from(parent)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // bottomSheet is set by onCreateDialog before this runs, so the full-height sheet opens
        // completely instead of at its collapsed height.
        bottomSheet?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    companion object {
        fun create() = SelectItemDialog()
    }
}

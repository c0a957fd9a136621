/*
 * A bottom sheet listing country calling codes supplied by a host. onCreateDialog builds the
 * sheet's view, fills the adapter from the host's rows and remembers the sheet's behavior, and
 * onStart then expands it. A tap is passed back by position, so the host must map positions onto
 * the same list it returned from getItems.
 */
package com.lornevo.android.presentation.widgets.countryCode

import android.app.Dialog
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
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Bottom-sheet picker of a country calling code. The rows come from the listener (parent fragment,
 * then activity, then context) and a tap reports the row's position to it and closes the sheet.
 */
class CountryCodeDialog : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    interface SelectorListener {
        /**
         * The rows of the picker, CountryCodeItems.
         */
        fun getItems(): List<IFlexible<*>>

        fun onItemSelected(position: Int)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            CountryCodeDialog().show(fragmentManager, CountryCodeDialog::class.java.simpleName)
        }
    }

    private var bottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Looked up on every access instead of stored, so no host is held between calls; with no host
     * implementing it, no selection is reported.
     */
    private val listener: SelectorListener?
        get() = parentFragment as? SelectorListener
            ?: activity as? SelectorListener
            ?: context as? SelectorListener

    /**
     * Created on first use, with this dialog as its click listener.
     */
    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    private fun setupViews(view: View) {
        // Each lookup throws if dialog_select lacks the id.
        val root = view.findViewById<LinearLayout>(R.id.root)!!
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)!!
        tvTitle.setText(R.string.label_country)

        // Full screen height, so a long list scrolls inside the RecyclerView.
        val lp = root.layoutParams as LinearLayout.LayoutParams
        lp.height = DeviceIds.instance.screenHeight
        root.layoutParams = lp

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The rows are read only here, as the dialog is built.
        adapter.updateDataSet(listener?.getItems())
        recyclerView.adapter = adapter

        ivClose.setOnClickListener { dismiss() }
    }

    override fun onItemClick(position: Int): Boolean {
        listener?.onItemSelected(position)
        // The host hears the position before the sheet closes.
        dismiss()
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val inflatedView = View.inflate(dialog.context, R.layout.dialog_select, null)
        setupViews(inflatedView)
        dialog.setContentView(inflatedView)
        // Only valid after setContentView has put the view inside the sheet container.
        bottomSheet = BottomSheetBehavior.from(inflatedView.parent as View)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Expanding at start opens the sheet at full height instead of its peek height; before
        // onCreateDialog has run the behavior is null and nothing happens.
        bottomSheet?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}

/*
 * Shows a bottom-sheet list with a title and a close button, from which the user picks one entry.
 * The items come from a SelectCallbacks, and the chosen position goes back to it. That
 * SelectCallbacks is looked up on the parent fragment, then the activity, then the context.
 * onCreateDialog inflates the layout and calls setupViews, which fills the lazily built adapter
 * before the view becomes the dialog's content. A tap on an item reports its position and then
 * closes the dialog.
 */
package com.lornevo.android.presentation.dialog.select

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.DeviceIds
import com.lornevo.android.common.resource.ViewUtils
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.presentation.dialog.MessageText

//
// Dialog that is used as selection box.
// If list exceeds dialog size it will be scrollable.
//
@SuppressLint("ValidFragment")
class SelectDialog(private val title: MessageText) : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    // Used by the system when it restores the screen. onCreate then closes the dialog, as its
    // title is not saved.
    constructor() : this(MessageText(null as String?))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance comes from the no-argument constructor and has a null title, so it
        // is closed at once instead of being shown without its title.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Built on first use with no items and this dialog as click listener; setupViews supplies the
     * items later through updateDataSet.
     */
    private val adapterProvider: Lazy<FlexibleAdapter<IFlexible<*>>> = lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    // event handler for selection of item
    interface SelectCallbacks {
        fun onItemSelected(position: Int)

        // list of items to be shown in selection dialog
        fun check(): List<IFlexible<*>>
    }

    private var bottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Looked up on each access, so it follows the current host. It is null when none of the three
     * implements SelectCallbacks; then no items are supplied and clicks only close the dialog.
     */
    private val onSuccess: SelectCallbacks? get() {
        return parentFragment as? SelectCallbacks
            ?: activity as? SelectCallbacks
            ?: context as? SelectCallbacks
    }
    private val adapter get() = adapterProvider.value

    private fun setupViews(view: View) {
        val root = view.findViewById<View>(R.id.root) as LinearLayout
        val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        val ivClose = view.findViewById<View>(R.id.ivClose) as ImageView

        tvTitle.text = title.resolve(context)
        
        val lp = root.layoutParams as LinearLayout.LayoutParams
        // Stretches the content to the full screen height so the sheet has room for long lists,
        // which then scroll inside the RecyclerView.
        lp.height = DeviceIds.instance.screenHeight
        root.layoutParams = lp

        val recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView

        ViewUtils.hideKeyboard(recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false)
        adapter.updateDataSet(onSuccess?.check())
        recyclerView.adapter = adapter

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onItemClick(position: Int): Boolean {
        onSuccess?.onItemSelected(position)
        dismiss()
        // The host is told of the selection before dismiss is requested. Returning false tells the
        // adapter not to change the item's activated state.
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val inflatedView = View.inflate(context, R.layout.dialog_select, null)

        setupViews(inflatedView)

        dialog.setContentView(inflatedView)

        // The parent exists only after setContentView, so this order matters;
        // BottomSheetBehavior.from fails if that container has no bottom-sheet behavior.
        val parent = inflatedView.parent as View
        bottomSheet = BottomSheetBehavior.from(parent)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one date option in the open-order filter list, carrying a time value and a DatePreset, and
 * highlights it when its name equals the stored selected name.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter.item

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.ValueItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import com.lornevo.android.presentation.openOrders.fragments.filter.OpenOrderFilterFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * time is kept privately and preset is exposed for callers. selectedName is mutable so the
 * highlight can move.
 */
class OpenOrderFilterDateItem(val name: String, private val time: Long, private var selectedName  : String? = null, val preset : OpenOrderFilterFragment.DatePreset): BindingAdapter<ValueItemBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_row_text

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: ValueItemBinding, position: Int, payloads: MutableList<Any>?) {
        val item = adapter?.getItem(position) as OpenOrderFilterDateItem
        binding.tvValue.text = item.name
        // Written as < rather than ==, but for positions inside the list the result is the same.
        // With 5 rows, position 4 gives 5 < 5, which is false, so the line is hidden.
        binding.line.visibility = if(position + 1 <  adapter.itemCount) View.VISIBLE else View.GONE
        // Selection compares display names, so two options with the same name would both
        // highlight.
        binding.tvValue.isSelected = item.name == item.selectedName
    }

    /**
     * The new value appears only after the adapter rebinds the row.
     */
    fun setSelectedName(name: String?) {
         selectedName = name
    }
}

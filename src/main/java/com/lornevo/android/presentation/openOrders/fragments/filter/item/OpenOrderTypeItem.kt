/*
 * Shows one order-type option in the filter list, with a divider on every row but the last, and
 * highlights it when its name equals the stored selected name.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter.item

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.ValueItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class OpenOrderTypeItem(val name: String, private var selectedName  : String? = null): BindingAdapter<ValueItemBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_row_text

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: ValueItemBinding, position: Int, payloads: MutableList<Any>?) {
        val item = adapter?.getItem(position) as OpenOrderTypeItem
        binding.tvValue.text = item.name
        // With 2 rows, position 1 gives 2 == 2, so the line is hidden.
        binding.line.visibility = if(position + 1 == adapter.itemCount) View.GONE else View.VISIBLE
        // A null selectedName leaves the row unselected.
        binding.tvValue.isSelected = item.name == item.selectedName
    }

    /**
     * Only stores the value. The caller must notify the adapter to redraw the row.
     */
    fun setSelectedName(name: String?) {
         selectedName = name
    }
}

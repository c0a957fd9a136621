/*
 * Shows one selectable coin name in a filter list, highlighted when it equals the stored selected
 * name.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter.item

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.ValueItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Selection is kept per item, so the caller must update every item's selectedName to move the
 * highlight.
 */
class CoinDummyItem(val name: String, private var selectedName  : String? = null): BindingAdapter<ValueItemBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_row_text

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: ValueItemBinding, position: Int, payloads: MutableList<Any>?) {
        val item = adapter?.getItem(position) as CoinDummyItem
        binding.tvValue.text = item.name
        // The divider is hidden only on the last row. For example, with 4 rows position 3 hides
        // it.
        binding.line.visibility = if(position + 1 == adapter.itemCount) View.GONE else View.VISIBLE
        // A null selectedName never matches, because name is non-null.
        binding.tvValue.isSelected = item.name == item.selectedName
    }

    /**
     * Only stores the value. The row shows it after the adapter rebinds it.
     */
    fun setSelectedName(name: String?) {
         selectedName = name
    }
}

/*
 * Recycler row for FlexibleAdapter that renders a single TextView through its binding. Its text
 * field is what InfoFragment opens when the row is clicked.
 */
package com.lornevo.android.presentation.chart.fragments.info

import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.SingleTextBinding2
import com.lornevo.android.presentation.base.BindingAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ExplorerItem(val text: String) : BindingAdapter<SingleTextBinding2>() {

  override fun getLayoutRes(): Int = R.layout.layout_explorer_item

  /**
   * The binding root must be a TextView, or the cast throws. The shown text comes from a string
   * resource.
   */
  override fun bindItem(
    adapter: FlexibleAdapter<out IFlexible<*>>?,
    binding: SingleTextBinding2,
    position: Int,
    payloads: List<Any?>?
  ) {
    (binding.root as TextView).text =
      binding.root.context.getString(R.string.exchange_info_explorer_one)
  }
}

/*
 * Binds one row of the full recent-transactions list, with transaction type, amount with currency,
 * status and an absolute date and time. The constructor holds the transaction fields, and when the
 * FlexibleAdapter binds a row it fetches the item at that position and copies those fields into
 * the card. Type icon and label, and status label, colour and background, all come from ViewHelper
 * lookups keyed by the raw type and status strings.
 */
package com.lornevo.android.presentation.main.fragments.walletNew.adapter

import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.DateTimeUtils.formatDate
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.binding.TransactionCardBinding
import com.lornevo.android.presentation.base.BindingAdapter

class RecentTransactionFullItem(
  private val currency: String? = null,
  private val timestamp: Long? = null,
  private val amount: String? = null,
  private val type: String? = null,
  private val status: String? = null
) : BindingAdapter<TransactionCardBinding>() {
  override fun getLayoutRes() = R.layout.item_recent_transactions_full

  override fun bindItem(
    adapter: eu.davidea.flexibleadapter.FlexibleAdapter<out eu.davidea.flexibleadapter.items.IFlexible<*>>?,
    binding: TransactionCardBinding,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    // Fields are read from the item the adapter holds at this position, not from the receiver, so
    // the row shows that item's data.
    val asset = adapter?.getItem(position) as RecentTransactionFullItem
    val context = binding.root.context
    with(binding) {
      transactionTypeIcon.setImageResource(ViewHelper.getTypeIconRes(asset.type))
      typeTitleText.text = context.getString(ViewHelper.getTypeLabelRes(asset.type))
      // Amount and currency are joined with one space, e.g. amount "0.25" and currency "BTC" give
      // "0.25 BTC".
      amountText.text = String.format("${asset.amount} ${asset.currency}")
      statusText.text = context.getString(ViewHelper.getStatusLabelRes(asset.status))
      // With no timestamp the text is set to null and the field is left empty.
      timeAgoText.text = asset.timestamp?.let { formatDate(it,"yyyy-MM-dd, HH:mm:ss") }
      with(statusText) {
        text = context.getString(ViewHelper.getStatusLabelRes(asset.status))
        setTextColor(context.getColorCompat(ViewHelper.getStatusColorRes(asset.status)))
        setBackgroundResource(ViewHelper.getStatusBackgroundRes(asset.status))
      }
    }
  }
}

/*
 * Fills one list row from a TransactionModel: the trader's avatar and name, the creation time, the
 * trader's trade count, rating and trust, the fiat amount, the trade direction with coin quantity,
 * a status label with its colour, and a verify badge. bindItem reads the model afresh on every
 * call and writes each view directly through the generated UserTradeItemBinding. The only state
 * shared between items is the companion's date formatter.
 */
package com.lornevo.android.presentation.order.fragments.all.items

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.support.v4.content.ContextCompat
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.UserTradeItemBinding
import com.lornevo.android.common.NumberFormatter
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The item keeps only the model it was built with, so every view it shows comes from that model.
 */
class OrderItem(val model: TransactionModel) :
    BindingAdapter<UserTradeItemBinding>() {

    override fun getLayoutRes() = R.layout.item_order

    override fun bindItem(
        viewHolder: FlexibleAdapter<out IFlexible<*>>?,
        binding: UserTradeItemBinding,
        position: Int,
        payloads: List<Any>?
    ) {
        val context = binding.root.context

        // A recycled row without an avatar drops the previous trader's one.
        model.account?.avatar?.let { avatar ->
            ImageUtils.loadImage(context, avatar, binding.userAvatar)
        } ?: binding.userAvatar.setImageDrawable(null)

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank displayName falls back
        // to the shortened userCode. With no account, both branches give null.
        binding.displayNameText.text = if (android.text.TextUtils.isEmpty(model.account?.displayName)) {
            model.account?.userCode?.shortAddress()
        } else {
            model.account?.displayName
        }

        // createdAt is read as epoch milliseconds. The Calendar only turns it into a Date for the
        // shared formatter. When createdAt is null the time view is not touched.
        model.createdAt?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            binding.timeText.text = dateFormat.format(calendar.time)
        }

        // The three stats are passed in order to the string format, with ratings rounded to 2
        // digits. With no account the view keeps its current text.
        model.account?.let { owner ->
            binding.quantityText.text = context.getString(
                R.string.trade_rating_trust,
                owner.tradeCount,
                NumberFormatter.formatWithDigits(
                    value = owner.ratings, digits = 2
                ),
                owner.trusted
            )
        }

        // The number of decimals follows the currency's roundTo, and the currency code goes after
        // the amount.
        binding.currencyText.text = context.getString(
            R.string.text_value_with_code,
            NumberFormatter.formatWithDigits(
                value = model.amount,
                digits = model.currency?.roundTo
            ),
            model.currency?.code
        )

        // The label is picked from the account type after upper-casing. "buyer" or "BUYER" gives
        // the sell label, while any other value, including null, gives the buy label.
        binding.coinText.text = context.getString(
            R.string.type_amount_code,
            when (model.account?.typeAccount?.toUpperCase()) {
                "BUYER" -> context?.getString(R.string.sell)
                else -> context?.getString(R.string.buy)
            },
            NumberFormatter.formatTrimmed(model.quantity),
            model.coin?.code
        )

        // Both vals are assigned in every branch of the when below, so the compiler can prove they
        // are set before they are read.
        val statusTextBig: Int
        val colorResStatusTextBig: Int

        // The capitalized raw status stays as the text only for statuses the when does not map.
        binding.statusText.text = NumberFormatter.capitalize(model.status)
        // Known statuses get their own label and colour; -1 keeps the default text and colour.
        when (model.status) {
            "paid" -> {
                // isExpired takes precedence for "paid" and "waiting payment". For example, status
                // "paid" with isExpired true shows the expired label in light blue grey, not the
                // waiting-release label in dodger blue.
                if (model.isExpired) {
                    statusTextBig = R.string.status_expired
                    colorResStatusTextBig = R.color.light_blue_grey
                } else {
                    statusTextBig = R.string.status_waiting_release
                    colorResStatusTextBig = R.color.dodger_blue
                }
            }
            "waiting payment" -> {
                if (model.isExpired) {
                    statusTextBig = R.string.status_expired
                    colorResStatusTextBig = R.color.light_blue_grey
                } else {
                    statusTextBig = R.string.status_waiting_payment
                    colorResStatusTextBig = R.color.dodger_blue
                }
            }
            "complain", "disputed" -> {
                statusTextBig = R.string.status_under_disputed
                colorResStatusTextBig = R.color.orange
            }
            "closed" -> {
                statusTextBig = R.string.status_canceled
                colorResStatusTextBig = R.color.light_blue_grey
            }
            "completed" -> {
                statusTextBig = R.string.status_finished
                colorResStatusTextBig = R.color.light_blue_grey
            }
            "expired" -> {
                statusTextBig = R.string.status_expired
                colorResStatusTextBig = R.color.light_blue_grey
            }
            "timeout" -> {
                statusTextBig = R.string.status_time_out
                colorResStatusTextBig = R.color.orange
            }
            else -> {
                statusTextBig = -1
                colorResStatusTextBig = -1
            }
        }

        if (statusTextBig != -1) {
            binding.statusText.text = context.getString(statusTextBig)
        }

        if (colorResStatusTextBig != -1) {
            binding.statusText.setTextColor(ContextCompat.getColor(context, colorResStatusTextBig))
        }

        // The badge step is the last one, so returning on a null level skips nothing else. The
        // drawable then stays as it was.
        val level = model.account?.level

        if (level == null) {
            return
        }
        // Levels below 2 clear the end drawable, and level 2 or higher puts the verify icon at the
        // end of the name.
        if (level < 2) {
            binding.displayNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.displayNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verify), null)
        }
    }

    companion object {
        /**
         * One formatter serves every OrderItem. Locale.US fixes the formatting symbols, while the
         * time zone is still the device default.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd - HH:mm", Locale.US)

    }
}

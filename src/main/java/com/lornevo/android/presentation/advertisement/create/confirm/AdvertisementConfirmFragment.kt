/*
 * Shows a read-only summary of an advert, filling the same views from one of two sources. If the
 * arguments carry a parcelable Advert, onViewCreated binds from that object; otherwise it reads
 * the draft from an AdvertisementCreateHost that check() finds. Both paths set sell or buy labels,
 * format the price, margin and limits, add payment icons to containerMethod and disable the
 * switches so they only display state. Only the host path lists schedule times, adding selected
 * ones to containerScheduleTime.
 */
package com.lornevo.android.presentation.advertisement.create.confirm

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.NumberFormatter
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.getDimenPixelSize
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.presentation.advertisement.create.AdvertisementCreateHost
import com.lornevo.android.presentation.base.BaseFragment2
import com.utilities.lib.glide.ImageUtils
import kotlinx.android.synthetic.main.fragment_advertisement_confirm.*

class AdvertisementConfirmFragment : BaseFragment2() {

    companion object {
        /**
         * Passing null still stores the key, but getParcelable then returns null, so onViewCreated
         * takes the host path.
         */
        fun newInstance(advert: Advert? = null) = AdvertisementConfirmFragment().apply {
            val bundle = Bundle().apply {
                putParcelable("DATA", advert)
            }
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advertisement_confirm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match the one written in newInstance.
        val data = arguments?.getParcelable<Advert>("DATA")

        if (data != null) {
            bindAdvertisement(data)
        } else {
            bindFromCallback()
        }
    }

    private fun bindAdvertisement(advert: Advert) {

        // Lowercasing lets "SELL" or "Sell" match; a null or any other type leaves tvType and the
        // price label as the layout sets them.
        when (advert.type?.toLowerCase()) {
            "sell" -> {
                tvType.text = String.format("${getString(R.string.sell)} ${advert.coin?.name}")
                // A sell advert labels its price limit as a minimum, a buy advert as a maximum;
                // the value itself is bound to tvMinPrice below.
                tvMinMaxPriceLabel.text = getString(R.string.label_min_price)
            }
            "buy" -> {
                tvType.text = String.format("${getString(R.string.buy)} ${advert.coin?.name}")
                tvMinMaxPriceLabel.text = getString(R.string.label_max_price)
            }
        }

        tvTitle.visibility = View.GONE
        tvCountry.text = advert.country?.name
        tvCurrency.text = advert.currency?.name
        // The price is rounded to the currency's roundTo digits, while the margin below always
        // uses 2 digits.
        tvPrice.text = getString(R.string.text_value_with_code, NumberFormatter.formatWithDigits(advert.price, advert.currency?.roundTo), advert.currency?.code)
        tvMargin.text = getString(R.string.value_margin, NumberFormatter.formatWithDigits(advert.margin, 2))
        tvMinPrice.text = getString(R.string.text_value_with_code, NumberFormatter.formatWithDigits(advert.priceLimit, advert.currency?.roundTo), advert.currency?.code)
        tvLimit.text = getString(R.string.limit_coin, advert.minLimit, advert.maxLimit, advert.coin?.code)

        // Each method gets a square icon sized from R.dimen.large, or 32 pixels when there is no
        // context, with an 8dp left margin.
        advert.paymentMethods?.forEach {
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(context?.let { it.getDimenPixelSize(R.dimen.large) } ?: 32, context?.let { it.getDimenPixelSize(R.dimen.large) } ?: 32)
            params.setMargins(ViewHelper.dpToPx(context!!, 8f), 0, 0, 0)
            imageView.layoutParams = params

            ImageUtils.loadImage(context!!, it.linkIcon, imageView)
            containerMethod.addView(imageView)
        }

        // With no message, the message title and content keep whatever visibility the layout gives
        // them.
        if (advert.message != null) {
            tvContentMessage.text = advert.message
            tvTitleMessage.visibility = View.VISIBLE
            tvContentMessage.visibility = View.VISIBLE
        }

        // Disabled switches only show the flags; a null flag shows as unchecked.
        switchVerifiedUser.isEnabled = false
        switchTrustedUser.isEnabled = false
        switchVerifiedUser.isChecked = advert.verified ?: false
        switchTrustedUser.isChecked = advert.trusted ?: false
        // INVISIBLE hides the schedule group but keeps its space in the layout.
        groupScheduleTime.visibility = View.INVISIBLE
    }

    // Host is looked up on the parent fragment first, then the activity, then the context
    private fun check(): AdvertisementCreateHost? {
        (parentFragment as? AdvertisementCreateHost)?.let {
            return it
        }?: (activity as? AdvertisementCreateHost)?.let {
            return it
        }?: (context as? AdvertisementCreateHost)?.let {
            return it
        }

        return null
    }
    private fun bindFromCallback() {
        // check() resolves the host again on every call in this method; here the host's message
        // field carries the sell or buy type and audience supplies the coin name.
        when (check()?.message?.toLowerCase()) {
            "sell" -> {
                tvType.text = String.format("${getString(R.string.sell)} ${check()?.audience?.name}")
                tvMinMaxPriceLabel.text = getString(R.string.label_min_price)
            }

            "buy" -> {
                tvType.text = String.format("${getString(R.string.buy)} ${check()?.audience?.name}")
                tvMinMaxPriceLabel.text = getString(R.string.label_max_price)
            }
        }

        tvTitle.visibility = View.VISIBLE
        // The country name is derived from the budget code rather than read from a stored name.
        tvCountry.text = ViewHelper.getCountryName(context, check()?.budget?.code)
        tvCurrency.text = check()?.budget?.currency?.name
        // minValue fills tvPrice, priceValue the margin and maxValue tvMinPrice, each rounded the
        // same way as in bindAdvertisement.
        tvPrice.text = getString(R.string.text_value_with_code, NumberFormatter.formatWithDigits(check()?.minValue, check()?.budget?.currency?.roundTo), check()?.budget?.currency?.code)
        tvMargin.text = getString(R.string.value_margin, NumberFormatter.formatWithDigits(check()?.priceValue, 2))
        tvMinPrice.text = getString(R.string.text_value_with_code, NumberFormatter.formatWithDigits(check()?.maxValue, check()?.budget?.currency?.roundTo), check()?.budget?.currency?.code)
        // discount and startValue fill the two limit placeholders in that order, followed by the
        // audience code.
        tvLimit.text = getString(R.string.limit_coin, NumberFormatter.formatTrimmed(check()?.discount), NumberFormatter.formatTrimmed(check()?.startValue), check()?.audience?.code)

        // Unlike bindAdvertisement, only payment methods marked selected get an icon.
        check()?.paymentMethods?.forEach { paymentMethod ->
            if (paymentMethod.isSelected) {
                val imageView = ImageView(context)
                val params = LinearLayout.LayoutParams(context?.let { context -> context.getDimenPixelSize(R.dimen.large) } ?: 32, context?.let { context -> context.getDimenPixelSize(R.dimen.large) } ?: 32)
                params.setMargins(ViewHelper.dpToPx(context!!, 8f), 0, 0, 0)
                imageView.layoutParams = params

                ImageUtils.loadImage(context!!, paymentMethod.paymentMethod.linkIcon, imageView)
                containerMethod.addView(imageView)
            }
        }

        tvContentMessage.text = check()?.messageText
        switchVerifiedUser.isEnabled = false
        switchTrustedUser.isEnabled = false
        switchScheduleTime.isEnabled = false
        // Both flags must be non-null and a host must exist, or the !! throws.
        switchVerifiedUser.isChecked = check()?.isVerifiedOnly!!
        switchTrustedUser.isChecked = check()?.isTrustedOnly!!
        // The switch is checked only if at least one schedule entry is selected.
        switchScheduleTime.isChecked = hasScheduleTime()

        // scheduleTimes must be non-null here or the !! throws. The container is shown for any
        // non-empty list, even when none of its entries is selected.
        if (!check()?.scheduleTimes?.isEmpty()!!) {
            showScheduleTimes()
        }
    }

    private fun hasScheduleTime(): Boolean {
        // This is false when there is no host or scheduleTimes is null.
        return check()?.scheduleTimes?.any { it.isSelected } ?: false
    }

    // Each selected entry becomes one TextView; unselected ones are skipped, so the container may
    // show with no rows.
    private fun showScheduleTimes() {
        containerScheduleTime.visibility = View.VISIBLE
        check()?.scheduleTimes?.forEach {
            if (it.isSelected) {
                val tvTime = TextView(context)
                tvTime.setTextColor(ContextCompat.getColor(context!!, R.color.light_blue_grey))
                tvTime.textSize = 16f

                // The format receives the name, then start hour, start minute, end hour and end
                // minute in that order; a null start or end time passes null for both of its
                // parts.
                tvTime.text = getString(R.string.schedule_time_ads,
                        it.name,
                        it.timeStart?.formatHour(),
                        it.timeStart?.formatMinute(),
                        it.timeEnd?.formatHour(),
                        it.timeEnd?.formatMinute()
                )

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Rows get 40dp horizontal and 10dp vertical margins.
                params.setMargins(ViewHelper.dpToPx(context!!, 40f), ViewHelper.dpToPx(context!!, 10f), ViewHelper.dpToPx(context!!, 40f), ViewHelper.dpToPx(context!!, 10f))
                tvTime.layoutParams = params

                containerScheduleTime.addView(tvTime)
            }
        }
    }
}

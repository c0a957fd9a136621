/*
 * Stateless UI helpers, apart from one private lookup table: they map server status, type and
 * country strings to Android string, color and drawable resources, render a QR bitmap on an Rx
 * Single, adjust TabLayout tab margins and wire pull-to-refresh handlers. The text mappers take a
 * nullable Context and yield null when it is missing for a matched code. Most mappers fall back to
 * a fixed resource for unknown or null codes instead of failing. The country table is read only by
 * getCountryName.
 */
package com.lornevo.android.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.intercoinx.android.cn.R
import com.lornevo.android.common.Destinations.EntryType
import com.lornevo.android.data.model2.ScheduleTimeModel
import com.lornevo.android.data.model2.TimeOfDay
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout
import com.lornevo.android.widgets.pullRefresh.PtrFrame
import com.lornevo.android.widgets.pullRefresh.PtrHandler
import com.lornevo.android.widgets.pullRefresh.PtrUtils
import io.reactivex.Single

object ViewHelper {
    interface ScrollChecker {
        fun check(): Boolean
    }

    /**
     * Writes both the relative (start/end) and absolute (left/right) margins, so the same values
     * apply whichever pair the layout resolves.
     */
    private fun setMargins(v: ViewGroup.MarginLayoutParams, l: Int, r: Int) {
        v.setMarginStart(l)
        v.setMarginEnd(r)
        v.leftMargin = l
        v.rightMargin = r
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        // Uses scaledDensity, so the result also follows the user's font scale, and adds 0.5
        // before truncating to round to the nearest pixel: 10dp at 2.75 gives 27.5 + 0.5 = 28.
        return (dp * r.displayMetrics.scaledDensity + 0.5f).toInt()
    }



    /**
     * The work is deferred: encoding runs only when the Single is subscribed, on the subscriber's
     * thread, so callers pick the scheduler.
     */
    fun createQrCode(address: String?): Single<Bitmap> {
        return Single.create<Bitmap> { result ->
            try {
                // Any exception thrown while encoding or drawing is caught below and delivered
                // through onError instead of escaping the subscription.
                val matrix = QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 512, 512)
                val bmp = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
                bmp?.let { bm ->

                    for (x in 0 until matrix.width) {
                        for (y in 0 until matrix.height) {
                            // A set module in the matrix is painted black and an unset one white,
                            // filling the whole 512x512 bitmap one pixel at a time.
                            bm.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                        }
                    }

                    result.onSuccess(bm)
                }

            } catch (e: Exception) {
                result.onError(e)
            }
        }
    }

    /**
     * Unknown or null status values show the rejected label, and a null context gives null.
     */
    fun getOrderStatusText(context: Context?, value: String?): String? {
       return  context?.getString(when (value) {
            "FILLED" -> R.string.label_order_status_filled
            "REJECTED" -> R.string.label_order_status_rejected
            "CANCELLED" -> R.string.label_order_status_cancelled
            "REJECTED_MARKET" -> R.string.label_order_status_rejected_market
            "REJECTED_BALANCE" -> R.string.label_order_status_rejected_balance
            "REJECTED_SYSTEM" -> R.string.label_order_status_rejected_system
            "PARTIAL" -> R.string.label_order_status_partial
            "NEW" -> R.string.label_order_status_new
            "READY" -> R.string.label_order_status_ready
            else -> R.string.label_order_status_rejected
        })
    }


    fun shareText(context: Context?) {

        // Sends the share URL from ServiceLocator as plain text through a system chooser titled
        // with the share_with string.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, ServiceLocator.Companion.shareUrl)
            type = "text/plain"
        }

        // With a null context nothing is started.
        context?.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_with)))
    }



    /**
     * The TabLayout's first child is the strip that holds the tab views, so each tab's minimum
     * width and horizontal padding are cleared before its margins are set. With start 16 and end
     * 8, the first tab gets (16, 8), middle tabs get (8, 8) and the last gets (8, 16). That leaves
     * 16 between neighbours and 16 at the outer edges. A single tab takes the first-tab branch.
     */
    fun setTabPadding(tabLayout: TabLayout, start: Int, end: Int) {
        val vg = tabLayout.getChildAt(0)
        if (vg is ViewGroup) {
            val tabCount = vg.childCount
            for (i in 0 until tabCount) {
                val vgTab = vg.getChildAt(i)
                vgTab.minimumWidth = 0
                vgTab.setPadding(0, vgTab.paddingTop, 0, vgTab.paddingBottom)
                if (vgTab.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = vgTab.layoutParams as ViewGroup.MarginLayoutParams
                    if (i == 0)
                        setMargins(marginLayoutParams, start, end)
                    else if (i == tabCount - 1)
                        setMargins(marginLayoutParams, end, start)
                    else
                        setMargins(marginLayoutParams, end, end)
                }
            }
            // Margin changes on existing layout params take effect only after a new layout pass.
            tabLayout.requestLayout()
        }
    }

    /**
     * Pulling is allowed only while PtrUtils reports that the RecyclerView can be pulled down. The
     * header is not kept during the refresh, and the callback runs each time a refresh is
     * triggered.
     */
    fun setupRecyclerRefresh(view: PtrClassicFrameLayout,
                             recyclerView: RecyclerView,
                             callback: () -> Unit) {
        view.setPullEnabled(true)
        view.setKeepHeaderWhenRefresh(false)
        view.setPtrHandler(object : PtrHandler {

            override fun onRefresh(frame: PtrFrame) {
                callback()
            }

            override fun checkCanDoRefresh(frame: PtrFrame, content: View, header: View): Boolean {
                return PtrUtils.canPullDown(frame, recyclerView, header)
            }
        })
    }

    /**
     * Same wiring as setupRecyclerRefresh, but the pull gate is the caller's condition, evaluated
     * again on every check.
     */
    fun setupConditionRefresh(ptr: PtrClassicFrameLayout,
                              condition: () -> Boolean,
                              refreshBlock: () -> Unit) {
        ptr.setPullEnabled(true)
        ptr.setKeepHeaderWhenRefresh(false)
        ptr.setPtrHandler(object : PtrHandler {

            override fun onRefresh(frame: PtrFrame) {
                refreshBlock()
            }

            override fun checkCanDoRefresh(frame: PtrFrame, content: View, header: View): Boolean {
                return condition()
            }
        })
    }

    /**
     * An empty list counts as at the top. Otherwise item 0 must be the first visible item and its
     * view's top must be exactly 0, so top padding or a decoration offset yields false. The cast
     * throws if the manager is not a LinearLayoutManager.
     */
    fun isAtTop(itemCount: Int, recyclerView: RecyclerView): Boolean {
        if (itemCount == 0) {
            return true
        } else {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstChildAtTop =
                    layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.getChildAt(
                            0)?.top == 0
            if (firstChildAtTop) {
                return true
            }
        }
        return false
    }

    /**
     * Seven entries, Monday to Sunday, each from TimeOfDay(7, 0) to TimeOfDay(21, 0) with the flag
     * false. With a null context, the day names are null.
     */
    fun getDefaultWeekSchedule(context: Context?): List<ScheduleTimeModel> {
        return arrayListOf(
                ScheduleTimeModel(context?.getString(R.string.monday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.tuesday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.wednesday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.thursday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.friday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.saturday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false),
                ScheduleTimeModel(context?.getString(R.string.sunday), TimeOfDay(7, 0),
                        TimeOfDay(21, 0), false)
        )
    }


    /**
     * Keys are upper-case two-letter codes, and lookup is case-sensitive, so "au" finds no entry.
     */
    private var countryMapper = hashMapOf(
            "AU" to R.string.country_au,
            "BN" to R.string.country_brunei,
            "CN" to R.string.country_china,
            "HK" to R.string.country_hongkong,
            "ID" to R.string.country_indonesia,
            "JP" to R.string.country_japan,
            "KR" to R.string.country_korea,
            "MY" to R.string.country_malaysia,
            "SG" to R.string.country_singapore,
            "TH" to R.string.country_thailand,
            "TW" to R.string.country_taiwan,
            "US" to R.string.country_us,
            "VN" to R.string.country_vietnam
    )

    /**
     * A null code returns null, and an unmapped code is returned unchanged, so "FR" gives "FR". A
     * mapped code with a null context gives null.
     */
    fun getCountryName(context: Context?, countryCode: String?): String? {
        var result = countryCode
        if (countryCode == null) {
            return result
        }
        countryMapper[countryCode]?.let {
            result = context?.getString(it)
        }
        return result
    }




    /**
     * Matching ignores case. Both transfer directions share one icon, and anything else, null
     * included, gets ic_otc_fill.
     */
    fun getTypeIconRes(value: String?): Int {
        return when (value?.toLowerCase()) {
            "deposit" -> R.drawable.ic_deposit
            "withdraw" -> R.drawable.ic_withdraw
            "transfer_in", "transfer_out" -> R.drawable.ic_transfer
            else -> R.drawable.ic_otc_fill
        }
    }

    /**
     * Unknown or null order types fall back to the market label.
     */
    fun getOrderTypeName(context: Context?, type: String?): String? {
        return when (type) {
            "MARKET" -> context?.getString(R.string.label_exchange_market)
            "LIMIT" -> context?.getString(R.string.label_exchange_limit)
            "STOP_LIMIT" -> context?.getString(R.string.label_stop_limit)

            else -> context?.getString(R.string.label_exchange_market)
        }
    }




    /**
     * Matching ignores case, and any other value, null included, maps to the reward label.
     */
    fun getTypeLabelRes(value: String?): Int {
        return when (value?.toLowerCase()) {
            "deposit" -> R.string.label_deposit
            "withdraw" -> R.string.label_withdraw
            "fee_adv" -> R.string.ad_fee
            "transfer_in" -> R.string.label_transfer_in
            "transfer_out" -> R.string.label_transfer_out
            else -> R.string.label_reward
        }
    }




    /**
     * Compares against the MEMO and TAG enum names, ignoring case. Any other code, or null,
     * returns an empty string, while a matched code with a null context returns null.
     */
    fun getMemoOrTagLabel(context: Context?, code: String?): String? {


        when (code?.toLowerCase()) {
            EntryType.MEMO.name.toLowerCase() -> return context?.getString(R.string.label_memo)
            EntryType.TAG.name.toLowerCase() -> return context?.getString(R.string.label_tag)
        }
        return ""
    }



    /**
     * Values are upper-cased first, and "IN PROCESS" must contain the space. Unknown values and
     * null map to the failed label.
     */
    fun getStatusLabelRes(value: String?): Int {

        return when (value?.toUpperCase()) {
            "COMPLETED" -> R.string.status_completed
            "IN PROCESS" -> R.string.status_in_progress
            "SUBMITTED" -> R.string.status_submitted
            "SUCCESS" -> R.string.label_success
            "FAILED" -> R.string.label_failed
            "CANCELED" -> R.string.status_canceled
            "NEW" -> R.string.status_new
            "REJECTED" -> R.string.status_reject
            else -> R.string.label_failed
        }
    }

    /**
     * Both "FAIL" and "FAILED" get the failed color, and unknown values and null fall back to the
     * completed color.
     */
    fun getStatusColorRes(value: String?): Int {
        return when (value?.toUpperCase()) {
            "COMPLETED" -> R.color.colorTransaction_status_completed
            "IN PROCESS" -> R.color.colorTransaction_status_in_process
            "SUBMITTED" -> R.color.colorTransaction_status_submitted
            "SUCCESS" -> R.color.colorTransaction_status_success
            "FAIL", "FAILED" -> R.color.colorTransaction_status_failed
            "CANCELED" -> R.color.colorTransaction_status_canceled
            "NEW" -> R.color.colorTransaction_status_new
            "REJECTED" -> R.color.colorTransaction_status_rejected
            else -> R.color.colorTransaction_status_completed
        }
    }

    /**
     * Only "FAIL" is listed for red here, but "FAILED", like any other unknown value or null,
     * still reaches the else branch and gets red.
     */
    fun getStatusBackgroundRes(value: String?): Int {

        return when (value?.toUpperCase()) {
            "SUCCESS" -> R.drawable.bg_status_green
            "NEW" -> R.drawable.bg_status_green
            "SUBMITTED" -> R.drawable.bg_status_green
            "COMPLETED" -> R.drawable.bg_status_green

            "FAIL" -> R.drawable.bg_status_red
            "REJECTED"  -> R.drawable.bg_status_red
            "IN PROCESS" -> R.drawable.bg_status_orange
            "CANCELED" -> R.drawable.bg_status_grey
            else -> R.drawable.bg_status_red
        }
    }

}

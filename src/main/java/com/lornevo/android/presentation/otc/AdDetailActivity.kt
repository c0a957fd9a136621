/*
 * Hosts the advertisement detail screen: it reads an Advert and UserRatingStats from the launching
 * intent, places AdvertisementDetailFragment in frmContainer, and answers the data queries its
 * fragments make through AdDetailSource. Request methods show the loading indicator and pass the
 * advert's advsCode or account userCode to an AdDetailPresenter. The AdDetailView callbacks hide
 * the indicator, then refresh the detail fragment, open another screen, show the report screen or
 * finish. The presenter attaches this activity as its view the first time it is touched.
 */
package com.lornevo.android.presentation.otc

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.data.model2.UserTypeParcel
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.data.buffers.RecordTable
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.SuccessMessageDialog
import com.lornevo.android.presentation.otc.help.ExchangeHelpFragment
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter
import com.lornevo.android.presentation.otc.help.fragment.ReportFragment
import com.lornevo.android.presentation.otc.adDetail.AdvertisementDetailFragment
import com.lornevo.android.presentation.transaction.TransactionExchangeActivity
import com.lornevo.android.presentation.trusted.TrustedActivity

class AdDetailActivity : BaseActivity(), AdDetailView, ReportFragment.ReportListener, AdDetailSource {

    /**
     * Opening without the "ADVERTISEMENT" extra throws on first access, and every request method
     * below reads it through advert.
     */
    private val advertisement: Advert by lazy {
        intent?.getParcelableExtra<Advert>("ADVERTISEMENT")
                ?: throw TypeCastException("null cannot be cast to non-null type com.lornevo.android.data.model.AdvertisementModel")
    }
    /**
     * Throws if the "TRADING_INFO" extra is absent, but only when getRatingStats first reads it.
     */
    private val tradingInfo: UserRatingStats by lazy {
        intent?.getParcelableExtra<UserRatingStats>("TRADING_INFO")
                ?: throw TypeCastException("null cannot be cast to non-null type com.lornevo.android.data.model.response.TradingUserResponse")
    }


    /**
     * The presenter takes the user code between the two range bounds, so the argument order
     * differs from this method's.
     */
    override fun setPageRange(from: Int, to: Int) {
        showLoading()
        presenter.updateAdRequest(from, advert.account?.userCode, to)
    }

    override fun placeOrder(from: Double?, to: Double?) {
        showLoading()
        presenter.loadAdPrice(advert.advsCode, from, to)
    }

    override fun updateRelationship(from: Int?, to: Int?) {
        showLoading()
        presenter.createAdRequest(from, advert.account?.userCode, to)
    }

    override fun setPaymentMethodId(paymentMethodId: String?) {
        showLoading()
        presenter.submitSelectedReports(advert.advsCode, paymentMethodId)
    }

    /**
     * Falls back to the shortened user code when the display name is null or empty, since
     * TextUtils.isEmpty treats both alike.
     */
    override fun showItems(items: List<TransactionModel>) {
        hideLoading()
        val userName = advert.account?.displayName
        val userAddress = advert.account?.userCode?.shortAddress()
        TrustedActivity.startWithUsername(this, if (TextUtils.isEmpty(userName)) userAddress else userName, items)
    }

    /**
     * Finishes first, so back from the exchange screen does not return to this ad.
     */
    override fun setMessage(message: String?) {
        hideLoading()
        finish()
        TransactionExchangeActivity.launcher.start(this, message)
    }

    /**
     * RESULT_OK only reaches a caller that opened this screen through startAdDetailForResult.
     */
    override fun showRequestSuccess() {
        hideLoading()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showReportSuccess() {
        hideLoading()
        // Dismissing the dialog pops the report fragment, so the user lands back on the detail
        // fragment.
        showDialog(SuccessMessageDialog(MessageText(getString(R.string.message_report_success)), object : SuccessMessageDialog.SuccessDialogListener {
            override fun onDismiss() {
                supportFragmentManager?.popBackStack()
            }

        }))
    }

    override fun onDetailViewCreated() {
        showLoading()
        presenter.loadAdDetail(advert.account?.userCode)
    }

    override fun openTradeHistory() {
        showLoading()
        presenter.loadAdItems(advert.account?.userCode)
    }

    /**
     * Only refreshes when the container holds the detail fragment; if the report screen is
     * showing, nothing is updated.
     */
    override fun showDetail() {
        hideLoading()
        val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
        fragment?.let {
            if (it is AdvertisementDetailFragment)
                it.updateRelationshipState()
        }
    }

    // Puts the report screen on top of the ad detail so back returns to it
    override fun showReport() {
        hideLoading()
        // Tells the help fragment whether any report reasons were loaded.
        val empty = reportItems.isEmpty()
        supportFragmentManager?.beginTransaction()?.replace(R.id.frmContainer,
                ExchangeHelpFragment.Companion.newInstance(empty))?.addToBackStack("BACK_STACK")?.commit()
    }

    /**
     * ViewModelProviders keeps one presenter per activity across configuration changes. attachView
     * runs on the first access, which comes from a request method or a getter.
     */
    private val presenter: AdDetailPresenter by lazy {
        (ViewModelProviders.of(this).get(AdDetailPresenter::class.java)).also {
            it.attachView(this)
        }
    }


    override fun getAdvert(): Advert {
        return advertisement
    }

    override fun getCurrentUser(): RecordTable? {
        return presenter.session
    }

    override fun getReportItems(): List<TextBoxCheckedAdapter.CheckedItem> {
        return presenter.reportItems
    }

    override fun getRelationship(): UserTypeParcel? {
        return presenter.adDetail
    }

    override fun getRatingStats(): UserRatingStats {
        return tradingInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ad_detail
    }

    override fun shouldColorStatusBar(): Boolean = true

    override fun getStatusBarColor(): Int {
        return resolveThemeAttr(R.attr.backgroundColor)
    }

    override fun initViews() {
        // Adds the detail fragment only when the container is empty, so a fragment restored after
        // recreation is not duplicated.
        if (supportFragmentManager != null && supportFragmentManager.findFragmentById(R.id.frmContainer) == null)
            supportFragmentManager.beginTransaction()
                    .add(R.id.frmContainer, AdvertisementDetailFragment.FACTORY.createInstance())
                    .commit()
    }

    /**
     * Loads report reasons for this advert before the report screen is shown.
     */
    override fun showHelp() {
        showLoading()
        presenter.loadReportReasons(advert.advsCode)
    }

    companion object {

        /**
         * A null advertisement is still put as the extra, and the activity then throws when it
         * first reads advert.
         */
        fun startAdDetail(fragment: Fragment, advertisement: Advert?, tradingInfo: UserRatingStats?) {
            val intent = Intent(fragment.context, AdDetailActivity::class.java)
            intent.putExtra("ADVERTISEMENT", advertisement)
            intent.putExtra("TRADING_INFO", tradingInfo)
            fragment.startActivity(intent)
        }

        fun startAdDetailForResult(fragment: Fragment, advertisement: Advert?, tradingInfo: UserRatingStats?, requestCode: Int) {
            val intent = Intent(fragment.context, AdDetailActivity::class.java)
            intent.putExtra("ADVERTISEMENT", advertisement)
            intent.putExtra("TRADING_INFO", tradingInfo)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

}

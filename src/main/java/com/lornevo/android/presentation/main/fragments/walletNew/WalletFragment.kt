/*
 * Renders the wallet screen: OTC and exchange account tabs, a balance summary, a horizontal list
 * of recent transactions and a vertical list of wallets, with a login panel for guests. The
 * fragment-scoped presenter holds the data, and every change to its four observed LiveData values
 * rebuilds the balances and wallet list. The deposit, withdraw and transfer buttons fill `items`,
 * set `pendingAction` and open a SelectDialog. The chosen row reaches the presenter through
 * onItemSelected, and showWalletItem later reads `pendingAction` to decide which screen to open.
 * Results from withdraw, transfer and detail screens come back through onActivityResult.
 */
package com.lornevo.android.presentation.main.fragments.walletNew

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.common.Destinations
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.common.resource.formatDecimal
import com.lornevo.android.data.model.Wallet
import com.lornevo.android.data.request.FilterWalletHistoryRequest
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.RequiredMemoDialog
import com.lornevo.android.presentation.dialog.TransactionDetailDialog
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.login.LoginActivity
import com.lornevo.android.presentation.main.NavigationViewModel
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionItem
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.WalletItem
import com.lornevo.android.presentation.wallet.deposit.WalletDepositActivity
import com.lornevo.android.presentation.wallet.detail.WalletDetailActivity
import com.lornevo.android.presentation.wallet.history.WalletHistoryActivity
import com.lornevo.android.presentation.wallet.transfer.WalletTransferActivity
import com.lornevo.android.presentation.wallet.withdraw.WalletWithdrawActivity
import kotlinx.android.synthetic.main.wallet_fragment.*
import java.math.BigDecimal

class WalletFragment : BaseFragment2(), SelectDialog.SelectCallbacks, WalletView {
    /**
     * Activity-scoped, so the same NavigationViewModel is shared with other fragments of the
     * activity; lazy caches the result, so if the activity is null on first access this stays null
     * for good.
     */
    private val navigation by lazy { activity?.let { ViewModelProviders.of(it).get(NavigationViewModel::class.java) } }
    /**
     * attachView runs once, on the first access that creates the lazy value.
     */
    private val presenter by lazy { ViewModelProviders.of(this).get(WalletPresenter::class.java).apply { attachView(this@WalletFragment) } }
    /**
     * Holds "WITHDRAW", "TRANSFER", "DEPOSIT", "DETAIL" or null; read by showWalletItem and
     * refreshWalletItems.
     */
    var pendingAction: String? = null
    /**
     * Kept so that refreshWalletItems reapplies the same filter after a reload.
     */
    private var hideSmallBalance = false
    private lateinit var allWalletAdapter: FlexibleAdapter<WalletItem>
    private lateinit var recentTransactionAdapter: FlexibleAdapter<RecentTransactionItem>
    /**
     * Rows offered by the select dialog; onItemSelected indexes into it by position, so it must
     * still match what the dialog displayed.
     */
    var items: List<IFlexible<*>> = ArrayList()

    override fun check(): List<IFlexible<*>> = items

    override fun hideLoading() {
        super.hideLoading()

        // Ends the pull-to-refresh animation whenever loading finishes.
        vPullToRefresh.refreshComplete()
    }

    /**
     * A null wallet does nothing; the request codes 501, 502 and 202 are the ones matched in
     * onActivityResult, while deposit is started without a result.
     */
    override fun showWalletItem(wallet: Wallet?) {
        if (wallet != null) {
            when (pendingAction) {
                "WITHDRAW" -> {
                    startActivityForResult(
                        WalletWithdrawActivity.Companion.createIntent(context!!),
                        501
                    )
                }

                "TRANSFER" -> {
                    startActivityForResult(
                        WalletTransferActivity.companion.createIntent(context!!),
                        502
                    )
                }

                "DEPOSIT" -> {
                    // Comparing with true treats a null flag as false, so deposit opens directly.
                    if (wallet.coinAddressExtended == true) {
                        RequiredMemoDialog(
                            ViewHelper.getMemoOrTagLabel(context, wallet.coinAddressExtendedLabel),
                            wallet.coinCode,
                            object : RequiredMemoDialog.RequiredMemoListener {
                                override fun onAgree() {
                                    // The deposit screen opens only after the user agrees in the
                                    // memo notice.
                                    startActivity((WalletDepositActivity.Companion).newIntent(context!!))
                                }
                            }
                        ).show(childFragmentManager, "notice")
                    } else {
                        startActivity(
                            (WalletDepositActivity.Companion).newIntent(context!!)
                        )
                    }
                }

                else -> {
                    // Reached for "DETAIL", null and any other action.
                    startActivityForResult(
                        WalletDetailActivity.createIntent(context!!),
                        202
                    )
                }
            }
        }
    }

    /**
     * Called from every observer, so balances and the wallet list are always rebuilt together.
     */
    override fun showWalletItems() {
        showBalances()
        refreshWalletItems()
    }

    override fun onItemSelected(position: Int) {
        // The cast assumes every entry in `items` is a ChooseCoinItem; a null code becomes an
        // empty string before selection.
        val item = items.get(position) as ChooseCoinItem
        val code = item.data.code.orEmpty()
        presenter.selectWallet(code)
    }

    /**
     * Only the recent-transactions list is refreshed here; balances come from showWalletItems.
     */
    override fun showTotalAsset() {
        refreshRecentTransactions()
    }

    override fun onViewReady() {
        super.onViewReady()
        setupTabLayout()
        setupPullToRefresh()
        setupAdapters()
        // Observers and loading are set up only for a signed-in user; guests see the login panel
        // and nothing is fetched.
        if (presenter.hasCurrentUser()) {
            clGuest.visibility = View.GONE
            clMainWallet.visibility = View.VISIBLE

            // Each of the four sources triggers a full rebuild, so a single load can redraw the
            // screen up to four times.
            presenter.totalOTCAsset.observe(this, Observer { showWalletItems() })
            presenter.totalExchangeAsset.observe(this, Observer { showWalletItems() })
            presenter.walletOTCItems.observe(this, Observer { showWalletItems() })
            presenter.walletExchangeItems.observe(this, Observer { showWalletItems() })

            presenter.loadWalletItems()

        } else {
            clGuest.visibility = View.VISIBLE
            clMainWallet.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // withdraw (501) or transfer (502) finished
            501, 502 -> {
                // Only a successful withdraw or transfer reloads the assets; a cancel leaves the
                // screen as it is.
                if (resultCode == Activity.RESULT_OK)
                    presenter.loadAssets()
            }
            // wallet detail finished
            202 -> {
                if (resultCode == Activity.RESULT_OK)
                    // Switches the shared navigation tab to the exchange destination.
                    navigation?.tabData?.value = Destinations.Tab.EXCHANGE
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are reached through synthetic accessors, which work only after this layout is
        // inflated.
        return inflater.inflate(R.layout.wallet_fragment, container, false)
    }

    @OnClick
    fun onDepositClicked() {
        // Deposit and withdraw both use filterAds(false); only transfer passes true.
        context?.debounce {
            items = presenter.filterAds(false)
            pendingAction = "DEPOSIT"
            showSelectDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnCheckedChanged
    fun onHideSmallBalanceCheckedChange(isChecked: Boolean) {
        // Stored before rebuilding so that later refreshes keep the same filter.
        hideSmallBalance = isChecked
        allWalletAdapter.updateDataSet(presenter.buildWalletItems(isChecked))
    }

    @OnClick
    fun onLoginClicked() {
        context?.debounce {
            LoginActivity.start(activity!!, 0, 201)
        }
    }

    @OnClick
    fun onTransferClicked() {
        context?.debounce {
            items = presenter.filterAds(true)
            pendingAction = "TRANSFER"
            showSelectDialog()
        }
    }

    @OnClick
    fun onViewAllWalletClicked() {
        context?.debounce {
            // The history filter carries the account type currently selected in the tab header.
            startActivity(
                (WalletHistoryActivity.Companion).newIntent(
                    context!!, FilterWalletHistoryRequest(
                        null, null, 0, 10, null, null, null,
                        presenter.selectedType
                    )
                )
            )
        }
    }

    @OnClick
    fun onWithdrawClicked() {
        context?.debounce {
            items = presenter.filterAds(false)
            pendingAction = "WITHDRAW"
            showSelectDialog()
        }
    }

    private fun showWalletDialog(position: Int): Boolean {
        // Uses the same position as the recent-transactions adapter, so it relies on
        // presenter.walletItems being non-null and ordered like toWalletItemModels().
        TransactionDetailDialog.show(childFragmentManager, presenter.walletItems!!.get(position))
        return true
    }

    private fun showDetail(position: Int): Boolean {
        context?.debounce {
            // "DETAIL" falls into the else branch of showWalletItem, which opens the detail screen
            // with request code 202.
            pendingAction = "DETAIL"
            val item = allWalletAdapter.getItem(position)
            // The wallet's shortName serves as the code passed to selectWallet.
            presenter.selectWallet((item as WalletItem).shortName)
        }
        return true
    }

    private fun showSelectDialog() {
        // The user's choice comes back through onItemSelected.
        SelectDialog(MessageText(getString(R.string.label_wallet)))
            .show(childFragmentManager, "SelectItem")
    }

    private fun setupAdapters() {
        rvRecentTransactions.let {
            // Recent transactions scroll sideways.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            recentTransactionAdapter = FlexibleAdapter(
                presenter.toWalletItemModels(),
                FlexibleAdapter.OnItemClickListener(::showWalletDialog)
            )
            it.adapter = recentTransactionAdapter
        }

        rvAllWallet.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            // With nested scrolling off, the list moves with its scrolling parent instead of
            // scrolling on its own.
            it.isNestedScrollingEnabled = false
            allWalletAdapter =
                FlexibleAdapter(
                    presenter.buildWalletItems(false),
                    FlexibleAdapter.OnItemClickListener(::showDetail)
                )
            it.adapter = allWalletAdapter
        }
    }

    private fun setupPullToRefresh() {
        vPullToRefresh.let {
            // A refresh is allowed only while srcView is scrolled to the top, so the pull gesture
            // does not compete with normal scrolling.
            ViewHelper.setupConditionRefresh(
                ptr = it,
                condition = {
                    srcView.scrollY == 0
                },
                refreshBlock = {
                    presenter.loadAssets()
                }
            )
        }
    }

    private fun setupTabLayout() {
        vTabsHeader.let {
            it.addTab(it.newTab().setText(getString(R.string.label_otc_account)))
            it.addTab(it.newTab().setText(getString(R.string.label_exchange_account)))
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Position 0 means OTC; any other position, or a null tab, shows the exchange
                // label, and the presenter receives null in the null case.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tvAllWallet.setText(
                        if (tab != null && tab.position == 0)
                            getString(R.string.label_all_otc_wallets)
                        else
                            getString(R.string.label_all_exchange_wallets)
                    )

                    presenter.selectType(tab?.position)
                }
            })
        }
    }

    private fun showBalances() {
        // With no selected total asset, the existing texts are left unchanged.
        presenter.selectedTotalAsset?.let {
            // The total goes through toString into BigDecimal; for example 12.5 becomes
            // BigDecimal("12.5") and is formatted with the coin's roundTo, or 0 when that is
            // missing.
            val availableAmount = it.coin?.total?.toString()?.let { str -> BigDecimal(str) }
            val coinCode = it.coin?.code

            // A missing amount sets the text to null.
            tvCoinAvailable.text =
                availableAmount?.let { amount ->
                    amount.formatDecimal(it.coin?.roundTo ?: 0)
                }
            tvCoinAsset.text = coinCode

            // Same conversion as for the coin, this time using the balance's total and roundTo.
            val availableBalance = it.balance?.total?.toString()?.let { str -> BigDecimal(str) }
            val currency = it.balance?.currency

            tvWalletAvailable.text =
                availableBalance?.let { amount ->
                    amount.formatDecimal(it.balance?.roundTo ?: 0)
                }
            tvCurrency.text = currency
        }
    }

    private fun refreshRecentTransactions() {
        recentTransactionAdapter.updateDataSet(presenter.toWalletItemModels())
    }

    private fun refreshWalletItems() {
        // Rebuilds the dialog rows with the transfer filter only when the last action was
        // TRANSFER, keeping `items` consistent with what the buttons produce.
        items = presenter.filterAds(pendingAction == "TRANSFER")
        allWalletAdapter.updateDataSet(presenter.buildWalletItems(hideSmallBalance))
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }
}

/*
 * Hosts one fragment container and picks its first screen from the launch extras: a trader
 * profile, a username with transactions, or the tabbed trusted lists. Transactions from the intent
 * become trade-history items, kept with the account and username in fields that hosted screens
 * read back through the host getters. Callbacks from those screens overwrite that shared state
 * first and only then replace the container with a back-stacked screen. The companion starters
 * write the same extra keys that initViews reads.
 */
package com.lornevo.android.presentation.trusted

import eu.davidea.flexibleadapter.items.IFlexible
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.model2.TraderProfile
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.trusted.list.TrustedFragment
import com.lornevo.android.presentation.trusted.list.TrustedListFragment2
import com.lornevo.android.presentation.trusted.user.history.TradeHistoryFragment
import com.lornevo.android.presentation.trusted.user.history.TradeHistoryItem
import com.lornevo.android.presentation.trusted.user.profile.ProfileUserTrustFragment
import com.lornevo.android.presentation.trusted.user.tradeAds.TradeAdsFragment

class TrustedActivity:
    BaseActivity(),
    TrustedFragment.BackNavigator,
    TrustedListFragment2.TrustedListListener,
    TradeHistoryFragment.TradeHistoryHost,
    ProfileUserTrustFragment.TradeNavigator,
    TradeAdsFragment.TradeHost
{

    private var account: TraderProfile? = null
    // Null until transactions arrive by intent or callback; getTradeHistoryItems turns null into
    // an empty list.
    private var tradeHistory: List<IFlexible<*>>? = null
    // Set from the USERNAME extra and later only through setPaymentMethodId.
    private var username: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trusted
    }

    override fun shouldColorStatusBar() = true

    override fun getStatusBarColor(): Int {
        return resolveThemeAttr(R.attr.backgroundColor)
    }

    override fun initViews() {
        username = intent.getStringExtra("USERNAME")
        account = intent.getParcelableExtra("ACCOUNT")
        val tx = intent.getParcelableArrayListExtra<TransactionModel>("TRANSACTION")
        // Stays null when no TRANSACTION extra was sent, which differs from an empty list: the
        // second branch below tests tx itself, not its size.
        tx?.let { transactions ->
            tradeHistory = transactions.map {
                TradeHistoryItem(
                    it
                )
            }
        }
        val fm = this.supportFragmentManager
        // Adds a first screen only to an empty container, so a restored fragment is kept on
        // recreation and no second copy is stacked.
        if (fm.findFragmentById(R.id.frmContainer) == null) {
            val fragment = when {
                // An account wins even when a username and transactions are also present, which is
                // what startWithAccount sends.
                account != null -> {
                    // Gives the item count, e.g. 3 transactions give 3, and no extra gives 0.
                    val safeCount = tradeHistory?.size ?: 0
                    fm.beginTransaction()
                        .add(R.id.frmContainer,
                            ProfileUserTrustFragment.Companion.newInstance(account!!, safeCount))
                }
                // A null username or an absent transaction extra falls through to the list tabs.
                tx != null && username != null -> {
                    fm.beginTransaction()
                        .add(R.id.frmContainer,
                            TradeHistoryFragment.Companion.newInstance())
                }
                else -> {
                    fm.beginTransaction()
                        .add(R.id.frmContainer, TrustedFragment.newInstance())
                }
            }
            // The first screen is added without the back stack, so Back from it finishes the
            // activity.
            fragment.commit()
        }
    }

    override fun getTradeHistoryItems(): List<IFlexible<*>> {
        return this.tradeHistory ?: arrayListOf()
    }

    fun setAccount(account: TraderProfile?) {
        this.account = account
    }

    // Stores the profile and its history before replacing; the displayName becomes the username.
    override fun onAccountLoaded(account: TraderProfile, tradeHistory: List<IFlexible<*>>) {
        setPaymentMethodId(account.displayName)
        setAccount(account)
        this.tradeHistory = tradeHistory
        replaceFragment(ProfileUserTrustFragment.Companion.newInstance(account, tradeHistory.size))
    }

    fun setPaymentMethodId(id: String?) {
        this.username = id
    }

    override fun getUsername(): String? {
        return username
    }

    // TradeHistoryFragment.newInstance takes no arguments, so the fields set here are the only
    // data handed over for the new screen.
    override fun onTradeHistoriesLoaded(username: String?, tradeHistory: List<IFlexible<*>>) {
        this.tradeHistory = tradeHistory
        setPaymentMethodId(username)
        replaceFragment(TradeHistoryFragment.Companion.newInstance())
    }

    // Each screen is pushed under one shared back-stack name, so Back pops one screen at a time.
    private fun replaceFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        fm?.beginTransaction()
            ?.replace(R.id.frmContainer, fragment)
            ?.addToBackStack("BACK_STACK")
            ?.commit()
    }

    override fun getTrade(): TraderProfile? {
        return account
    }

    override fun openTradeAds() {
        replaceFragment(TradeAdsFragment.companion.newInstance())
    }

    override fun openTradeHistory() {
        replaceFragment(TradeHistoryFragment.Companion.newInstance())
    }

    // Back from the tab screen goes through normal back handling: it pops a replaced screen or
    // finishes the activity.
    override fun onBack() {
        onBackPressed()
    }

    companion object {
        /**
         * Sends no extras, so initViews falls to the trusted-list tabs.
         */
        fun start(fragment: Fragment) {
            val intent = Intent(fragment.context, TrustedActivity::class.java)
            fragment.startActivity(intent)
        }

        /**
         * Does nothing for a null context; transactions must be an ArrayList or null for the cast
         * to succeed.
         */
        fun startWithUsername(context: Context?, username: String?, transactions: List<TransactionModel>?) {
            context?.let {
                val intent = Intent(context, TrustedActivity::class.java)
                intent.putExtra("USERNAME", username)
                intent.putParcelableArrayListExtra("TRANSACTION", transactions as ArrayList<out Parcelable>?)
                context.startActivity(intent)
            }
        }

        /**
         * The username is displayName unless it is null or empty, then the shortened userCode, or
         * null if that is null too.
         */
        fun startWithAccount(context: Context?, account: TraderProfile, transactions: List<TransactionModel>?) {
            val username =
                if(!TextUtils.isEmpty(account.displayName)) {
                    account.displayName
                }
                else {
                    account.userCode?.shortAddress()
                }
            context?.let {
                val intent = Intent(context, TrustedActivity::class.java)
                intent.putExtra("ACCOUNT", account as Parcelable)
                intent.putExtra("USERNAME", username)
                intent.putParcelableArrayListExtra("TRANSACTION", transactions as ArrayList<out Parcelable>?)
                context.startActivity(intent)
            }
        }
    }
}

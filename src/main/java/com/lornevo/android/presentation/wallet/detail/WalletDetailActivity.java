/*
 * Screen for one wallet, fed by WalletDetailPresenter, a ViewModel that survives rotation and
 * holds the selected wallet, its transaction records and its coin pairs. initViews wires up the
 * views, and the wallet LiveData observer then drives loading. The first emission asks for the
 * trade items and starts watching the pairs; a later emission for a different wallet asks for a
 * refresh of the transaction list. The presenter pushes rows back through showWalletItems, and the
 * pull-to-refresh gesture and hideLoading close the loop.
 */
package com.lornevo.android.presentation.wallet.detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.dialog.TransactionDetailDialog;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.presentation.wallet.detail.adapter.TradeNowAdapter;
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.Unit;

/**
 * Detail of the wallet selected on the wallet screen: its recent transactions (tap for the detail
 * dialog and its explorer link) and the coin pairs it trades in. Choosing a pair stores it and
 * returns RESULT_OK, which makes the wallet screen switch to the exchange tab.
 * The title shows the coin, then the trade-now buttons in a horizontal row, the wallet's balances
 * and the list of recent transactions.
 */
public final class WalletDetailActivity extends BaseActivity implements WalletDetailView, TransactionDetailDialog.TransactionCheckListener {

    private WalletDetailPresenter presenter;
    private FlexibleAdapter<RecentTransactionFullItem> transactionsAdapter;
    private RecyclerView tradeNowList;
    /**
     * Null until the first wallet arrives, then an empty string, then the "coin type" key of the
     * wallet for which a refresh was last requested; it keeps the observer from requesting twice
     * for the same wallet.
     */
    private String shownWallet;

    /**
     * The intent carries no extras; the activity learns its wallet only through the presenter's
     * wallet LiveData.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WalletDetailActivity.class);
    }

    /**
     * The ViewModel outlives configuration changes, so each new activity instance attaches itself
     * on first access.
     */
    private WalletDetailPresenter getPresenter() {
        if (presenter == null) {
            presenter = ViewModelProviders.of(this).get(WalletDetailPresenter.class);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // The status bar takes the theme's background colour, resolved from the current theme at
        // call time.
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        // The lists are set up before the observer is registered, since the presenter's answers
        // land in the transaction adapter and the pairs observer fills tradeNowList.
        setupTransactionList();
        setupTradeNowList();
        // The selected wallet drives everything else: once it is known, its history and balances
        // are loaded.
        getPresenter().getWalletLiveData().observe(this, new Observer<Wallet>() {
            @Override
            public void onChanged(Wallet wallet) {
                if (wallet == null) {
                    return;
                }
                ((TextView) findViewById(R.id.tvTitle)).setText(wallet.getCoinCode() + " - " + wallet.getCoinName());
                showBalances(wallet);
                // The presenter tracks both requests under one key, so a second request drops the
                // answer of the first: the balances are asked for first, and storing them makes
                // this observer fire again, which then asks for the history.
                if (shownWallet == null) {
                    shownWallet = "";
                    // The pairs are queried by the wallet's coin, so they are observed only now.
                    getPresenter().getCoinPairs().observe(WalletDetailActivity.this, pairs -> showTradePairs(pairs));
                    getPresenter().loadTradeItems();
                    return;
                }
                // Example: coin code BTC and type T give "BTC T"; a new emission for the same
                // wallet stops below, and one for another coin or type requests a refresh.
                String shown = wallet.getCoinCode() + " " + wallet.getType();
                if (shown.equals(shownWallet)) {
                    return;
                }
                shownWallet = shown;
                getPresenter().refreshWalletList();
            }
        });
    }

    private void setupTransactionList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvHistories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A tapped row opens the detail dialog for the record at the same index.
        transactionsAdapter = new FlexibleAdapter<>(getPresenter().mapWalletItems(), new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // The row's position indexes the presenter's record list directly, so the two must
                // stay in the same order; a position outside it, or a null list, opens nothing.
                List<TransactionRecord> records = getPresenter().getWalletItems();
                if (records != null && position >= 0 && position < records.size()) {
                    TransactionDetailDialog.Companion.show(getSupportFragmentManager(), records.get(position));
                }
                return true;
            }
        });
        recyclerView.setAdapter(transactionsAdapter);
        // Pulling down asks for the transaction list again; the spinner stops in hideLoading.
        ViewHelper.INSTANCE.setupRecyclerRefresh((PtrClassicFrameLayout) findViewById(R.id.vPullToRefresh), recyclerView, () -> {
            getPresenter().refreshWalletList();
            return Unit.INSTANCE;
        });
    }

    private void setupTradeNowList() {
        tradeNowList = (RecyclerView) findViewById(R.id.rvTradeNow);
        tradeNowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Total, available and locked amounts of the wallet, in the coin's decimals.
     */
    private void showBalances(Wallet wallet) {
        // A coin without a round number is formatted with zero decimals.
        Integer decimals = wallet.getCoinRoundNumber() != null ? wallet.getCoinRoundNumber() : 0;
        // amounts and views pair up by index: total, available, locked. A null amount leaves its
        // field blank. Example: a balance on coin ETH reads as the amount formatted to the coin's
        // decimals, a space, then ETH.
        Double[] amounts = {wallet.getBalance(), wallet.getAvailable(), wallet.getLocked()};
        int[] views = {R.id.tvTotal, R.id.tvAvailable, R.id.tvLocked};
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(amounts[i] == null ? "" : NumberUtils.formatDecimal$default(
                    amounts[i], decimals, false, null, 6, null) + " " + wallet.getCoinCode());
        }
    }

    private void showTradePairs(List<CoinPair> pairs) {
        List<String> symbols = new ArrayList<>();
        if (pairs != null) {
            for (CoinPair pair : pairs) {
                symbols.add(pair.getSymbol());
            }
        }
        // With no pairs, or a null list, the row of trade-now buttons is hidden, yet an adapter is
        // still set on it.
        tradeNowList.setVisibility(symbols.isEmpty() ? View.GONE : View.VISIBLE);
        tradeNowList.setAdapter(new TradeNowAdapter(this, symbols, symbol -> {
            // The chosen pair is stored for the exchange screen, which the wallet screen opens on
            // RESULT_OK.
            getPresenter().saveWalletId(symbol);
            setResult(RESULT_OK);
            finish();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void showWalletItems(List<RecentTransactionFullItem> list) {
        // The empty-state image shows exactly when the new list has no rows.
        findViewById(R.id.imvNoData).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        transactionsAdapter.updateDataSet(list);
    }

    /**
     * Loading also ends the pull-to-refresh animation.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ((PtrClassicFrameLayout) findViewById(R.id.vPullToRefresh)).refreshComplete();
    }

    /**
     * The explorer URL is the coin's explorer prefix with the transaction id appended. A coin with
     * no explorer entry opens nothing.
     */
    @Override
    public void onCheckTransaction(String txId, String unitCode) {
        // The explorer entry comes from the presenter's wallet, and the prefix and id are joined
        // as they are, so prefix P and transaction id abc open Pabc in whatever app handles the
        // view intent.
        CoinValue explorer = getPresenter().findTxForWallet();
        if (explorer != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(explorer.getValue() + txId)));
        }
    }
}

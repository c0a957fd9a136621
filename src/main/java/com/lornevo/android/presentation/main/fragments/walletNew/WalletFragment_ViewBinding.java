/*
 * Connects the wallet fragment's layout to its handlers through two kinds of listener. A
 * checked-change listener serves the hide-small-balances switch, and six debouncing click
 * listeners serve login, deposit, withdraw, transfer and the view-all-transactions link. Each view
 * is found by ID, stored for unbinding, and given a listener that forwards to the fragment. unbind
 * clears target first, removes every listener and nulls each reference; calling unbind a second
 * time throws.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WalletFragment_ViewBinding implements Unbinder {
    private WalletFragment target;
    /**
     * Held as a plain View but cast to CompoundButton both when its listener is set and when it is
     * removed.
     */
    private View hideSmallBalancesSwitch;
    private View walletIconView;
    private View loginTextView;
    private View depositButton;
    private View withdrawButton;
    private View transferButton;
    private View viewAllTransactionView;

    public WalletFragment_ViewBinding(final WalletFragment target, View view) {
        this.target = target;

        View hideSmallBalancesView = Utils.findRequiredView(view, R.id.swHideSmallBalances, "method 'onHideSmallBalanceCheckedChange'");
        this.hideSmallBalancesSwitch = hideSmallBalancesView;
        ((CompoundButton) hideSmallBalancesView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.onHideSmallBalanceCheckedChange(isChecked);
            }
        });
        // The wallet icon and the login text both forward to onLoginClicked, giving two tap
        // targets for the same action.
        View walletIcon = Utils.findRequiredView(view, R.id.ivWallet, "method 'onLoginClicked'");
        this.walletIconView = walletIcon;
        // DebouncingOnClickListener suppresses a repeated click that arrives before the previous
        // one has been processed, so a rapid double tap does not run the handler twice.
        walletIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClicked();
            }
        });
        View loginText = Utils.findRequiredView(view, R.id.tvLogin, "method 'onLoginClicked'");
        this.loginTextView = loginText;
        loginText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClicked();
            }
        });
        View deposit = Utils.findRequiredView(view, R.id.btnDeposit, "method 'onDepositClicked'");
        this.depositButton = deposit;
        deposit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDepositClicked();
            }
        });
        View withdraw = Utils.findRequiredView(view, R.id.btnWithdraw, "method 'onWithdrawClicked'");
        this.withdrawButton = withdraw;
        withdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWithdrawClicked();
            }
        });
        View transfer = Utils.findRequiredView(view, R.id.btnTransfer, "method 'onTransferClicked'");
        this.transferButton = transfer;
        transfer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTransferClicked();
            }
        });
        // The link's ID and its handler name differ: tvViewAllTransaction calls
        // onViewAllWalletClicked.
        View viewAllTransaction = Utils.findRequiredView(view, R.id.tvViewAllTransaction, "method 'onViewAllWalletClicked'");
        this.viewAllTransactionView = viewAllTransaction;
        viewAllTransaction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewAllWalletClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Removing the listeners drops the references they hold to the fragment, so the views no
        // longer keep it alive after unbinding.
        if (this.target != null) {
            this.target = null;
            ((CompoundButton) this.hideSmallBalancesSwitch).setOnCheckedChangeListener(null);
            this.hideSmallBalancesSwitch = null;
            this.walletIconView.setOnClickListener(null);
            this.walletIconView = null;
            this.loginTextView.setOnClickListener(null);
            this.loginTextView = null;
            this.depositButton.setOnClickListener(null);
            this.depositButton = null;
            this.withdrawButton.setOnClickListener(null);
            this.withdrawButton = null;
            this.transferButton.setOnClickListener(null);
            this.transferButton = null;
            this.viewAllTransactionView.setOnClickListener(null);
            this.viewAllTransactionView = null;
            return;
        }
        // Reached only when target is already null, which means this binding was unbound before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Links the deposit screen's clickable views to its handler methods, and later unlinks them. The
 * constructor finds each view in source by id and fails if one is missing. It keeps the view in a
 * field and sets a DebouncingOnClickListener that calls the matching public method on target. Both
 * QR views for the address call one handler, and both QR views for the memo call another. unbind
 * may run only once: it clears target, then removes each listener and drops each view reference.
 */
package com.lornevo.android.presentation.wallet.deposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WalletDepositActivity_ViewBinding implements Unbinder {
    private WalletDepositActivity target;
    private View btnBackView;
    private View tvWalletAddressView;
    private View tvWalletAddressMemoView;
    private View ivQRCodeAddressView;
    private View tvShowQRAddressView;
    private View ivQRCodeAddressMemoView;
    private View tvShowQRAddressMemoView;
    private View tvHistoryView;

    public WalletDepositActivity_ViewBinding(WalletDepositActivity target, View source) {
        this.target = target;
        // The description names the bound method in the exception thrown when the view is absent
        // from source.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
        this.btnBackView = view;
        // Butter Knife's debouncing listener shares one enabled flag across all its instances, so
        // a quick second tap on any bound view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWalletAddress, "method 'onTvWalletAddressClicked'");
        this.tvWalletAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvWalletAddressClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWalletAddressMemo, "method 'onTvWalletAddressMemoClicked'");
        this.tvWalletAddressMemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvWalletAddressMemoClicked();
            }
        });
        // The QR icon and the show-QR text of the address row call the same handler.
        view = Utils.findRequiredView(source, R.id.ivQRCodeAddress, "method 'onAddressQRCodeRequestClicked'");
        this.ivQRCodeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressQRCodeRequestClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShowQRAddress, "method 'onAddressQRCodeRequestClicked'");
        this.tvShowQRAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressQRCodeRequestClicked();
            }
        });
        // The memo row's QR icon and text likewise share one handler.
        view = Utils.findRequiredView(source, R.id.ivQRCodeAddressMemo, "method 'onAddressMemoQRCodeRequestClicked'");
        this.ivQRCodeAddressMemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressMemoQRCodeRequestClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShowQRAddressMemo, "method 'onAddressMemoQRCodeRequestClicked'");
        this.tvShowQRAddressMemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressMemoQRCodeRequestClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHistory, "method 'onHistoryClicked'");
        this.tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHistoryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WalletDepositActivity target = this.target;
        if (target == null) {
            // A second call fails here rather than touching fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.tvWalletAddressView.setOnClickListener(null);
        this.tvWalletAddressView = null;
        this.tvWalletAddressMemoView.setOnClickListener(null);
        this.tvWalletAddressMemoView = null;
        this.ivQRCodeAddressView.setOnClickListener(null);
        this.ivQRCodeAddressView = null;
        this.tvShowQRAddressView.setOnClickListener(null);
        this.tvShowQRAddressView = null;
        this.ivQRCodeAddressMemoView.setOnClickListener(null);
        this.ivQRCodeAddressMemoView = null;
        this.tvShowQRAddressMemoView.setOnClickListener(null);
        this.tvShowQRAddressMemoView = null;
        this.tvHistoryView.setOnClickListener(null);
        this.tvHistoryView = null;
    }
}

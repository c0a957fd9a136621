/*
 * Shows one wallet's deposit screen: a title for the wallet kind, its balances, the deposit
 * address with an optional memo or tag, and a list of recent deposits. initViews builds the list
 * and then observes the presenter's wallet; each change sets the title, redraws the wallet panel
 * through refresh and showWalletInfo, and calls submitDeposit. The address and memo views hold the
 * value, a space and a tap-to-copy hint, so every copy and QR handler gets the bare value back by
 * taking the text before the first space. A QR request renders a bitmap off the main thread and
 * shows it in a dialog. Saving that bitmap waits on the storage permission, and pendingBitmap
 * holds it between the request and the result.
 */
package com.lornevo.android.presentation.wallet.deposit;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.constraint.Group;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.schedulers.Schedulers;

import butterknife.OnClick;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.ImageFileUtils;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.dialog.QrCodeDialog;
import com.lornevo.android.presentation.dialog.TransactionDetailDialog;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.presentation.wallet.history.WalletHistoryActivity;
import com.utilities.lib.dialog.DialogItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Serves as the view for WalletDepositPresenter, and as the callback for the QR dialog (a bitmap
 * to save) and for the transaction detail dialog (a transaction to open).
 */
public final class WalletDepositActivity extends BaseActivity
        implements QrCodeDialog.BitmapCallback, TransactionDetailDialog.TransactionCheckListener, WalletDepositView {
    /**
     * Property metadata for the presenter delegate; getPresenter reads its one entry but takes the
     * value from presenterLazy alone.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(WalletDepositActivity.class), "presenter",
            "getPresenter()Lcom/lornevo/android/presentation/wallet/deposit/WalletDepositPresenter;"))};

    public static final Companion Companion = new Companion(null);
    /**
     * Bitmap waiting for the storage permission answer; onBitmapSelected sets it only when the
     * permission is missing, and saveQrImage clears it.
     */
    private Bitmap pendingBitmap;
    /**
     * Built in setupRecyclerView during initViews; renderDeposits uses it, so it needs initViews
     * to have run first.
     */
    private FlexibleAdapter<RecentTransactionFullItem> transactionsAdapter;
    /**
     * Map from view id to view, created on first use by findCachedView.
     */
    private HashMap viewCache;
    private final Lazy<WalletDepositPresenter> presenterLazy;

    public WalletDepositActivity() {
        // The presenter is created on first access and bound to this view.
        presenterLazy = LazyKt.lazy(() -> {
            // ViewModelProviders scopes the presenter to this activity, and the first access from
            // each activity instance attaches that instance as the view.
            WalletDepositPresenter presenter = ViewModelProviders.of(this).get(WalletDepositPresenter.class);
            presenter.attachView((BaseView) this);
            return presenter;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_deposit;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Resolves the theme's backgroundColor attribute against this activity, so the status bar
        // matches the screen background.
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter is built before observing so that it exists before any deposit list is
        // rendered.
        this.setupRecyclerView();
        // Runs for each wallet the presenter publishes, and only while this activity's lifecycle
        // allows it.
        this.getPresenter().observeWallet().observe(this, new Observer<Wallet>() {
            @Override
            public void onChanged(Wallet wallet) {
                TextView titleView = (TextView) WalletDepositActivity.this.findCachedView(com.lornevo.android.R.id.tvTitle);
                // A null wallet or a missing type falls through to the exchange label.
                String type = wallet != null ? wallet.getType() : null;
                StringBuilder builder;
                WalletDepositActivity activity;
                int labelRes;
                // 78590 is the hash code of "OTC".
                if (type != null && type.hashCode() == 78590 && type.equals("OTC")) {
                    builder = new StringBuilder();
                    activity = WalletDepositActivity.this;
                    labelRes = R.string.label_otc;
                } else {
                    builder = new StringBuilder();
                    activity = WalletDepositActivity.this;
                    labelRes = R.string.label_exchange;
                }

                // For an OTC wallet the title is the OTC label, a space, then the deposit label;
                // any other type uses the exchange label instead.
                titleView.setText(builder.append(activity.getString(labelRes)).append(' ')
                        .append(WalletDepositActivity.this.getString(R.string.label_deposit)).toString());
                // The panel is redrawn from the presenter's current wallet, not from the wallet
                // passed to onChanged.
                WalletDepositActivity.refresh(WalletDepositActivity.this);
                WalletDepositActivity.presenterOf(WalletDepositActivity.this).submitDeposit();
            }
        });
    }

    /**
     * Returns the lazily created presenter; the first call creates it and attaches this activity.
     */
    private final WalletDepositPresenter getPresenter() {
        Lazy<WalletDepositPresenter> lazy = this.presenterLazy;
        KProperty property = delegatedProperties[0];
        return lazy.getValue();
    }

    /**
     * Writes the address followed by the tap-to-copy hint in small grey text. For address abc the
     * text is "abc - " plus the hint, and the span runs from the first "-" to the end. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
     */
    private final void setAddressWithHint(TextView view, String address) {
        String text = address + " - " + this.getString(R.string.address_tap_to_copy);
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        // The hint starts at the first "-" and runs to the end.
        sp.setSpan(new TextAppearanceSpan(this, R.style.Text_Small_Grey), StringsKt.indexOf(text, "-", 0, false),
                text.length(), 33);
        view.setText(sp, TextView.BufferType.SPANNABLE);
    }

    @SuppressLint("CheckResult")
    private final void setPaymentMethodId(String address) {
        this.showLoading();
        // doOnError shows the error and hides loading; the error callback passed to subscribe then
        // does nothing more.
        ViewHelper.INSTANCE.createQrCode(address).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                WalletDepositActivity.this.showError(it);
                WalletDepositActivity.this.hideLoading();
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public final void accept(Bitmap it) {
                // The dialog gets this activity as its BitmapCallback, so a save request comes
                // back through onBitmapSelected.
                WalletDepositActivity.this.showDialog((DialogItem) new QrCodeDialog(it, WalletDepositActivity.this));
                WalletDepositActivity.this.hideLoading();
            }
        }, it -> { });
    }

    /**
     * Fills the wallet panel from the presenter's wallet; when there is no wallet, no view
     * changes.
     */
    private final void showWalletInfo() {
        Wallet wallet = this.getPresenter().getWallet();
        if (wallet != null) {
            String coinCode = wallet.getCoinCode();
            String coinName = coinCode + " - " + wallet.getCoinName();
            // A missing round number means zero decimals for all three amounts.
            Integer roundNumber = wallet.getCoinRoundNumber();
            int decimals;
            if (roundNumber != null) {
                decimals = roundNumber;
            } else {
                decimals = 0;
            }

            Double balance = wallet.getBalance();
            // Total, available and locked amounts are each formatted to the coin's decimal count,
            // followed by a space and the coin code.
            String total = (balance != null
                    ? NumberUtils.formatDecimal$default(balance.doubleValue(), Integer.valueOf(decimals), false, null, 6, null)
                    : null) + ' ' + coinCode;
            Double available = wallet.getAvailable();
            String validAmount = (available != null
                    ? NumberUtils.formatDecimal$default(available.doubleValue(), Integer.valueOf(decimals), false, null, 6, null)
                    : null) + ' ' + coinCode;
            Double invalidAmount = wallet.getLocked();
            String inLock = (invalidAmount != null
                    ? NumberUtils.formatDecimal$default(invalidAmount.doubleValue(), Integer.valueOf(decimals), false, null, 6, null)
                    : null) + ' ' + coinCode;
            TextView textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvCoinWallet);
            textView.setText(coinName);
            textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvTotal);
            textView.setText(total);
            textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvAvailable);
            textView.setText(validAmount);
            textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvLocked);
            textView.setText(inLock);
            textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvNote1);
            textView.setText(this.getString(R.string.message_deposit_address, coinCode));
            textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvNote1);
            textView.setVisibility(View.VISIBLE);
            String address;
            // Coins with a memo/tag show the wallet address as memo and deposit to the root address.
            if (Boolean.TRUE.equals(wallet.getCoinAddressExtended())) {
                TextView memoView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddressMemo);
                String memo = wallet.getAddress();
                // A null memo is written as an empty string, so the view shows only the separator
                // and the hint.
                this.setAddressWithHint(memoView, memo == null ? "" : memo);
                // The label reads memo or tag according to the wallet's extended label, and the
                // warning note below reuses it.
                String memoLabel = ViewHelper.INSTANCE.getMemoOrTagLabel(this, wallet.getCoinAddressExtendedLabel());
                TextView memoTitle = (TextView) this.findCachedView(com.lornevo.android.R.id.tvTitleMemo);
                memoTitle.setText(memoLabel);
                TextView memoNote = (TextView) this.findCachedView(com.lornevo.android.R.id.tvNoteMemo);
                memoNote.setText(this.getString(R.string.note_memo_will_be_lost, coinCode, memoLabel));
                Group memoGroup = (Group) this.findCachedView(com.lornevo.android.R.id.groupMemo);
                memoGroup.setVisibility(View.VISIBLE);
                address = wallet.getRootAddress();
            } else {
                Group memoGroup = (Group) this.findCachedView(com.lornevo.android.R.id.groupMemo);
                // Without an extended address the memo group is hidden and the deposit address is
                // the wallet's own address.
                memoGroup.setVisibility(View.GONE);
                address = wallet.getAddress();
            }

            // The USDT note is made visible only when the coin code equals USDT.
            if ((!"USDT".equals(wallet.getCoinCode()) ? null : wallet) != null) {
                TextView usdtNote = (TextView) this.findCachedView(com.lornevo.android.R.id.tvNoteUSDT);
                usdtNote.setVisibility(View.VISIBLE);
            }

            TextView addressView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddress);
            this.setAddressWithHint(addressView, address == null ? "" : address);
        }
    }

    /**
     * Saves the bitmap to Downloads under a name made of the coin code, "-wallet-address-", the
     * current epoch milliseconds and ".jpg". A toast confirms the save only when the returned path
     * is not empty.
     */
    private final void saveQrImage(Bitmap bitmap) {
        Wallet wallet = this.getPresenter().getWallet();
        String coinCode = wallet != null ? wallet.getCoinCode() : null;
        String filename = coinCode + "-wallet-address-" + System.currentTimeMillis() + ".jpg";
        CharSequence savedPath = ImageFileUtils.INSTANCE.saveBitmapToDownloads(this, bitmap, filename);
        boolean isEmpty;
        if (savedPath != null && savedPath.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            String downloadSuccess = this.getString(R.string.download_success);
            ContextUtilsKt.showToast(this, downloadSuccess, Toast.LENGTH_LONG);
        }

        // The pending bitmap is cleared whether or not the save produced a path.
        this.pendingBitmap = null;
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rvRecentTransactions);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and nested scrolling is turned off for
        // this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The first items come from buildDepositItems. A tap opens the detail dialog for the
        // record at the same position in getDepositItems, so the two lists must keep the same
        // order and length.
        this.transactionsAdapter = new FlexibleAdapter<>(this.getPresenter().buildDepositItems(), new FlexibleAdapter.OnItemClickListener() {
            @Override
            public final boolean onItemClick(int position) {
                TransactionDetailDialog.Companion companion = TransactionDetailDialog.Companion;
                FragmentManager supportFragmentManager = WalletDepositActivity.this.getSupportFragmentManager();
                List<TransactionRecord> records = WalletDepositActivity.presenterOf(WalletDepositActivity.this).getDepositItems();
                // When the record list is null, the dialog is shown with a null record.
                companion.show(supportFragmentManager, records != null ? records.get(position) : null);
                return true;
            }
        });
        recyclerView.setAdapter(this.transactionsAdapter);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (this.hasPermissions(permissions)) {
            this.saveQrImage(bitmap);
            return;
        }
        // Keep the bitmap until the storage permission is answered.
        this.pendingBitmap = bitmap;
        this.requestPermissionsCompat(permissions, 0);
    }

    @Override
    public void onCheckTransaction(String txId, String address) {
        CoinValue selectedTx = this.getPresenter().findSelectedTx();
        if (selectedTx != null) {
            String url = selectedTx.getValue() + txId;
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    @Override
    public void renderDeposits(List<RecentTransactionFullItem> transactionViewItem) {
        this.transactionsAdapter.updateDataSet(transactionViewItem);
    }

    @Override
    protected boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 0) {
            return false;
        }

        // Saves the pending bitmap only when the first result is 0, which is
        // PackageManager.PERMISSION_GRANTED; a denial leaves pendingBitmap set.
        if (grantResults.length != 0 && grantResults[0] == 0) {
            this.saveQrImage(this.pendingBitmap);
        }

        return true;
    }

    @OnClick({R.id.tvHistory})
    public final void onHistoryClicked() {
        ContextUtilsKt.debounce(this, 500L, () -> {
            WalletHistoryActivity.Companion historyCompanion = WalletHistoryActivity.Companion;
            Context context = this;
            // All fields start at their defaults; the ones set below override them.
            FilterWalletHistoryRequest request = new FilterWalletHistoryRequest();
            // The wallet type comes from the launching intent's EXTRA_KEY_DATA_BONUS extra;
            // Companion.newIntent adds no extras.
            request.setWalletType(this.getIntent().getStringExtra("EXTRA_KEY_DATA_BONUS"));
            Wallet wallet = WalletDepositActivity.presenterOf(this).getWallet();
            request.setCoinCode(wallet != null ? wallet.getCoinCode() : null);
            request.setType("DEPOSIT");
            Intent intent = historyCompanion.newIntent(context, request);
            this.startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    @OnClick({R.id.btnBack})
    public final void onBackClicked() {
        this.finish();
    }

    @OnClick({R.id.ivQRCodeAddressMemo, R.id.tvShowQRAddressMemo})
    public final void onAddressMemoQRCodeRequestClicked() {
        TextView memoView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddressMemo);
        CharSequence textMemoRawAddress = memoView.getText();
        if (textMemoRawAddress == null || StringsKt.split(textMemoRawAddress, new String[]{" "}, false, 0).get(0).length() == 0) {
            ErrorDialog errorDialog = ErrorDialog.Companion.newInstance();
            Wallet wallet = this.getPresenter().getWallet();
            String message = this.getString(R.string.address_memo_is_empty,
                    ViewHelper.INSTANCE.getMemoOrTagLabel(this, wallet != null ? wallet.getCoinAddressExtendedLabel() : null));
            this.showDialog((DialogItem) errorDialog.setMessage(message));
            return;
        }

        // Only the memo itself, without the tap-to-copy hint.
        this.setPaymentMethodId(StringsKt.split(textMemoRawAddress, new String[]{" "}, false, 0).get(0));
    }

    @OnClick({R.id.ivQRCodeAddress, R.id.tvShowQRAddress})
    public final void onAddressQRCodeRequestClicked() {
        TextView addressView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddress);
        CharSequence textRawAddress = addressView.getText();
        if (textRawAddress == null || StringsKt.split(textRawAddress, new String[]{" "}, false, 0).get(0).length() == 0) {
            ErrorDialog errorDialog = ErrorDialog.Companion.newInstance();
            this.showDialog((DialogItem) errorDialog.setMessageResId(R.string.address_is_empty));
            return;
        }

        // Only the address itself, without the tap-to-copy hint.
        String address = StringsKt.split(textRawAddress, new String[]{" "}, false, 0).get(0);
        this.showLoading();
        this.setPaymentMethodId(address);
    }

    @OnClick({R.id.tvWalletAddress})
    public final void onTvWalletAddressClicked() {
        ContextUtilsKt.debounce(this, 500L, () -> {
            TextView addressView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddress);
            CharSequence textRawAddress = addressView.getText();
            if (textRawAddress != null && textRawAddress.length() != 0) {
                ContextUtilsKt.copyToClipboard(this, StringsKt.split(textRawAddress, new String[]{" "}, false, 0).get(0));
            }
            return Unit.INSTANCE;
        });
    }

    @OnClick({R.id.tvWalletAddressMemo})
    public final void onTvWalletAddressMemoClicked() {
        ContextUtilsKt.debounce(this, 500L, () -> {
            TextView memoView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvWalletAddressMemo);
            CharSequence textRawAddress = memoView.getText();
            if (textRawAddress != null && textRawAddress.length() != 0) {
                ContextUtilsKt.copyToClipboard(this, StringsKt.split(textRawAddress, new String[]{" "}, false, 0).get(0));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Static bridges that let the inner listeners and lambdas reach the private getPresenter and
     * showWalletInfo.
     */
    public static final WalletDepositPresenter presenterOf(WalletDepositActivity activity) {
        return activity.getPresenter();
    }

    public static final void refresh(WalletDepositActivity activity) {
        activity.showWalletInfo();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the launch intent for this screen with no extras.
         */
        public final Intent newIntent(Context context) {
            return new Intent(context, WalletDepositActivity.class);
        }
    }
}

/*
 * Runs the withdrawal form for the wallet held by the presenter. It checks the typed amount
 * against the available balance minus fee and discount, sends the addresses to the presenter for
 * checking after a short typing pause, and builds a withdrawal request when the user continues.
 * The presenter is a lazily created ViewModel that holds the selected wallet, account info,
 * promotions and limits, and calls back through the WalletWithdrawView methods showDiscount,
 * showWithdrawConfig and showWithdrawConfirmation. The fields accountVerified, amountValid and
 * amount are shared between the input handlers and decide, through updateContinueButton, whether
 * the continue button is enabled. Control goes from initViews to bindWalletInfo on each wallet
 * change, then through edits, ContinueAction and continueWithdraw, then to the presenter and
 * showWithdrawConfirmation, and ends with the confirmation screen, whose OK result closes this one
 * with OK.
 */
package com.lornevo.android.presentation.wallet.withdraw;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import kotlin.LazyKt;
import kotlin.Unit;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.R;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.model2.CodeResponse;
import com.lornevo.android.data.model2.WithdrawConfirmModel;
import com.lornevo.android.data.request.WithdrawalRequest;
import com.lornevo.android.data.response.PromotionsResponse;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.data.response.WithdrawLimit;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.OkDialog;
import com.lornevo.android.presentation.dialog.RequiredMemoDialog;
import com.lornevo.android.presentation.profile.authentication.AuthenticationActivity;
import com.lornevo.android.presentation.profile.security.advancePassword.AdvancePasswordActivity;
import com.lornevo.android.presentation.qrcode.BarcodeScannerActivity;
import com.lornevo.android.presentation.wallet.withdraw.confirm.WithdrawConfirmActivity;
import com.lornevo.android.util.input.DecimalDigitsInputFilter;
import com.utilities.lib.dialog.DialogItem;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public final class WalletWithdrawActivity extends BaseActivity implements WalletWithdrawView {
    /**
     * Single shared Launcher that other screens use to build the intent that opens this screen.
     */
    public static final Launcher Companion = new Launcher();

    /**
     * Set to true only when updateAccountVerification sees both account checks pass. Together with
     * amountValid it gates the continue button.
     */
    private boolean accountVerified;
    /**
     * Written by onEdtAmountAfterTextChanged and starts false, so the amount warning is visible
     * until a valid amount has been typed.
     */
    private boolean amountValid;
    /**
     * Holds the last total given to showTotalWithdraw, which is the entered amount plus fee plus
     * discount, not the raw input. updateAmountField reads it back to rebuild the amount field.
     */
    private double amount;
    /**
     * Created while the activity is constructed on the main thread, so the delayed address check
     * also runs on the UI thread and can read the views.
     */
    private final Handler handler = new Handler();
    /**
     * Map from view id to View, created and filled lazily by findCachedView.
     */
    private HashMap viewCache;
    private final kotlin.Lazy presenter;

    public WalletWithdrawActivity() {
        // The first getPresenter call obtains the ViewModel scoped to this activity and attaches
        // this instance as its view. ViewModelProviders returns the same ViewModel across
        // configuration changes, so a recreated activity reattaches itself to the existing
        // presenter on first access.
        presenter = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                WalletWithdrawPresenter withdrawPresenter = ViewModelProviders.of(WalletWithdrawActivity.this)
                        .get(WalletWithdrawPresenter.class);
                withdrawPresenter.attachView(WalletWithdrawActivity.this);
                return withdrawPresenter;
            }
        });
    }

    private final void showTotalWithdraw(double total) {
        int round;

        // Stores the total for updateAmountField, then shows it with the coin's rounding digits,
        // or 8 when there is no wallet or rounding. The coin code is appended after a space, and
        // Java string concatenation prints it as "null" when no wallet is selected.
        this.amount = total;
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        Integer coinRoundNumber = selectedWalletWithdraw != null ? selectedWalletWithdraw.getCoinRoundNumber() : null;
        round = coinRoundNumber != null ? coinRoundNumber : 8;
        Wallet currentWallet = getPresenter().getSelectedWallet();
        String totalWithdraw = NumberUtils.formatDecimal$default(this.amount, Integer.valueOf(round), false, null, 6, null) + ' '
                + (currentWallet != null ? currentWallet.getCoinCode() : null);
        TextView tvTotalWithdraw = (TextView) this.findCachedView(R.id.tvTotalWithdraw);
        tvTotalWithdraw.setText((CharSequence) totalWithdraw);
    }

    private final void startScanner(int requestCode) {
        // Starts a scan with BarcodeScannerActivity as the capture screen and the orientation
        // locked. The request code, 1 or 2, tells onActivityResult which address field receives
        // the result.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(BarcodeScannerActivity.class);
        integrator.setPrompt("");
        integrator.setOrientationLocked(true);
        integrator.setRequestCode(requestCode);
        integrator.initiateScan();
    }

    private final String getScanResult(int resultCode, Intent intent) {
        // parseActivityResult gives null when the intent carries no scan, and its contents can
        // also be null, so callers must check for null.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, intent);
        return scanResult != null ? scanResult.getContents() : null;
    }

    // Re-schedules the delayed address validation while the user is typing.
    private final void scheduleAddressCheck(boolean enable) {
        this.updateContinueButton();
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        if (selectedWalletWithdraw != null) {
            // Removing the pending task before posting keeps at most one check queued, so the
            // check runs only 500 ms after the last edit. Passing false only cancels it. The
            // button is refreshed even when no wallet is selected, but checks are scheduled only
            // when one is.
            this.handler.removeCallbacks(this.addressCheckTask);

            if (enable) {
                this.handler.postDelayed(this.addressCheckTask, 500L);
            }
        }
    }

    /**
     * Runs when the typing delay expires and sends both field texts to the presenter. The flag is
     * true only when the switch is on, the memo group is shown and the memo field is not empty.
     * The memo text is sent as typed even when the flag is false.
     */
    private final Runnable addressCheckTask = new Runnable() {
        @Override
        public final void run() {
            WalletWithdrawPresenter validatePresenter = getPresenter();
            EditText edtWalletAddress = (EditText) findCachedView(R.id.edtWalletAddress);
            String address = edtWalletAddress.getText().toString();
            EditText edtWalletAddressOptional = (EditText) findCachedView(R.id.edtWalletAddressOptional);
            String optionalAddress = edtWalletAddressOptional.getText().toString();
            boolean hasOptionalAddress = false;
            SwitchButton swOptionalAddress = (SwitchButton) findCachedView(R.id.swOptionalAddress);
            if (swOptionalAddress.isChecked()) {
                Group groupAddressOptional = (Group) findCachedView(R.id.groupAddressOptional);
                if (groupAddressOptional.isShown()) {
                    EditText optionalInput = (EditText) findCachedView(R.id.edtWalletAddressOptional);
                    if (!TextUtils.isEmpty((CharSequence) optionalInput.getText())) {
                        hasOptionalAddress = true;
                    }
                }
            }

            validatePresenter.requestWithdraw(address, optionalAddress, Boolean.valueOf(hasOptionalAddress));
        }
    };

    @Override
    public void showWithdrawConfirmation(WithdrawalRequest request, WalletWithdrawRes response) {
        // Ends the loading state that continueWithdraw started before submitting.
        this.hideLoading();
        String memoLabel;
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        // A memo label is built only when getCoinAddressExtended is exactly TRUE. A null or FALSE
        // value, or no wallet, leaves the label null.
        if (Boolean.TRUE.equals(selectedWalletWithdraw != null ? selectedWalletWithdraw.getCoinAddressExtended() : null)) {
            Wallet labelWallet = getPresenter().getSelectedWallet();
            memoLabel = ViewHelper.INSTANCE.getMemoOrTagLabel(this,
                    labelWallet != null ? labelWallet.getCoinAddressExtendedLabel() : null);
        } else {
            memoLabel = null;
        }

        Wallet roundWallet = getPresenter().getSelectedWallet();
        Integer coinRoundNumber = roundWallet != null ? roundWallet.getCoinRoundNumber() : null;
        // Rounding falls back to 8 digits and the wallet type to an empty string when the wallet
        // or the value is missing.
        int confirmRound = coinRoundNumber != null ? coinRoundNumber.intValue() : 8;
        Wallet typeWallet = getPresenter().getSelectedWallet();
        String walletType;
        if (typeWallet == null || (walletType = typeWallet.getType()) == null) {
            walletType = "";
        }

        // Total, fee and discount go to the confirmation model as the formatted texts already on
        // screen, so the confirmation repeats exactly what this form displayed.
        TextView totalAmount = (TextView) this.findCachedView(R.id.tvTotalWithdraw);
        String totalWithdraw = totalAmount.getText().toString();
        WithdrawConfirmModel confirm = new WithdrawConfirmModel(request, confirmRound, walletType, null, null, totalWithdraw, 24, null);
        TextView transactionFee = (TextView) this.findCachedView(R.id.tvTransactionFee);
        confirm.setTransactionFee(transactionFee.getText().toString());
        TextView tvAmountDiscount = (TextView) this.findCachedView(R.id.tvAmountDiscount);
        // The discount text is copied only while the discount view is actually on screen, which
        // needs the discount group to have been made visible by showDiscount.
        WithdrawConfirmModel discountConfirm = tvAmountDiscount.isShown() ? confirm : null;
        if (discountConfirm != null) {
            TextView discountView = (TextView) this.findCachedView(R.id.tvAmountDiscount);
            discountConfirm.setDiscountAmount(discountView.getText().toString());
        }

        // Request code 4: an OK result from the confirmation screen makes onActivityResult finish
        // this form with OK as well.
        this.startActivityForResult(WithdrawConfirmActivity.Companion.createIntent(this, confirm, response, memoLabel), 4);
    }

    private final void updateAccountVerification() {
        // When both account checks pass, both warnings are hidden and accountVerified becomes
        // true. Otherwise each failing check shows its own warning, clears accountVerified and
        // disables continue. For example, getIntSlot16() of 0 with getBooleanSlot52() true shows
        // only tvVerifyAccount. Null account info changes nothing, so accountVerified keeps its
        // earlier value, which is false at start.
        RecordTable accountInfo = getPresenter().getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.getIntSlot16() >= 1 && accountInfo.getBooleanSlot52()) {
                TextView tvVerifyAccount = (TextView) findCachedView(R.id.tvVerifyAccount);
                tvVerifyAccount.setVisibility(View.GONE);
                TextView tvCreateAdPassword = (TextView) findCachedView(R.id.tvCreateAdPassword);
                tvCreateAdPassword.setVisibility(View.GONE);
                this.accountVerified = true;
                return;
            }

            if (accountInfo.getIntSlot16() < 1) {
                TextView tvVerifyAccount = (TextView) findCachedView(R.id.tvVerifyAccount);
                tvVerifyAccount.setVisibility(View.VISIBLE);
                this.accountVerified = false;
                Button btnContinue = (Button) findCachedView(R.id.btnContinue);
                btnContinue.setEnabled(false);
            }

            if (!accountInfo.getBooleanSlot52()) {
                TextView tvCreateAdPassword = (TextView) findCachedView(R.id.tvCreateAdPassword);
                tvCreateAdPassword.setVisibility(View.VISIBLE);
                this.accountVerified = false;
                Button btnContinue = (Button) findCachedView(R.id.btnContinue);
                btnContinue.setEnabled(false);
            }
        }
    }

    private final void updateContinueButton() {
        // The amount warning is visible whenever amountValid is false, including before any amount
        // has been typed.
        TextView tvWarningAmount = (TextView) this.findCachedView(R.id.tvWarningAmount);
        tvWarningAmount.setVisibility(this.amountValid ? View.GONE : View.VISIBLE);
        Group groupAddressOptional = (Group) this.findCachedView(R.id.groupAddressOptional);
        boolean optionalShown = groupAddressOptional.isShown();
        // The memo field is required only when its group is on screen and the switch is on. Then
        // continue needs a verified account, a valid amount and both address fields non-empty.
        if (optionalShown) {
            SwitchButton swOptionalAddress = (SwitchButton) this.findCachedView(R.id.swOptionalAddress);
            if (swOptionalAddress.isChecked()) {
                Button btnContinue = (Button) this.findCachedView(R.id.btnContinue);
                boolean enabled = false;
                if (this.accountVerified && this.amountValid) {
                    EditText edtWalletAddress = (EditText) this.findCachedView(R.id.edtWalletAddress);
                    Editable addressText = edtWalletAddress.getText();
                    if (addressText.length() > 0) {
                        EditText edtWalletAddressOptional = (EditText) this.findCachedView(R.id.edtWalletAddressOptional);
                        Editable optionalText = edtWalletAddressOptional.getText();
                        enabled = optionalText.length() > 0;
                    }
                }

                btnContinue.setEnabled(enabled);
                return;
            }
        }

        // In every other case the memo is ignored, and a verified account, a valid amount and a
        // non-empty main address are enough.
        Button btn = (Button) this.findCachedView(R.id.btnContinue);
        boolean enabled = false;
        if (this.accountVerified && this.amountValid) {
            EditText edtWalletAddress = (EditText) this.findCachedView(R.id.edtWalletAddress);
            Editable addressText = edtWalletAddress.getText();
            enabled = addressText.length() > 0;
        }

        btn.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent intent) {
        // -1 is Activity.RESULT_OK. Only OK results are handled here; all other results go to the
        // superclass.
        if (result == -1) {
            // Code 1 fills the main address. The scan contents are written first and the
            // EXTRA_KEY_DATA extra second, so when both exist the extra wins.
            if (requestCode == 1) {
                String scanResult = this.getScanResult(result, intent);
                if (scanResult != null) {
                    ((EditText) findCachedView(R.id.edtWalletAddress)).setText((CharSequence) scanResult);
                }

                String extraData = intent != null ? intent.getStringExtra("EXTRA_KEY_DATA") : null;
                if (extraData != null) {
                    ((EditText) this.findCachedView(R.id.edtWalletAddress)).setText((CharSequence) extraData);
                }
            } else if (requestCode == 2) {
                String scanResult = this.getScanResult(result, intent);
                if (scanResult != null) {
                    ((EditText) findCachedView(R.id.edtWalletAddressOptional)).setText((CharSequence) scanResult);
                }

                String extraData = intent != null ? intent.getStringExtra("EXTRA_KEY_DATA") : null;
                if (extraData != null) {
                    ((EditText) this.findCachedView(R.id.edtWalletAddressOptional)).setText((CharSequence) extraData);
                }
            } else if (requestCode == 3 || requestCode == 501) {
                this.updateAccountVerification();
            } else if (requestCode == 4) {
                this.setResult(-1);
                this.finish();
            }
        } else {
            super.onActivityResult(requestCode, result, intent);
        }
    }

    @OnClick
    public final void onAddressOptionalScanQRCodeClicked() {
        // Debounced by 500 ms against repeated taps. ScanOptionalAddressAction starts the scanner
        // only while the memo switch is on.
        ContextUtilsKt.debounce(this, 500L, new ScanOptionalAddressAction());
    }

    @OnTextChanged
    public final void onEditAddressOptionalTextChanged(Editable editable) {
        // A check is scheduled only when both the main address and the memo are non-empty.
        // Clearing either field cancels any pending check.
        EditText address = (EditText) this.findCachedView(R.id.edtWalletAddress);
        Editable addressAccountText = address.getText();
        boolean addressCorrect = addressAccountText.length() > 0 && editable.length() > 0;

        this.scheduleAddressCheck(addressCorrect);
    }

    @OnTextChanged
    public final void onEditAddressTextChanged(Editable editable) {
        // Any non-empty address schedules a check. Clearing the field cancels the pending one.
        boolean addressCorrect = editable.length() > 0;

        this.scheduleAddressCheck(addressCorrect);
    }

    @OnTextChanged
    public final void onEdtAmountAfterTextChanged(Editable editable) {
        // Empty text skips validation and goes to the branch that resets the total to 0.
        if (editable.length() > 0) {
            Wallet selectedWallet = getPresenter().getSelectedWallet();
            if (selectedWallet != null) {
                Double coinAvailable = selectedWallet.getAvailable();
                // A missing balance, fee or discount counts as 0 in the limits below.
                double available = coinAvailable != null ? coinAvailable.doubleValue() : 0.0;
                Double withdrawFee = selectedWallet.getCoinWithdrawFee();
                double fee = withdrawFee != null ? withdrawFee.doubleValue() : 0.0;
                double discount = 0.0;
                PromotionsResponse discountInfo = getPresenter().getPromotions();
                if (discountInfo != null) {
                    Double discountAmount = discountInfo.getTotalDiscountFee();
                    if (discountAmount != null) {
                        discount = discountAmount;
                    }
                }

                double amountInput;
                try {
                    // removeCommas runs before parsing. Text that Double.parseDouble rejects, such
                    // as a lone ".", marks the amount invalid and returns early, leaving the shown
                    // total unchanged.
                    amountInput = Double.parseDouble(StringUtilsKt.removeCommas(editable.toString()));
                } catch (NumberFormatException e) {
                    this.amountValid = false;
                    this.updateContinueButton();
                    return;
                }
                // Each double goes through String.valueOf into BigDecimal so the subtraction is
                // decimal. For example, 0.3 minus 0.1 gives exactly 0.2 instead of
                // 0.19999999999999998.
                BigDecimal maxSending1 = (new BigDecimal(String.valueOf(available))).subtract(new BigDecimal(String.valueOf(fee)));
                BigDecimal maxSending = maxSending1.subtract(new BigDecimal(String.valueOf(discount)));
                // NumberFormatter rounds the minimum down to the coin's rounding digits before the
                // comparison.
                double minimumSending = NumberFormatter.roundDown(selectedWallet.getCoinMinAmount(), selectedWallet.getCoinRoundNumber());
                boolean valid;
                // Valid means minimum ≤ input ≤ available − fee − discount, and input > 0. With
                // available 10, fee 0.5, discount 0.1 and minimum 0.01, an input of 9.4 is valid
                // and 9.5 is not. The > 0 test rejects 0 when the minimum is 0.
                if ((new BigDecimal(String.valueOf(amountInput))).compareTo(maxSending) <= 0
                        && (new BigDecimal(String.valueOf(amountInput))).compareTo(new BigDecimal(String.valueOf(minimumSending))) >= 0
                        && amountInput > 0.0) {
                    valid = true;
                } else {
                    valid = false;
                }

                this.amountValid = valid;
                // The total is input + fee + discount and is shown even for invalid input. For
                // example, 9.4 + 0.5 + 0.1 shows 10.0.
                BigDecimal totalSending1 = (new BigDecimal(String.valueOf(amountInput))).add(new BigDecimal(String.valueOf(fee)));
                BigDecimal totalSending = totalSending1.add(new BigDecimal(String.valueOf(discount)));
                this.showTotalWithdraw(totalSending.doubleValue());
            }
        } else {
            // An empty field resets the shown and stored total to 0 and marks the amount invalid.
            this.showTotalWithdraw(0.0);
            this.amountValid = false;
        }

        this.updateContinueButton();
    }

    @OnClick
    public final void onAddressToolTipClicked() {
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        String coinCode = selectedWalletWithdraw != null ? selectedWalletWithdraw.getCoinCode() : null;
        // The coin code is passed four times to fill the four placeholders of the address help
        // text.
        MessageText addressTitle = new MessageText(this.getString(com.intercoinx.android.cn.R.string.label_address));
        MessageText addressContent = new MessageText(this.getString(com.intercoinx.android.cn.R.string.info_address_withdraw,
                coinCode, coinCode, coinCode, coinCode));
        OkDialog addressDialog = new OkDialog(addressTitle, addressContent);
        this.showDialog((DialogItem) addressDialog);
    }

    @OnClick
    public final void onAmountToolTipClicked() {
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        if (selectedWalletWithdraw != null) {
            // Shows no dialog when no wallet is selected. The minimum is formatted with the coin's
            // rounding or 8, and is passed as null when the wallet has no minimum.
            String amountTitle = this.getString(com.intercoinx.android.cn.R.string.label_amount);
            MessageText amountDialog = new MessageText(amountTitle);
            Object[] messageArgs = new Object[3];
            Double minAmount = selectedWalletWithdraw.getCoinMinAmount();
            String minSending;
            if (minAmount != null) {
                double minValue = minAmount;
                Integer coinRoundNumber = selectedWalletWithdraw.getCoinRoundNumber();
                minSending = NumberUtils.formatDecimal$default(minValue, coinRoundNumber == null ? Integer.valueOf(8) : coinRoundNumber,
                        false, null, 6, null);
            } else {
                minSending = null;
            }

            messageArgs[0] = minSending;
            messageArgs[1] = selectedWalletWithdraw.getCoinCode();
            messageArgs[2] = selectedWalletWithdraw.getCoinCode();
            String minSendingMsg = this.getString(com.intercoinx.android.cn.R.string.info_amount_withdraw, messageArgs);
            MessageText amountContent = new MessageText(minSendingMsg);
            OkDialog warningDialog = new OkDialog(amountDialog, amountContent);
            this.showDialog((DialogItem) warningDialog);
        }
    }

    @OnClick
    public final void onWarningVerifyAccount() {
        // Request code 501 makes onActivityResult re-run the account checks when authentication
        // returns OK.
        AuthenticationActivity.Companion.startForResult(this, 501);
    }

    @OnClick
    public final void onWarningCreateAdPassword() {
        RecordTable accountInfo = getPresenter().getAccountInfo();
        // Passes getBooleanSlot52(), or null without account info, and request code 3, which
        // re-runs the account checks on an OK return.
        AdvancePasswordActivity.Companion.start(this,
                accountInfo != null ? Boolean.valueOf(accountInfo.getBooleanSlot52()) : null, 3);
    }

    @OnClick
    public final void onAddressScanQRCodeClicked() {
        ContextUtilsKt.debounce(this, 500L, new ScanAddressAction());
    }

    @OnCheckedChanged
    public final void onSwitchOptionalAddress(CompoundButton button, boolean check) {
        EditText optionalAddress = (EditText) this.findCachedView(R.id.edtWalletAddressOptional);
        // The memo field is editable only while the switch is on. The button is re-evaluated
        // because the memo requirement depends on the switch.
        optionalAddress.setEnabled(check);
        this.updateContinueButton();
    }

    @OnClick
    public final void onContinueClicked() {
        // Debounced by 500 ms. ContinueAction may show the memo dialog before submitting.
        ContextUtilsKt.debounce(this, 500L, new ContinueAction());
    }

    @OnClick
    public final void onBackClicked() {
        // Hides the keyboard before closing.
        this.hideKeyboard();
        this.finish();
    }

    @OnClick
    public final void onSendMaxAmountClicked() {
        // Fills the amount with available − fee − discount, floored at 0. For example, 10 − 0.5 −
        // 0.1 gives 9.4, and an available 0.3 with fee 0.5 gives −0.2, which becomes 0.
        int round;
        Wallet selectedWalletWithdraw = this.getPresenter().getSelectedWallet();
        if (selectedWalletWithdraw != null) {
            Integer coinRoundNumber = selectedWalletWithdraw.getCoinRoundNumber();
            round = coinRoundNumber != null ? coinRoundNumber : 8;

            Double available = selectedWalletWithdraw.getAvailable();
            double maxAmount = available != null ? available.doubleValue() : 0.0;

            Double withdrawFee = selectedWalletWithdraw.getCoinWithdrawFee();
            double fee = withdrawFee != null ? withdrawFee.doubleValue() : 0.0;

            double discount = 0.0;
            PromotionsResponse discountInfo = this.getPresenter().getPromotions();
            if (discountInfo != null) {
                Double discountAmount = discountInfo.getTotalDiscountFee();
                if (discountAmount != null) {
                    discount = discountAmount.doubleValue();
                }
            }

            BigDecimal sendAmount1 = (new BigDecimal(String.valueOf(maxAmount))).subtract(new BigDecimal(String.valueOf(fee)));
            BigDecimal sendAmount = sendAmount1.subtract(new BigDecimal(String.valueOf(discount)));
            double maxSending = Math.max(0.0D, sendAmount.doubleValue());
            BigDecimal amountDecimal = new BigDecimal(String.valueOf(maxSending));
            EditText amountInput = (EditText) this.findCachedView(R.id.edtAmount);
            // Formats with the coin's rounding or 8. Writing the text into edtAmount replaces
            // whatever the user typed.
            String amountSending = NumberUtils.formatDecimal$default(amountDecimal.doubleValue(), Integer.valueOf(round), false, null, 6, null);
            amountInput.setText((CharSequence) amountSending);
        }
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // On a miss the view is found with findViewById and stored. A null result is stored too,
        // but get returns null again next time, so that id is looked up anew.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    private final WalletWithdrawPresenter getPresenter() {
        // The first call triggers the lazy creation and attachView described in the constructor.
        return (WalletWithdrawPresenter) this.presenter.getValue();
    }

    @Override
    public void showDiscount() {
        // Does nothing while promotions are not loaded. With at least one promotion the discount
        // group is shown; otherwise it is cleared and hidden.
        PromotionsResponse discountInfo = getPresenter().getPromotions();
        if (discountInfo != null) {
            List<CodeResponse> discountCodes = discountInfo.getPromotions();
            int round = 8;
            if (discountCodes != null && !discountCodes.isEmpty()) {
                Group groupDiscount = (Group) this.findCachedView(R.id.groupDiscount);
                groupDiscount.setVisibility(View.VISIBLE);
                Wallet selectedWallet = getPresenter().getSelectedWallet();
                if (selectedWallet != null) {
                    Integer coinRoundNumber = selectedWallet.getCoinRoundNumber();
                    if (coinRoundNumber != null) {
                        round = coinRoundNumber;
                    }
                }

                String coinCode = selectedWallet != null ? selectedWallet.getCoinCode() : null;
                List<CodeResponse> promotions = discountInfo.getPromotions();
                CodeResponse firstPromotion;
                String code;
                // The promotions list was checked non-empty above, so it has an element 0. Only
                // the first promotion's code is shown.
                if (promotions != null && (firstPromotion = promotions.get(0)) != null) {
                    code = firstPromotion.getCode();
                } else {
                    code = null;
                }

                Double totalDiscountFee = discountInfo.getTotalDiscountFee();
                // The discount shows the total discount fee with the coin's rounding or 8, then
                // the coin code. A missing fee prints as "null".
                String discountAmount = new StringBuilder()
                        .append(totalDiscountFee != null
                                ? NumberUtils.formatDecimal$default(totalDiscountFee.doubleValue(), Integer.valueOf(round), false, null, 6, null)
                                : null)
                        .append(' ').append(coinCode).toString();
                TextView tvDiscountCode = (TextView) this.findCachedView(R.id.tvDiscountCode);
                tvDiscountCode.setText((CharSequence) code);
                TextView tvAmountDiscount = (TextView) this.findCachedView(R.id.tvAmountDiscount);
                tvAmountDiscount.setText((CharSequence) discountAmount);
                Double discountFee = discountInfo.getTotalDiscountFee();
                // Rebuilds the amount field from the stored total using the new discount.
                this.updateAmountField(discountFee != null ? discountFee.doubleValue() : 0.0);
                return;
            }

            // Without promotions the code is cleared, the group hidden and the amount rebuilt with
            // a zero discount, so tvAmountDiscount is no longer copied into the confirmation.
            TextView tvDiscountCode = (TextView) this.findCachedView(R.id.tvDiscountCode);
            tvDiscountCode.setText((CharSequence) "");
            Group groupDiscount = (Group) this.findCachedView(R.id.groupDiscount);
            groupDiscount.setVisibility(View.GONE);
            this.updateAmountField(0.0);
        }
    }

    // Rewrites the amount field so that amount, fee and discount fit into the available balance.
    private final void updateAmountField(double discount) {
        int round1;
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        // Rounding falls back to 8 digits. A missing balance or fee counts as 0.
        Integer coinRoundNumber = selectedWalletWithdraw != null ? selectedWalletWithdraw.getCoinRoundNumber() : null;
        round1 = coinRoundNumber != null ? coinRoundNumber : 8;
        Double coinAvailable = selectedWalletWithdraw != null ? selectedWalletWithdraw.getAvailable() : null;
        double available = coinAvailable != null ? coinAvailable : 0.0;
        double fee = 0.0;
        Double coinWithdrawFee = selectedWalletWithdraw != null ? selectedWalletWithdraw.getCoinWithdrawFee() : null;
        if (coinWithdrawFee != null) {
            fee = coinWithdrawFee;
        }

        // When the stored total reaches the balance and the balance is positive, the field becomes
        // available − fee − discount. With available 10, fee 0.5 and discount 0.2 that is 9.3. A
        // non-positive result writes "0".
        if (amount >= available && available > 0.0) {
            BigDecimal maxSending1 = (new BigDecimal(String.valueOf(available))).subtract(new BigDecimal(String.valueOf(fee)));
            BigDecimal maxSending2 = maxSending1.subtract(new BigDecimal(String.valueOf(discount)));
            double maxSending = maxSending2.doubleValue();

            if (maxSending > 0.0) {
                EditText edtAmount = (EditText) this.findCachedView(R.id.edtAmount);
                String amountText = NumberUtils.formatDecimal$default(maxSending, Integer.valueOf(round1), false, null, 6, null);
                edtAmount.setText((CharSequence) amountText);
            } else {
                EditText maxSendingZeroEdt = (EditText) this.findCachedView(R.id.edtAmount);
                maxSendingZeroEdt.setText((CharSequence) "0");
            }
        } else {
            // Otherwise fee and discount are taken back off the stored total. A total of 5.6 with
            // fee 0.5 and discount 0.1 gives 5.0. The initial total of 0 always yields a
            // non-positive result and writes "0".
            BigDecimal amountDecimal = (new BigDecimal(String.valueOf(this.amount))).subtract(new BigDecimal(String.valueOf(fee)))
                    .subtract(new BigDecimal(String.valueOf(discount)));
            double amountValue = amountDecimal.doubleValue();

            if (amountValue > 0.0) {
                EditText edtAmount = (EditText) this.findCachedView(R.id.edtAmount);
                String amountText = NumberUtils.formatDecimal$default(amountValue, Integer.valueOf(round1), false, null, 6, null);
                edtAmount.setText((CharSequence) amountText);
            } else {
                EditText amountZeroEdt = (EditText) this.findCachedView(R.id.edtAmount);
                amountZeroEdt.setText((CharSequence) "0");
            }
        }
    }

    private final void continueWithdraw() {
        Wallet selectedWallet = getPresenter().getSelectedWallet();
        String coinCode = selectedWallet != null ? selectedWallet.getCoinCode() : null;
        final WithdrawalRequest request = new WithdrawalRequest();
        EditText edtWalletAddressOptional = (EditText) this.findCachedView(R.id.edtWalletAddressOptional);
        String addressOptional = edtWalletAddressOptional.getText().toString();
        EditText edtMessage = (EditText) this.findCachedView(R.id.edtMessage);
        String message = edtMessage.getText().toString();
        EditText edtAmount = (EditText) this.findCachedView(R.id.edtAmount);
        // removeCommas strips grouping from the amount before it becomes a BigDecimal for the
        // request.
        String amountText = StringUtilsKt.removeCommas(edtAmount.getText().toString());
        request.setAmount(new BigDecimal(amountText));
        request.setCoinCode(coinCode);
        request.setWalletType(selectedWallet != null ? selectedWallet.getType() : null);
        EditText edtWalletAddress = (EditText) this.findCachedView(R.id.edtWalletAddress);
        request.setToAddress(edtWalletAddress.getText().toString());
        boolean sendMemo;
        // A memo is attached only when its text is non-empty and the switch is on. A hidden but
        // filled memo field with the switch off is not sent.
        if (TextUtils.isEmpty(addressOptional)) {
            sendMemo = false;
        } else {
            SwitchButton swOptionalAddress = (SwitchButton) this.findCachedView(R.id.swOptionalAddress);
            sendMemo = swOptionalAddress.isChecked();
        }

        if (sendMemo) {
            request.setMemo(addressOptional);
        }

        // A note is attached only when the message field has text.
        if (!TextUtils.isEmpty(message)) {
            request.setNote(message);
        }

        // Loading stays visible until the presenter calls showWithdrawConfirmation, which hides
        // it.
        this.showLoading();
        getPresenter().submitWithdrawal(request);
    }

    private final void bindWalletInfo() {
        // Runs on every wallet emission from the presenter's LiveData and does nothing when no
        // wallet is selected.
        Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
        if (selectedWalletWithdraw != null) {
            String walletType = selectedWalletWithdraw.getType();
            int typeLabel;
            // The title uses the OTC label only for type "OTC" and the exchange label for any
            // other type.
            if (walletType.equals("OTC")) {
                typeLabel = com.intercoinx.android.cn.R.string.label_otc;
            } else {
                typeLabel = com.intercoinx.android.cn.R.string.label_exchange;
            }

            String data = this.getString(typeLabel) + ' ' + this.getString(com.intercoinx.android.cn.R.string.label_withdraw);
            TextView tvTitle = (TextView) this.findCachedView(R.id.tvTitle);
            tvTitle.setText((CharSequence) data);
            String coinCode = selectedWalletWithdraw.getCoinCode();
            String coinCurrencyText = coinCode + " - " + selectedWalletWithdraw.getCoinName();
            Integer coinRoundNumber = selectedWalletWithdraw.getCoinRoundNumber();
            // Here the rounding falls back to 0 digits, unlike the 8 used in the other methods.
            int round = coinRoundNumber != null ? coinRoundNumber : 0;

            Double balance = selectedWalletWithdraw.getBalance();
            String coinTotalText = (new StringBuilder())
                    .append(balance != null ? NumberUtils.formatDecimal$default(balance.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null)
                    .append(' ').append(coinCode).toString();
            Double available = selectedWalletWithdraw.getAvailable();
            String coinAvailableText = (new StringBuilder())
                    .append(available != null ? NumberUtils.formatDecimal$default(available.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null)
                    .append(' ').append(coinCode).toString();
            Double locked = selectedWalletWithdraw.getLocked();
            String coinLockedAmountText = (new StringBuilder())
                    .append(locked != null ? NumberUtils.formatDecimal$default(locked.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null)
                    .append(' ').append(coinCode).toString();
            Double minAmount = selectedWalletWithdraw.getCoinMinAmount();
            String coinMinText = (new StringBuilder())
                    .append(minAmount != null ? NumberUtils.formatDecimal$default(minAmount.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null)
                    .append(' ').append(coinCode).toString();
            Double withdrawFee = selectedWalletWithdraw.getCoinWithdrawFee();
            String feeText;
            // The fee text falls back to "0" when the fee is missing or its formatting gives null.
            if (withdrawFee == null
                    || (feeText = NumberUtils.formatDecimal$default(withdrawFee.doubleValue(), Integer.valueOf(round), false, null, 6, null)) == null) {
                feeText = "0";
            }
            String coinFeeText = (new StringBuilder()).append(feeText).append(' ').append(coinCode).toString();
            TextView tvCoinWallet = (TextView) this.findCachedView(R.id.tvCoinWallet);
            tvCoinWallet.setText((CharSequence) coinCurrencyText);
            TextView tvTotal = (TextView) this.findCachedView(R.id.tvTotal);
            tvTotal.setText((CharSequence) coinTotalText);
            TextView tvAvailable = (TextView) this.findCachedView(R.id.tvAvailable);
            tvAvailable.setText((CharSequence) coinAvailableText);
            TextView tvLocked = (TextView) this.findCachedView(R.id.tvLocked);
            tvLocked.setText((CharSequence) coinLockedAmountText);
            TextView tvMinWithdrawal = (TextView) this.findCachedView(R.id.tvMinWithdrawal);
            tvMinWithdrawal.setText((CharSequence) coinMinText);
            TextView tvTransactionFee = (TextView) this.findCachedView(R.id.tvTransactionFee);
            tvTransactionFee.setText((CharSequence) coinFeeText);
            EditText edtAmount = (EditText) this.findCachedView(R.id.edtAmount);
            // Replaces the filter set in initViews with one built from the coin's rounding digits.
            edtAmount.setFilters(new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(round)});
            // Memo coins get a memo or tag title and hint, the switch turned on and the memo group
            // shown. Other coins hide the group, so updateContinueButton ignores the memo field.
            if (Boolean.TRUE.equals(selectedWalletWithdraw.getCoinAddressExtended())) {
                TextView tvTitleMemo = (TextView) this.findCachedView(R.id.tvTitleMemo);
                Context context = this;
                tvTitleMemo.setText((CharSequence) ViewHelper.INSTANCE.getMemoOrTagLabel(context,
                        selectedWalletWithdraw.getCoinAddressExtendedLabel()));
                EditText edtWalletAddressOptional = (EditText) this.findCachedView(R.id.edtWalletAddressOptional);
                edtWalletAddressOptional.setHint((CharSequence) this.getString(com.intercoinx.android.cn.R.string.enter_memo_address,
                        ViewHelper.INSTANCE.getMemoOrTagLabel(context, selectedWalletWithdraw.getCoinAddressExtendedLabel())));
                SwitchButton swOptionalAddress = (SwitchButton) this.findCachedView(R.id.swOptionalAddress);
                swOptionalAddress.setChecked(true);
                Group groupAddressOptional = (Group) this.findCachedView(R.id.groupAddressOptional);
                groupAddressOptional.setVisibility(View.VISIBLE);
            } else {
                Group groupAddressOptional = (Group) this.findCachedView(R.id.groupAddressOptional);
                groupAddressOptional.setVisibility(View.GONE);
            }

            Group groupNote = (Group) this.findCachedView(R.id.groupNote);
            groupNote.setVisibility(View.VISIBLE);
            TextView noteTv = (TextView) this.findCachedView(R.id.tvNote);
            Double noteMinAmount = selectedWalletWithdraw.getCoinMinAmount();
            // The note format string takes the coin code in most positions, the raw fee in the
            // eighth, and the formatted minimum in the tenth.
            noteTv.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.note_withdraw,
                    new Object[]{coinCode, coinCode, coinCode, coinCode, coinCode, coinCode, coinCode,
                            selectedWalletWithdraw.getCoinWithdrawFee(), coinCode,
                            noteMinAmount != null
                                    ? NumberUtils.formatDecimal$default(noteMinAmount.doubleValue(), Integer.valueOf(round), false, null, 6, null)
                                    : null,
                            coinCode, coinCode}));
        }
    }

    @Override
    public void showWithdrawConfig() {
        // Shows the limit line only after the presenter has loaded limits. Both used and limit
        // amounts are always formatted with 8 digits, whatever the coin's rounding.
        WithdrawLimit withdrawConfig = getPresenter().getWithdrawLimit();
        if (withdrawConfig != null) {
            TextView withdrawLimitTv = (TextView) this.findCachedView(R.id.tvWithdrawLimit);
            withdrawLimitTv.setVisibility(View.VISIBLE);
            withdrawLimitTv = (TextView) this.findCachedView(R.id.tvWithdrawLimit);
            Object[] limitArgs = new Object[3];
            Double withdrawUsed = withdrawConfig.getWithdrawUsed();
            limitArgs[0] = withdrawUsed != null
                    ? NumberUtils.formatDecimal$default(withdrawUsed.doubleValue(), Integer.valueOf(8), false, null, 6, null)
                    : null;
            Double withdrawLimit = withdrawConfig.getWithdrawLimit();
            limitArgs[1] = withdrawLimit != null
                    ? NumberUtils.formatDecimal$default(withdrawLimit.doubleValue(), Integer.valueOf(8), false, null, 6, null)
                    : null;
            limitArgs[2] = withdrawConfig.getCoinCode();
            withdrawLimitTv.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.withdraw_limit_24h, limitArgs));
        }
    }

    @Override
    public int getLayoutId() {
        return com.intercoinx.android.cn.R.layout.activity_wallet_withdraw;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // The status bar color comes from the theme's backgroundColor attribute, so it follows the
        // current theme.
        return ContextUtilsKt.resolveThemeAttr(this, com.intercoinx.android.cn.R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        // Account checks run first so the warnings and button state are right before any wallet
        // data arrives.
        super.initViews();
        this.updateAccountVerification();
        // Binding to this activity's lifecycle means bindWalletInfo runs only while the screen is
        // active and stops after it is destroyed.
        getPresenter().getWalletLiveData().observe(this, new Observer<Wallet>() {
            @Override
            public final void onChanged(Wallet wallet) {
                bindWalletInfo();
            }
        });
        EditText edtAmount = (EditText) this.findCachedView(R.id.edtAmount);
        // Sets a temporary amount filter that bindWalletInfo replaces once a wallet arrives.
        edtAmount.setFilters(new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(0, 1, null)});
        // Loading starts last, after the observer is attached, so no wallet update is missed.
        getPresenter().loadWithdrawConfig();
    }

    /**
     * Runs the continue tap after the debounce and does nothing when no wallet is selected.
     */
    private final class ContinueAction implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            Wallet selectedWalletWithdraw = getPresenter().getSelectedWallet();
            if (selectedWalletWithdraw != null) {
                // Memo coins must be agreed to in RequiredMemoDialog, and only onAgree calls
                // continueWithdraw. Other coins submit at once.
                if (Boolean.TRUE.equals(selectedWalletWithdraw.getCoinAddressExtended())) {
                    // Coins with a memo/tag ask the user to confirm before withdrawing.
                    new RequiredMemoDialog(ViewHelper.INSTANCE.getMemoOrTagLabel(WalletWithdrawActivity.this,
                            selectedWalletWithdraw.getCoinAddressExtendedLabel()), "code",
                            new RequiredMemoDialog.RequiredMemoListener() {
                                @Override
                                public void onAgree() {
                                    WalletWithdrawActivity.this.continueWithdraw();
                                }
                            }).show(WalletWithdrawActivity.this.getSupportFragmentManager(), "notice");
                } else {
                    WalletWithdrawActivity.this.continueWithdraw();
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Scans into the main address field with request code 1.
     */
    private final class ScanAddressAction implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            WalletWithdrawActivity.this.startScanner(1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Scans into the memo field with request code 2, and only while the memo switch is checked.
     */
    private final class ScanOptionalAddressAction implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            WalletWithdrawActivity activity = WalletWithdrawActivity.this;
            SwitchButton swOptionalAddress = (SwitchButton) WalletWithdrawActivity.this.findCachedView(R.id.swOptionalAddress);
            if (!swOptionalAddress.isChecked()) {
                activity = null;
            }

            if (activity != null) {
                activity.startScanner(2);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Static factory holder. The private constructor leaves Companion as the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            // The intent carries no extras, because this screen reads the wallet from its
            // presenter.
            return new Intent(context, WalletWithdrawActivity.class);
        }
    }
}

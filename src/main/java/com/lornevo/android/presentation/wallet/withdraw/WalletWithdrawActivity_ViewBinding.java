/*
 * Connects the withdraw activity's layout views to its handler methods. The constructor finds each
 * required view by id and attaches a debounced click listener, a checked-change listener for the
 * switch, or a TextWatcher that forwards afterTextChanged. Each view and watcher is kept in a
 * field so unbind can detach exactly what was attached and drop the references. unbind may run
 * once per binding; a second call throws.
 */
package com.lornevo.android.presentation.wallet.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WalletWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as the flag that the bindings
     * are still live.
     */
    private WalletWithdrawActivity activity;
    /**
     * View references are held only so unbind can clear their listeners; the activity's own fields
     * are not assigned here.
     */
    private View swOptionalAddress;
    private View btnBack;
    private View tvCreateAdPassword;
    private View tvVerifyAccount;
    private View tvSendMax;
    private View ivQRCodeAddress;
    private View tvShowQRAddress;
    private View ivQRCodeAddressOptional;
    private View tvShowQRAddressOptional;
    private View btnAddressToolTip;
    private View btnAmountToolTip;
    private View btnContinue;
    private View edtWalletAddress;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher edtWalletAddressWatcher;
    private View edtWalletAddressOptional;
    private TextWatcher edtWalletAddressOptionalWatcher;
    private View edtAmount;
    private TextWatcher edtAmountWatcher;

    /**
     * Every lookup runs in this constructor, so a layout missing any of these ids fails the whole
     * binding at once.
     */
    public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
        this.activity = target;
        // The description string is only used in the exception message when the id is absent from
        // the layout.
        this.swOptionalAddress = Utils.findRequiredView(source, R.id.swOptionalAddress, "method 'onSwitchOptionalAddress'");
        ((CompoundButton) this.swOptionalAddress).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Forwards both the button and its new checked state, so the handler can tell a
                // switch on from a switch off.
                target.onSwitchOptionalAddress(button, isChecked);
            }
        });
        this.btnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
        // ButterKnife's debouncing listener ignores a click that arrives before its posted
        // re-enable runs, so a rapid double tap reaches doClick once.
        this.btnBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        this.tvCreateAdPassword = Utils.findRequiredView(source, R.id.tvCreateAdPassword, "method 'onWarningCreateAdPassword'");
        this.tvCreateAdPassword.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onWarningCreateAdPassword();
            }
        });
        this.tvVerifyAccount = Utils.findRequiredView(source, R.id.tvVerifyAccount, "method 'onWarningVerifyAccount'");
        this.tvVerifyAccount.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onWarningVerifyAccount();
            }
        });
        this.tvSendMax = Utils.findRequiredView(source, R.id.tvSendMax, "method 'onSendMaxAmountClicked'");
        this.tvSendMax.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onSendMaxAmountClicked();
            }
        });
        // The scan icon here and the label bound next both route to onAddressScanQRCodeClicked, so
        // either view starts the same scan.
        this.ivQRCodeAddress = Utils.findRequiredView(source, R.id.ivQRCodeAddress, "method 'onAddressScanQRCodeClicked'");
        this.ivQRCodeAddress.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddressScanQRCodeClicked();
            }
        });
        this.tvShowQRAddress = Utils.findRequiredView(source, R.id.tvShowQRAddress, "method 'onAddressScanQRCodeClicked'");
        this.tvShowQRAddress.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddressScanQRCodeClicked();
            }
        });
        // The same pairing for the optional address: the icon and the label both call
        // onAddressOptionalScanQRCodeClicked.
        this.ivQRCodeAddressOptional = Utils.findRequiredView(source, R.id.ivQRCodeAddressOptional, "method 'onAddressOptionalScanQRCodeClicked'");
        this.ivQRCodeAddressOptional.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddressOptionalScanQRCodeClicked();
            }
        });
        this.tvShowQRAddressOptional = Utils.findRequiredView(source, R.id.tvShowQRAddressOptional, "method 'onAddressOptionalScanQRCodeClicked'");
        this.tvShowQRAddressOptional.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddressOptionalScanQRCodeClicked();
            }
        });
        this.btnAddressToolTip = Utils.findRequiredView(source, R.id.btnAddressToolTip, "method 'onAddressToolTipClicked'");
        this.btnAddressToolTip.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddressToolTipClicked();
            }
        });
        this.btnAmountToolTip = Utils.findRequiredView(source, R.id.btnAmountToolTip, "method 'onAmountToolTipClicked'");
        this.btnAmountToolTip.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAmountToolTipClicked();
            }
        });
        // Continue is debounced like the others, which keeps a double tap from firing
        // onContinueClicked twice.
        this.btnContinue = Utils.findRequiredView(source, R.id.btnContinue, "method 'onContinueClicked'");
        this.btnContinue.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
        this.edtWalletAddress = Utils.findRequiredView(source, R.id.edtWalletAddress, "method 'onEditAddressTextChanged'");
        // Only afterTextChanged forwards, and it passes the final Editable once per edit.
        this.edtWalletAddressWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.onEditAddressTextChanged(editable);
            }

            // Left empty because the activity reacts only to the finished text.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) this.edtWalletAddress).addTextChangedListener(this.edtWalletAddressWatcher);
        // The optional-address field follows the same watcher pattern, sending edits to its own
        // handler.
        this.edtWalletAddressOptional = Utils.findRequiredView(source, R.id.edtWalletAddressOptional, "method 'onEditAddressOptionalTextChanged'");
        this.edtWalletAddressOptionalWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.onEditAddressOptionalTextChanged(editable);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) this.edtWalletAddressOptional).addTextChangedListener(this.edtWalletAddressOptionalWatcher);
        this.edtAmount = Utils.findRequiredView(source, R.id.edtAmount, "method 'onEdtAmountAfterTextChanged'");
        // Amount edits reach onEdtAmountAfterTextChanged after each change, including changes made
        // in code, such as a fill from the send-max handler, if that handler sets this field.
        this.edtAmountWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.onEdtAmountAfterTextChanged(editable);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) this.edtAmount).addTextChangedListener(this.edtAmountWatcher);
    }

    @Override
    public void unbind() {
        // A null activity means unbind already ran, so a second call throws instead of detaching
        // listeners twice.
        if(this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, so even this call marks the binding as
            // spent before the views are touched.
            this.activity = null;
            ((CompoundButton) this.swOptionalAddress).setOnCheckedChangeListener(null);
            this.swOptionalAddress = null;
            // Each listener is removed before its field is nulled, because the view reference is
            // needed to detach it.
            this.btnBack.setOnClickListener(null);
            this.btnBack = null;
            this.tvCreateAdPassword.setOnClickListener(null);
            this.tvCreateAdPassword = null;
            this.tvVerifyAccount.setOnClickListener(null);
            this.tvVerifyAccount = null;
            this.tvSendMax.setOnClickListener(null);
            this.tvSendMax = null;
            this.ivQRCodeAddress.setOnClickListener(null);
            this.ivQRCodeAddress = null;
            this.tvShowQRAddress.setOnClickListener(null);
            this.tvShowQRAddress = null;
            this.ivQRCodeAddressOptional.setOnClickListener(null);
            this.ivQRCodeAddressOptional = null;
            this.tvShowQRAddressOptional.setOnClickListener(null);
            this.tvShowQRAddressOptional = null;
            this.btnAddressToolTip.setOnClickListener(null);
            this.btnAddressToolTip = null;
            this.btnAmountToolTip.setOnClickListener(null);
            this.btnAmountToolTip = null;
            this.btnContinue.setOnClickListener(null);
            this.btnContinue = null;
            ((TextView) this.edtWalletAddress).removeTextChangedListener(this.edtWalletAddressWatcher);
            // The watcher is nulled only after removal, since removal matched on that exact
            // instance.
            this.edtWalletAddressWatcher = null;
            this.edtWalletAddress = null;
            ((TextView) this.edtWalletAddressOptional).removeTextChangedListener(this.edtWalletAddressOptionalWatcher);
            this.edtWalletAddressOptionalWatcher = null;
            this.edtWalletAddressOptional = null;
            ((TextView) this.edtAmount).removeTextChangedListener(this.edtAmountWatcher);
            this.edtAmountWatcher = null;
            // Once this runs, every view and watcher field is null, and the binding holds nothing
            // from the layout.
            this.edtAmount = null;
        }
    }
}

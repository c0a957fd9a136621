/*
 * Shows a pending wallet withdrawal for confirmation, collects an advance password and a
 * verification code, and submits them through WithdrawConfirmPresenter. initViews reads two
 * parcelable extras that IntentFactory.createIntent puts in. The withdraw response goes to the
 * presenter and starts the OTP countdown, and the confirm model fills the summary views. Text
 * watchers keep the submit button enabled only while both fields hold at least six characters.
 * Clicks pass through debounced actions to the presenter, which reports back through showOtpSent,
 * showWithdrawSuccess or the base view's error and loading calls.
 */
package com.lornevo.android.presentation.wallet.withdraw.confirm;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.data.model2.WithdrawConfirmModel;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.BottomSuccessDialog;
import com.lornevo.android.presentation.dialog.MessageText;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WithdrawConfirmActivity extends BaseActivity implements WithdrawConfirmView {

    /**
     * Built on the first getPresenter call by PresenterFactory, so the presenter is fetched from
     * ViewModelProviders and attached to this view once per activity instance.
     */
    private final Lazy presenterLazy;
    /**
     * Timer behind the resend countdown; startOtpCountdown replaces it each time it runs.
     */
    private CountDownTimer otpTimer;

    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WithdrawConfirmActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/wallet/withdraw/confirm/WithdrawConfirmPresenter;"))};

    /**
     * Callers build the launch Intent through createIntent, so the extra keys always match the
     * ones read in initViews and bindData.
     */
    public static final IntentFactory Companion = new IntentFactory(null);

    public WithdrawConfirmActivity() {
        this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
    }


    /**
     * The first call runs PresenterFactory.createPresenter; later calls return that same instance.
     */
    private final WithdrawConfirmPresenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty propertyDelegate = propertyDelegates[0];
        return (WithdrawConfirmPresenter) lazy.getValue();
    }


    /**
     * Fills the confirmation summary from the model, then switches the code field to Google
     * Authenticator mode when that is enabled. The memo, discount and note rows are made visible
     * only when their value is non-null; otherwise they keep whatever visibility the layout gives
     * them.
     */
    private final void bindData(WithdrawConfirmModel data) {
        String coinName = data.getRequest().getCoinCode();
        // A missing coin code becomes an empty string, so the amount and discount texts end with a
        // blank rather than the word null.
        if (coinName == null) {
            coinName = "";
        }

        int amountFraction = data.getRoundTo();
        String address = data.getRequest().getToAddress();
        String destinationTag = data.getRequest().getMemo();
        StringBuilder sb = new StringBuilder();
        BigDecimal bigDecimal = data.getRequest().getAmount();
        // Formats the amount to getRoundTo fraction digits through
        // NumberUtils.formatDecimal$default, then appends a space and the coin code.
        String amount = sb.append(bigDecimal != null
                ? NumberUtils.formatDecimal$default(bigDecimal, amountFraction, false, null, 6, null) : null)
                .append(' ').append(coinName).toString();
        String transactionFee = data.getTransactionFee();
        // Built even when the discount is null, but it is displayed only inside the non-null check
        // below.
        String discountAmount = data.getDiscountAmount() + " " + coinName;
        String totalWithdraw = data.getTotalWithdrawAmount();

        TextView textView = (TextView) findCachedView(ViewIds.Id.tvTitleNote);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitleNote");
        // The title's format string takes the account name from the model.
        textView.setText((CharSequence) getString(com.intercoinx.android.cn.R.string.label_you_are_going_to_withdraw_from_s_account, data.getAccount()));

        TextView textView2 = (TextView) findCachedView(ViewIds.Id.tvCoinWallet);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvCoinWallet");
        textView2.setText((CharSequence) coinName);

        TextView textView3 = (TextView) findCachedView(ViewIds.Id.tvAddress);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvAddress");
        textView3.setText((CharSequence) address);

        // The memo row is revealed and filled only when the request carries a memo.
        if (destinationTag != null) {
            Group group = (Group) findCachedView(ViewIds.Id.groupAddressOptional);
            Intrinsics.checkExpressionValueIsNotNull(group, "groupAddressOptional");
            group.setVisibility(View.VISIBLE);

            TextView view = (TextView) findCachedView(ViewIds.Id.tvAddressOptional);
            Intrinsics.checkExpressionValueIsNotNull(view, "tvAddressOptional");
            view.setText((CharSequence) destinationTag);

            // An optional label that the caller passed through createIntent replaces the memo
            // row's caption; when it is absent, the layout's caption stays.
            String label = getIntent().getStringExtra("COIN_EXTEND_LABEL");
            if (label != null) {
                TextView view2 = (TextView) findCachedView(ViewIds.Id.vAddressOptional);
                Intrinsics.checkExpressionValueIsNotNull(view2, "vAddressOptional");
                view2.setText((CharSequence) label);
            }
        }

        TextView textView4 = (TextView) findCachedView(ViewIds.Id.tvAmount);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tvAmount");
        textView4.setText((CharSequence) amount);

        TextView textView5 = (TextView) findCachedView(ViewIds.Id.tvTransactionFee);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "tvTransactionFee");
        textView5.setText((CharSequence) transactionFee);

        // The discount row appears only for a non-null discount amount.
        if (data.getDiscountAmount() != null) {
            Group group = (Group) findCachedView(ViewIds.Id.groupDiscount);
            Intrinsics.checkExpressionValueIsNotNull(group, "groupDiscount");
            group.setVisibility(View.VISIBLE);

            TextView textView6 = (TextView) findCachedView(ViewIds.Id.tvDiscountAmount);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tvDiscountAmount");
            textView6.setText((CharSequence) discountAmount);
        }

        TextView textView7 = (TextView) findCachedView(ViewIds.Id.tvTotalWithdraw);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvTotalWithdraw");
        textView7.setText((CharSequence) totalWithdraw);

        String message = data.getRequest().getNote();
        // The note row is shown only when the request has a note.
        if (message != null) {
            Group group = (Group) findCachedView(ViewIds.Id.groupMessage);
            Intrinsics.checkExpressionValueIsNotNull(group, "groupMessage");
            group.setVisibility(View.VISIBLE);

            TextView messageView = (TextView) findCachedView(ViewIds.Id.tvMessage);
            Intrinsics.checkExpressionValueIsNotNull(messageView, "tvMessage");
            messageView.setText((CharSequence) message);
        }

        // With Google Authenticator the code comes from the app, so no OTP request is offered
        if (getPresenter().isGoogleAuthEnabled()) {
            // tvOTP is the view wired to onSendRequestOTPClicked, so hiding it removes that path.
            // The input field stays and is relabelled for the authenticator code.
            TextView otpView = (TextView) findCachedView(ViewIds.Id.tvOTP);
            Intrinsics.checkExpressionValueIsNotNull(otpView, "tvOTP");
            otpView.setVisibility(View.GONE);

            TextView textView10 = (TextView) findCachedView(ViewIds.Id.tvOTPTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView10, "tvOTPTitle");
            textView10.setText((CharSequence) getString(com.intercoinx.android.cn.R.string.google_authentication));

            EditText editText = (EditText) findCachedView(ViewIds.Id.edtOTP);
            Intrinsics.checkExpressionValueIsNotNull(editText, "edtOTP");
            editText.setHint((CharSequence) getString(com.intercoinx.android.cn.R.string.label_enter_your_ga_code));
        }
    }

    /**
     * Hides the OTP request link and shows a seconds-left label for two minutes, then restores the
     * link. It runs when the screen opens with a withdraw response, and again from showOtpSent
     * after each successful request.
     */
    private final void startOtpCountdown() {
        TextView textView = (TextView) findCachedView(ViewIds.Id.tvTimeoutOTP);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTimeoutOTP");
        textView.setVisibility(View.VISIBLE);
        TextView textView8 = (TextView) findCachedView(ViewIds.Id.tvOTP);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "tvOTP");
        textView8.setVisibility(View.GONE);

        // 120,000 ms in total, with a tick every 1,000 ms.
        this.otpTimer = new CountDownTimer(120_000, 1_000)  {
            @Override
            public void onFinish() {
                // When time runs out, the label is cleared and hidden and the request link becomes
                // clickable again.
                TextView textView = (TextView) findCachedView(ViewIds.Id.tvTimeoutOTP);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTimeoutOTP");
                textView.setText((CharSequence) "");
                TextView textView9 = (TextView) findCachedView(ViewIds.Id.tvTimeoutOTP);
                Intrinsics.checkExpressionValueIsNotNull(textView9, "tvTimeoutOTP");
                textView9.setVisibility(View.GONE);
                TextView textView10 = (TextView) findCachedView(ViewIds.Id.tvOTP);
                Intrinsics.checkExpressionValueIsNotNull(textView10, "tvOTP");
                textView10.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) findCachedView(ViewIds.Id.tvTimeoutOTP);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTimeoutOTP");
                // Integer division truncates to whole seconds, so 45,700 ms left shows as 45.
                textView.setText((CharSequence) getString(com.intercoinx.android.cn.R.string.label_count_down_time_s, (millisUntilFinished / 1_000)));
            }
        }.start();
    }

    /**
     * Maps view ids to found views, so repeated lookups from bindData, the watchers and the timer
     * skip findViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public View findCachedView(int i) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null result is stored too, but get returns null for it again, so the lookup is simply
        // retried next time.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Initializer for presenterLazy, run once when the presenter is first needed.
     */
    public final class PresenterFactory extends Lambda implements Function0 {
        PresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createPresenter();
        }

        public final WithdrawConfirmPresenter createPresenter() {
            // ViewModelProviders returns the presenter kept for this activity, so a recreated
            // activity gets the same instance, and attachView points it at the new view.
            WithdrawConfirmPresenter withdrawConfirmPresenter = (WithdrawConfirmPresenter) ViewModelProviders.of((FragmentActivity) WithdrawConfirmActivity.this).get(WithdrawConfirmPresenter.class);
            withdrawConfirmPresenter.attachView((BaseView) WithdrawConfirmActivity.this);
            return withdrawConfirmPresenter;
        }
    }

    public static final class IntentFactory {
        private IntentFactory() {

        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the confirm model under EXTRA_KEY_DATA, the withdraw response under
         * WITHDRAW_DATA_RESPONSE and the label under COIN_EXTEND_LABEL. context, data and
         * withdrawRes must be non-null; label may be null.
         */
        public final Intent createIntent(Context context, WithdrawConfirmModel data, WalletWithdrawRes withdrawRes, String label) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(withdrawRes, "withdrawRes");
            Intent intent = new Intent(context, WithdrawConfirmActivity.class).putExtra("EXTRA_KEY_DATA", data).putExtra("WITHDRAW_DATA_RESPONSE", withdrawRes).putExtra("COIN_EXTEND_LABEL", label);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, Withdraw\u2026COIN_EXTEND_LABEL, label)");
            return intent;
        }
    }

    @OnClick({R.id.btnBack})
    public final void onBackClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_confirm;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    /**
     * The withdraw response is handed to the presenter before the summary is bound. The countdown
     * starts at once, so the request link stays hidden for the first two minutes.
     */
    @Override
    public void initViews() {
        super.initViews();

        // Without this extra the presenter has no withdrawal data and no countdown runs.
        WalletWithdrawRes withdrawRes = getIntent().getParcelableExtra("WITHDRAW_DATA_RESPONSE");
        if (withdrawRes != null) {
            getPresenter().setWithdrawData(withdrawRes);
            startOtpCountdown();
        }

        WithdrawConfirmModel withdrawConfirmModel =  getIntent().getParcelableExtra("EXTRA_KEY_DATA");
        // Without the model, the summary views keep their layout defaults.
        if (withdrawConfirmModel != null) bindData(withdrawConfirmModel);
    }

    @OnTextChanged(value = {R.id.edtAdvancePassword}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public final void onAdvancePasswordTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        Button button = (Button) findCachedView(ViewIds.Id.btnSubmit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSubmit");
        boolean isEnabled = false;

        boolean condition;
        if (!(s.length() >= 6)) {
            condition = false;
        } else {
            EditText editText = (EditText) findCachedView(ViewIds.Id.edtOTP);
            Intrinsics.checkExpressionValueIsNotNull(editText, "edtOTP");
            if (editText.getText().length() >= 6) {
                condition = true;
            } else {
                condition = false;
            }
        }
        isEnabled = condition;
        button.setEnabled(isEnabled);
    }

    @OnTextChanged(value = {R.id.edtOTP}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public final void onOTPTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        Button button = (Button) findCachedView(ViewIds.Id.btnSubmit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSubmit");
        boolean flag = false;
        boolean condition;
        if (!(s.length() >= 6)) {
            condition = false;
        } else {
            EditText editText = (EditText) findCachedView(ViewIds.Id.edtAdvancePassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "edtAdvancePassword");
            if (editText.getText().length() >= 6) {
                condition = true;
            } else {
                condition = false;
            }
        }
        flag = condition;
        button.setEnabled(flag);
    }

    @OnClick({R.id.tvOTP})
    public final void onSendRequestOTPClicked() {
        // The request is passed to ContextUtilsKt.debounce with a 500 ms window. The presenter
        // shows loading and calls showOtpSent on success.
        ContextUtilsKt.debounce(this, 500L, (Function0) new SendOtpAction());
    }

    @OnClick({R.id.btnSubmit})
    public final void onSubmitWithdrawClicked() {
        Button button = (Button) findCachedView(ViewIds.Id.btnSubmit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSubmit");
        // Re-checks the enabled state that the text watchers set before sending.
        if (button.isEnabled()) {
            ContextUtilsKt.debounce(this, 500L, (Function0) new SubmitWithdrawAction(this));
        }
    }

    /**
     * Presenter callback after a code request succeeds; it restarts the two-minute countdown.
     */
    @Override
    public void showOtpSent() {
        startOtpCountdown();
    }

    private final class SubmitWithdrawAction extends Lambda implements Function0 {
        final WithdrawConfirmActivity activity;

        SubmitWithdrawAction(WithdrawConfirmActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            this.submitWithdraw();
            return Unit.INSTANCE;
        }

        /**
         * Reads both fields at click time and hands them to the presenter, which stores them on
         * the withdraw data before confirming.
         */
        public final void submitWithdraw() {

            EditText editText = (EditText) activity.findCachedView(ViewIds.Id.edtAdvancePassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "edtAdvancePassword");

            String advancePassword = editText.getText().toString();
            EditText editText2 = (EditText) activity.findCachedView(ViewIds.Id.edtOTP);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "edtOTP");
            String code =  editText2.getText().toString();
            activity.getPresenter().confirmWithdraw(advancePassword, code);
        }
    }

    private final class SendOtpAction extends Lambda implements Function0 {
        SendOtpAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            sendOtp();
            return Unit.INSTANCE;
        }


        public final void sendOtp() {
            WithdrawConfirmPresenter presenter = getPresenter();
            presenter.requestOtp();
        }
    }


    /**
     * Shows a success sheet whose OK action returns a result to the caller and closes this screen.
     */
    @Override
    public void showWithdrawSuccess() {

        final class FinishAction extends Lambda implements Function0 {
            FinishAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                finishWithResult();
                return Unit.INSTANCE;
            }

            public final void finishWithResult() {
                // -1 is Activity.RESULT_OK. onBackClicked finishes without setting a result, so
                // the caller can tell a completed withdrawal from a back press.
                WithdrawConfirmActivity.this.setResult(-1);
                WithdrawConfirmActivity.this.finish();
            }
        }

        BottomSuccessDialog dialog = new BottomSuccessDialog(new MessageText(getString(com.intercoinx.android.cn.R.string.withdraw_successfully)), new MessageText(getString(com.intercoinx.android.cn.R.string.dialog_btn_ok)), (Function0) new FinishAction());
        dialog.show(getSupportFragmentManager(), "Withdraw");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running against the views of a destroyed
        // activity.
        CountDownTimer countDownTimer = this.otpTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

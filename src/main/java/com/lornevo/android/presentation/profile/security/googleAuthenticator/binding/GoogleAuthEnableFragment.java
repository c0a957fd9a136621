/*
 * Runs a screen for turning on an authenticator binding. It shows an account name, a key and a QR
 * code built from the host's auth info, and passes the entered authenticator code and OTP code to
 * the host. The host is whichever of parent fragment, activity or context implements
 * EnableListener, looked up again on every use. The otpSent flag, changed by startCountdown, its
 * timer and onDetach, gates the send-OTP click and both copy-to-clipboard clicks. Views come from
 * a per-id cache that is filled lazily and emptied in onDestroyView, and onSaveInstanceState with
 * onActivityCreated carries the three displayed values across recreation.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.lornevo.android.ViewIds;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.response.Country;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class GoogleAuthEnableFragment extends BaseFragment2 {

    /**
     * The single running timer, kept so a new startCountdown can cancel the previous one and two
     * timers never write the same label.
     */
    private CountDownTimer countDownTimer;
    /**
     * The click guards care about three states: null before any countdown and true after one
     * finishes both let send and copy clicks through, while false makes them return early. False
     * is set when a countdown starts and on detach.
     */
    private Boolean otpSent;

    /**
     * Builds a QR bitmap from data on the io scheduler and shows it in ivQrCode on the main
     * thread, with the loading indicator shown in between. CheckResult is suppressed because the
     * returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void onCloseClicked(String data) {
        showLoading();

        ViewHelper.INSTANCE.createQrCode(data)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(it -> {
                    // The error is shown and the loading indicator cleared here. The empty error
                    // consumer below then receives the same error, which keeps RxJava from passing
                    // it to its global handler.
                    showError(it);
                    hideLoading();
                })
                .subscribe(bitmap -> {
                    // ivQrCode is null when the root view is gone by the time the bitmap arrives,
                    // because findCachedView then returns null.
                    ImageView ivQrCode = (ImageView) findCachedView(ViewIds.id.ivQrCode);
                    if (ivQrCode != null) {
                        ivQrCode.setImageBitmap(bitmap);
                    }
                    hideLoading();
                }, it -> {
                });
    }

    /**
     * Checks the parent fragment, then the activity, then the context, and returns the first that
     * implements EnableListener, or null. Nothing is cached, so each caller sees the current
     * attachment; when detached all three lookups yield null and callers skip their host work.
     */
    private EnableListener findHost() {

        EnableListener listener = (getParentFragment() instanceof EnableListener)
                ? ((EnableListener) getParentFragment())
                : null;

        if (listener == null) {
            listener = (getActivity() instanceof EnableListener)
                    ? ((EnableListener) getActivity())
                    : null;
        }

        return (listener != null) ? listener
                : (getContext() instanceof EnableListener)
                ? ((EnableListener) getContext())
                : null;
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_google_authenticator_enable, container, false);
    }

    /**
     * Wires four click streams, each through throttleFirst, so only the first click in any 500 ms
     * window is handled. It then fills the account name, key and QR code from the host's auth
     * info.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        com.jakewharton.rxbinding.view.RxView.clicks((Button) findCachedView(ViewIds.id.btnEnable)).throttleFirst(500,
                TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        EditText edtGoogleAuthCode = (EditText) findCachedView(
                                ViewIds.id.edtGoogleAuthCode);
                        Intrinsics.checkExpressionValueIsNotNull(edtGoogleAuthCode, "edtGoogleAuthCode");
                        // Both fields must be non-empty before the host is called. The check uses
                        // the untrimmed text, so a field holding only spaces passes and reaches
                        // bindAccount as an empty string after trimming.
                        if (TextUtils.isEmpty(edtGoogleAuthCode.getText())) {
                            return;
                        }

                        EditText edtOtpCode = (EditText) findCachedView(ViewIds.id.edtOTPCode);
                        Intrinsics.checkExpressionValueIsNotNull(edtOtpCode, "edtOTPCode");
                        if (TextUtils.isEmpty(edtOtpCode.getText())) {
                            return;
                        }

                        // With no host found the click does nothing.
                        GoogleAuthEnableFragment.EnableListener host = findHost();
                        if (host != null) {
                            EditText edtGoogleAuthCode2 = (EditText) findCachedView(
                                    ViewIds.id.edtGoogleAuthCode);
                            Intrinsics.checkExpressionValueIsNotNull(edtGoogleAuthCode2, "edtGoogleAuthCode");
                            Editable googleText = edtGoogleAuthCode2.getText();
                            Intrinsics.checkExpressionValueIsNotNull(googleText, "edtGoogleAuthCode.text");
                            CharSequence text = StringsKt.trim(googleText);
                            EditText edtOtpCode2 = (EditText) findCachedView(ViewIds.id.edtOTPCode);
                            Intrinsics.checkExpressionValueIsNotNull(edtOtpCode2, "edtOTPCode");
                            Editable otpText = edtOtpCode2.getText();
                            Intrinsics.checkExpressionValueIsNotNull(otpText, "edtOTPCode.text");

                            // The trimmed authenticator code goes first and the trimmed OTP code
                            // second, matching the order of bindAccount's parameters.
                            host.bindAccount(text.toString(),
                                    StringsKt.trim(otpText).toString());
                        }
                    }
                });

        com.jakewharton.rxbinding.view.RxView.clicks((TextView) findCachedView(ViewIds.id.tvSentOTP)).
                throttleFirst(500,
                        TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {

                        // Ignored while the OTP countdown is running
                        if ((GoogleAuthEnableFragment.this.check() != null && !Intrinsics.areEqual(
                                GoogleAuthEnableFragment.this.check(), Boolean.valueOf(true))
                                ? 0 : 1) == 0) {
                            // Reached only when otpSent is false. Null (no countdown yet) and true
                            // (countdown finished) both make the expression 1, so they fall
                            // through to requestOtp.
                            return;
                        }

                        GoogleAuthEnableFragment.EnableListener host = findHost();
                        if (host != null) {
                            host.requestOtp();
                        }
                    }
                });
        com.jakewharton.rxbinding.view.RxView.clicks((TextView) findCachedView(ViewIds.id.tvAccountName)).
                throttleFirst(500,
                        TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {

                        // Uses the same otpSent guard as the send-OTP click, so copying the
                        // account name is skipped while otpSent is false, including after onDetach
                        // has reset it.
                        if ((GoogleAuthEnableFragment.this.check() != null && !Intrinsics.areEqual(
                                GoogleAuthEnableFragment.this.check(), Boolean.valueOf(true))
                                ? 0 : 1) == 0) {
                            return;
                        }

                        // getContext is null once the fragment is detached, and then nothing is
                        // copied.
                        Context content = getContext();
                        if (content != null) {
                            TextView tvAccountName = (TextView) findCachedView(
                                    ViewIds.id.tvAccountName);
                            Intrinsics.checkExpressionValueIsNotNull(tvAccountName, "tvAccountName");
                            ContextUtilsKt.copyToClipboard(content,
                                    tvAccountName.getText().toString());
                        }
                    }
                });
        com.jakewharton.rxbinding.view.RxView.clicks((TextView) findCachedView(ViewIds.id.tvKey)).throttleFirst(
                500, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void it) {

                // Same guard again, here for copying the key.
                if ((GoogleAuthEnableFragment.this.check() != null && !Intrinsics.areEqual(
                        GoogleAuthEnableFragment.this.check(), Boolean.valueOf(true)) ? 0
                        : 1) == 0) {
                    return;
                }

                Context content = getContext();
                if (content != null) {
                    TextView tvKey = (TextView) findCachedView(ViewIds.id.tvKey);
                    Intrinsics.checkExpressionValueIsNotNull(tvKey, "tvKey");
                    ContextUtilsKt.copyToClipboard(content, tvKey.getText().toString());
                }
            }
        });

        // Initial fill from the host, with findHost called again for each value. A missing host or
        // auth info sets the text to null, which a TextView shows as empty.
        TextView tvAccountName1 = (TextView) findCachedView(ViewIds.id.tvAccountName);
        Intrinsics.checkExpressionValueIsNotNull(tvAccountName1, "tvAccountName");
        EnableListener host = this.findHost();
        Country info = host != null ? host.getAuthInfo() : null;
        tvAccountName1.setText(info != null ? info.getName() : null);
        TextView tvKey1 = (TextView) findCachedView(ViewIds.id.tvKey);
        Intrinsics.checkExpressionValueIsNotNull(tvKey1, "tvKey");
        EnableListener host1 = this.findHost();
        Country info1 = host1 != null ? host1.getAuthInfo() : null;
        tvKey1.setText(info1 != null ? info1.getKey() : null);

        // The QR code is built only when host, auth info and barcode data are all non-null;
        // otherwise ivQrCode keeps whatever the layout gave it.
        EnableListener host2 = findHost();
        if (host2 != null) {
            Country info2 = host2.getAuthInfo();
            if (info2 != null) {
                String data = info2.getBarcodeData();
                if (data != null) {
                    onCloseClicked(data);
                }
            }
        }
    }

    /**
     * Stores the barcode data, account name and key under CODE_DATA, ACCOUNT_NAME and KEY. The
     * values are read from the host's current auth info, not from the views, and with no host or
     * auth info each entry is stored as null.
     */
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        EnableListener host = this.findHost();
        Country info = host != null ? host.getAuthInfo() : null;
        String data = info != null ? info.getBarcodeData() : null;
        outState.putString("CODE_DATA", data);
        host = this.findHost();
        info = host != null ? host.getAuthInfo() : null;
        String name = info != null ? info.getName() : null;
        outState.putString("ACCOUNT_NAME", name);
        host = this.findHost();
        info = host != null ? host.getAuthInfo() : null;
        String key = info != null ? info.getKey() : null;
        outState.putString("KEY", key);
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so each non-null saved value overwrites
     * what onViewCreated set from the host. A saved barcode also starts a second QR build after
     * any build already started there.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("CODE_DATA");
            if (data != null) {
                onCloseClicked(data);

            }

            String accountName = savedInstanceState.getString("ACCOUNT_NAME");
            if (accountName != null) {
                TextView tvAccountName = (TextView) findCachedView(ViewIds.id.tvAccountName);
                Intrinsics.checkExpressionValueIsNotNull(tvAccountName, "tvAccountName");
                tvAccountName.setText(accountName);

            }

            String key = savedInstanceState.getString("KEY");
            if (key != null) {
                TextView tvKey = (TextView) findCachedView(ViewIds.id.tvKey);
                Intrinsics.checkExpressionValueIsNotNull(tvKey, "tvKey");
                tvKey.setText(key);
            }
        }
    }

    /**
     * Starts a new countdown on the send-OTP label, lasting the home config's verify-code expire
     * time multiplied by 1000 to give milliseconds. For example, 60 gives a 60000 ms timer ticking
     * every 1000 ms. A missing config or value gives 0 ms, so the timer finishes at once and
     * otpSent becomes true.
     */
    public void startCountdown() {
        ExchangeVerify verify = ServiceLocator.Companion.getLocalSource().getHomeConfig();
        Long expiredTime = null;
        if (verify != null) {
            expiredTime = verify.getVerifyCodeExpireTime();
        }

        long countDays = ((expiredTime != null) ? expiredTime : (long) 0) * 1000;
        // Set before the timer starts so the send and copy clicks stay blocked for the whole
        // countdown.
        this.otpSent = false;
        // Cancelling the old timer stops its onFinish from setting otpSent to true partway through
        // the new countdown.
        if (this.countDownTimer != null) {
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        this.countDownTimer = new CountDownTimer(countDays, 1000) {
            @Override
            public void onFinish() {
                // Re-opens the send and copy clicks and puts back the send label.
                setOtpSent(true);
                TextView btnSendOTP = (TextView) findCachedView(ViewIds.id.tvSentOTP);
                if (btnSendOTP != null) {
                    btnSendOTP.setText(getString(com.intercoinx.android.cn.R.string.label_send));
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts to whole seconds by integer division, so 59999 ms shows as 59.
                long seconds = millisUntilFinished / 1000;

                TextView btnSendOTP = (TextView) findCachedView(ViewIds.id.tvSentOTP);
                if (btnSendOTP != null) {
                    StringCompanionObject strings = StringCompanionObject.INSTANCE;
                    String format = getString(com.intercoinx.android.cn.R.string.count_down_second, seconds);
                    Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.count_down_second, seconds)");
                    Object[] args = new Object[0];
                    String text = String.format(format, Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
                    btnSendOTP.setText(text);
                }
            }
        };

        // This is the field, because the local variable of the same name above exists only inside
        // the if block.
        countDownTimer.start();
    }

    public void setOtpSent(Boolean value) {
        this.otpSent = value;
    }

    /**
     * Read by the three click guards in onViewCreated.
     */
    public Boolean check() {
        return this.otpSent;
    }

    /**
     * Resetting to false makes the send and copy clicks return early until a later countdown
     * finishes.
     */
    public void onDetach() {
        super.onDetach();
        this.otpSent = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops findCachedView from handing out views of the destroyed
        // hierarchy once a new view is created.
        clearViewCache();
    }

    /**
     * Returns the view for id from a lazily created cache and looks it up in the root view on a
     * miss. It returns null when the fragment has no view. A null from findViewById is stored too,
     * but because get then returns null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache70 == null) {
            this.viewCache70 = new HashMap();
        }

        View view = (View) viewCache70.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);

            this.viewCache70.put(id, view);

        }

        return view;
    }


    /**
     * Maps view id to View; only findCachedView fills it and clearViewCache empties it.
     */
    private HashMap viewCache70;

    @Override
    public void clearViewCache() {
        if (this.viewCache70 != null) {
            this.viewCache70.clear();
        }

    }


    /**
     * Contract the host must implement. getAuthInfo may return null, and every use here
     * handles that.
     */
    public interface EnableListener {
        /**
         * Called from the enable button with trimmed authenticator and OTP codes whose fields were
         * non-empty.
         */
        void bindAccount(String googleAuthCode, String code);

        /**
         * Called from the send-OTP label whenever otpSent is not false.
         */
        void requestOtp();

        Country getAuthInfo();
    }

    /**
     * Holds newInstance; the marker constructor is the public route used to build the single
     * static instance below.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with an empty arguments bundle; nothing in this class reads its
         * arguments.
         */
        public final GoogleAuthEnableFragment newInstance() {
            Bundle args = new Bundle();
            GoogleAuthEnableFragment fragment = new GoogleAuthEnableFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }


    public final static Companion companion = new Companion(null);


}

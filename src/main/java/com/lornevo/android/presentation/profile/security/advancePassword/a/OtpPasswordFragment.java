/*
 * Collects an OTP code, a new password and its confirmation, and passes resend and update clicks
 * to the nearest parent fragment, activity or context that implements the nested Listener. A
 * profile flag from the listener picks whether the groupGoogleAuth group or the groupOTP group is
 * shown. check marks the update button selected only when all three CodeOption texts are six
 * characters long; getOptionFor hands those options to child code fragments. startOtpTimer clears
 * canResend and counts down on the send button. Resend clicks are ignored until the countdown ends
 * or the fragment detaches.
 */
package com.lornevo.android.presentation.profile.security.advancePassword.a;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.R.ViewIds;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.widgets.code.CodeFragment;
import com.lornevo.android.presentation.widgets.code.CodeOption;
import com.lornevo.android.usecase.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class OtpPasswordFragment extends BaseFragment2 implements CodeFragment.TextCallback,
        CodeFragment.ListenerProvider {

    /**
     * Host callbacks, located per use by getListener; getProfile is read only once, in
     * onViewCreated, to choose the visible group.
     */
    public interface Listener {

        RecordTable getProfile();

        void onResendOtp();

        /**
         * Receives the three texts as the options hold them, without comparing them here.
         */
        void onUpdate(String otpCode, String newPass, String confirmPass);
    }

    /**
     * Holder for createInstance, built through the marker constructor, which delegates to the
     * private one.
     */
    public static final Factory Companion = new Factory(null);

    // Metadata of the lazily created code options
    static final KProperty[] properties;

    /**
     * Id-to-view cache for the current view hierarchy, emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Holds at most one running countdown, because startOtpTimer cancels the previous timer before
     * replacing it.
     */
    private CountDownTimer otpTimer;

    /**
     * Each option is created on first access and kept for the fragment instance's lifetime, across
     * view recreation.
     */
    private final kotlin.Lazy otpCode$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) OtpOptionFactory.INSTANCE);

    private final kotlin.Lazy newPass$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) NewPassOptionFactory.INSTANCE);

    private final kotlin.Lazy confirmPass$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) ConfirmPassOptionFactory.INSTANCE);

    /**
     * Starts true so the first send click goes through. startOtpTimer sets it to false, and it
     * becomes true again in onFinish or onDetach.
     */
    private boolean canResend = true;


    public static final class Factory {

        private Factory() {
        }

        /**
         * Attaches an empty Bundle so getArguments is non-null for the new fragment.
         */
        public final OtpPasswordFragment createInstance() {
            final Bundle args = new Bundle();
            final OtpPasswordFragment otpPasswordFragment = new OtpPasswordFragment();
            otpPasswordFragment.setArguments(args);
            return otpPasswordFragment;
        }

        public Factory(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Zero-argument function handed to lazy, which calls it once per fragment; the two factories
     * below work the same way for their options.
     */
    static final class OtpOptionFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final OtpOptionFactory INSTANCE = new OtpOptionFactory();

        OtpOptionFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return create();
        }

        public final CodeOption create() {
            return new CodeOption();
        }
    }

    static final class NewPassOptionFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final NewPassOptionFactory INSTANCE = new NewPassOptionFactory();

        NewPassOptionFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return create();
        }

        public final CodeOption create() {
            return new CodeOption();
        }
    }

    static final class ConfirmPassOptionFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final ConfirmPassOptionFactory INSTANCE = new ConfirmPassOptionFactory();

        ConfirmPassOptionFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return create();
        }

        public final CodeOption create() {
            return new CodeOption();
        }
    }

    /**
     * Static bridges the anonymous handlers use to reach the private getters.
     */
    public static final Listener access$getListener(final OtpPasswordFragment fragment) {
        return fragment.getListener();
    }

    public static final CodeOption access$getOtpCode(final OtpPasswordFragment fragment) {
        return fragment.getOtpCode();
    }

    public static final CodeOption access$getNewPass(final OtpPasswordFragment fragment) {
        return fragment.getNewPass();
    }

    public static final CodeOption access$getConfirmPass(final OtpPasswordFragment fragment) {
        return fragment.getConfirmPass();
    }

    /**
     * Parent fragment first, then activity, then context: the first that implements Listener is
     * returned. Returns null if none does, including when the fragment is detached.
     */
    private final Listener getListener() {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof Listener)) {
            parentFragment = null;
        }
        Listener listener;
        if ((listener = (Listener)parentFragment) == null) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof Listener)) {
                activity = null;
            }
            if ((listener = (Listener)activity) == null) {
                final Context context = getContext();
                listener = (Listener)((context instanceof Listener) ? context : null);
            }
        }
        return listener;
    }

    private final CodeOption getOtpCode() {
        return (CodeOption) this.otpCode$delegate.getValue();
    }

    private final CodeOption getNewPass() {
        return (CodeOption) this.newPass$delegate.getValue();
    }

    private final CodeOption getConfirmPass() {
        return (CodeOption) this.confirmPass$delegate.getValue();
    }

    /**
     * Cached lookup that returns null without caching when no view exists yet. A null search
     * result is stored but reads as a miss, so that id is searched again on each call.
     */
    public View _$_findCachedViewById(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        final View view = (View)this.viewCache.get(n);
        View view2 = view;
        if (view == null) {
            final View view3 = this.getView();
            if (view3 == null) {
                return null;
            }
            view2 = view3.findViewById(n);
            this.viewCache.put(n, view2);
        }
        return view2;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Public setter for the resend gate; the timer's onFinish uses it to reopen resends.
     */
    public final void setCanResend(final boolean canResend) {
        this.canResend = canResend;
    }

    @Override
    public void check() {
        final Button button = (Button)this._$_findCachedViewById(ViewIds.btnUpdate);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnUpdate");
        // Example: "123456", "000000" and "000000" all have length 6, so the button becomes
        // selected. A five-character OTP leaves it unselected, and update clicks are ignored. The
        // null check throws if this runs while no view exists.
        button.setSelected(this.getOtpCode().getText().length() == 6 && this.getNewPass().getText().length() == 6 && this.getConfirmPass().getText().length() == 6);
    }

    public final boolean getCanResend() {
        return this.canResend;
    }

    /**
     * Maps a child container id to its option; any other id yields null.
     */
    @Override
    public CodeFragment.CodeListener getOptionFor(final int n) {
        CodeOption otpCodeOption = null;
        switch (n) {
            case R.id.fmConfirmNewPass: {
                otpCodeOption = this.getConfirmPass();
                break;
            }
            case R.id.fmNewPass: {
                otpCodeOption = this.getNewPass();
                break;
            }
            case R.id.fmOtpCode: {
                otpCodeOption = this.getOtpCode();
                break;
            }
        }
        return (CodeFragment.CodeListener) otpCodeOption;
    }

    public final void startOtpTimer() {
        // The expiry time from the home config is treated as seconds, since it is multiplied by
        // 1000 to get the timer length in milliseconds. A missing config or value gives 0.
        final ExchangeVerify exchangeVerify = ServiceLocator.Companion.getLocalSource().getHomeConfig();
        Long expireTime;
        long longValue;
        if (exchangeVerify != null && (expireTime = exchangeVerify.getVerifyCodeExpireTime()) != null) {
            longValue = expireTime;
        } else {
            longValue = 0L;
        }
        // Closed before the timer starts, so send clicks during the countdown are ignored.
        this.canResend = false;
        // Cancelling the earlier timer keeps its onFinish from reopening resends partway through
        // the new countdown.
        if (this.otpTimer != null && this.otpTimer != null) {
            this.otpTimer.cancel();
        }
        // Counts down the resend delay in seconds on the send button
        (this.otpTimer = new CountDownTimer(longValue * 1000L, 1000L) {
            @Override
            public void onTick(long n) {
                // Ticks change the label only while resends are closed. Once onDetach reopens
                // them, a timer that is still running stops updating the text.
                if (!OtpPasswordFragment.this.getCanResend()) {
                    // Truncates the remaining milliseconds to whole seconds; for example, 59999 ms
                    // left is shown as 59.
                    n /= 1000L;
                    final Button button = (Button)OtpPasswordFragment.this._$_findCachedViewById(ViewIds.btnSendOTP);
                    // The lookup yields null once the view is gone, so ticks after view
                    // destruction skip the label instead of failing.
                    if (button != null) {
                        final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        final String string = OtpPasswordFragment.this.getString(R.string.count_down_second, new Object[] { n });
                        Intrinsics.checkExpressionValueIsNotNull((Object)string, "getString(R.string.count_down_second, seconds)");
                        final Object[] copy = new Object[0];
                        final String format = String.format(string, Arrays.copyOf(copy, copy.length));
                        Intrinsics.checkExpressionValueIsNotNull((Object)format, "java.lang.String.format(format, *args)");
                        button.setText((CharSequence)format);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Reopens resends, then restores the send label. With a zero expiry time,
                // CountDownTimer.start calls onFinish at once, so resends are not blocked.
                OtpPasswordFragment.this.setCanResend(true);
                final Button button = (Button)OtpPasswordFragment.this._$_findCachedViewById(ViewIds.btnSendOTP);
                if (button != null) {
                    button.setText((CharSequence)OtpPasswordFragment.this.getString(R.string.label_send));
                }
            }
        }).start();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_advance_password_set, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reopens resends when the fragment leaves its host, so a reattached fragment starts
        // unblocked even if a countdown was still running.
        this.canResend = true;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Marks each option's code fragment hidden when the option already holds a live reference;
        // unset or cleared references are skipped.
        final WeakReference<CodeFragment> fragmentRef = this.getOtpCode().getFragmentRef();
        if (fragmentRef != null) {
            final CodeFragment codeFragment = fragmentRef.get();
            if (codeFragment != null) {
                codeFragment.setHidden(true);
            }
        }
        final WeakReference<CodeFragment> fragmentRef2 = this.getNewPass().getFragmentRef();
        if (fragmentRef2 != null) {
            final CodeFragment codeFragment2 = fragmentRef2.get();
            if (codeFragment2 != null) {
                codeFragment2.setHidden(true);
            }
        }
        final WeakReference<CodeFragment> fragmentRef3 = this.getConfirmPass().getFragmentRef();
        if (fragmentRef3 != null) {
            final CodeFragment codeFragment3 = fragmentRef3.get();
            if (codeFragment3 != null) {
                codeFragment3.setHidden(true);
            }
        }
        final Listener listener = this.getListener();
        RecordTable profile;
        // getBooleanSlot54 picks the group; with no listener or no profile, the groupOTP group is
        // shown.
        if (listener != null && (profile = listener.getProfile()) != null && profile.getBooleanSlot54()) {
            final Group group = (Group)this._$_findCachedViewById(ViewIds.groupGoogleAuth);
            Intrinsics.checkExpressionValueIsNotNull(group, "groupGoogleAuth");
            // 0 is View.VISIBLE. Only the chosen group is made visible here, and the other is left
            // as the layout defines it.
            group.setVisibility(0);
        }
        else {
            final Group group2 = (Group)this._$_findCachedViewById(ViewIds.groupOTP);
            Intrinsics.checkExpressionValueIsNotNull(group2, "groupOTP");
            group2.setVisibility(0);
        }
        // Only the first click in each 500 ms window passes, and while canResend is false the
        // click is dropped.
        com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.btnSendOTP)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {

            @Override
            public final void call(final Void click) {
                if (OtpPasswordFragment.this.getCanResend()) {
                    final Listener listener = OtpPasswordFragment.access$getListener(OtpPasswordFragment.this);
                    if (listener != null) {
                        listener.onResendOtp();
                    }
                }
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.btnUpdate)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
            @Override
            public final void call(final Void click) {
                final Button button = (Button)OtpPasswordFragment.this._$_findCachedViewById(ViewIds.btnUpdate);
                Intrinsics.checkExpressionValueIsNotNull(button, "btnUpdate");
                // Submits only if the last check saw three six-character texts. The listener is
                // looked up per click, and a null one drops the click.
                if (button.isSelected()) {
                    final Listener listener = OtpPasswordFragment.access$getListener(OtpPasswordFragment.this);
                    if (listener != null) {
                        listener.onUpdate(OtpPasswordFragment.access$getOtpCode(OtpPasswordFragment.this).getText(), OtpPasswordFragment.access$getNewPass(OtpPasswordFragment.this).getText(), OtpPasswordFragment.access$getConfirmPass(OtpPasswordFragment.this).getText());
                    }
                }
            }
        });
    }

    static {
        // Order matches the lazy fields: OTP code, new, confirm.
        properties = new KProperty[] { (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OtpPasswordFragment.class), "otpCode", "getOtpCode()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OtpPasswordFragment.class), "newPass", "getNewPass()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OtpPasswordFragment.class), "confirmPass", "getConfirmPass()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")) };
    }
}

/*
 * Locks the app behind a drawn pattern and, where it is enabled, a fingerprint check, and lets the
 * user through when one of them succeeds or sends them off to sign in again. initViews asks the
 * lazily created GuardPresenter which locks are set up and shows the fingerprint dialog, the
 * pattern view or both. The PatternLockView then calls back into validatePattern with the drawn
 * cell ids. A match or a verified fingerprint ends in finishWithFade, while the password route
 * clears stored data and opens MainActivity. The attempts counter and the view cache live on the
 * activity for its lifetime.
 */
package com.lornevo.android.presentation.profile.identify.guard;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.presentation.LornevoApp;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.dialog.FingerprintDialog;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.widgets.patternLock.PatternLockView;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Serves both as the presenter's view and as the pattern widget's listener; showPatternLock
 * registers it with the widget.
 */
public final class GuardActivity extends BaseActivity
        implements GuardView, PatternLockView.PatternListener {
    // Metadata of the lazily delegated "presenter" property
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuardActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/profile/identify/guard/GuardPresenter;"))};
    /**
     * Built on the first getPresenter call by PresenterProvider, which also attaches this activity
     * as the view; later calls reuse the same presenter.
     */
    private final Lazy presenter = LazyKt.lazy((Function0) new PresenterProvider());
    /**
     * Number of patterns checked by validatePattern on this activity instance; it is never reset,
     * so tries add up across separate draws.
     */
    private int attempts;
    private Handler handler;
    /**
     * Id-to-view map, filled lazily by findCachedView.
     */
    private HashMap viewCache;


    private final GuardPresenter getPresenter() {
        Lazy lazyPresenter = this.presenter;
        KProperty property = delegatedProperties[0];
        return (GuardPresenter) lazyPresenter.getValue();
    }

    @OnClick({R.id.ivFingerprint, R.id.tvTouchId})
    public final void onFingerprintClicked() {
        // A new Handler is made on each tap and bound to the calling thread's looper; the dialog
        // is posted 250 ms later rather than shown at once.
        this.handler = new Handler();
        Handler handlerAlertDialog = this.handler;
        if (handlerAlertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handlerAlertDialog");
        }
        handlerAlertDialog.postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                showFingerprintDialogFromHandler(GuardActivity.this);
            }
        }, 250L);
    }

    @OnClick({R.id.tvPassword})
    public final void onPasswordClicked() {
        // Wipes the session, lock settings, cached repositories and token first (see
        // GuardPresenter.clearAllData), then opens MainActivity with an int extra of 0.
        getPresenter().clearAllData();
        Intent intent = new Intent((Context) this, MainActivity.class);
        intent.addFlags(268468224);
        intent.putExtra("EXTRA_KEY_DATA", 0);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr((Context) this, R.attr.backgroundColor);
    }

    @Override
    public void applyCurrentTheme() {
        String currentTheme = this.getCurrentTheme();
        int themeResId;
        resolve:
        {
            // Only the value "dark" selects the dark login style: the hash case is followed by an
            // equals check, so any other string falls through to the light style, even one with
            // the same hash.
            switch (currentTheme.hashCode()) {
                case 3075958:
                    if (currentTheme.equals("dark")) {
                        themeResId = R.style.Theme_App_Dark_Login;
                        break resolve;
                    }
                default:
                    themeResId = R.style.Theme_App_Light_Login;
            }
        }

        this.setTheme(themeResId);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both flags are read once here. The fingerprint branch runs first, so when a pattern also
        // exists, showPatternLock then hides the fingerprint icon and offers the tvTouchId text
        // instead, while the dialog already shown stays up.
        boolean hasPattern = getPresenter().hasPattern();
        boolean hasTouchId = getPresenter().isTouchIdEnabled();
        ImageView ivLogo = (ImageView) this.findCachedView(ViewIds.ivLogo);
        Intrinsics.checkExpressionValueIsNotNull(ivLogo, "ivLogo");
        ivLogo.setActivated(this.isDarkTheme());
        // Fingerprint is offered only when it is enabled and the device runs API 23 or newer.
        if (hasTouchId && Build.VERSION.SDK_INT >= 23) {
            ImageView ivFingerprint = (ImageView) this.findCachedView(ViewIds.ivFingerprint);
            Intrinsics.checkExpressionValueIsNotNull(ivFingerprint, "ivFingerprint");
            ivFingerprint.setVisibility(0);
            showFingerprintDialog();
        }

        if (hasPattern) {
            showPatternLock();
        }

    }

    @Override
    public void onBackPressed() {
    }

    private final void showPatternLock() {
        PatternLockView patternDraw = (PatternLockView) this.findCachedView(ViewIds.patternDraw);
        Intrinsics.checkExpressionValueIsNotNull(patternDraw, "patternDraw");
        patternDraw.setVisibility(0);
        ImageView ivFingerprint = (ImageView) this.findCachedView(ViewIds.ivFingerprint);
        Intrinsics.checkExpressionValueIsNotNull(ivFingerprint, "ivFingerprint");
        ivFingerprint.setVisibility(8);
        if (getPresenter().isTouchIdEnabled()) {
            TextView tvTouchId = (TextView) this.findCachedView(ViewIds.tvTouchId);
            Intrinsics.checkExpressionValueIsNotNull(tvTouchId, "tvTouchId");
            tvTouchId.setVisibility(0);
        }

        ((PatternLockView) this.findCachedView(ViewIds.patternDraw)).setOnPatternListener((PatternLockView.PatternListener) this);
    }

    private final void showFingerprintDialog() {
        // One-argument callback: the dialog passes a Boolean, and only true unlocks; false does
        // nothing here.
        final class FingerprintResultCallback extends Lambda implements Function1 {
            FingerprintResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                this.handleResult(((Boolean) result).booleanValue());
                return Unit.INSTANCE;
            }

            public final void handleResult(boolean verified) {
                if (verified) {
                    onFingerprintVerified(GuardActivity.this);
                }

            }
        }
        (new FingerprintDialog()).setCallback((Function1) new FingerprintResultCallback()).show(this.getSupportFragmentManager(), FingerprintDialog.class.getSimpleName());
    }

    /**
     * Lets the user through: the app counts as unlocked from now on. The transition is set after
     * finish() so the fade applies to this activity closing.
     */
    private final void finishWithFade() {
        LornevoApp.Companion.setUnlocked(true);
        this.finish();
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean validatePattern(ArrayList<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // Counted before the check, so the first failure leaves attempts at 1 and the warning then
        // reads 4 left.
        ++this.attempts;
        String mPassword = getPresenter().getPassword();
        // The drawn cell ids are joined into a digit string and hashed with SHA-512, and the hex
        // is compared with the value from getPassword; for example, ids [0, 4, 8] become "048"
        // before hashing.
        if (TextUtils.equals((CharSequence) StringUtilsKt.sha512Hex(getPresenter().idsToString(ids)), (CharSequence) mPassword)) {
            this.finishWithFade();
            return true;
        } else {
            // After five failed attempts the user has to sign in with the password again
            if (this.attempts == 5) {
                final class PasswordFallback extends Lambda implements Function0 {
                    PasswordFallback() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.navigateToPassword();
                        return Unit.INSTANCE;
                    }

                    public final void navigateToPassword() {
                        onPasswordClicked();
                    }
                }
                // Dismissing the error dialog runs PasswordFallback, which takes the same path as
                // the password button.
                this.showDialog((DialogItem) ErrorDialog.Companion.create().setMessageResId(R.string.pattern_expired).setDismissCallback((Function0) new PasswordFallback()));
            } else {
                // Below the limit, the warning shows the attempts that remain: after the third
                // failure, 5 - 3 = 2.
                TextView tvWarning = (TextView) this.findCachedView(ViewIds.tvWarningDraw);
                tvWarning.setVisibility(0);
                tvWarning.setText((CharSequence) this.getString(R.string.incorrect_pattern_attempt_left, 5 - this.attempts));
            }

            return false;
        }
    }

    @Override
    public void onPatternStart() {
        // Start and complete events go to the listener's default implementations; the check itself
        // happens in validatePattern.
        PatternLockView.PatternListener.PatternListenerDefaults.onPatternStart(this);
    }

    @Override
    public void onPatternComplete(ArrayList<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        PatternLockView.PatternListener.PatternListenerDefaults.onPatternComplete(this, ids);
    }

    @Override
    public void onTick2(long duration) {
    }

    /**
     * Static bridges let the nested callback classes and the posted Runnable reach the private
     * methods of this activity.
     */
    public static final void onFingerprintVerified(GuardActivity activity) {
        activity.finishWithFade();
    }

    public static final void showFingerprintDialogFromHandler(GuardActivity activity) {
        activity.showFingerprintDialog();
    }

    @Override
    public View findCachedView(int id) {
        // Looks up a view once and serves it from viewCache afterwards. A missing id is stored as
        // null, which counts as a miss, so it is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(Integer.valueOf(id));
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), v);
        }

        return v;
    }

    /**
     * Lazy initializer for presenter: fetches the GuardPresenter ViewModel scoped to this activity
     * and attaches the activity as its view before returning it.
     */
    private final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return create();
        }

        public final GuardPresenter create() {
            GuardPresenter guardPresenter = ViewModelProviders.of((FragmentActivity) GuardActivity.this).get(GuardPresenter.class);
            guardPresenter.attachView((BaseView) GuardActivity.this);
            return guardPresenter;
        }
    }

}

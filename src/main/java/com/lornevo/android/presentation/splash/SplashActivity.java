/*
 * Drives the splash screen: it lazily obtains a SplashPresenter, starts the presenter's version
 * check from initViews, and reacts to the presenter's callbacks. Depending on the outcome it opens
 * MainActivity with the stored token, shows the maintenance layout, shows an update dialog that
 * opens the store or a given link, or shows an error dialog that restarts the app. The presenter
 * comes from ViewModelProviders, so it is scoped to this activity, and the activity attaches
 * itself as its view on first use.
 */
package com.lornevo.android.presentation.splash;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.UpdateVersionDialog;
import com.lornevo.android.presentation.main.MainActivity;
import com.utilities.lib.dialog.DialogItem;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SplashActivity extends BaseActivity implements SplashView {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(SplashActivity.class), "presenter",
            "getPresenter()Lcom/lornevo/android/presentation/splash/SplashPresenter;"))};
    public static final SplashActivity.Companion Companion = new SplashActivity.Companion(null);
    /**
     * Map from view id to the view found for it, created on the first lookup and filled only by
     * findCachedView.
     */
    private HashMap viewCache;
    /**
     * Holds the SplashPresenter until getPresenter first reads it; the initializer runs once per
     * activity instance.
     */
    private final Lazy presenter;

    public SplashActivity() {
        final class PresenterInitializer extends Lambda implements Function0 {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.createPresenter();
            }

            public final SplashPresenter createPresenter() {
                // ViewModelProviders returns the instance kept for this activity's scope and
                // creates it only if none exists, so a new activity instance attaches itself as
                // the view of the presenter it finds.
                SplashPresenter splashPresenter = ViewModelProviders.of((FragmentActivity) SplashActivity.this)
                        .get(SplashPresenter.class);
                splashPresenter.attachView((BaseView) SplashActivity.this);
                return splashPresenter;
            }
        }
        this.presenter = LazyKt.lazy(new PresenterInitializer());
    }

    private final SplashPresenter getPresenter() {
        Lazy lazy = this.presenter;
        KProperty property = $$delegatedProperties[0];
        return (SplashPresenter) lazy.getValue();
    }

    @Override
    public void applyCurrentTheme() {
        String theme = this.getCurrentTheme();
        // Any value other than "dark" selects the light splash style.
        this.setTheme(theme.equals("dark") ? R.style.Theme_App_Dark_Splash : R.style.Theme_App_Light_Splash);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss, including a stored null, falls back to findViewById and stores the result, so an
        // id not found in the layout is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    // Opens the main screen when the server is ready, otherwise shows the maintenance screen.
    @Override
    public void openNextScreen() {
        if (this.getPresenter().isLoggedIn()) {
            Intent intent = new Intent((Context) this, MainActivity.class);
            // The token stays null unless both the stored user info and its record table exist;
            // for example, with no stored user info AUTH2 is null and IS_LOGGED_IN is false.
            String token = null;
            RecordRootTable userInfo = this.getPresenter().getCompositeDisposable();
            if (userInfo != null) {
                RecordTable record = userInfo.getRecordTable();
                if (record != null) {
                    token = record.getStringSlot8();
                }
            }

            intent.putExtra("AUTH2", token);
            intent.putExtra("IS_LOGGED_IN", this.getPresenter().getCompositeDisposable() != null);
            this.startActivity(intent);
            // finish drops the splash from the back stack, and overridePendingTransition, called
            // after startActivity and finish, replaces the default transition with a fade.
            this.finish();
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            // When the server is not ready, which includes having no stored home config, this
            // activity stays open and shows the maintenance background, navigation bar colour and
            // layout.
            this.getWindow().setBackgroundDrawableResource(R.drawable.img_bg_maintenance);
            Window window = this.getWindow();
            window.setNavigationBarColor(ContextUtilsKt.getColorCompat(this, R.color.color_blue_maintenance));
            ConstraintLayout maintenanceLayout = (ConstraintLayout) this.findCachedView(ViewIds.Id.clUnderMaintenance);
            maintenanceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        // Starts the version check, whose result later reaches openNextScreen, setPaymentMethodId,
        // openStore or showError; if nothing has read the presenter yet, it is created and
        // attached here.
        this.getPresenter().getDisposableList();
    }

    @Override
    public void openStore() {
        this.showDialog((DialogItem) (new UpdateVersionDialog(new UpdateVersionDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // The market scheme is tried first; if no installed app can handle it, the
                // ActivityNotFoundException leads to the same listing opened as a web page.
                try {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.example.app.cn")));
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.cn")));
                }

                // The activity finishes after either attempt, so leaving the store does not return
                // to this splash.
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        })));
    }

    @Override
    public void setPaymentMethodId(final String url) {
        this.showDialog((DialogItem) (new UpdateVersionDialog(new UpdateVersionDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                // The link comes from the presenter's version info and is opened as given, with no
                // fallback here if no app can handle it.
                SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        })));
    }

    @Override
    public void showError(Throwable error) {
        this.hideLoading();

        MessageText message;
        // A DNS failure (UnknownHostException) maps to the check-internet text and a socket
        // timeout maps to the server-busy text; any other error shows its own message, which may
        // be null.
        if (error instanceof UnknownHostException) {
            message = new MessageText(Integer.valueOf(R.string.dialog_check_internet_and_retry));
        } else if (error instanceof SocketTimeoutException) {
            message = new MessageText(this.getString(R.string.server_busy));
        } else {
            message = new MessageText(error.getMessage());
        }

        DialogInterface.OnClickListener restartListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent restartIntent = new Intent((Context) SplashActivity.this, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                SplashActivity.this.startActivity(restartIntent.addFlags(268468224));
                // After requesting a fresh splash task, the process is ended, so no in-memory
                // state from the current run carries over into the restarted app.
                System.exit(0);
            }
        };
        this.showDialog((DialogItem) (new MessageDialog(message, null, restartListener, null, null, false, false,
                122, null)));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

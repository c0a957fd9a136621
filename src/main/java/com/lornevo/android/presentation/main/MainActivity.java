/*
 * Runs the main screen: five bottom tabs (home, OTC, exchange, wallet, profile) that swap
 * fragments into one container. A click only writes a Tab to NavigationViewModel's LiveData. The
 * observer on that LiveData calls the matching show method, which replaces the fragment when its
 * class differs, highlights the button and sets the status bar color. Login results and profile
 * refreshes come back through the same LiveData, so home and profile pick their guest or logged-in
 * variant again. Both the presenter and the navigation model are ViewModels fetched lazily on
 * first use. Alongside the tabs, the activity runs a no-internet dialog, an open order badge and
 * the chat service start and stop.
 */
package com.lornevo.android.presentation.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.intercoinx.android.cn.R;
import com.jakewharton.rxbinding.view.RxView;
import com.lornevo.android.common.Destinations.Tab;
import com.lornevo.android.common.DeviceIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.network.NetworkMonitor;
import com.lornevo.android.presentation.LornevoApp;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.NoInternetDialog;
import com.lornevo.android.presentation.login.LoginActivity;
import com.lornevo.android.presentation.main.fragments.exchange.ExchangeMainFragment;
import com.lornevo.android.presentation.main.fragments.home.HomeFragment;
import com.lornevo.android.presentation.main.fragments.home.UserHomeFragment;
import com.lornevo.android.presentation.main.fragments.otc.OtcFragment;
import com.lornevo.android.presentation.main.fragments.profile.GuestProfileFragment;
import com.lornevo.android.presentation.main.fragments.profile.UserProfileFragment;
import com.lornevo.android.presentation.main.fragments.walletNew.WalletFragment;
import com.lornevo.android.presentation.profile.identify.guard.GuardActivity;
import com.lornevo.android.smack.SmackConnectionService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public final class MainActivity extends BaseActivity implements MainView, HomeFragment.HomeCallback, UserHomeFragment.SeeAllListener, GuestProfileFragment.Callback2, UserProfileFragment.ProfileCallback {

    // Property metadata of the lazily created presenter and navigation model.
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/main/MainPresenter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "navigation", "getNavigation()Lcom/lornevo/android/presentation/main/NavigationViewModel;"))};
    public static final Companion companion = new Companion(null);
    private ImageView walletIcon;
    private ImageView exchangeIcon;
    private TextView exchangeBadgeTextView;
    private ImageView otcIcon;
    private View otcBadgeView;
    /**
     * View cache keyed by resource id and filled lazily by findCachedView. It is never cleared, so
     * each found view is looked up only once per activity instance.
     */
    private HashMap _$_findViewCache;
    /**
     * Connectivity subscription made by observeLoading. onDestroy unsubscribes it and sets the
     * field back to null.
     */
    private Subscription connectivitySubscription;
    /**
     * True from the first back press until the delayed reset two seconds later. While it is true,
     * the next back press leaves the screen.
     */
    private boolean exitPending;
    /**
     * Built in the constructor but resolved only when getNavigation is first called.
     */
    private final Lazy navigation$delegate;
    /**
     * Resolving this lazy for the first time also attaches this activity to the presenter as its
     * view.
     */
    private final Lazy presenter$delegate;
    private TextView profileLabel;
    /**
     * No-internet dialog, created once by observeLoading before the subscription starts. It is
     * shown while offline and dismissed when the connection returns.
     */
    private NoInternetDialog loadingDialog;
    private TextView otcLabel;
    private TextView exchangeLabel;
    private ImageView profileIcon;
    private TextView walletLabel;
    private ImageView homeIcon;
    private TextView homeLabel;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only builds the two lazy delegates. LazyKt.lazy in its default synchronized mode runs each
     * provider at most once, on the first getter call.
     */
    public MainActivity() {
        final class PresenterProvider extends Lambda implements Function0 {
            PresenterProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createPresenter();
            }

            public final MainPresenter createPresenter() {
                // ViewModelProviders returns the presenter retained for this activity. After a
                // recreate, the same presenter reaches the new instance, and attachView points it
                // at that new activity.
                MainPresenter presenter = ViewModelProviders.of((FragmentActivity) MainActivity.this).get(MainPresenter.class);
                presenter.attachView((BaseView) MainActivity.this);
                return presenter;
            }
        }
        Lazy presenterLazy = LazyKt.lazy((Function0) new PresenterProvider());
        this.presenter$delegate = presenterLazy;
        final class NavigationProvider extends Lambda implements Function0 {
            NavigationProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createNavigation();
            }

            public final NavigationViewModel createNavigation() {
                // Scoped to this activity's ViewModel store, so the last selected Tab survives
                // recreate and the tab observer replays it to the new instance.
                return ViewModelProviders.of((FragmentActivity) MainActivity.this).get(NavigationViewModel.class);
            }
        }
        Lazy navigationLazy = LazyKt.lazy((Function0) new NavigationProvider());
        this.navigation$delegate = navigationLazy;
    }

    /**
     * Static accessors like this one let the anonymous observers and callbacks below reach the
     * activity's private fields and methods.
     */
    public static final NoInternetDialog getLoadingDialog(MainActivity activityMain) {
        return activityMain.loadingDialog;
    }

    /**
     * Replaces the container content only when the fragment class changes. Selecting the current
     * tab again drops the fresh instance and keeps the shown one with its state. Example: a guest
     * on HomeFragment logs in and HOME is set again; UserHomeFragment differs in class, so it
     * replaces HomeFragment. The tab highlight runs in both cases.
     */
    private final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            Class<? extends Fragment> outClass = null;
            Fragment existing = fragmentManager.findFragmentById(R.id.fmContainer);
            if (existing != null) {
                outClass = existing.getClass();
            }

            if (!Intrinsics.areEqual(outClass, fragment.getClass())) {
                // commitAllowingStateLoss lets the switch run even after the state was saved, as
                // when it comes from onActivityResult. Such a transaction can be lost if the
                // activity is later restored from that saved state.
                fragmentManager.beginTransaction().replace(R.id.fmContainer, fragment).commitAllowingStateLoss();
            }
            highlightTab(fragment.getClass());
        }
    }

    public static final void setExitPending(MainActivity activity, boolean exitPending) {
        activity.exitPending = exitPending;
    }

    /**
     * Sets selected on the one button whose tab matches the class and clears the other four. Home
     * and profile each accept both their guest and logged-in fragment classes. Any other class
     * leaves all five buttons unselected.
     */
    private final <T extends Fragment> void highlightTab(Class<T> fragmentClass) {
        View btnHome = findCachedView(com.lornevo.android.R.id.btnHome);
        boolean isHome = Intrinsics.areEqual(fragmentClass, UserHomeFragment.class) || Intrinsics.areEqual(fragmentClass, HomeFragment.class);
        btnHome.setSelected(isHome);
        View btnOtc = findCachedView(com.lornevo.android.R.id.btnOTC);
        btnOtc.setSelected(Intrinsics.areEqual(fragmentClass, OtcFragment.class));
        View btnExchange = findCachedView(com.lornevo.android.R.id.btnExchange);
        btnExchange.setSelected(Intrinsics.areEqual(fragmentClass, ExchangeMainFragment.class));
        View btnWallet = findCachedView(com.lornevo.android.R.id.btnWallet);
        btnWallet.setSelected(Intrinsics.areEqual(fragmentClass, WalletFragment.class));
        View btnProfile = findCachedView(com.lornevo.android.R.id.btnProfile);
        boolean isProfile = Intrinsics.areEqual(fragmentClass, UserProfileFragment.class) || Intrinsics.areEqual(fragmentClass, GuestProfileFragment.class);
        btnProfile.setSelected(isProfile);
    }

    public static final void showHomeTab(MainActivity mainActivity) {
        mainActivity.showHomeFragment();
    }

    public static final void showWalletTab(MainActivity mainActivity) {
        mainActivity.showWalletFragment();
    }

    public static final void showOtcTab(MainActivity mainActivity) {
        mainActivity.showOtcFragment();
    }

    public static final void showExchangeTab(MainActivity mainActivity) {
        mainActivity.showExchangeFragment();
    }

    public static final void showProfileTab(MainActivity mainActivity) {
        mainActivity.showProfileFragment();
    }

    public static final NavigationViewModel navigationOf(MainActivity activity) {
        return activity.getNavigation();
    }

    /**
     * The first call fetches the retained MainPresenter and attaches this activity as its view.
     * Later calls return the same object.
     */
    private final MainPresenter getPresenter() {
        Lazy presenterLazy = this.presenter$delegate;
        KProperty delegate = delegates[0];
        return (MainPresenter) presenterLazy.getValue();
    }

    private final NavigationViewModel getNavigation() {
        Lazy navigationLazy = this.navigation$delegate;
        KProperty delegate = delegates[1];
        return (NavigationViewModel) navigationLazy.getValue();
    }

    /**
     * Shows the no-internet dialog while NetworkMonitor reports false and dismisses it on true.
     * The identity map leaves each value as it is, and observeOn moves delivery to the main
     * thread, where the dialog is touched.
     */
    private final void observeLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new NoInternetDialog(this);
        }
        this.connectivitySubscription = NetworkMonitor.INSTANCE.observeConnectivity(this).map((Func1) IdentityBooleanMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1<Boolean>() {
            @Override
            public final void call(Boolean it) {
                if (!it) {
                    NoInternetDialog loadingDialog = getLoadingDialog(MainActivity.this);
                    if (loadingDialog != null) {
                        loadingDialog.show();
                        return;
                    }
                    return;
                } else {
                    NoInternetDialog loadingDialog2 = getLoadingDialog(MainActivity.this);
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                        return;
                    }
                    return;
                }
            }
        });
    }

    /**
     * All five buttons contain the same child ids, so each lookup is scoped to its own button.
     * Every button has an icon and a label; exchange also has a quantity text and OTC a dot. Icons
     * get their drawables as backgrounds and labels get their text from string resources, and
     * onLocaleApplied repeats only the label part.
     */
    private final void bindTabViews() {
        View btnHome = findCachedView(com.lornevo.android.R.id.btnHome);
        this.homeIcon = (ImageView) btnHome.findViewById(R.id.ivBottomNavigation);
        View btnHome2 = findCachedView(com.lornevo.android.R.id.btnHome);
        this.homeLabel = (TextView) btnHome2.findViewById(R.id.tvBottomNavigation);
        View btnWallet = findCachedView(com.lornevo.android.R.id.btnWallet);
        this.walletIcon = (ImageView) btnWallet.findViewById(R.id.ivBottomNavigation);
        View btnWallet2 = findCachedView(com.lornevo.android.R.id.btnWallet);
        this.walletLabel = (TextView) btnWallet2.findViewById(R.id.tvBottomNavigation);
        View btnExchange = findCachedView(com.lornevo.android.R.id.btnExchange);
        this.exchangeIcon = (ImageView) btnExchange.findViewById(R.id.ivBottomNavigation);
        View btnExchange2 = findCachedView(com.lornevo.android.R.id.btnExchange);
        this.exchangeLabel = (TextView) btnExchange2.findViewById(R.id.tvBottomNavigation);
        View btnExchange3 = findCachedView(com.lornevo.android.R.id.btnExchange);
        this.exchangeBadgeTextView = (TextView) btnExchange3.findViewById(R.id.tvBottomNavigationQuantity);
        View btnOTC = findCachedView(com.lornevo.android.R.id.btnOTC);
        this.otcIcon = (ImageView) btnOTC.findViewById(R.id.ivBottomNavigation);
        View btnOTC2 = findCachedView(com.lornevo.android.R.id.btnOTC);
        this.otcLabel = (TextView) btnOTC2.findViewById(R.id.tvBottomNavigation);
        View btnOTC3 = findCachedView(com.lornevo.android.R.id.btnOTC);
        this.otcBadgeView = btnOTC3.findViewById(R.id.vBottomNavigationDot);
        View btnProfile = findCachedView(com.lornevo.android.R.id.btnProfile);
        this.profileIcon = (ImageView) btnProfile.findViewById(R.id.ivBottomNavigation);
        View btnProfile2 = findCachedView(com.lornevo.android.R.id.btnProfile);
        this.profileLabel = (TextView) btnProfile2.findViewById(R.id.tvBottomNavigation);
        // With these null checks, a button missing the expected child skips that step instead of
        // throwing.
        ImageView imageView = this.homeIcon;
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.ic_home_select);
        }
        TextView textView = this.homeLabel;
        if (textView != null) {
            textView.setText(getString(R.string.label_home));
        }
        ImageView imageView2 = this.otcIcon;
        if (imageView2 != null) {
            imageView2.setBackgroundResource(R.drawable.ic_otc_select);
        }
        TextView textView2 = this.otcLabel;
        if (textView2 != null) {
            textView2.setText(getString(R.string.label_otc));
        }
        ImageView imageView3 = this.exchangeIcon;
        if (imageView3 != null) {
            imageView3.setBackgroundResource(R.drawable.ic_exchange_select);
        }
        TextView textView3 = this.exchangeLabel;
        if (textView3 != null) {
            textView3.setText(getString(R.string.label_exchange));
        }
        ImageView imageView4 = this.walletIcon;
        if (imageView4 != null) {
            imageView4.setBackgroundResource(R.drawable.ic_wallet_select);
        }
        TextView textView4 = this.walletLabel;
        if (textView4 != null) {
            textView4.setText(getString(R.string.label_wallet));
        }
        ImageView imageView5 = this.profileIcon;
        if (imageView5 != null) {
            imageView5.setBackgroundResource(R.drawable.ic_profile_select);
        }
        TextView textView5 = this.profileLabel;
        if (textView5 != null) {
            textView5.setText(getString(R.string.label_me));
        }
    }

    /**
     * Wires both directions of tab selection: the LiveData observer performs the switch, while the
     * click handlers only write the new Tab. The observer is bound to this activity's lifecycle,
     * so values arrive only while it is started. That is why the initial HOME from
     * NavigationViewModel shows the first fragment once the activity starts.
     */
    private final void bindTabClicks() {
        getNavigation().getTabData().observe(this, new Observer<Tab>() {
            @Override
            public final void onChanged(Tab tab) {
                // setValue accepts null, and such a value leaves the current fragment as it is.
                if (tab == null) {
                    return;
                }
                switch (tab) {
                    case HOME:
                        MainActivity.showHomeTab(MainActivity.this);
                        return;
                    case WALLET:
                        MainActivity.showWalletTab(MainActivity.this);
                        return;
                    case OTC:
                        MainActivity.showOtcTab(MainActivity.this);
                        return;
                    case EXCHANGE:
                        MainActivity.showExchangeTab(MainActivity.this);
                        return;
                    case PROFILE:
                        MainActivity.showProfileTab(MainActivity.this);
                        return;
                    default:
                        return;
                }
            }
        });
        // Clicks are throttled to 500 ms so a tab is not switched twice.
        RxView.clicks(findCachedView(com.lornevo.android.R.id.btnHome)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void t) {
                // throttleFirst passes the first click and drops any others for the next 500 ms:
                // clicks at 0, 300 and 600 ms set the tab at 0 and 600. Setting the current tab
                // again still notifies the observer, and showFragment then keeps the existing
                // fragment.
                MainActivity.navigationOf(MainActivity.this).getTabData().setValue(Tab.HOME);
            }
        });
        RxView.clicks(findCachedView(com.lornevo.android.R.id.btnOTC)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void t) {
                MainActivity.navigationOf(MainActivity.this).getTabData().setValue(Tab.OTC);
            }
        });
        RxView.clicks(findCachedView(com.lornevo.android.R.id.btnExchange)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void t) {
                MainActivity.navigationOf(MainActivity.this).getTabData().setValue(Tab.EXCHANGE);
            }
        });
        RxView.clicks(findCachedView(com.lornevo.android.R.id.btnWallet)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void t) {
                MainActivity.navigationOf(MainActivity.this).getTabData().setValue(Tab.WALLET);
            }
        });
        RxView.clicks(findCachedView(com.lornevo.android.R.id.btnProfile)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void t) {
                MainActivity.navigationOf(MainActivity.this).getTabData().setValue(Tab.PROFILE);
            }
        });
    }

    /**
     * Opens login when the launching intent carries EXTRA_KEY_DATA equal to 0. Without the extra,
     * the default -1 fails the test. It uses the same arguments as onLoginClicked, so a successful
     * login comes back through request 201.
     */
    private final void handleIntentExtras() {
        boolean shouldLogin = getIntent().getIntExtra("EXTRA_KEY_DATA", -1) == 0;
        if (shouldLogin) {
            LoginActivity.Companion.start(this, 0, 201);
        }
    }

    /**
     * The guard screen opens when a fingerprint setting or a stored pattern exists and the app is
     * not yet unlocked.
     */
    private final void checkGuard() {
        if (getPresenter().isAuthenticated() && !LornevoApp.Companion.isUnlocked()) {
            startActivity(new Intent(this, GuardActivity.class));
        }
    }

    /**
     * The variant is chosen by login state each time HOME is shown, which is why a login result
     * selects HOME again. The status bar takes the theme's colorPrimary.
     */
    private final void showHomeFragment() {
        Fragment fragment = getPresenter().isLoggedIn() ? UserHomeFragment.Companion.newInstance() : HomeFragment.Companion.newInstance();
        showFragment(fragment);
        setStatusBarColor(ContextUtilsKt.resolveThemeAttr(this, com.zopim.android.sdk.R.attr.colorPrimary));
    }

    private final void showOtcFragment() {
        Fragment fragment = OtcFragment.Factory.newInstance();
        showFragment(fragment);
        setStatusBarColor(ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor));
    }

    /**
     * Unlike the other tabs, no status bar color is set here, so the color left by the previous
     * tab stays.
     */
    private final void showExchangeFragment() {
        ExchangeMainFragment fragment = ExchangeMainFragment.Companion.newInstance();
        showFragment(fragment);
    }

    private final void showWalletFragment() {
        WalletFragment fragment = WalletFragment.Companion.newInstance();
        showFragment(fragment);
        setStatusBarColor(ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor));
    }

    /**
     * Profile likewise picks the guest or user variant by login state, and the status bar turns
     * transparent.
     */
    private final void showProfileFragment() {
        Fragment fragment = getPresenter().isLoggedIn() ? UserProfileFragment.Factory.newInstance() : GuestProfileFragment.companion.newInstance();
        showFragment(fragment);
        setStatusBarColor(ContextUtilsKt.getColorCompat(this, R.color.transparent));
    }

    /**
     * Hides the open order counter only for a count of exactly 0. Example: 3 shows the text 3, and
     * 0 hides the view. A null value fails the zero test, so the view is shown with the text null.
     */
    private final void observeOpenOrders() {
        getPresenter().getOpenCount().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer openCount) {
                TextView textView = (TextView) findCachedView(com.lornevo.android.R.id.tvQuantityOpenOrders);
                boolean show = openCount != null && openCount.intValue() == 0 ? false : true;
                textView.setVisibility(show ? View.VISIBLE : View.GONE);
                TextView textView2 = (TextView) findCachedView(com.lornevo.android.R.id.tvQuantityOpenOrders);
                textView2.setText(String.valueOf(openCount));
            }
        });
    }

    /**
     * After the base theme setup, the window background becomes the dark or light login drawable.
     * Only the exact string dark picks the dark one; any other value gives light. In dark mode the
     * decor view's system UI flags are also cleared to 0.
     */
    @Override
    public void applyCurrentTheme() {
        super.applyCurrentTheme();
        Window window = getWindow();
        int backgroundRes;
        if (Intrinsics.areEqual((Object) getCurrentTheme(), (Object) "dark")) {
            Window window2 = getWindow();
            View view = window2.getDecorView();
            view.setSystemUiVisibility(0);
            backgroundRes = R.drawable.bg_login_dark;
        } else {
            backgroundRes = R.drawable.bg_login_light;
        }
        window.setBackgroundDrawable(getDrawable(backgroundRes));
    }

    /**
     * Looks up the view map by boxed id and falls back to findViewById on a miss. A null result is
     * stored too, but it reads as a miss, so an absent id is searched again on every call.
     */
    @Override
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View v = findViewById(id);
            _$_findViewCache.put(id, v);
            return v;
        }
        return view;
    }

    /**
     * Passes mode 0 here and 1 in onRegisterClicked, both with request code 201. Either successful
     * result therefore takes the HOME branch of onActivityResult.
     */
    @Override
    public void onLoginClicked() {
        LoginActivity.Companion.start(this, 0, 201);
    }

    /**
     * The saved value must be dark or light to match the check in applyCurrentTheme. recreate then
     * builds a fresh instance that applies it, while the retained navigation model replays the
     * open tab.
     */
    @Override
    public void onDarkThemeToggled(boolean isDark) {
        ServiceLocator.Companion.getLocalSource().saveTheme(isDark ? "dark" : "light");
        recreate();
    }

    /**
     * For request 4, a toast reports denial when the results are empty, as when the request is
     * interrupted. It also does so when the first result is not 0, which is
     * PackageManager.PERMISSION_GRANTED. Only the first result is checked, and the method returns
     * false for every request code.
     */
    @Override
    protected boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        if (requestCode == 4) {
            if (grantResults.length == 0) {
                Toast.makeText(this, "Permission is denied", Toast.LENGTH_LONG).show();
            } else if (grantResults[0] != 0) {
                Toast.makeText(this, "Permission is denied", Toast.LENGTH_LONG).show();
            }
        }

        return handled;
    }

    @Override
    public void onRegisterClicked() {
        LoginActivity.Companion.start(this, 1, 201);
    }

    /**
     * registerDevice calls refreshContent before it returns, so showLoading and the matching
     * hideLoading both happen within this one call.
     */
    @Override
    public void onProfileCallbackRequested() {
        showLoading();
        String deviceId = DeviceIds.instance.getDeviceId(this);
        getPresenter().registerDevice(deviceId);
    }

    /**
     * Selecting PROFILE again makes showProfileFragment check login state once more. If no account
     * is stored any more, GuestProfileFragment replaces UserProfileFragment. The chat service is
     * then stopped.
     */
    @Override
    public void refreshContent() {
        hideLoading();
        this.getNavigation().getTabData().setValue(Tab.PROFILE);
        stopService(new Intent(this, SmackConnectionService.class));
    }

    /**
     * Calls the show method directly instead of writing to the tab LiveData, so the stored Tab
     * keeps its old value. After a recreate, the observer replays that old tab, not the wallet.
     */
    @Override
    public void onSeeAllWallet() {
        showWalletFragment();
    }

    /**
     * Takes the same shortcut as onSeeAllWallet, opening the OTC fragment without updating the
     * stored Tab.
     */
    @Override
    public void onSeeAllExchangeRequested() {
        showOtcFragment();
    }

    /**
     * Reads the five labels again from resources in the current locale and leaves the icons alone.
     * The null checks cover a call made before bindTabViews has run.
     */
    @Override
    public void onLocaleApplied() {
        TextView textView = this.homeLabel;
        if (textView != null) {
            textView.setText(getString(R.string.label_home));
        }
        TextView textView2 = this.walletLabel;
        if (textView2 != null) {
            textView2.setText(getString(R.string.label_wallet));
        }
        TextView textView3 = this.exchangeLabel;
        if (textView3 != null) {
            textView3.setText(getString(R.string.label_exchange));
        }
        TextView textView4 = this.otcLabel;
        if (textView4 != null) {
            textView4.setText(getString(R.string.label_otc));
        }
        TextView textView5 = this.profileLabel;
        if (textView5 != null) {
            textView5.setText(getString(R.string.label_me));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the login request and -1 is RESULT_OK. On success HOME is re-selected, so the
        // logged-in home variant is chosen, and the chat connection starts with the credentials
        // the login saved. A 201 with any other result is dropped and not passed to super.
        if (requestCode == 201 && resultCode == -1) {
            getNavigation().getTabData().setValue(Tab.HOME);
            startService(new Intent(this, SmackConnectionService.class));
        } else if (requestCode != 201) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        android.app.FragmentManager fragmentManager;
        // This is the platform fragment manager. The tab fragments live in the support manager,
        // and showFragment adds no back stack entry, so tab switches do not change this count.
        fragmentManager = getFragmentManager();
        // The first back press only warns; a second one within two seconds leaves.
        if (exitPending || !(fragmentManager.getBackStackEntryCount() == 0)) {
            super.onBackPressed();

        } else {
            // Example: back at 0 ms shows the toast, and back at 1500 ms finds exitPending true
            // and leaves. A press at 2500 ms would find the flag reset and show the toast again.
            this.exitPending = true;
            String string = getString(R.string.label_alert_press_back);
            ContextUtilsKt.showToast(this, string, 0);
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // reset runs on the same thread that reads the flag.
            new Handler().postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    MainActivity.setExitPending(MainActivity.this, false);
                }
            }, 2000L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops connectivity events from reaching the dialog after
        // teardown. Nulling the field makes a second call do nothing.
        if (this.connectivitySubscription != null) {
            this.connectivitySubscription.unsubscribe();
            this.connectivitySubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    /**
     * The order matters. The dialog is created before the connectivity subscription can emit, and
     * the tab observer is registered before the intent extras may start login. checkGuard is the
     * first step to call getPresenter, which creates the presenter and attaches this activity.
     */
    @Override
    public void initViews() {
        observeLoading();
        bindTabViews();
        bindTabClicks();
        handleIntentExtras();
        checkGuard();
        observeOpenOrders();
        // A stored account (the app opened while logged in) gets the chat connection that a login starts.
        if (getPresenter().isLoggedIn()) {
            startService(new Intent(this, SmackConnectionService.class));
        }
    }

}

/*
 * Runs the guest profile screen. Register and login taps go to a Callback2 host, the FAQ,
 * about-us, help and terms rows open OtherActivity at a page, and the language row opens a
 * LanguageDialog. onViewCreated binds the clicks, then sets the dark-theme switch and its on/off
 * label from the stored theme, and the language label from the saved language code.
 * onLanguageSelected reloads every label and tells the host the locale was applied. Toggling the
 * switch, wired through the generated view binding, updates the label and reports the new state.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.ViewIds.ids;
import com.lornevo.android.presentation.LocaleManager;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.language.LanguageDialog;
import com.lornevo.android.presentation.profile.other.OtherActivity;
import com.lornevo.android.presentation.profile.other.page.OtherPage;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class GuestProfileFragment extends BaseFragment2 implements LanguageDialog.LanguageSelectListener {
    /**
     * Id-to-view cache used by findCachedView; it stays null until the first lookup.
     */
    private HashMap viewCache31;
    public static final Companion2 companion = new Companion2(null);

    /**
     * Static accessor so the anonymous click actions can reach the private host lookup.
     */
    public static final Callback2 getCallback(GuestProfileFragment fragment){
        return fragment.resolveCallback();
    }

    // Looks for the callback on the parent fragment, then the activity, then the context.
    private final Callback2 resolveCallback() {
        Callback2 callback;
        Fragment parent = this.getParentFragment();
        Object parentCandidate;
        if(!(parent instanceof Callback2)) {
            parentCandidate = null;
        } else {
            parentCandidate = parent;
        }

        callback = (Callback2)parentCandidate;
        if(callback == null) {
            FragmentActivity activity = this.getActivity();
            Object activityCandidate;
            if(!(activity instanceof Callback2)) {
                activityCandidate = null;
            } else {
                activityCandidate = activity;
            }

            callback = (Callback2)activityCandidate;
            if(callback == null) {
                Context context = this.getContext();
                Object contextCandidate;
                if(!(context instanceof Callback2)) {
                    contextCandidate = null;
                } else {
                    contextCandidate = context;
                }

                callback = (Callback2)contextCandidate;
            }
        }

        // Null when no parent, activity or context implements Callback2; every caller checks for
        // this before calling.
        return callback;
    }


    private final void bindClickListeners(){
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // triggers one action. The callback is looked up when the click happens, not when it is
        // bound.
        com.jakewharton.rxbinding.view.RxView.clicks(((Button) this.findCachedView(ids.btnRegister))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        Callback2 callback = getCallback(GuestProfileFragment.this);
                        if(callback  != null) {
                            callback.onRegisterClicked();
                        }
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(((Button) this.findCachedView(ids.btnLogin))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        Callback2 callback = getCallback(GuestProfileFragment.this);
                        if(callback  != null) {
                            callback.onLoginClicked();
                        }
                    }
                }));
        // These four rows start OtherActivity directly with the fragment's current context and do
        // not go through Callback2.
        com.jakewharton.rxbinding.view.RxView.clicks(((TextView) this.findCachedView(ids.tvFAQs))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        OtherActivity.OtherAct.start(GuestProfileFragment.this.getContext(), OtherPage.FAQ);
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(((TextView) this.findCachedView(ids.tvAboutUs))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        OtherActivity.OtherAct.start(GuestProfileFragment.this.getContext(), OtherPage.ABOUT_US);
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(((TextView) this.findCachedView(ids.tvHelpService))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        OtherActivity.OtherAct.start(GuestProfileFragment.this.getContext(), OtherPage.HELP_CENTER);
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(((TextView) this.findCachedView(ids.tvTermsCondition))).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        OtherActivity.OtherAct.start(GuestProfileFragment.this.getContext(), OtherPage.TERM);
                    }
                }));
        com.jakewharton.rxbinding.view.RxView.clicks(this.findCachedView(ids.viewLanguage)).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void it) {
                        LanguageDialog.Companion dialogCompanion = LanguageDialog.Companion;
                        // Using the child fragment manager makes the dialog a child of this
                        // fragment; the fragment implements LanguageDialog.LanguageSelectListener
                        // through onLanguageSelected.
                        FragmentManager fragmentManager = GuestProfileFragment.this.getChildFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
                        dialogCompanion.show(fragmentManager);
                    }
                }));
        ((SwitchButton) this.findCachedView(ids.swDarkTheme)).setOnTouchListener((View.OnTouchListener) MoveTouchListener.INSTANCE );
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_guest_profile, container, false);
    }

    @OnClick
    public final void onSwitchDarkTheme() {
        SwitchButton darkThemeSwitch = (SwitchButton) this.findCachedView(ids.swDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(darkThemeSwitch, "swDarkTheme");
        boolean checked = darkThemeSwitch.isChecked();
        TextView statusView = (TextView) this.findCachedView(ids.tvStatusDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(statusView, "tvStatusDarkTheme");
        statusView.setText((CharSequence)this.getString(checked?R.string.label_on:R.string.label_off));
        Callback2 callback = this.resolveCallback();
        if(callback != null) {
          callback.onDarkThemeToggled(checked);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Listeners are bound only after super, once the view exists, because findCachedView needs
        // the root view.
        super.onViewCreated(view, savedInstanceState);
        this.bindClickListeners();
        // The switch starts in the dark position only when the stored theme is "dark".
        String theme = ServiceLocator.Companion.getLocalSource().getCurrentTheme();
        // areEqual is null-safe, so a missing stored theme counts as not dark.
        boolean isDarkMode = Intrinsics.areEqual((Object) theme, (Object) "dark");
        SwitchButton darkThemeSwitch = (SwitchButton) this.findCachedView(ids.swDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(darkThemeSwitch, "swDarkTheme");
        darkThemeSwitch.setChecked(isDarkMode);
        String status = this.getString(isDarkMode?R.string.label_on:R.string.label_off);
        TextView statusView = (TextView) this.findCachedView(ids.tvStatusDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(statusView, "tvStatusDarkTheme");
        statusView.setText((CharSequence)status);
        TextView languageView = null;
        String language = LocaleManager.INSTANCE.getSavedLanguage2(this.getContext());

        // Show the label of the saved language; unknown codes leave the label as it is.
        switch(language.hashCode()) {
            case -704711850:
                if(!language.equals("zh-rTW")) {
                    return;
                }

                // Example: a saved code of "zh-rTW" shows the language_taiwan string, while plain
                // "zh" reaches the last case and shows language_chinese.
                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_taiwan));
                break;
            case 3241:
                if(!language.equals("en")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_english));
                break;
            case 3383:
                if(!language.equals("ja")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_japanese));
                break;
            case 3428:
                if(!language.equals("ko")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_korean));
                break;
            case 3651:
                if(!language.equals("ru")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_russian));
                break;
            case 3700:
                if(!language.equals("th")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_thailand));
                break;
            case 3886:
                if(!language.equals("zh")) {
                    return;
                }

                languageView = (TextView) this.findCachedView(ids.tvLanguage);
                Intrinsics.checkExpressionValueIsNotNull(languageView, "tvLanguage");
                languageView.setText((CharSequence)this.getString(R.string.language_chinese));
        }
    }

    @Override
    public void onLanguageSelected(int labelResId) {
        TextView welcomeView = (TextView) this.findCachedView(ids.tvWelcome);
        Intrinsics.checkExpressionValueIsNotNull(welcomeView, "tvWelcome");
        welcomeView.setText((CharSequence)this.getString(R.string.welcome_to_intercoinx));
        Button registerButton = (Button) this.findCachedView(ids.btnRegister);
        Intrinsics.checkExpressionValueIsNotNull(registerButton, "btnRegister");
        registerButton.setText((CharSequence)this.getString(R.string.register));
        Button loginButton = (Button) this.findCachedView(ids.btnLogin);
        Intrinsics.checkExpressionValueIsNotNull(loginButton, "btnLogin");
        loginButton.setText((CharSequence)this.getString(R.string.login));
        TextView textView = (TextView) this.findCachedView(ids.tvOther);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvOther");
        textView.setText((CharSequence)this.getString(R.string.label_other));
        textView = (TextView) this.findCachedView(ids.tvHelpService);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvHelpService");
        textView.setText((CharSequence)this.getString(R.string.help_and_online_services));
        textView = (TextView) this.findCachedView(ids.tvTermsCondition);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTermsCondition");
        textView.setText((CharSequence)this.getString(R.string.text_terms_and_conditions));
        textView = (TextView) this.findCachedView(ids.tvFAQs);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvFAQs");
        textView.setText((CharSequence)this.getString(R.string.label_faqs));
        textView = (TextView) this.findCachedView(ids.tvAboutUs);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvAboutUs");
        textView.setText((CharSequence)this.getString(R.string.label_about_us));
        textView = (TextView) this.findCachedView(ids.tvLabelLanguage);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvLabelLanguage");
        textView.setText((CharSequence)this.getString(R.string.label_language));
        TextView languageView = (TextView) this.findCachedView(ids.tvLanguage);
        languageView.setText(labelResId);

        textView = (TextView) this.findCachedView(ids.tvDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDarkTheme");
        textView.setText((CharSequence)this.getString(R.string.dark_theme));
        textView = (TextView) this.findCachedView(ids.tvStatusDarkTheme);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvStatusDarkTheme");
        // The on/off text is rebuilt from the switch's current state, not from the stored theme.
        String status = this.getString(((SwitchButton) this.findCachedView(ids.swDarkTheme)).isChecked()?R.string.label_on:R.string.label_off);
        textView.setText((CharSequence)status);
        // The host is notified last, after all labels have been refreshed.
        Callback2 callback = this.resolveCallback();
        if(callback != null) {
            callback.onLocaleApplied();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here because the cached views belong to the destroyed hierarchy; a new view
        // would otherwise get stale references.
        this.clearViewCache();
    }

    @Override
    public View findCachedView(int viewId) {
        if(this.viewCache31 == null) {
            this.viewCache31 = new HashMap();
        }

        View cached = (View)this.viewCache31.get(Integer.valueOf(viewId));
        // A stored null counts as a miss and is looked up again. Without a root view, null is
        // returned and nothing is cached.
        if(cached == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            cached = root.findViewById(viewId);
            this.viewCache31.put(Integer.valueOf(viewId), cached);
        }

        return cached;
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache31 != null) {
            this.viewCache31.clear();
        }

    }
    public static final class Companion2 {
        private Companion2() {
        }

        public Companion2(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with an empty argument bundle, since this class reads no arguments.
         */
        public final GuestProfileFragment newInstance() {
            Bundle args = new Bundle();
            GuestProfileFragment fragment = new GuestProfileFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
    /**
     * Host contract for the screen: it receives register and login taps, the dark-theme state
     * after each toggle, and the end of a language change.
     */
    public interface Callback2 {
        void onRegisterClicked();
        void onLocaleApplied();
        void onDarkThemeToggled(boolean isDarkMode);
        void onLoginClicked();
    }
}

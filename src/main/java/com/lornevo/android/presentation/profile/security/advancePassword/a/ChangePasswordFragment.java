/*
 * Collects three code entries (current, new and confirm password) and passes forgot-password and
 * save clicks to the nearest parent fragment, activity or context that implements the nested
 * Listener. Each entry's text lives in a lazily created CodeOption, which child code fragments get
 * from getOptionFor by container id. check, from the TextCallback interface, marks the save button
 * selected only when all three texts are six characters long. The save handler submits only while
 * that mark is set. Views are found through an id cache that onDestroyView clears.
 */
package com.lornevo.android.presentation.profile.security.advancePassword.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.R.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.widgets.code.CodeFragment;
import com.lornevo.android.presentation.widgets.code.CodeOption;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ChangePasswordFragment extends BaseFragment2 implements CodeFragment.TextCallback,
        CodeFragment.ListenerProvider {

    /**
     * Host callbacks, located at click time by getListener, so a host that does not implement this
     * interface makes the clicks do nothing.
     */
    public interface Listener {

        void onForgotPassword();

        /**
         * Receives the three texts exactly as the options hold them; new and confirm are not
         * compared here.
         */
        void onSubmit(String currentPass, String newPass, String confirmPass);
    }

    /**
     * Single holder for createInstance, built through the marker-taking constructor, which just
     * delegates to the private one.
     */
    public static final Factory Companion = new Factory(null);

    // Metadata of the lazily created code options
    static final KProperty[] properties;

    /**
     * Maps view ids to found views for the current view hierarchy; created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Created on the first getCurrentPass call and then reused for the fragment instance's
     * lifetime, so the same option, and the text it holds, is kept across view recreation.
     */
    private final kotlin.Lazy currentPass$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) CurrentPassOptionFactory.INSTANCE);

    private final kotlin.Lazy newPass$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) NewPassOptionFactory.INSTANCE);

    private final kotlin.Lazy confirmPass$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) ConfirmPassOptionFactory.INSTANCE);


    public static final class Factory {

        private Factory() {
        }

        /**
         * Attaches an empty Bundle as arguments so getArguments is non-null for the new fragment.
         */
        public final ChangePasswordFragment createInstance() {
            final Bundle args = new Bundle();
            final ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            changePasswordFragment.setArguments(args);
            return changePasswordFragment;
        }

        public Factory(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Zero-argument function handed to lazy, which calls it only once per fragment; the other two
     * factories below work the same way for their own options.
     */
    static final class CurrentPassOptionFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final CurrentPassOptionFactory INSTANCE = new CurrentPassOptionFactory();

        CurrentPassOptionFactory() {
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
     * Static bridges that let the anonymous click handlers below reach the private getters.
     */
    public static final Listener access$getListener(final ChangePasswordFragment fragment) {
        return fragment.getListener();
    }

    public static final CodeOption access$getCurrentPass(final ChangePasswordFragment fragment) {
        return fragment.getCurrentPass();
    }

    public static final CodeOption access$getNewPass(final ChangePasswordFragment fragment) {
        return fragment.getNewPass();
    }

    public static final CodeOption access$getConfirmPass(final ChangePasswordFragment fragment) {
        return fragment.getConfirmPass();
    }

    /**
     * Tries the parent fragment, then the activity, then the context, and returns the first that
     * implements Listener. It returns null when none does, or when the fragment is detached and
     * both lookups give null. Example: a fragment nested in a parent that is not a Listener,
     * inside a Listener activity, gets the activity.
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

    private final CodeOption getCurrentPass() {
        return (CodeOption) this.currentPass$delegate.getValue();
    }

    private final CodeOption getNewPass() {
        return (CodeOption) this.newPass$delegate.getValue();
    }

    private final CodeOption getConfirmPass() {
        return (CodeOption) this.confirmPass$delegate.getValue();
    }

    /**
     * Returns the cached view for an id, or else searches the current root view and caches the
     * result. Returns null without caching when no view has been created yet. A null search result
     * is stored but reads as a miss, so that id is searched again on every call.
     */
    public View _$_findCachedViewById(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        final View view = (View)this.viewCache.get(n);
        View view2;
        if ((view2 = view) == null) {
            final View view3 = this.getView();
            if (view3 == null) {
                return null;
            }
            view2 = view3.findViewById(n);
            this.viewCache.put(n, view2);
        }
        return view2;
    }

    /**
     * Runs after the view is destroyed, so a recreated view never gets views from the old
     * hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void check() {
        final Button button = (Button)this._$_findCachedViewById(ViewIds.btnSaveChanges);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSaveChanges");
        // Example: texts "123456", "654321" and "65432" have lengths 6, 6 and 5, so the button
        // stays unselected and save clicks are ignored. The null check throws if this runs while
        // no view exists.
        button.setSelected(this.getCurrentPass().getText().length() == 6 && this.getNewPass().getText().length() == 6 && this.getConfirmPass().getText().length() == 6);
    }

    /**
     * Maps a child container id to its option; any other id yields null.
     */
    @Override
    public CodeFragment.CodeListener getOptionFor(final int n) {
        CodeOption currentPassOption = null;
        switch (n) {
            case R.id.fmConfirmNewPass: {
                currentPassOption = this.getConfirmPass();
                break;
            }
            case R.id.fmNewPass: {
                currentPassOption = this.getNewPass();
                break;
            }
            case R.id.fmCurrentPass: {
                currentPassOption = this.getCurrentPass();
                break;
            }
        }
        return (CodeFragment.CodeListener) currentPassOption;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_advance_password_change, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Marks each option's code fragment hidden if the option already holds a live reference to
        // one; an unset or cleared reference is skipped.
        final WeakReference<CodeFragment> fragmentRef = this.getCurrentPass().getFragmentRef();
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
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // triggers a single callback.
        com.jakewharton.rxbinding.view.RxView.clicks((TextView)this._$_findCachedViewById(ViewIds.tvForgotPassword)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {

            @Override
            public final void call(final Void click) {
                final Listener listener = ChangePasswordFragment.access$getListener(ChangePasswordFragment.this);
                if (listener != null) {
                    listener.onForgotPassword();
                }
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.btnSaveChanges)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {

            @Override
            public final void call(final Void click) {
                final Button button = (Button)ChangePasswordFragment.this._$_findCachedViewById(ViewIds.btnSaveChanges);
                Intrinsics.checkExpressionValueIsNotNull(button, "btnSaveChanges");
                // Submits only if the last check saw three six-character texts. The listener is
                // looked up on each click, and a null one drops the click silently.
                if (button.isSelected()) {
                    final Listener listener = ChangePasswordFragment.access$getListener(ChangePasswordFragment.this);
                    if (listener != null) {
                        listener.onSubmit(ChangePasswordFragment.access$getCurrentPass(ChangePasswordFragment.this).getText(), ChangePasswordFragment.access$getNewPass(ChangePasswordFragment.this).getText(), ChangePasswordFragment.access$getConfirmPass(ChangePasswordFragment.this).getText());
                    }
                }
            }
        });
    }

    static {
        // Order matches the three lazy fields: current, new, confirm.
        properties = new KProperty[] { (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangePasswordFragment.class), "currentPass", "getCurrentPass()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangePasswordFragment.class), "newPass", "getNewPass()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangePasswordFragment.class), "confirmPass", "getConfirmPass()Lcom/lornevo/android/presentation/widgets/code/CodeOption;")) };
    }
}

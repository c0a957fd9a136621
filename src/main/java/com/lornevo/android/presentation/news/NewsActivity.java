/*
 * Hosts the announcement screen. The MODE extra set by Companion.start picks either a
 * single-notice load (1, the default) or a section load (0), and NewsPresenter reports back
 * through showNewsList or showDetail. Both callbacks hide the loading indicator and put a fragment
 * in frmContainer, which reads its data back from this activity through getCurrentNews or
 * getNewsItems. The presenter comes lazily from PresenterProvider through ViewModelProviders and
 * is attached to this view on first use. setMessage and setPaymentMethodId both start a new
 * single-notice load for the given id.
 */
package com.lornevo.android.presentation.news;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.response.NewsDetailResponse;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.news.fragment.NewsDetailFragment;
import com.lornevo.android.presentation.news.fragment.NewsListFragment;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.HashMap;
import java.util.List;

/**
 * 公告
 */
public final class NewsActivity extends BaseActivity implements NewsView, NewsDetailFragment.NewsDetailCallback, NewsListFragment.NewsListCallback {

    /**
     * Kotlin property metadata for the lazy delegate; index 0 is the presenter property, the slot
     * getPresenter reads.
     */
    static final KProperty[] delegates;

    private final Integer getMode() {
        // A missing MODE extra gives 1, so a launch without it behaves as a single-notice load.
        return getIntent().getIntExtra("MODE", 1);
    }

    private final String getNewsId() {
        // Can be null when the activity was started through start$default without an id; the value
        // goes to loadNews unchanged.
        return getIntent().getStringExtra("ID");
    }

    @Override
    public View findCachedView(int viewId) {
        // The cache map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A miss is looked up with findViewById and stored. A null result is stored too, but it
        // reads as a miss, so the view is looked up again on the next call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.intercoinx.android.cn.R.layout.activity_news;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, com.intercoinx.android.cn.R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        Integer mode = this.getMode();
        // Mode 1 loads one notice by id and mode 0 loads all sections. Any other value returns
        // without a load and without showing the loading indicator.
        if (mode != null && mode == 1) {
            this.showLoading();
            this.getPresenter().loadNews(this.getNewsId());
        } else {
            if (mode == null) {
                return;
            }

            if (mode != 0) {
                return;
            }

            this.showLoading();
            this.getPresenter().loadSections();
        }

    }

    @Override
    public List<IFlexible<?>> getNewsItems() {
        // Returns the presenter's own list instance, so items that a later loadSections adds also
        // show up through it.
        return (List)this.getPresenter().getNews();
    }

    @Override
    public void setMessage(String message) {
        // The indicator stays up until showNewsList hides it when the result arrives.
        this.showLoading();
        this.getPresenter().loadNews(message);
    }

    @Override
    public void showDetail() {
        this.hideLoading();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            // The list fragment is added only when the container is empty, so a repeated section
            // result keeps the existing fragment rather than stacking a second one.
            if (fragmentManager.findFragmentById(com.intercoinx.android.cn.R.id.frmContainer) == null) {
                fragmentManager.beginTransaction().add(com.intercoinx.android.cn.R.id.frmContainer,
                        (Fragment)NewsListFragment.NewsListFactory.create()).commit();
            }
        }
    }

    @Override
    public void showNewsList() {
        this.hideLoading();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(com.intercoinx.android.cn.R.id.frmContainer);
            FragmentTransaction transaction;
            // With an empty container the detail fragment is added without a back-stack entry.
            // When another fragment is present it is replaced and the change is pushed on the back
            // stack, so Back returns to it.
            if (fragment == null) {
                transaction = fragmentManager.beginTransaction().add(com.intercoinx.android.cn.R.id.frmContainer,
                        (Fragment)NewsDetailFragment.NewsDetailFactory.create());
            } else {
                // An existing detail fragment is refreshed through initViews() instead of being
                // replaced.
                if (fragment instanceof NewsDetailFragment) {
                    ((NewsDetailFragment)fragment).initViews();
                    return;
                }

                transaction = fragmentManager.beginTransaction().replace(com.intercoinx.android.cn.R.id.frmContainer,
                        (Fragment)NewsDetailFragment.NewsDetailFactory.create()).addToBackStack("BACK_STACK");
            }

            transaction.commit();
        }
    }

    @Override
    public NewsDetailResponse getCurrentNews() {
        return this.getPresenter().getCurrentNews();
    }

    @Override
    public void setPaymentMethodId(String string) {
        // Works like setMessage: the argument is used as the notice id for loadNews.
        this.showLoading();
        this.getPresenter().loadNews(string);
    }

    private final NewsPresenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = delegates[0];
        // Reading through the Lazy runs PresenterProvider only on the first call; later calls
        // return the same presenter.
        return (NewsPresenter)lazy.getValue();
    }

    /**
     * Holds PresenterProvider until getPresenter is first called.
     */
    private final Lazy presenterLazy = LazyKt.lazy((Function0) ( new NewsActivity.PresenterProvider()));
    private HashMap viewCache;

    public NewsActivity() {
    }

    static {
        // The order must match delegates[0] in getPresenter.
        KProperty presenterProperty = (KProperty) Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(NewsActivity.class),
                        "presenter",
                        "getPresenter()Lcom/lornevo/android/presentation/news/NewsPresenter;"));
        delegates = new KProperty[]{presenterProperty};
    }

    public static final NewsActivity.Companion companion =
            new NewsActivity.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public final void start(Fragment fragment, int mode, String id) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            // The launch Intent uses the fragment's context; mode and id go into MODE and ID,
            // which getMode and getNewsId read back.
            Intent intent = new Intent(fragment.getContext(), NewsActivity.class);
            intent.putExtra("MODE", mode);
            intent.putExtra("ID", id);
            fragment.startActivity(intent);
        }

        public static void start$default(NewsActivity.Companion instance, Fragment fragment, int mode, String id, int mask, Object object) {
            // Bit 4 of the mask marks id as omitted, so start$default(c, f, 0, "x", 4, null)
            // launches with a null id.
            if ((mask & 4) != 0) {
                id = null;
            }

            instance.start(fragment, mode, id);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }

    final class PresenterProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return this.createPresenter();
        }

        public final NewsPresenter createPresenter() {
            // ViewModelProviders keeps the same NewsPresenter for this activity across
            // configuration changes. attachView runs each time a new activity's Lazy resolves, so
            // a recreated activity attaches itself to the kept presenter.
            NewsPresenter presenter = ViewModelProviders.of((FragmentActivity)NewsActivity.this).get(NewsPresenter.class);
            presenter.attachView((BaseView)NewsActivity.this);
            return presenter;
        }

        PresenterProvider() {
            super(0);
        }
    }
}

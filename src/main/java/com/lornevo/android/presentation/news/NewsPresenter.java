/*
 * Loads announcement data through HomeRepositoryImpl and keeps it for NewsActivity. loadNews
 * stores one NewsDetailResponse in currentNews and calls showNewsList, while loadSections adds
 * items to the news list and calls showDetail. Both subscribe through BasePresenter's
 * single-observer helper and send failures to showError. UseCaseFactory and ItemsFactory build the
 * repository and the list lazily, and both live as long as the presenter, so items from earlier
 * loadSections calls stay in the list.
 */
package com.lornevo.android.presentation.news;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.model2.Notice;
import com.lornevo.android.data.response.NewsDetailResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem;
import com.lornevo.android.usecase.HomeRepositoryImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewsPresenter extends BasePresenter<NewsView> {
    /**
     * Property metadata for the lazy delegates: index 0 is useCase and index 1 is news, the slots
     * that getUseCase and getNews read.
     */
    static final KProperty[] delegates;

    private final HomeRepositoryImpl getUseCase() {
        Lazy lazy = this.useCaseLazy;
        KProperty property = delegates[0];
        // The repository is created on first use and reused for every later request of this
        // presenter.
        return (HomeRepositoryImpl)lazy.getValue();
    }

    public final void setCurrentNews(NewsDetailResponse response) {
        this.currentNews = response;
    }

    public final void loadNews(String id) {
        // Each call subscribes anew, and every result overwrites currentNews, so when calls
        // overlap, the response that arrives last wins.
        this.getUseCase().fetchDetail(id).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<NewsDetailResponse>() {
            @Override
            public final void accept(NewsDetailResponse it) {
                // The response is stored before showNewsList, so the fragment it opens can read it
                // from getCurrentNews.
                NewsPresenter.this.setCurrentNews(it);
                ((NewsView)NewsPresenter.this.getView()).showNewsList();
            }
        }), null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // An error goes to the view and leaves currentNews as it was.
                NewsView view = (NewsView)NewsPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    public final ArrayList<NewsItem> getNews() {
        Lazy lazy = this.itemsLazy;
        KProperty property = delegates[1];
        // Returns the same list instance on every call; NewsActivity.getNewsItems hands this
        // instance to the list fragment.
        return (ArrayList)lazy.getValue();
    }

    public final NewsDetailResponse getCurrentNews() {
        return this.currentNews;
    }

    public final void loadSections() {
        // Sections are appended to the existing list without clearing it, so a second loadSections
        // call lists each notice again.
        this.getUseCase().fetchNews().subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer() {
            @Override
            public void accept(Object it) {
                this.handleSections((List) it);
            }

            // Takes at most four notices from each section into the news list
            public final void handleSections(List it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                Iterator sectionIterator = it.iterator();

                while(sectionIterator.hasNext()) {
                    ListResponse section = (ListResponse)sectionIterator.next();
                    List<Notice> data=section.getData();
                    // A section with null data adds nothing, and the loop moves on to the next
                    // section.
                    if (data != null) {
                        // Example: a section of 6 notices adds indices 0 to 3, which is four
                        // items; a section of 2 adds both; an empty section adds none.
                        if (data.size() > 3) {
                            for(int i=0;i<=3;i++) {
                                NewsPresenter.this.getNews().add(new NewsItem(data.get(i)));
                            }
                        }else{
                            Iterator noticeIterator = data.iterator();
                            while(noticeIterator.hasNext()) {
                                NewsPresenter.this.getNews().add(new NewsItem((Notice) noticeIterator.next()));
                            }
                        }
                    }
                }
                ((NewsView)NewsPresenter.this.getView()).showDetail();
            }
        }), null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                NewsView view = (NewsView)NewsPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    private final Lazy useCaseLazy = LazyKt.lazy((Function0)(UseCaseFactory.INSTANCE));
    private final Lazy itemsLazy = LazyKt.lazy((Function0)(ItemsFactory.INSTANCE));
    /**
     * Null until the first loadNews succeeds, so getCurrentNews returns null before then.
     */
    private NewsDetailResponse currentNews;

    public static final NewsView viewOf(NewsPresenter presenter) {
        return (NewsView)presenter.getView();
    }

    static {
        KProperty useCaseProperty = (KProperty) Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(NewsPresenter.class),
                        "useCase",
                        "getUseCase()Lcom/lornevo/android/domain/UseCaseMain;"));
        KProperty newsProperty = (KProperty)Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(NewsPresenter.class),
                        "news",
                        "getNews()Ljava/util/ArrayList;"));
        delegates = new KProperty[]{useCaseProperty, newsProperty};

    }

}

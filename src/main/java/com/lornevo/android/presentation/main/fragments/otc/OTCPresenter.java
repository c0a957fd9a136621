/*
 * Loads OTC data for its view and keeps the results in lists the view reads back: coins filtered
 * to type OTC, and a paged list of adverts. Each load subscribes to a use-case stream; on success
 * it updates the shared state and then tells the view to redraw, and each failure goes to the
 * view's showError. A logged-in coin load also stores the profile and copies the user's country
 * into the shared filter, so loadCoinList should run before refresh if searches should be limited
 * to that country. refresh and loadNextPage page through that same filter, ten adverts at a time.
 */
package com.lornevo.android.presentation.main.fragments.otc;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.request.FilterParams;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OTCPresenter extends BasePresenter<OTCView> {
    /**
     * Created on first use and then shared by every load.
     */
    private final Lazy useCase = LazyKt.lazy((Function0)new Function0<DataUseCase>() {
        @Override
        public DataUseCase invoke() {
            return new DataUseCase();
        }
    });
    /**
     * Holds only coins of type OTC; it is refilled on each successful coin load and read by the
     * view after showCoins.
     */
    private final Lazy coins = LazyKt.lazy((Function0)new Function0<ArrayList<Coin>>() {
        @Override
        public ArrayList<Coin> invoke() {
            return new ArrayList<>();
        }
    });
    /**
     * Adverts gathered across pages; its size is the offset of the next page.
     */
    private final Lazy items = LazyKt.lazy((Function0)new Function0<ArrayList<Advert>>() {
        @Override
        public ArrayList<Advert> invoke() {
            return new ArrayList<>();
        }
    });
    public static final class Companion{
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);
    /**
     * Profile from the logged-in coin load; it stays null when no token is present.
     */
    private UserProfile info;

    public final void setInfo(UserProfile userProfile) {
        this.info = userProfile;
    }

    public final FilterParams getPaging() {
        return this.paging;
    }

    public final void setPaging(FilterParams filterParams) {
        Intrinsics.checkParameterIsNotNull(filterParams, "<set-?>");
        this.paging = filterParams;
    }

    /**
     * One filter reused by refresh and loadNextPage, so any field set on it, such as the country
     * code, applies to every later search.
     */
    private FilterParams paging = new FilterParams();

    public final boolean isUserLoggedIn() {
        // Logged in means the local source holds a non-null stored value.
        return ServiceLocator.Companion.getLocalSource().getGson2() != null;
    }

    public final ArrayList<Coin> getCoins() {
        Lazy lazy = this.coins;
        KProperty property = properties[1];
        return (ArrayList) lazy.getValue();
    }

    public final ArrayList<Advert> getItems() {
        Lazy lazy = this.items;
        KProperty property = properties[2];
        return (ArrayList) lazy.getValue();
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Starts true so the first page can be requested before any result is seen.
     */
    private boolean hasMore = true;
    /**
     * Order matters: the getters read index 0 for the use case, 1 for coins and 2 for adverts.
     */
    static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OTCPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OTCPresenter.class), "coins", "getCoins()Ljava/util/ArrayList;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OTCPresenter.class), "items", "getItems()Ljava/util/ArrayList;"))};

    /**
     * Static access to the view for the anonymous consumers below.
     */
    public static final OTCView viewOf(OTCPresenter presenter) {
        return presenter.getView();
    }

    private final DataUseCase getUseCase() {
        Lazy lazy = this.useCase;
        KProperty property = properties[0];
        return (DataUseCase) lazy.getValue();
    }

    /**
     * Passes the combined account and trades result straight to the view.
     */
    public final void loadDetails(String accountId) {
        getUseCase().getAccountAndTrades(accountId).subscribe(BasePresenter.createObserver$default(this, (Consumer) new Consumer<DataUseCase.AccountTrades>() {
            @Override
            public final void accept(DataUseCase.AccountTrades accountTrades) {
                OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(accountTrades, "data");
                view.showDetail(accountTrades);
            }
        }, null, (Consumer)new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }

    public final void loadCoinList() {
        io.reactivex.Observable observable;
        Consumer consumer;
        Consumer errorConsumer;
        // With no API token only the public coin list is fetched; with a token, the profile is
        // fetched together with the coins.
        if (TextUtils.isEmpty((CharSequence) ApiClient.Companion.getToken())) {
            observable = getUseCase().getCoins();
            // A null stream ends the load without any view callback.
            if (observable == null) {
                return;
            }
            consumer = (Consumer) new Consumer() {
                @Override
                public void accept(Object obj) {
                    accept((List) obj);
                }

                public final void accept(List<Coin> list) {
                    // The old coins are cleared only when new ones arrive, so a failed load keeps
                    // the previous list.
                    OTCPresenter.this.getCoins().clear();
                    List<Coin> source = list;
                    Collection filtered = new ArrayList();
                    for (Object element : source) {
                        // areEqual accepts a null type, which simply fails the filter.
                        if (Intrinsics.areEqual(((Coin) element).getType(), (Object) "OTC")) {
                            filtered.add(element);
                        }
                    }
                    for (Coin it : (List<Coin>) filtered) {
                        OTCPresenter.this.getCoins().add(it);
                    }
                    OTCPresenter.viewOf(OTCPresenter.this).showCoins();
                }
            };
            errorConsumer = (Consumer) new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    view.showError(it);
                }
            };
        } else {
            observable = getUseCase().getProfileAndCoins();
            consumer = (Consumer) new Consumer<DataUseCase.ProfileCoins>() {
                @Override
                public final void accept(DataUseCase.ProfileCoins profileCoins) {
                    OTCPresenter.this.getCoins().clear();
                    List source = profileCoins.getCoins();
                    Collection filtered = new ArrayList();
                    for (Object element : source) {
                        if (Intrinsics.areEqual(((Coin) element).getType(), (Object) "OTC")) {
                            filtered.add(element);
                        }
                    }
                    for (Coin it : (List<Coin>) filtered) {
                        OTCPresenter.this.getCoins().add(it);
                    }
                    OTCPresenter.this.setInfo(profileCoins.getProfile());
                    FilterParams filterParams = OTCPresenter.this.getPaging();
                    Country country = profileCoins.getProfile().getCountry();
                    // A profile with no country clears the filter's country code instead of
                    // keeping an old one.
                    filterParams.setCountryCode(country != null ? country.getCode() : null);
                    OTCPresenter.viewOf(OTCPresenter.this).showCoins();
                }
            };
            errorConsumer = (Consumer) new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    view.showError(it);
                }
            };
        }
        // Both branches share this one subscription, each with its own success and error handlers.
        observable.subscribe(BasePresenter.createObserver$default(this, consumer, null, errorConsumer, 2, null));
    }
    public final void loadNextPage() {
        // With 20 adverts held, this requests a limit of 10 at offset 20 and appends the result.
        this.paging.setLimit(Integer.valueOf(10));
        this.paging.setOffset(Integer.valueOf(getItems().size()));
        getUseCase().search(paging).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object obj) {
                accept((List) obj);
            }

            public final void accept(List<Advert> items) {
                OTCPresenter.this.getItems().addAll((Collection) items);
                // Only a full page of exactly ten counts as more to come, so 7 results end paging,
                // and a last page that happens to be full needs one more request before the flag
                // turns off.
                OTCPresenter.this.setHasMore(items.size() == 10);
                OTCPresenter.viewOf(OTCPresenter.this).showItems();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }
    public final void refresh() {
        // Starts again at offset 0; the old adverts are cleared only on success, so a failed
        // refresh leaves them shown.
        this.paging.setLimit(Integer.valueOf(10));
        this.paging.setOffset(Integer.valueOf(0));
        getUseCase().search(this.paging).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object value) {
                accept((List) value);
            }

            public final void accept(List<Advert> items) {
                OTCPresenter.this.getItems().clear();
                OTCPresenter.this.getItems().addAll(items);
                OTCPresenter.this.setHasMore(items.size() == 10);
                OTCPresenter.viewOf(OTCPresenter.this).showItems();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }
    private final void loadItemDetail(final Advert item) {
        DataUseCase useCase = getUseCase();
        TraderProfile traderProfile = item.getAccount();
        // An advert without an account sends a null trader id.
        useCase.getTradingUserInfo(traderProfile != null ? traderProfile.getId() : null).subscribe(BasePresenter.createSingleObserver$default(this,
                (Consumer) new Consumer<UserRatingStats>() {
                    @Override
                    public final void accept(UserRatingStats it) {
                        viewOf(OTCPresenter.this).showOrderDetail(item, it);
                    }
                }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                OTCView view = viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }

    /**
     * Lets the anonymous consumer in loadItems reach the private detail loader.
     */
    public static final void showItemDetail(OTCPresenter presenter, Advert item)  {
        presenter.loadItemDetail(item);
    }
    public final void loadItems(String coinCode) {
        // Runs two requests in sequence: the advert for the coin code, then its trader's rating
        // stats. An error in either goes to showError, and only the second success reaches the
        // view, through showOrderDetail.
        getUseCase().getCoin(coinCode).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<Advert>() {
            @Override
            public final void accept(Advert it) {
                showItemDetail(OTCPresenter.this, it);

            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                OTCView view = OTCPresenter.viewOf(OTCPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }
}

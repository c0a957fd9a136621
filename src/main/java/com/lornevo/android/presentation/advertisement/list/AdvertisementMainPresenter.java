/*
 * Loads pages of adverts for a view, keeps them in a lazily created in-memory list, and writes
 * status changes returned by the server back into that list. Every request goes through a lazily
 * created DashboardRepository. Each reply is handled by a
 * BasePresenter.createSingleObserver$default observer: on success it updates the list and calls
 * the view, and on failure it forwards the Throwable to showError. In this class the list grows
 * only in loadNextPage, which uses the list size as its offset. loadAdvertisement,
 * getFilteredAdItems and both status methods read that same list, and hasMore records whether the
 * last page was full.
 */
package com.lornevo.android.presentation.advertisement.list;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.request.ItemActionRequest;
import com.lornevo.android.data.request.PageRequest;
import com.lornevo.android.data.response.StatusResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DashboardRepository;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AdvertisementMainPresenter extends BasePresenter<AdvertisementMainView> {
    /**
     * Kotlin property metadata for the two lazy fields, in the order useCase then myAdItems; the
     * getters read index 0 and index 1 to match that order.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementMainPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseAdvertisement;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementMainPresenter.class), "myAdItems", "getMyAdItems()Ljava/util/ArrayList;"))};
    public static final Companion Companion = new Companion(null);
    private final Lazy useCase;
    /**
     * Backing list of every loaded advert, kept in load order; it is created empty on first
     * access.
     */
    private final Lazy myAdItems;
    /**
     * True before any load, and after a page that came back full, meaning another page may exist.
     */
    private boolean hasMore;

    private final DashboardRepository getUseCase() {
        Lazy lazyUseCase = this.useCase;
        KProperty property = delegatedProperties[0];
        return (DashboardRepository)lazyUseCase.getValue();
    }

    /**
     * Takes the advert at position in the loaded list, fetches its full record by advsCode and
     * passes it with the show flag to the view. A position outside the list makes ArrayList.get
     * throw before any request is sent.
     */
    public final void loadAdvertisement(final int position, final boolean show) {
        // The mask 2 tells the Kotlin default-argument helper to use the declared default for the
        // String argument passed here as null; every request below follows the same pattern.
        this.getUseCase().getItem(((Advert)this.getCompositeDisposable().get(position)).getAdvsCode()).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<Advert>() {
            @Override
            public final void accept(Advert it) {
                AdvertisementMainView view = requireView(AdvertisementMainPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showAdvertisement(it, show);
            }
        }), (String)null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AdvertisementMainView view = requireView(AdvertisementMainPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    /**
     * Requests up to 20 adverts of the given category, offset by the count already loaded.
     * Example: with 40 loaded the offset is 40; a reply of 13 appends them and sets hasMore false,
     * while a reply of exactly 20 keeps it true.
     */
    public final void loadNextPage(String advsCategory) {
        DashboardRepository repository = this.getUseCase();
        PageRequest request = new PageRequest();
        request.setType(advsCategory);
        request.setOffset(this.getCompositeDisposable().size());
        request.setLimit(20);
        repository.getItems(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<List<Advert>>() {
            @Override
            public final void accept(List<Advert> it) {
                // Appends in reply order, so offsets line up only when pages are loaded one after
                // another.
                AdvertisementMainPresenter.this.getCompositeDisposable().addAll((Collection<? extends Advert>)it);
                // A short page ends paging; a full page that happens to be the last one leads to
                // one further request that returns nothing.
                AdvertisementMainPresenter.this.setHasMore(it.size() == 20);
                requireView(AdvertisementMainPresenter.this).check();
            }
        }), (String)null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AdvertisementMainView view = requireView(AdvertisementMainPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final ArrayList<Advert> getCompositeDisposable() {
        Lazy lazyAdItems = this.myAdItems;
        KProperty property = delegatedProperties[1];
        return (ArrayList)lazyAdItems.getValue();
    }

    /**
     * With activeOnly false this returns the live backing list itself, so any change the caller
     * makes reaches the presenter. Otherwise it builds a new list of the adverts whose status
     * equals "active", in their original order, and a null status never matches.
     */
    public final List<Advert> getFilteredAdItems(boolean activeOnly) {
        if(!activeOnly) {
            return (List)this.getCompositeDisposable();
        } else {
            Iterable items = (Iterable)this.getCompositeDisposable();
            Collection destination = (Collection)(new ArrayList());
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                Advert it = (Advert)element;
                // the Object casts select the equality overload of Intrinsics.areEqual
                if(Intrinsics.areEqual((Object)it.getStatus(), (Object)"active")) {
                    destination.add(element);
                }
            }

            return (List)destination;
        }
    }

    /**
     * Sends the code through the repository's closeItem call. On success it copies the returned
     * status onto the first loaded advert with that code and then notifies the view. If no loaded
     * advert matches, the list stays unchanged but onAdvertisementActivated still fires.
     */
    public final void activateAdvertisement(final String advsCode) {
        // forces the lazy list to be created before the request
        this.getCompositeDisposable();
        DashboardRepository repository = this.getUseCase();
        ItemActionRequest request = new ItemActionRequest();
        request.setAdvsCode(advsCode);
        repository.closeItem(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<StatusResponse>() {
            @Override
            public final void accept(StatusResponse result) {
                Iterable items = (Iterable)AdvertisementMainPresenter.this.getCompositeDisposable();
                Iterator iterator = items.iterator();

                Object found;
                // Linear search that stops at the first advert with a matching code; found ends as
                // null when the iterator runs out.
                while(true) {
                    if(iterator.hasNext()) {
                        Object element = iterator.next();
                        Advert it = (Advert)element;
                        if(!Intrinsics.areEqual((Object)it.getAdvsCode(), (Object)advsCode)) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                Advert adv = (Advert)found;
                if(adv != null) {
                    // Only the status changes; the advert's other fields keep the values from when
                    // it was loaded.
                    adv.setStatus(result.getStatus());
                }

                requireView(AdvertisementMainPresenter.this).onAdvertisementActivated();
            }
        }), (String)null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AdvertisementMainView view = requireView(AdvertisementMainPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    /**
     * Same flow as activateAdvertisement, but it goes through reorderItems and ends in
     * onAdvertisementDeactivated; the new status always comes from the server reply and is never
     * set locally.
     */
    public final void deactivateAdvertisement(final String advsCode) {
        // forces the lazy list to be created before the request
        this.getCompositeDisposable();
        DashboardRepository repository = this.getUseCase();
        ItemActionRequest request = new ItemActionRequest();
        request.setAdvsCode(advsCode);
        repository.reorderItems(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<StatusResponse>() {
            @Override
            public final void accept(StatusResponse result) {
                Iterable items = (Iterable)AdvertisementMainPresenter.this.getCompositeDisposable();
                Iterator iterator = items.iterator();

                Object found;
                while(true) {
                    if(iterator.hasNext()) {
                        Object element = iterator.next();
                        Advert it = (Advert)element;
                        if(!Intrinsics.areEqual((Object)it.getAdvsCode(), (Object)advsCode)) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                Advert adv = (Advert)found;
                if(adv != null) {
                    adv.setStatus(result.getStatus());
                }

                requireView(AdvertisementMainPresenter.this).onAdvertisementDeactivated();
            }
        }), (String)null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AdvertisementMainView view = requireView(AdvertisementMainPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    /**
     * Returns the hasMore flag set by the latest loadNextPage, or true before any page has been
     * loaded.
     */
    public final boolean getDisposableList() {
        return this.hasMore;
    }

    /**
     * True when the stored record table's slot value is at least 2; a missing root or table counts
     * as 0, which gives false. Example: a value of 1 gives false and 2 gives true.
     */
    public final boolean hasMinimumAds() {
        RecordRootTable rootTable = ServiceLocator.Companion.getLocalSource().getGson2();
        int nas;
        if(rootTable != null) {
            RecordTable table = rootTable.getRecordTable();
            if(table != null) {
                nas = table.getIntSlot16();
                return nas >= 2;
            }
        }

        nas = 0;
        return nas >= 2;
    }

    /**
     * Static helper through which the anonymous Consumer callbacks reach the view; it returns
     * whatever BasePresenter.getView gives.
     */
    public static final AdvertisementMainView requireView(AdvertisementMainPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Both fields are lazy, so constructing the presenter creates neither the repository nor the
     * list; hasMore starts true so that a first page load is expected.
     */
    public AdvertisementMainPresenter() {
        this.useCase = LazyKt.lazy((kotlin.jvm.functions.Function0)AdvertisementMainPresenter$UseCaseFactory.INSTANCE);
        this.myAdItems = LazyKt.lazy((kotlin.jvm.functions.Function0)AdvertisementMainPresenter$AdItemListFactory.INSTANCE);
        this.hasMore = true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

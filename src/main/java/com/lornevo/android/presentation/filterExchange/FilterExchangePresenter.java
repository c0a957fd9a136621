/*
 * Builds the country choices for an exchange filter from locally stored market settings and marks
 * one country as enabled and selected. It then flags that country's payment methods whose codes
 * appear in the incoming filter parameters and tells the view the filter is ready. The data use
 * case and the country list are each created lazily on first access and then reused, so every
 * applyFilter call refills the same list. selectedCountry persists between calls and can also be
 * set from outside. The view reads results through getCountries and getSelectedCountry.
 */
package com.lornevo.android.presentation.filterExchange;

import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.data.request.FilterParams;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.widgets.list.item.TextItem;
import com.lornevo.android.usecase.DataUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FilterExchangePresenter extends BasePresenter<FilterExchangeView> {

    /**
     * Lazy delegate fed by the factory singleton; the use case is built once, on the first
     * getUseCase call.
     */
    private final Lazy useCase = LazyKt.lazy((Function0) UseCaseOtcFactory.INSTANCE);
    private final Lazy countryItems = LazyKt.lazy((Function0) ItemListInit.INSTANCE);
    private Country selectedCountry;
    /**
     * Property metadata for the two lazy delegates: index 0 for the use case and 1 for the country
     * list. The getters fetch their entry but do not use it.
     */
    static final KProperty[] delegates;


    private final DataUseCase getUseCase() {
        Lazy lazy = this.useCase;
        KProperty property = delegates[0];
        return (DataUseCase) lazy.getValue();
    }

    /**
     * A null params means no country or payment filter is requested.
     */
    public final void applyFilter(FilterParams params) {

        MarketLists form = getUseCase().getLocalSettings();

        // When no settings are stored, the list and selection are left untouched, but the view is
        // still notified below.
        if (form != null) {
            List countries = form.getCountries();
            // Clearing first keeps repeated calls from stacking duplicate rows in the shared list.
            getCountries().clear();
            if (countries != null) {
                Iterator countryIterator = countries.iterator();

                while (countryIterator.hasNext()) {
                    Country country = (Country) countryIterator.next();
                    getCountries().add(
                            new TextItem(country)
                    );
                }
            }
            // Select the requested country, or the first one when none is requested
            if (params != null && params.getCountryCode() != null) {
                // Every match is enabled and the last match becomes the selection. If no code
                // matches, selectedCountry keeps whatever value it had from an earlier call or
                // setter.
                Iterator<TextItem> iterator = getCountries().iterator();
                while (iterator.hasNext()) {
                    TextItem item = iterator.next();
                    if (Intrinsics.areEqual(item.getData().getCode(), params.getCountryCode())) {
                        item.getData().setEnabled(true);
                        selectedCountry = item.getData();
                    }
                }
            } else if (!getCountries().isEmpty()) {
                getCountries().get(0).getData().setEnabled(true);
                selectedCountry = getCountries().get(0).getData();
            }

            // Flags are only ever set to true here, never cleared.
            if (selectedCountry!=null){
                List<PaymentMethod> paymentMethods = selectedCountry.getPaymentMethods();
                if(paymentMethods!=null) {
                    Iterator<PaymentMethod>  iterator = paymentMethods.iterator();
                    while (iterator.hasNext()) {
                        PaymentMethod paymentMethod = iterator.next();
                        // Each payment method is checked against every requested code; with codes
                        // [A, B] and methods A and C, only A is marked.
                        if(params!=null){
                            List<String> paymentCodes = params.getPaymentMethods();
                            if (paymentCodes!=null){
                                Iterator<String>  codeIterator = paymentCodes.iterator();
                                while (codeIterator.hasNext()) {
                                    String code = codeIterator.next();
                                    if (Intrinsics.areEqual(paymentMethod.getCode(), code)){
                                        paymentMethod.setSelected(true);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

        // Reached even when settings are missing, so the view must cope with an empty country
        // list.
        getView().onFilterLoaded();
    }
    public final Country getSelectedCountry() {
        return selectedCountry;
    }
    public final void setSelectedCountry(Country country){
        selectedCountry = country;
    }

    /**
     * Returns the same lazily created list on every call, and callers may mutate it.
     */
    public final ArrayList<TextItem> getCountries() {
        Lazy lazy = this.countryItems;
        KProperty property = delegates[1];
        return (ArrayList) lazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[]{Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterExchangePresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;"))), Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterExchangePresenter.class), "countries", "getCountries()Ljava/util/ArrayList;")))};
        delegates = properties;
    }
}

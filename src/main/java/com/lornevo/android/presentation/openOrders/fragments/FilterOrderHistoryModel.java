/*
 * ViewModel that holds one MutableLiveData of FilterData. The LiveData is created lazily on the
 * first getData call and that same instance is returned on every later call, so every caller of
 * this model shares one stream. It carries no value until someone sets one, as OpenOrdersActivity
 * does in initViews.
 */
package com.lornevo.android.presentation.openOrders.fragments;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class FilterOrderHistoryModel extends ViewModel {
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilterOrderHistoryModel.class), "data", "getData()Landroid/arch/lifecycle/MutableLiveData;"))};

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
     * create only one LiveData.
     */
    private final Lazy dataHolder = LazyKt.lazy(DataInitializer.INSTANCE);

    public final MutableLiveData<FilterData> getData() {
        Lazy lazy = this.dataHolder;

        KProperty property = delegatedProperties[0];
        return (MutableLiveData)lazy.getValue();
    }

    static final class DataInitializer extends Lambda implements Function0 {
        /**
         * A single shared instance, since the initializer captures no state.
         */
        public static final DataInitializer INSTANCE = new DataInitializer();

        DataInitializer() {
            super(0);
        }

        public final MutableLiveData<FilterData> createData() {
            // A new MutableLiveData starts with no value, so getValue returns null until it is
            // set.
            return new MutableLiveData<>();
        }


        @Override
        public Object invoke() {

            return createData();
        }
    }
}

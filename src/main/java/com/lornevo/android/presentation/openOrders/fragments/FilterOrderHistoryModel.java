package com.lornevo.android.presentation.openOrders.fragments;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import c.b_2;
import c.c_2;
import c.d.a.a_2;
import c.d.b.j;
import c.d.b.m;
import c.g.e_2;

/**
 * Holds the order filter that the open orders screens share.
 */
public final class FilterOrderHistoryModel extends ViewModel {
    static final e_2[] delegatedProperties = new e_2[]{(e_2) c.d.b.o.a(new m(c.d.b.o.a(FilterOrderHistoryModel.class), "data", "getData()Landroid/arch/lifecycle/MutableLiveData;"))};

    /**
     * The LiveData is created on first use by DataInitializer and has no value until something
     * sets one.
     */
    private final b_2 dataHolder = c_2.a(DataInitializer.INSTANCE);

    public final MutableLiveData<FilterData> getData() {
        b_2 lazy = this.dataHolder;

        e_2 property = delegatedProperties[0];
        return (MutableLiveData)lazy.a();
    }

    static final class DataInitializer extends j implements a_2 {
        /**
         * Keeps no state, so one instance serves every model.
         */
        public static final DataInitializer INSTANCE = new DataInitializer();

        DataInitializer() {
            super(0);
        }

        public final MutableLiveData<FilterData> createData() {
            return new MutableLiveData<>();
        }


        @Override
        public Object a() {

            return createData();
        }
    }
}

/*
 * Callbacks the advertisement presenter invokes on its view after data loads, a quote arrives, a
 * create or edit succeeds, or a country is selected (possibly null).
 */
package com.lornevo.android.presentation.advertisement.create;

import com.lornevo.android.data.model2.Country;
import com.lornevo.android.presentation.base.BaseView;

public abstract interface AdvertisementView extends BaseView
{
  public abstract void onCreated();

  public abstract void onDataLoaded();

  public abstract void onQuoteReceived();

  public abstract void onUpdated();

  public abstract void setSelectedCountry(Country country);
}

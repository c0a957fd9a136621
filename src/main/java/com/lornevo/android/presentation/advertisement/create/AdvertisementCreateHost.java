/*
 * Declares what a host of the advertisement-creation screens must provide: getters and setters for
 * the form's values (title, message, price and limits, discount, budget country, audience coin,
 * trust and verification flags, schedule), plus commands that open choice lists or hide the
 * continue button. Flags and numbers are boxed, so they can be null. The settings fragment in this
 * document looks its host up at call time and treats a null trusted or verified flag as false.
 */
package com.lornevo.android.presentation.advertisement.create;

import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.ScheduleTimeModel;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.presentation.advertisement.create.items.PaymentMethodItem;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

public interface AdvertisementCreateHost {

    void clearErrors();

    void setTrustedOnly(Boolean trusted);

    void setVerifiedOnly(Boolean verified);

    void setScheduleEnabled(boolean schedule);

    void setBudget(Country country);

    void setDiscount(Double discount);

    void setCurrency(String currency);

    Country getBudget();

    Coin getAudience();

    double getPriceValue();

    void setMessage(String message);

    Double getMinValue();

    Double getMaxValue();

    void setAudience(Coin audience);

    void setTitle(String title);

    void setPriceValue(Double priceValue);

    void setPaymentMethodId(String itemId);

    void showCountryChoices();

    void setPrice(double price);

    Double getDiscount();

    String getMessage();

    void setMinValue(Double minValue);

    void setMaxValue(Double maxValue);

    String getMessageText();

    Boolean isTrustedOnly();

    Boolean isVerifiedOnly();

    /**
     * The settings fragment indexes this list by adapter position and edits the TimeOfDay objects
     * inside it in place, so the host should hand back the same list on each call.
     */
    List<ScheduleTimeModel> getScheduleTimes();

    Double getEndValue();

    Double getExtraValue();

    ArrayList<PaymentMethodItem> getPaymentMethods();

    void hideContinueButton();

    void showCoinChoices();

    List<AdvertPackage> getPaymentItems();

    Double getStartValue();

    List<PaymentMethodItemResponse> getScheduleItems();

    PriceConfig getSettings();

    List<IFlexible<?>> getFields();
}

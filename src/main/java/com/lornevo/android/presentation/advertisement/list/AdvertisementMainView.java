/*
 * Callbacks the advertisement presenter makes on its view after loads and status changes; errors
 * arrive through the inherited showError.
 */
package com.lornevo.android.presentation.advertisement.list;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.presentation.base.BaseView;

public interface AdvertisementMainView extends BaseView {
    void showAdvertisement(Advert advert, boolean show);

    void check();

    void onAdvertisementActivated();

    void onAdvertisementDeactivated();
}

/*
 * Callbacks a list of adverts uses to report clicks, paging, closing and a check.
 */
package com.lornevo.android.presentation.main.fragments.otc;

import com.lornevo.android.data.model2.Advert;

public interface OTCItemListener {
    boolean check();
    void onItemClick(Advert advert);
    void onLoadMore();
    void onCloseClicked(String coinCode);
}

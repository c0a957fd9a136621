/*
 * A Kotlin Function0 that HomePresenter's topBuyers lazy calls once to get an empty ArrayList. The
 * INSTANCE singleton is shared, but each create call returns a new list.
 */
package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.main.fragments.home.items.TopTraderItem;

import java.util.ArrayList;

final class TopBuyersFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final TopBuyersFactory INSTANCE = new TopBuyersFactory();

	TopBuyersFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final ArrayList<TopTraderItem> create() {
		return new ArrayList<>();
	}
}

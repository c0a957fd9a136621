/*
 * Creates an empty ArrayList of IdTypeItem on each invoke; AuthenticationPresenter keeps it
 * lazily, and loadProfile clears and refills it.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketTypesFactory extends Lambda implements Function0 {
    public static final TicketTypesFactory INSTANCE = new TicketTypesFactory();

    TicketTypesFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<IdTypeItem> create() {
        // Stays empty until a profile snapshot carrying a ticket type list arrives.
        return new ArrayList();
    }
}

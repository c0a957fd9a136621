/*
 * Supplies a new empty IdTypeItem list when invoked; OtherPresenter wraps INSTANCE in a Kotlin
 * lazy, so its contact list is only created the first time it is read.
 */
package com.lornevo.android.presentation.profile.other;

import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactListInit extends Lambda implements Function0 {
    public static final ContactListInit INSTANCE = new ContactListInit();

    ContactListInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<IdTypeItem> create() {
        return new ArrayList<>();
    }
}

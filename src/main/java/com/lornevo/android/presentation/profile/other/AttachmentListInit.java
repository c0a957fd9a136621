/*
 * Supplies a new empty AttachmentItem list when invoked; OtherPresenter hands INSTANCE to a Kotlin
 * lazy, so the attachment list is only created the first time it is read.
 */
package com.lornevo.android.presentation.profile.other;

import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AttachmentListInit extends Lambda implements Function0 {
    public static final AttachmentListInit INSTANCE = new AttachmentListInit();

    AttachmentListInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<AttachmentItem> create() {
        return new ArrayList<>();
    }
}

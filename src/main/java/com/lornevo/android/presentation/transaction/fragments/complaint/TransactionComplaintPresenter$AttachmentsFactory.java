/*
 * Provides the initial value of the complaint presenter's attachments property. The Lazy that
 * wraps it caches the first result, so each presenter gets one list that collects upload results
 * and is read when the complaint is sent.
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;

import java.util.ArrayList;

/**
 * Supplies the attachment list for TransactionComplaintPresenter. Every call to invoke() builds a new,
 * empty ArrayList.
 */
final class TransactionComplaintPresenter$AttachmentsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Holds no state, so this one instance serves every presenter's Lazy.
     */
    public static final TransactionComplaintPresenter$AttachmentsFactory INSTANCE;

    static {
        TransactionComplaintPresenter$AttachmentsFactory instance = new TransactionComplaintPresenter$AttachmentsFactory();
        INSTANCE = instance;
    }

    TransactionComplaintPresenter$AttachmentsFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createAttachments();
    }

    public final ArrayList<AttachmentItem> createAttachments() {
        return new ArrayList();
    }
}

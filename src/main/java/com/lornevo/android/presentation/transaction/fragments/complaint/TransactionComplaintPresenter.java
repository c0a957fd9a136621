/*
 * Drives a transaction complaint screen: it uploads picked files one at a time, keeps each
 * returned string as an AttachmentItem in a list, and finally sends the complaint with those
 * attachments' URLs. The RemoteUseCase and the attachment list are both created lazily on first
 * use and then reused for the presenter's life, so uploads and submitComplaint share the same
 * list. Results come back through Rx subscriptions built by createSingleObserver. On success the
 * code calls back into the attached TransactionComplaintView: check after an upload and
 * onComplaintSubmitted after sending. Every failure goes to showError.
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;
import com.lornevo.android.usecase.RemoteUseCase;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TransactionComplaintPresenter extends BasePresenter<TransactionComplaintView> {
    public static final Companion Companion = new Companion(null);
    static final KProperty[] propertyDelegates
        = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionComplaintPresenter.class), "useCase",
                              "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionComplaintPresenter.class), "attachments", "getAttachments()Ljava/util/ArrayList;"))};
    /**
     * Created on the first getAttachments call; later calls return that same list.
     */
    private final Lazy attachmentsDelegate = LazyKt.lazy((kotlin.jvm.functions.Function0) TransactionComplaintPresenter$AttachmentsFactory.INSTANCE);
    private final Lazy useCaseDelegate = LazyKt.lazy((kotlin.jvm.functions.Function0) TransactionComplaintPresenter$UseCaseFactory.INSTANCE);

    /**
     * Static bridge that lets the anonymous callbacks below reach the attached view.
     */
    public static final TransactionComplaintView viewOf(TransactionComplaintPresenter presenter) {
        return presenter.getView();
    }

    private final RemoteUseCase getUseCase() {
        final Lazy delegate = this.useCaseDelegate;
        KProperty property = propertyDelegates[0];
        return (RemoteUseCase) delegate.getValue();
    }

    /**
     * Uploads one file part. On success the returned string is wrapped in an AttachmentItem and
     * appended to the shared list, and the view's check() is called. On failure the view gets the
     * error. A null file throws in the parameter check before any request is made.
     */
    public final void addDisposable(final MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // "Upload file" is the label argument passed between the success and error callbacks.
        this.getUseCase().uploadPhoto(file).subscribe(this.createSingleObserver((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((String) value);
            }

            public final void accept(String it) {
                // Items are appended in the order replies arrive, so with several uploads running
                // the list follows completion order, not start order.
                TransactionComplaintPresenter.this.getAttachments().add(new AttachmentItem(null, it));
                TransactionComplaintPresenter.viewOf(TransactionComplaintPresenter.this).check();
            }
        }), "Upload file", (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TransactionComplaintView view = TransactionComplaintPresenter.viewOf(TransactionComplaintPresenter.this);
                // The Kotlin null check throws on a null error, so showError is only reached with
                // a real Throwable.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        })));
    }

    /**
     * Creates the list on the first call and returns that same ArrayList afterwards, so anything
     * added here changes what submitComplaint will send.
     */
    public final ArrayList<AttachmentItem> getAttachments() {
        Lazy delegate = this.attachmentsDelegate;
        KProperty property = (KProperty) propertyDelegates[1];
        return (ArrayList) delegate.getValue();
    }

    /**
     * The account e-mail from the cached profile. Returns null when there is no cached profile,
     * no record, or no e-mail in it.
     */
    public final String getProfileText() {
        RecordRootTable profile = this.getUseCase().getProfileCache();
        String text = null;
        if (profile != null) {
            RecordTable record = profile.getRecordTable();
            if (record != null) {
                text = record.getStringSlot18();
            }
        }

        return text;
    }

    /**
     * Collects the URL of every attachment, in list order, and sends them with the other fields
     * and the fixed "complain" first argument. Success calls onComplaintSubmitted and failure
     * shows the error. The attachment list is left unchanged after sending.
     */
    public final void submitComplaint(String buyRefUserCode, String ordderId, String title, String content) {
        Iterable items = this.getAttachments();
        // Pre-sizes the URL list to the attachment count because an ArrayList is a Collection; for
        // example, 3 attachments give capacity 3. The default of 10 would only apply to an
        // iterable that is not a collection.
        Collection urls = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10)));
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Null URLs are copied through unchanged, so the result has exactly one entry per
            // attachment.
            urls.add(((AttachmentItem) item).getUrl());
        }

        List attachments = (List) urls;
        // The null together with the mask 2 lets Kotlin's default fill the parameter that
        // addDisposable sets to "Upload file", so this call passes no label.
        this.getUseCase().sendMessage("complain", ordderId, title, content, attachments, buyRefUserCode).subscribe(BasePresenter.createSingleObserver$default((BasePresenter) this, (Consumer) (new Consumer() {
            @Override
            public final void accept(Object it) {
                // The response value is ignored; only success matters here.
                TransactionComplaintPresenter.viewOf(TransactionComplaintPresenter.this).onComplaintSubmitted();
            }
        }), null, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TransactionComplaintView view = TransactionComplaintPresenter.viewOf(TransactionComplaintPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, (Object) null));
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

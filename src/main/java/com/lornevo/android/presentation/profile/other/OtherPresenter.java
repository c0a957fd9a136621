/*
 * Loads and holds the data behind the help screens: FAQ entries grouped into categories, term
 * items, contact methods for the request form, and the URLs of uploaded attachments. Each fetch
 * subscribes to a RemoteUseCase call, rewrites its list in the success callback and then tells the
 * attached OtherView which screen to show. The lists are cleared and refilled but never replaced,
 * so the view keeps reading the same objects that the callbacks change. sendTicket sends only the
 * attachments uploaded so far, so an upload must finish before submit for its URL to be included.
 */
package com.lornevo.android.presentation.profile.other;

import android.text.TextUtils;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem;
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;
import com.lornevo.android.presentation.profile.other.attachment.TermItem;
import com.lornevo.android.presentation.profile.other.category.FaqCategory;
import com.lornevo.android.usecase.RemoteUseCase;

import okhttp3.MultipartBody;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OtherPresenter extends BasePresenter<OtherView> {
    public static final Companion Companion = new Companion(null);
    /**
     * One RemoteUseCase is built through UseCaseInit on first use and then reused for every
     * request.
     */
    private final Lazy useCase = LazyKt.lazy((Function0) UseCaseInit.INSTANCE);
    /**
     * groupTickets rebuilds this list on each call.
     */
    private ArrayList<FaqCategory> groups = new ArrayList<>();
    // Term items
    private ArrayList<TermItem> disposableList = new ArrayList<>();
    /**
     * Both lists are created on first access and afterwards only cleared and refilled, so list
     * references already given to the view stay current.
     */
    private final Lazy contacts = LazyKt.lazy((Function0) ContactListInit.INSTANCE);
    private final Lazy attachments = LazyKt.lazy((Function0) AttachmentListInit.INSTANCE);

    /**
     * Static bridges that let the anonymous callbacks reach getView, groupTickets and
     * disposableList.
     */
    public static final OtherView access$getView(OtherPresenter presenter) {
        return presenter.getView();
    }

    public static final void access$groupTickets(OtherPresenter presenter, List list) {
        presenter.groupTickets(list);
    }

    /**
     * Buckets announcements by group label; the LinkedHashMap keeps labels in the order they first
     * appear. Announcements with a null group are dropped, and a null list builds no categories.
     * Example: groups A, B, A, null give category A with two items, then B with one. showFaq is
     * called even when no category was built.
     */
    private final void groupTickets(List<Announcement> list) {
        Map<String, ArrayList<Announcement>> map = new LinkedHashMap<>();
        if (list != null) {
            for (Announcement announcement : list) {
                if (announcement.getGroup() != null) {
                    if (!map.containsKey(announcement.getGroup())) {
                        ArrayList<Announcement> items = new ArrayList<>();
                        items.add(announcement);
                        String label = announcement.getGroup();
                        map.put(label, items);
                        continue;
                    }
                    String label = announcement.getGroup();
                    ArrayList<Announcement> items = map.get(label);
                    if (items != null) {
                        items.add(announcement);
                    }
                }
            }
        }
        groups.clear();
        for (Map.Entry<String, ArrayList<Announcement>> entry : map.entrySet()) {
            FaqCategory faq = new FaqCategory();
            faq.setName(entry.getKey());
            faq.setItems(entry.getValue());
            groups.add(faq);
        }
        getView().showFaq();
    }

    public static final ArrayList access$getDisposableList(OtherPresenter presenter) {
        return presenter.disposableList;
    }

    private final RemoteUseCase getUseCase() {
        return (RemoteUseCase) useCase.getValue();
    }

    /**
     * On success, appends an AttachmentItem that holds the returned URL and a null first argument,
     * then asks the view to refresh the request form; a failed upload adds nothing and goes to
     * showError.
     */
    public final void sendFile(MultipartBody.Part file) {
        getUseCase().uploadPhoto(file).subscribe(createSingleObserver((Consumer) new Consumer<String>() {
            @Override
            public final void accept(String url) {
                ArrayList<AttachmentItem> list = OtherPresenter.this.getAttachments();
                list.add(new AttachmentItem(null, url));
                OtherPresenter.access$getView(OtherPresenter.this).refreshCurrentFragment();
            }
        }, "Upload file", (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                OtherView view = OtherPresenter.access$getView(OtherPresenter.this);
                view.showError(error);
            }
        }));
    }

    /**
     * Loads contact methods for the given reason, rebuilds the contact list as IdTypeItem wrappers
     * and then opens the request form through showSendRequest.
     */
    public final void fetchContacts(String reason) {
        getUseCase().fetchMessages(reason).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object result) {
                accept((List) result);
            }

            public final void accept(List<TransferMethod> list) {
                // Cleared before refilling so that repeated fetches do not duplicate entries; a
                // failed fetch never reaches this line and leaves the old list in place.
                OtherPresenter.this.getContacts().clear();
                // With a non-empty token every method is kept; otherwise only methods
                // whose getRequiredLogin() is exactly FALSE, and a null value is excluded.
                if (!TextUtils.isEmpty(ApiClient.Companion.getToken())) {
                    for (TransferMethod method : list) {
                        OtherPresenter.this.getContacts().add(new IdTypeItem(method));
                    }
                } else {
                    for (TransferMethod method : list) {
                        if (Boolean.FALSE.equals(method.getRequiredLogin())) {
                            OtherPresenter.this.getContacts().add(new IdTypeItem(method));
                        }
                    }
                }
                OtherPresenter.access$getView(OtherPresenter.this).showSendRequest();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                OtherView view = OtherPresenter.access$getView(OtherPresenter.this);
                view.showError(error);
            }
        }, 2, null));
    }

    // To send/submit ticket
    public final void sendTicket(String phone, String name, String email, String request) {
        ArrayList<AttachmentItem> items = getAttachments();
        // The URL list is sized for the current attachment count and keeps upload order; the
        // trailing null and mask 32 leave the sixth sendMessage argument at its default.
        List<String> arrStrUrl = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AttachmentItem item : items) {
            arrStrUrl.add(item.getUrl());
        }
        RemoteUseCase.sendMessage$default(getUseCase(), phone, name, email, request, arrStrUrl, null, 32, null)
                .subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<Object>() {
                    @Override
                    public final void accept(Object result) {
                        // The attachment list is not cleared here; the activity clears it in
                        // onDone when the success dialog is confirmed.
                        OtherPresenter.access$getView(OtherPresenter.this).showSuccessDialog();
                    }
                }, null, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        OtherView view = OtherPresenter.access$getView(OtherPresenter.this);
                        view.showError(error);
                    }
                }, 2, null));
    }

    /**
     * These getters return the live lists and not copies, so later refills show through references
     * the view already holds.
     */
    public final List<FaqCategory> getGroups() {
        return groups;
    }

    public final List<TermItem> getDisposableList() {
        return disposableList;
    }

    public final ArrayList<IdTypeItem> getContacts() {
        return (ArrayList) contacts.getValue();
    }

    public final ArrayList<AttachmentItem> getAttachments() {
        return (ArrayList) attachments.getValue();
    }

    public final void fetchFaq() {
        // Requests announcements under "FAQs"; groupTickets rebuilds the categories and calls
        // showFaq itself.
        getUseCase().fetchContacts("FAQs").subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object result) {
                accept((List) result);
            }

            public final void accept(List<Announcement> list) {
                OtherPresenter.access$groupTickets(OtherPresenter.this, list);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                OtherView view = OtherPresenter.access$getView(OtherPresenter.this);
                view.showError(error);
            }
        }, 2, null));
    }

    public final void fetchTerms() {
        // Unlike the other requests, no explicit error handler is passed: mask 6 leaves both the
        // string argument and the error handler at their defaults.
        getUseCase().fetchContacts("Terms").subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object result) {
                accept((List) result);
            }

            public final void accept(List<Announcement> list) {
                // One TermItem per announcement, in server order, replacing the existing list.
                OtherPresenter.access$getDisposableList(OtherPresenter.this).clear();
                for (Announcement announcement : list) {
                    OtherPresenter.access$getDisposableList(OtherPresenter.this).add(new TermItem(announcement));
                }
                OtherPresenter.access$getView(OtherPresenter.this).showTerms();
            }
        }, null, null, 6, null));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

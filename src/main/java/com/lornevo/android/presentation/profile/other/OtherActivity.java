/*
 * Hosts the help center, about-us, FAQ, terms, help-detail and send-request screens in one
 * container, and picks the first screen from the page type in the TYPE extra. Fragment callbacks
 * are passed to a lazily created OtherPresenter, which answers through the OtherView methods here;
 * most of them hide the loading indicator and swap the visible fragment. FAQ and terms are fetched
 * before their fragment is added, and contact methods are fetched before the send-request form is
 * shown. The attachment, contact, FAQ and term lists live on the presenter, and the getters here
 * hand out those same list objects.
 */
package com.lornevo.android.presentation.profile.other;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.chat.ChatActivity;
import com.lornevo.android.presentation.chat.chat_head.ChatHeadStore;
import com.lornevo.android.presentation.dialog.BottomSuccessDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;
import com.lornevo.android.presentation.profile.other.attachment.TermItem;
import com.lornevo.android.presentation.profile.other.detail.AboutUsFragment;
import com.lornevo.android.presentation.profile.other.detail.FaqTermFragment;
import com.lornevo.android.presentation.profile.other.detail.HelpCenterFragment;
import com.lornevo.android.presentation.profile.other.detail.HelpDetailFragment;
import com.lornevo.android.presentation.profile.other.detail.SendRequestFragment;
import com.lornevo.android.presentation.profile.other.category.FaqCategory;
import com.lornevo.android.presentation.profile.other.page.OtherPage;
import com.lornevo.android.common.resource.ContextUtilsKt;

import okhttp3.MultipartBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class OtherActivity extends BaseActivity implements BottomSuccessDialog.OnSuccessListener,
        OtherView, AboutUsFragment.Callback2, HelpDetailFragment.HelpDetailListener, FaqTermFragment.Callback2,
        HelpCenterFragment.Callback2, SendRequestFragment.SendRequestListener {
    /**
     * Holds the start helpers; the null argument selects the constructor overload that takes a
     * DefaultConstructorMarker.
     */
    public static final OtherAct OtherAct = new OtherAct(null);
    /**
     * Built on first use by findCachedView and maps view ids to views; a lookup that returned null
     * is stored as null, so the next call for that id runs findViewById again.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Filled on the first getPresenter call, so the ViewModel lookup and attachView run once for
     * each activity instance.
     */
    private final Lazy presenter;

    public OtherActivity() {
        final class PresenterInit extends Lambda implements Function0 {
            PresenterInit() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final OtherPresenter create() {
                // The presenter is scoped to this activity through ViewModelProviders, so it and
                // its lists can outlive a configuration change; attachView then points it at the
                // current activity instance.
                OtherPresenter presenter = ViewModelProviders.of(OtherActivity.this).get(OtherPresenter.class);
                presenter.attachView((BaseView) OtherActivity.this);
                return presenter;
            }
        }
        presenter = LazyKt.lazy((Function0) new PresenterInit());
    }

    /**
     * Adds the fragment to the container without a back stack entry, so it becomes the base
     * screen; a second call stacks another fragment in the container instead of removing the
     * first.
     */
    private final void replaceFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction added = transaction.add(com.intercoinx.android.cn.R.id.frmContainerOther, fragment);
                if (added != null) {
                    added.commit();
                }
            }
        }
    }

    private final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            Fragment current = supportFragmentManager.findFragmentById(com.intercoinx.android.cn.R.id.frmContainerOther);
            // Skip when a fragment of the same class is already shown
            if ((current != null ? current.getClass() : null) != fragment.getClass()) {
                // Every screen opened here adds one back stack entry, and onBackClicked counts
                // these entries.
                supportFragmentManager.beginTransaction()
                        .replace(com.intercoinx.android.cn.R.id.frmContainerOther, fragment)
                        .addToBackStack("BACK_STACK")
                        .commit();
            }
        }
    }

    private final OtherPresenter getPresenter() {
        return (OtherPresenter) presenter.getValue();
    }

    @Override
    public void onDone() {
        // Clears the presenter's uploaded attachments before leaving the form, so the next request
        // starts with no files; the pop then returns from the send-request screen.
        getPresenter().getAttachments().clear();
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A miss or a cached null both fall through to findViewById, and its result is stored even
        // when it is null.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public ArrayList<AttachmentItem> getAttachments() {
        return getPresenter().getAttachments();
    }

    // To open any help/faq/term detail
    @Override
    public void onItemSelected(Announcement item, OtherPage pageType) {
        showFragment((Fragment) HelpDetailFragment.Companion.newInstance(pageType, item));
    }

    // To send attachment file
    @Override
    public void onAttachmentReady(MultipartBody.Part file) {
        // The loading indicator stays up until the presenter's result arrives; after a successful
        // upload, refreshCurrentFragment hides it.
        showLoading();
        getPresenter().sendFile(file);
    }

    // To send ticket contact and request
    @Override
    public void submitRequest(String contact, String name, String email, String request) {
        // The ticket carries the URLs of every attachment uploaded so far, and showSuccessDialog
        // hides the loading indicator once the ticket is accepted.
        showLoading();
        getPresenter().sendTicket(contact, name, email, request);
    }

    // To get contact support list
    @Override
    public List<eu.davidea.flexibleadapter.items.IFlexible<?>> getItems() {
        // Returns the presenter's live contact list cast to the adapter's item type; fetchContacts
        // fills it before it calls showSendRequest.
        return (List) getPresenter().getContacts();
    }

    // To get faq content
    @Override
    public List<FaqCategory> getFaqCategories() {
        return getPresenter().getGroups();
    }

    @Override
    public List<TermItem> getTermItems() {
        // fetchTerms rebuilds this list before it calls showTerms, so the terms fragment added
        // there reads the new items.
        return getPresenter().getDisposableList();
    }

    @Override
    public void showTerms() {
        hideLoading();
        // Called by the presenter once the data has arrived; replaceFragment makes the list the
        // base screen, with no back stack entry.
        replaceFragment((Fragment) FaqTermFragment.Companion.newInstance(OtherPage.TERM));
    }

    @Override
    public void showFaq() {
        hideLoading();
        replaceFragment((Fragment) FaqTermFragment.Companion.newInstance(OtherPage.FAQ));
    }

    @Override
    public void onSubmitClicked() {
        // The contact result replaces the contact list and then calls showSendRequest, which does
        // nothing if a send-request form is already showing.
        getPresenter().fetchContacts("help");
    }

    @Override
    public void refreshCurrentFragment() {
        hideLoading();
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.intercoinx.android.cn.R.id.frmContainerOther);
        // Only a send-request form that is still visible is told to redraw; if the user has left
        // that screen, the new attachment stays in the presenter's list only.
        if (fragment != null && fragment instanceof SendRequestFragment) {
            ((SendRequestFragment) fragment).refreshAttachments();
        }
    }

    // Call support contact
    @Override
    public void onLiveChatClicked() {
        ChatHeadStore.ChatHeadState.INSTANCE.publishVisible(false);
        startActivity(ChatActivity.Companion.createIntent((Context) this));
    }

    @Override
    public void onSendRequestClicked() {
        // Same call as onSubmitClicked; the contacts result opens the request form through
        // showSendRequest.
        getPresenter().fetchContacts("help");
    }

    // To open send request form
    @Override
    public void showSendRequest() {
        showFragment((Fragment) SendRequestFragment.Companion.newInstance());
    }

    @Override
    public void showSuccessDialog() {
        hideLoading();
        // Shows the request-sent message with a back-to-help-center label; the trailing null and
        // mask 4 leave the third constructor argument at its default, and onDone handles the
        // confirmation.
        new BottomSuccessDialog(new MessageText(getString(com.intercoinx.android.cn.R.string.send_request_success)),
                new MessageText(getString(com.intercoinx.android.cn.R.string.back_to_help_center)),
                null, 4, null).show(getSupportFragmentManager(), "Success");
    }

    @Override
    public void onBackClicked() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Pops directly only when more than one entry exists. Example: the help center is added
        // with no entry and a detail screen is shown with one entry, so the count is 1 and Back
        // goes through onBackPressed instead.
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return com.intercoinx.android.cn.R.layout.activity_other;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, com.intercoinx.android.cn.R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        // A null intent, a missing extra or an unknown page type leaves the container empty.
        // About-us and help center are added at once; FAQ and terms show loading, fetch, and are
        // added later by showFaq or showTerms.
        Intent intent = getIntent();
        Serializable serializableExtra;
        if (intent != null) {
            serializableExtra = intent.getSerializableExtra("TYPE");
        } else {
            serializableExtra = null;
        }
        Fragment fragment;
        if (serializableExtra == OtherPage.ABOUT_US) {
            fragment = AboutUsFragment.Companion.newInstance();
        } else {
            if (serializableExtra == OtherPage.FAQ) {
                showLoading();
                getPresenter().fetchFaq();
                return;
            }
            if (serializableExtra == OtherPage.TERM) {
                showLoading();
                getPresenter().fetchTerms();
                return;
            }
            if (serializableExtra != OtherPage.HELP_CENTER) {
                return;
            }
            fragment = HelpCenterFragment.Companion.newInstance();
        }
        replaceFragment((Fragment) fragment);
    }

    /**
     * Launch helpers that store the page type in the TYPE extra read by initViews; the fragment
     * overload builds the intent from the fragment's context and starts it through the fragment.
     */
    public static final class OtherAct {
        private OtherAct() {}

        public OtherAct(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, OtherPage page) {
            Intent intent = new Intent(context, OtherActivity.class);
            intent.putExtra("TYPE", (Serializable) page);
            context.startActivity(intent);
        }

        public final void start(BaseFragment fragment, OtherPage page) {
            Intent intent = new Intent(fragment.getContext(), OtherActivity.class);
            intent.putExtra("TYPE", (Serializable) page);
            fragment.startActivity(intent);
        }
    }
}

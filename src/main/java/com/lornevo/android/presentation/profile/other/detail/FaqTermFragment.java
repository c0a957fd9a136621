/*
 * Shows either a FAQ list or a terms list in one layout, chosen by the OtherPage value that
 * newInstance stores under "TYPE". loadContent reads that value and sets the title. It then
 * attaches an adapter fed by the host's Callback2 and toggles which list, and whether the submit
 * button, is visible. FAQ taps, term row clicks, back and submit are all handed to the Callback2
 * that check finds at the moment of the event. An id-keyed view cache serves every lookup and is
 * cleared in onDestroyView.
 */
package com.lornevo.android.presentation.profile.other.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.other.attachment.TermItem;
import com.lornevo.android.presentation.profile.other.category.FaqCategory;
import com.lornevo.android.presentation.profile.other.faq.FaqAdapter;
import com.lornevo.android.presentation.profile.other.page.OtherPage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import org.jetbrains.annotations.NotNull;

public final class FaqTermFragment extends BaseFragment2 implements FlexibleAdapter.OnItemClickListener {

    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    // Callback is taken from the parent fragment, else the activity, else the context.
    private Callback2 check() {
        return (Callback2) ((getParentFragment() instanceof Callback2 ?
                getParentFragment() : null) != null ? getParentFragment() : (getActivity() instanceof
                        Callback2 ? getActivity() : null) != null ? getActivity() : (getContext() instanceof Callback2 ? getContext() : null));
    }

    /**
     * A miss before the view exists returns null without storing anything. An id not found in the
     * layout is stored as null and searched again on every call, since null counts as a miss.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq_term, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loadContent needs the view hierarchy, so it cannot move to onCreateView. There getView
        // is still null and every cached lookup would return null.
        loadContent();
        ((ImageView) findCachedView(com.lornevo.android.R.id.ivBack)).setOnClickListener(view1 -> {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onBackClicked();
            }
        });
        ((Button) findCachedView(com.lornevo.android.R.id.btnSubmitRequest)).setOnClickListener(view1 -> {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onSubmitClicked();
            }
        });
    }

    /**
     * Enum values are compared by identity. A missing bundle, a missing "TYPE", or any other value
     * matches neither branch, so the title, adapters and visibility keep whatever the layout
     * declares.
     */
    private void loadContent() {
        Bundle bundle = getArguments();
        Serializable type = null;
        if (bundle != null) {
            type = bundle.getSerializable("TYPE");
        }
        if (type == OtherPage.FAQ) {
            TextView tvTittle = (TextView) findCachedView(com.lornevo.android.R.id.tvTitle);
            tvTittle.setText(getString(R.string.label_faqs));
            ExpandableListView expandableListView = (ExpandableListView) findCachedView(com.lornevo.android.R.id.lvFAQ);
            Context context = getContext();
            // A detached fragment has no context, and the FAQ adapter cannot be built without one,
            // so this stops with a NullPointerException.
            if (context == null) {
                throw new NullPointerException();
            }
            List<FaqCategory> data = null;
            Callback2 callback2 = check();
            if (callback2 != null) {
                data = callback2.getFaqCategories();
            }
            // The category list is null when no host implements Callback2, and it is handed to
            // FaqAdapter as is. Each FAQ tap resolves the callback again and reports the tapped
            // announcement tagged OtherPage.FAQ.
            expandableListView.setAdapter(new FaqAdapter(context, data, new FaqAdapter.OnFaqClickListener() {
                @Override
                public void onFaqClick(@NotNull Announcement item) {
                    Callback2 callback2 = check();
                    if (callback2 != null) {
                        callback2.onItemSelected(item, OtherPage.FAQ);
                    }
                }
            }));
            // FAQ mode shows the expandable list and the submit button and hides the terms
            // recycler. The TERM branch sets the exact opposite.
            Button btnSubmit = (Button) findCachedView(com.lornevo.android.R.id.btnSubmitRequest);
            btnSubmit.setVisibility(View.VISIBLE);
            ExpandableListView expandableListView1 = (ExpandableListView) findCachedView(com.lornevo.android.R.id.lvFAQ);
            expandableListView1.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTerm);
            recyclerView.setVisibility(View.GONE);
        } else if (type == OtherPage.TERM) {
            TextView tvTittle = (TextView) findCachedView(com.lornevo.android.R.id.tvTitle);
            tvTittle.setText(getString(R.string.text_terms_and_conditions));
            RecyclerView recyclerView = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTerm);
            // In terms mode the list is vertical and this fragment receives row clicks through
            // onItemClick.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTerm);
            Callback2 callback2 = check();
            // getTermItems is read once here for the adapter, and onItemClick reads it again by
            // position. Both therefore depend on the host returning the same list, in the same
            // order, each time.
            recyclerView2.setAdapter(new FlexibleAdapter<>(callback2 != null ? callback2.getTermItems() : null, this));
            RecyclerView recyclerView1 = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTerm);
            recyclerView1.setVisibility(View.VISIBLE);
            ExpandableListView expandableListView = (ExpandableListView) findCachedView(com.lornevo.android.R.id.lvFAQ);
            expandableListView.setVisibility(View.GONE);
            Button btnSubmit = (Button) findCachedView(com.lornevo.android.R.id.btnSubmitRequest);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemClick(int position) {
        Callback2 callback2 = check();
        if (callback2 != null) {
            Callback2 callback = check();
            List<TermItem> terms;
            TermItem term;
            Announcement item = null;
            if (callback != null && (terms = callback.getTermItems()) != null && (term = terms.get(position)) != null) {
                item = term.getItem();
            }
            if (item == null) {
                throw new NullPointerException();
            }
            callback2.onItemSelected(item, OtherPage.TERM);
        }
        return true;
    }

    public interface Callback2 {
        void onItemSelected(Announcement item, OtherPage type);

        List<FaqCategory> getFaqCategories();

        List<TermItem> getTermItems();

        void onBackClicked();

        void onSubmitClicked();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The "TYPE" key written here must match the key loadContent reads. A null type leaves the
         * screen unconfigured.
         */
        public FaqTermFragment newInstance(OtherPage type) {
            Bundle bundle = new Bundle();
            FaqTermFragment fragment = new FaqTermFragment();
            fragment.setArguments(bundle);
            bundle.putSerializable("TYPE", type);
            return fragment;
        }
    }
}

/*
 * Lets the user pick report reasons from toggleable tags and type a message, then hands the
 * message to the host. The host, the activity or else the context, must implement ReportListener;
 * check() looks for it on each call and returns null when neither matches. The tag adapter is
 * built lazily from the listener's getReportItems list, so the host owns those items and sees the
 * toggles directly. The submit button sends the trimmed message through setPaymentMethodId, and
 * nothing is sent when no listener is found.
 */
package com.lornevo.android.presentation.otc.help.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

// used for report content input
public final class ReportFragment extends BaseFragment2 {
    /**
     * Created by the first getAdapter() call in onViewCreated and kept for later views. If no
     * listener is found at that moment, the adapter holds a null list and shows no tags for the
     * life of this fragment.
     */
    private final Lazy<TextBoxCheckedAdapter> adapter = LazyKt.lazy(new Function0<TextBoxCheckedAdapter>() {

        private TextBoxCheckedAdapter createAdapter() {
            ReportListener listener = ReportFragment.this.check();
            return new TextBoxCheckedAdapter(ReportFragment.this.getContext(), listener != null ? listener.getReportItems() : null);
        }

        @Override
        public TextBoxCheckedAdapter invoke() {
            return this.createAdapter();
        }
    });
    public static final Companion Companion = new Companion();
    private HashMap<Integer, View> viewCache;


    // ###################################### check listener

    // implemented by the hosting activity or context
    public interface ReportListener {
        /**
         * Receives the trimmed message text each time submit is tapped.
         */
        void setPaymentMethodId(String id);
        /**
         * Called once, when the adapter is first built; the adapter keeps this list and changes
         * the checked flags of its items.
         */
        List<TextBoxCheckedAdapter.CheckedItem> getReportItems();
    }

    public static final class Companion {
        public final ReportFragment newInstance() {
            Bundle buyArgs = new Bundle();
            ReportFragment fragment = new ReportFragment();
            fragment.setArguments(buyArgs);
            return fragment;
        }

        private Companion() {
        }
    }

    /**
     * Looks for the activity first and falls back to the context; either may be null when the
     * fragment is not attached, and then null is returned.
     */
    private final ReportListener check() {
        FragmentActivity activity = getActivity();
        ReportListener listener = activity instanceof ReportListener ? (ReportListener) activity : null;
        if (listener != null) {
            return listener;
        }
        Context context = getContext();
        return context instanceof ReportListener ? (ReportListener) context : null;
    }

    private final TextBoxCheckedAdapter getAdapter() {
        return this.adapter.getValue();
    }

    // caches looked-up views until the view is destroyed
    @Override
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

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    // ############################################# lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_exchange, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // layout manager
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.getContext());
        // In the Flexbox library 0 means a row direction and start-aligned justification, so tags
        // flow left to right and wrap onto new lines.
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        RecyclerView rcv = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcv);
        rcv.setLayoutManager(layoutManager);

        RecyclerView rcvWithAdapter = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcv);
        rcvWithAdapter.setAdapter(this.getAdapter());
        // Rebinds all rows, so an adapter reused from an earlier view shows the items' current
        // text and checked flags.
        this.getAdapter().notifyDataSetChanged();

        ((Button) this.findCachedView(com.lornevo.android.R.id.btnSubmitReport)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ReportListener listener = ReportFragment.this.check();
                if (listener != null) {
                    // The message is read when the button is tapped, not when the view is set up,
                    // so it holds the latest text.
                    EditText messageEdit = (EditText) ReportFragment.this.findCachedView(com.lornevo.android.R.id.edtMessage);
                    Editable message = messageEdit.getText();
                    // Trimming removes leading and trailing whitespace, so a message of only
                    // spaces arrives as an empty string.
                    listener.setPaymentMethodId(StringsKt.trim(message).toString());
                }
            }
        });
    }


}

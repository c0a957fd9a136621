/*
 * Shows a help screen with a trade guide page and, when the "REPORTED" argument is false, a second
 * page for sending a report. Creator puts that flag into the arguments, onCreate reads it, and
 * onViewCreated runs setupViews and then wires the back button. Pages are held in a lazily built
 * FragmentTabAdapter that uses the child fragment manager and is kept across view rebuilds.
 * Looked-up views sit in a per-view cache that onDestroyView empties. When the flag is true, the
 * pager gets only the guide page and the tab strip is hidden.
 */
package com.lornevo.android.presentation.otc.help;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.otc.help.fragment.ReportFragment;
import com.lornevo.android.presentation.otc.help.fragment.TradeGuideFragment;
import com.lornevo.android.presentation.tabs.FragmentTabAdapter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

// exchange help tabbed view
public final class ExchangeHelpFragment extends BaseFragment2 {

    /**
     * Built on the first check() call, which is in setupViews, and then reused for every view this
     * fragment creates, so pages already added stay in it.
     */
    private final Lazy<FragmentTabAdapter> adapter = LazyKt.lazy(new Function0<FragmentTabAdapter>() {
        // declare adapter for tab
        public final FragmentTabAdapter createAdapter() {
            FragmentManager childFragmentManager = getChildFragmentManager();
            return new FragmentTabAdapter(childFragmentManager);
        }

        @Override
        public FragmentTabAdapter invoke() {
            return createAdapter();
        }
    });
    public static final Creator Companion = new Creator();
    /**
     * Set in onCreate from the "REPORTED" argument; it stays false when there are no arguments,
     * which means the report page is shown.
     */
    private boolean reported;
    /**
     * Maps view ids to views found under getView(); it is created on the first lookup and emptied
     * in onDestroyView so a rebuilt view is not served children of the old one.
     */
    private HashMap<Integer, View> viewCache;

    private final FragmentTabAdapter check() {
        return this.adapter.getValue();
    }

    private final void setupViews() {
        // fill adapter pages depending on whether a report was sent
        FragmentTabAdapter tabAdapter = check();
        // The adapter outlives the view, so pages are added only on the first setup.
        boolean firstSetup = tabAdapter.getCount() == 0;
        if (firstSetup) {
            // The guide page is added first, so it is page 0 and the report page, when present, is
            // page 1.
            Fragment tradeGuideFragment = TradeGuideFragment.Companion.newInstance();
            String tradeGuideTitle = getString(R.string.trade_guide_line);
            tabAdapter.addFragment(tradeGuideFragment, tradeGuideTitle);
        }
        TabLayout tabs;
        int visibility;
        if(!this.reported) {
            // The flag only changes in onCreate, so on a later setup the adapter already holds the
            // report page if the first setup added it.
            if (firstSetup) {
                FragmentTabAdapter reportAdapter = check();
                Fragment reportFragment = ReportFragment.Companion.newInstance();
                String reportTitle = this.getString(R.string.send_report);
                reportAdapter.addFragment(reportFragment, reportTitle);
            }
            ViewPager viewPager = (ViewPager) this.findCachedView(com.lornevo.android.R.id.viewPager);
            // The adapter is set before the TabLayout is linked, so setupWithViewPager builds one
            // tab per page from the titles given to addFragment.
            viewPager.setAdapter(this.check());
            ((TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs)).setupWithViewPager((ViewPager) this.findCachedView(com.lornevo.android.R.id.viewPager));
            tabs = (TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs);
            // 0 is View.VISIBLE: the strip shows both page titles.
            visibility = 0;
        } else {
            ViewPager viewPager = (ViewPager) this.findCachedView(com.lornevo.android.R.id.viewPager);
            viewPager.setAdapter(this.check());
            tabs = (TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs);
            // 8 is View.GONE: with only the guide page there is nothing to switch to, so the strip
            // is hidden and takes no space.
            visibility = 8;
        }

        tabs.setVisibility(visibility);
    }

    // caches looked-up views until the view is destroyed
    @Override
    public View findCachedView(int id) {
        // Returns null while there is no view, before onCreateView returns or after onDestroyView.
        // A miss stores even a null result, and get then returns null again, so an id missing from
        // the layout is searched on each call.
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

    // ################################################ base life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            this.reported = arg.getBoolean("REPORTED");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_help, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this a later onViewCreated would get views from the destroyed layout out of the
        // cache.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs here rather than in onCreate because findCachedView reads getView(), which is null
        // until onCreateView has returned.
        setupViews();

        // back handler
        ((ImageView) this.findCachedView(com.lornevo.android.R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                FragmentActivity activity = ExchangeHelpFragment.this.getActivity();
                // getActivity() is null once the fragment is detached, and the click is then
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public static final class Creator {
        public final ExchangeHelpFragment newInstance(boolean reported) {
            Bundle bundle = new Bundle();
            // Stored in the arguments bundle, which the system restores when it recreates the
            // fragment, so onCreate reads the same flag again.
            bundle.putBoolean("REPORTED", reported);
            ExchangeHelpFragment fragment = new ExchangeHelpFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Creator() {
        }
    }
}

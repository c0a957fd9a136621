/*
 * Builds its search field and list in code and keeps one FlexibleAdapter for the life of the view.
 * The list starts from searchCoinPairs(null), and every edit replaces the data set with the result
 * for the new text. Every tap toggles the tapped item's mark and sends it to setFavorite. All
 * three reach the presenter through getPresenter, so the dialog and its host work on one
 * presenter.
 */
package com.lornevo.android.presentation.coinPairMarket.search;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.coinPairMarket.general.GeneralCoinPairPresenter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Searches the coin pairs of the hosting GeneralCoinPairActivity. Typing filters the pairs by
 * symbol through the activity's presenter, and tapping a row flips that pair's favourite mark
 * through the same presenter. The host must be a FragmentActivity that holds a
 * GeneralCoinPairPresenter.
 */
public final class SearchCoinPairDialog extends DialogFragment implements FlexibleAdapter.OnItemClickListener {
    /**
     * The only Creator instance, since Creator's constructor is private; callers build dialogs
     * through Companion.newInstance().
     */
    public static final Creator Companion = new Creator();

    /**
     * Set in onCreateView; until then it is null, which onItemClick checks for.
     */
    private FlexibleAdapter<CoinPairSearchItem> adapter;

    public static final class Creator {
        private Creator() {
        }

        public final SearchCoinPairDialog newInstance() {
            SearchCoinPairDialog dialog = new SearchCoinPairDialog();
            dialog.setArguments(new Bundle());
            return dialog;
        }
    }

    private GeneralCoinPairPresenter getPresenter() {
        FragmentActivity activity = getActivity();
        // Scoped to the host activity, so every call returns the same presenter instance the
        // activity uses.
        return ViewModelProviders.of(activity).get(GeneralCoinPairPresenter.class);
    }

    public final void showDialog(FragmentManager manager) {
        // The tag SearchCoinPair lets the fragment manager find the shown dialog.
        show(manager, "SearchCoinPair");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout file for this dialog, so the search field and the list are built here.
        int padding = ContextUtilsKt.dpToPx(inflater.getContext(), 16);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        EditText searchInput = new EditText(inflater.getContext());
        // Single-line plain text, so the field does not grow with the input.
        searchInput.setSingleLine(true);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setHint(R.string.hint_search_coin_pair);
        root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A blank query lists every pair.
        adapter = new FlexibleAdapter<>(getPresenter().searchCoinPairs(null), this);
        list.setAdapter(adapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and replaces the whole data set; an emptied field sends an
                // empty string, not the null used at the start.
                adapter.updateDataSet(getPresenter().searchCoinPairs(s.toString()));
            }
        });
        return root;
    }

    @Override
    public boolean onItemClick(int position) {
        // Rejects stale positions: with three items, -1 and 3 return false and change nothing, as
        // does a click before the adapter exists.
        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return false;
        }
        CoinPairSearchItem item = adapter.getItem(position);
        // The mark is flipped first, so setFavorite receives the value the row now shows, keyed by
        // the item's index.
        item.setBookmarked(!item.isBookmarked());
        getPresenter().setFavorite(item.getIndex(), item.isBookmarked());
        // Redraws only the tapped row, so its new mark appears.
        adapter.notifyItemChanged(position);
        return false;
    }
}

/*
 * Asks the user to accept a required memo before going on. The message and agree texts are filled
 * from the memo and company given to the constructor, and an agree image toggles on each tap.
 * Continue closes the dialog and calls onAgree only while that image is selected, while Not Now
 * closes it without a call. Since these values live only in fields, onCreate closes any copy the
 * system rebuilds from saved state.
 */
package com.lornevo.android.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

@SuppressLint({"ValidFragment"})
public final class RequiredMemoDialog extends BaseFragment {
    // Set once in the constructor and read in onViewCreated, where memo and company fill the
    // texts.
    private final String memo;
    private final String company;
    private final RequiredMemoDialog.RequiredMemoListener listener;
    private HashMap viewCache;

    @Override
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Returns the stored listener without calling it; onAgree is called from the Continue button.
    public final RequiredMemoDialog.RequiredMemoListener onSuccess() {
        return this.listener;
    }

    public RequiredMemoDialog(String memo, String company, RequiredMemoDialog.RequiredMemoListener listener) {
        this.memo = memo;
        this.company = company;
        this.listener = listener;
    }

    // Used by the system when it restores the screen. onCreate then closes the dialog, as its
    // texts and listener are not saved.
    public RequiredMemoDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment was rebuilt, so memo, company and listener are
        // null. dismissAllowingStateLoss lets the removal go through even after the activity's
        // state has been saved.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_required_memo, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x7000000));
        // Back press does not close it, so only the buttons do.
        this.setCancelable(false);
        TextView textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvMessage);
        // The message takes memo and then company as format arguments, and the agree text takes
        // only memo.
        textView.setText(getString(R.string.notice_required_memo, memo, company));
        textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvAgree);
        textView.setText(getString(R.string.agree_required_memo, memo));
        ((ImageView)this.findCachedView(com.lornevo.android.R.id.ivAgree)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageView ivAgree = (ImageView)RequiredMemoDialog.this.findCachedView(com.lornevo.android.R.id.ivAgree);
                ivAgree = (ImageView)RequiredMemoDialog.this.findCachedView(com.lornevo.android.R.id.ivAgree);
                // XOR with true flips the selected state, which Continue reads as consent.
                ivAgree.setSelected(ivAgree.isSelected() ^ true);
            }
        }));
        ((Button)this.findCachedView(com.lornevo.android.R.id.btnNotNow)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                RequiredMemoDialog.this.dismiss();
            }
        }));
        ((Button)this.findCachedView(com.lornevo.android.R.id.btnContinue)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageView ivAgree = (ImageView)RequiredMemoDialog.this.findCachedView(com.lornevo.android.R.id.ivAgree);
                if(ivAgree.isSelected()) {
                    // Dismisses first and then notifies the listener.
                    RequiredMemoDialog.this.dismiss();
                    RequiredMemoDialog.this.onSuccess().onAgree();
                }

            }
        }));
    }

    public interface RequiredMemoListener {
        void onAgree();
    }
}

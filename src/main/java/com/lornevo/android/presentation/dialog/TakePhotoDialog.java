/*
 * Offers a choice between taking a photo and picking an existing one, and reports it by code to
 * the nearest TakePhotoListener: 0 for take photo, 1 for choose. The fragment is the click handler
 * for all three options. onClick sends the code when a listener is found and then always
 * dismisses, so Cancel just closes the dialog. It is shown through companion.show or the static
 * show.
 */
package com.lornevo.android.presentation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

public final class TakePhotoDialog extends BaseFragment implements View.OnClickListener {
    public final static TakePhotoDialogCompanion companion;
    private HashMap viewCache;

    /**
     * Checks the parent fragment, then the activity, then the context, and takes the first one
     * that implements TakePhotoListener. Returns null if none does, in which case the choice is
     * dropped.
     */
    private TakePhotoDialog.TakePhotoListener findListener() {
        TakePhotoListener listener;
        Fragment parentFragment = this.getParentFragment();
        if(!(parentFragment instanceof TakePhotoListener)) {
            parentFragment = null;
        }
        listener = (TakePhotoListener)parentFragment;
        if(listener == null) {
            FragmentActivity fragmentActivity = this.getActivity();
            if(!(fragmentActivity instanceof TakePhotoListener)) {
                fragmentActivity = null;
            }
            listener = (TakePhotoListener)fragmentActivity;
        }
        TakePhotoListener result = listener;
        if(listener == null) {
            Context context = this.getContext();
            if(!(context instanceof TakePhotoListener)) {
                context = null;
            }
            result = (TakePhotoListener)context;
        }
        return result;
    }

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


    @Override
    public void onClick(View v) {
        // Compares by identity with the cached views. Any other view, such as tvCancel, skips both
        // branches and only reaches the dismiss.
        if(v == (TextView)this.findCachedView(com.lornevo.android.R.id.tvTakePhoto)) {
            TakePhotoDialog.TakePhotoListener listener = this.findListener();
            if(listener != null) {
                listener.onPhotoSelected(0);
            }
        } else if(v == (TextView)this.findCachedView(com.lornevo.android.R.id.tvChooseFromPhoto)) {
            TakePhotoDialog.TakePhotoListener listener = this.findListener();
            if(listener != null) {
                listener.onPhotoSelected(1);
            }
        }
        this.dismiss();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_take_photo, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set on both the fragment and its dialog, with outside taps off too, so only the three
        // options close it.
        this.setCancelable(false);
        this.getDialog().setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        ((TextView)this.findCachedView(com.lornevo.android.R.id.tvTakePhoto)).setOnClickListener((View.OnClickListener)this);
        ((TextView)this.findCachedView(com.lornevo.android.R.id.tvChooseFromPhoto)).setOnClickListener((View.OnClickListener)this);
        ((TextView)this.findCachedView(com.lornevo.android.R.id.tvCancel)).setOnClickListener((View.OnClickListener)this);
    }


    public interface TakePhotoListener {
        void onPhotoSelected(int code);
    }

    /**
     * Shows a new dialog, as companion.show does.
     */
    public static void show(FragmentManager fm) {
        companion.show(fm);
    }

    public static final class TakePhotoDialogCompanion {
        public final void show(FragmentManager fm) {
            // Gives the dialog an empty arguments bundle; the shown code reads no keys from it.
            Bundle bundle = new Bundle();
            TakePhotoDialog dialog = new TakePhotoDialog();
            dialog.setArguments(bundle);
            dialog.show(fm, "Dialog Take Photo");
        }

        private TakePhotoDialogCompanion() {
        }
    }

    static {
        companion = new TakePhotoDialogCompanion();
    }
}

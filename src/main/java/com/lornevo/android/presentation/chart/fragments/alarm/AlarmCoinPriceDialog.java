/*
 * Full-screen dialog fragment that shows the fragment_alarm_coin_price layout with a theme chosen
 * at construction. The constructor reads the current theme name from the local source and sets a
 * dark or light style. onCreateDialog then colours the status bar with the theme's colorPrimary
 * and sets the window animation. onCreateView inflates the layout without attaching it.
 * factory.newInstance() builds each dialog with an empty argument Bundle.
 */
package com.lornevo.android.presentation.chart.fragments.alarm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.HashMap;

public final class AlarmCoinPriceDialog extends DialogFragment {

    public static final class AlarmCoinPriceDialogFactory {

        private AlarmCoinPriceDialogFactory() {
        }

        /**
         * The Bundle is empty, so the dialog takes no input from whoever creates it.
         */
        public final AlarmCoinPriceDialog newInstance() {
            Bundle args = new Bundle();
            AlarmCoinPriceDialog fragment = new AlarmCoinPriceDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public final static AlarmCoinPriceDialogFactory factory = new AlarmCoinPriceDialogFactory();

    /**
     * Starts as null, and clearViewCache does nothing while it is null; onDestroyView empties it.
     */
    private HashMap viewCache = null;

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * 根据主题设置对话框的样式
     */
    public AlarmCoinPriceDialog(){
        // Only the exact string "dark" selects the dark style. Every other name falls through to
        // the light style.
        String theme = ServiceLocator.Companion.getLocalSource().getCurrentTheme();
        int style;
        switch (theme){
            case "dark":
                style = R.style.Theme_App_Dark;
                break;
            default:
                style = R.style.Theme_App_Light;
                break;
        }
        // STYLE_NORMAL keeps the standard dialog frame while the chosen theme supplies the look.
        // setStyle has to run before the dialog is created, and calling it in the constructor
        // guarantees that.
        setStyle(STYLE_NORMAL, style);
    }

    // 重写 onCreateDialog方法 设置 全屏Dialog 与 statusbar 没有间隔。
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Without this flag the window ignores the setStatusBarColor call below.
        if (window != null)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        Window window2 = dialog.getWindow();
        if (window2 != null) {
            Context context = getContext();
            Integer status_bar_color = null;
            if (context != null) {
                // The colour is the colorPrimary attribute resolved from the fragment's context.
                status_bar_color = ContextUtilsKt.resolveThemeAttr(context, com.intercoinx.android.cn.R.attr.colorPrimary);
            }
            // With no context, or no colour obtained, this throws a NullPointerException instead
            // of keeping the default status bar colour.
            if (status_bar_color == null) {
                Intrinsics.throwNpe();
            }

            window2.setStatusBarColor(status_bar_color);
        }

        Window window3 = dialog.getWindow();
        if (window3 != null) {
            WindowManager.LayoutParams attrs = window3.getAttributes();
            if (attrs != null) {
                // This is set on the window attributes before the dialog shows, so the style
                // drives its enter and exit animations.
                attrs.windowAnimations = R.style.FullscreenDialogAnimation;
            }
        }

        return dialog;
    }

    // 重写onCreateView方法 初始化视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // The view is not attached to container, because the dialog fragment places the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_alarm_coin_price, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

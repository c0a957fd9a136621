/*
 * Shows a drop-down list of six chart indicators and reports the one the user taps. The
 * constructor inflates the layout and lets ButterKnife wire each row's click to the matching
 * on...Clicked method. show sizes the window, ticks the current choice through updateSelection and
 * anchors the popup. A click stores the choice in selected, passes it to the callback and
 * dismisses, so the next show on the same instance ticks that choice.
 */
package com.lornevo.android.presentation.chart.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.intercoinx.android.cn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChartSettingPopup extends PopupWindow {
    public static final Factory factory = new Factory();
    /**
     * Starts as a shared no-op so a click never invokes null; setCallback replaces it, and passing
     * null would make the next click throw.
     */
    private Function1<? super MovingAverageType, Unit> callback = EmptyCallback.instance;

    public enum MovingAverageType
    {
        SMA, EMA, BOLL, MACD, KDJ, RSI
    }

    public ChartSettingPopup(Context context)
    {
        super(context);
        // A fresh popup therefore ticks SMA on its first show.
        selected = MovingAverageType.SMA;
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_chart_setting, null, false));
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setFocusable(true);
        // Must follow setContentView, because the binding looks up the row views inside the
        // content view; the returned Unbinder is kept in unbinder.
        Unbinder unbinder = ButterKnife.bind(this, getContentView());
        this.unbinder = unbinder;
        // The context must be an Activity or this cast throws ClassCastException; the flags set
        // next act on the activity's whole window, not only on the popup.
        Window window = ((Activity) context).getWindow();
        View decorView = window.getDecorView();
        // Immersive full screen with the navigation bar hidden.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    // Uses the default width (WRAP_CONTENT) when bit 1 of the mask is set.
    public static void show(ChartSettingPopup popup, View anchorView, int width, int mask, Object extra)
    {
        // Example: mask 3 gives 3 & 2 = 2, so WRAP_CONTENT is used; mask 1 gives 0, so the
        // caller's width is passed on.
        popup.show(anchorView, (mask & 2) != 0 ? -2 : width);
    }

    private MovingAverageType selected;

    /**
     * Clears the tick from all six labels first, so after each call at most one label shows it,
     * then puts the tick on the label that matches selected.
     */
    private final void updateSelection()
    {
        TextView textView;
        final View contentView = getContentView();
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvSMA);
        clearDrawables(textView);
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvEMA);
        clearDrawables(textView);
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvBOLL);
        clearDrawables(textView);
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvMACD);
        clearDrawables(textView);
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvKDJ);
        clearDrawables(textView);
        textView = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvRSI);
        clearDrawables(textView);
        switch(selected)
        {
            case SMA:
                TextView textView1 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvSMA);
                applyTick(textView1);
            break;
            case EMA:
                TextView textView2 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvEMA);
                applyTick(textView2);
            break;
            case BOLL:
                TextView textView3 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvBOLL);
                applyTick(textView3);
            break;
            case MACD:
                TextView textView4 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvMACD);
                applyTick(textView4);
            break;
            case KDJ:
                TextView textView5 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvKDJ);
                applyTick(textView5);
            break;
            case RSI:
                TextView textView6 = (TextView) contentView.findViewById(com.lornevo.android.R.id.tvRSI);
                applyTick(textView6);
            break;
        }
    }

    private final void applyTick(TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_tick);
        // Intrinsic bounds size the tick to the drawable's own dimensions, placed at the end of
        // the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private final void clearDrawables(TextView textView) {
        // Removes any tick left over from an earlier show.
        textView.setCompoundDrawables(null, null, null, null);
    }

    private Unbinder unbinder;

    /**
     * Returns this so a caller can chain it between factory.create(...) and show.
     */
    public final ChartSettingPopup setCallback(Function1<? super MovingAverageType, Unit> callback) {
        this.callback = callback;
        return this;
    }

    public final void show(View anchorView, int width)
    {
        setWidth(width);
        // -2 is WRAP_CONTENT, so the height follows the list.
        setHeight(-2);
        // Runs before showAsDropDown so the tick is already correct when the window appears.
        updateSelection();
        // The x offset is minus twice the anchor's width: an anchor 100 px wide puts the popup 200
        // px to its left; 8388611 is Gravity.START.
        showAsDropDown(anchorView, -anchorView.getWidth() * 2, 0, 8388611);
    }

    @OnClick
    public final void onSMAClicked()
    {
        // selected is stored before the callback runs so a later show ticks this row, and the
        // popup is dismissed only after the callback returns; the other five handlers follow the
        // same order.
        selected = MovingAverageType.SMA;
        callback.invoke(selected);
        dismiss();
    }

    @OnClick
    public final void onEMAClicked()
    {
        selected = MovingAverageType.EMA;
        callback.invoke(selected);
        dismiss();
    }

    @OnClick
    public final void onBOLLClicked()
    {
        selected = MovingAverageType.BOLL;
        callback.invoke(selected);
        dismiss();
    }

    @OnClick
    public final void onMACDClicked()
    {
        selected = MovingAverageType.MACD;
        callback.invoke(selected);
        dismiss();
    }

    @OnClick
    public final void onKDJClicked()
    {
        selected = MovingAverageType.KDJ;
        callback.invoke(selected);
        dismiss();
    }

    @OnClick
    public final void onRSIClicked()
    {
        selected = MovingAverageType.RSI;
        callback.invoke(selected);
        dismiss();
    }

    /**
     * Holds no state; its single instance sits in the static factory field, and create builds a
     * new popup, starting again at SMA, on each call.
     */
    public static final class Factory
    {
        private Factory() {}
        public final ChartSettingPopup create(Context context)
        {
            return new ChartSettingPopup(context);
        }
    }
}

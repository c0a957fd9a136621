/*
 * Edits the price step of an advertisement: a typed fixed price, minimum and maximum trade limits,
 * and a margin ruler around a reference rate. None of the values live in the fragment; every read
 * and write goes through the AdvertisementCreateHost found by getAdvertisementHost, so the host
 * carries the shared state between this step and the rest of the flow. onViewCreated first fills
 * the fields from the host and then attaches listeners. From then on, text watchers, editor and
 * focus events, keyboard closing, the ruler and the plus and minus buttons each write values back
 * to the host. Each of these paths ends in updateWarning and/or updateSubmitState, which either
 * clear the host's errors or hide its continue button.
 */
package com.lornevo.android.presentation.advertisement.create.price;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevo.android.R;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.presentation.advertisement.create.AdvertisementCreateHost;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.OkDialog;
import com.lornevo.android.util.input.DecimalDigitsInputFilter;
import com.lornevo.android.presentation.widgets.input.TextInputWatcher;
import com.lornevo.android.presentation.widgets.keyboard.KeyboardObserver;
import com.lornevo.android.presentation.widgets.keyboard.KeyboardState;
import com.utilities.lib.dialog.DialogItem;
import com.utilities.lib.widget.rulerPicker.RulerValuePicker;
import com.utilities.lib.widget.rulerPicker.RulerValuePickerListener;

import io.reactivex.functions.Consumer;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * A single instance serves as the click listener for every tappable view and as the ruler's value
 * listener, so onClick tells its sources apart by comparing the view against the cached views.
 */
public final class AdPriceFragment extends BaseFragment2 implements View.OnClickListener, RulerValuePickerListener {

    /**
     * Holds the only route to a configured instance, newInstance; its constructor is private, so
     * this field is the only instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to views found under getView. findCachedView fills it lazily and
     * clearViewCache empties it.
     */
    private HashMap viewCache;
    /**
     * The three watchers are built once and kept so that removeTextWatchers can detach the same
     * objects that setupTextWatchers attached; a newly built watcher would not match an attached
     * one.
     */
    private TextWatcher priceWatcher;
    private TextWatcher limitMinWatcher;
    private TextWatcher limitMaxWatcher;
    /**
     * Used only for the tvPrice text in setupInputs; its digit settings are fixed once, in the
     * constructor.
     */
    private final NumberFormat numberFormat;

    /**
     * Minimum and maximum fraction digits both come from the audience coin's roundTo, or 2 when
     * the host, coin or value is missing, so every output shows exactly that many decimals.
     * RoundingMode.DOWN truncates instead of rounding: with 2 digits, 1234.567 formats as 1,234.56
     * and 7.5 as 7.50. Locale.US gives a dot decimal separator and comma grouping. The lookup runs
     * while the object is being built and is not repeated later.
     */
    public AdPriceFragment() {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        AdvertisementCreateHost host = this.getAdvertisementHost();
        int maxFractionDigits = 2;
        Coin coin;
        Integer roundTo;
        int minFractionDigits;
        if (host != null && (coin = host.getAudience()) != null && (roundTo = coin.getRoundTo()) != null) {
            minFractionDigits = roundTo;
        } else {
            minFractionDigits = 2;
        }
        numberInstance.setMinimumFractionDigits(minFractionDigits);
        AdvertisementCreateHost host1 = this.getAdvertisementHost();
        if (host1 != null) {
            Coin coin1 = host1.getAudience();
            if (coin1 != null) {
                Integer roundTo1 = coin1.getRoundTo();
                if (roundTo1 != null) {
                    maxFractionDigits = roundTo1;
                }
            }
        }
        numberInstance.setMaximumFractionDigits(maxFractionDigits);
        numberInstance.setRoundingMode(RoundingMode.DOWN);
        this.numberFormat = numberInstance;
    }

    /**
     * Looks in order at the parent fragment, the activity and the context, and returns the first
     * that implements AdvertisementCreateHost, or null when none does. Nothing is cached, so every
     * call resolves the host again; each caller null-checks the result.
     */
    private final AdvertisementCreateHost getAdvertisementHost() {
        Fragment parentFragment = getParentFragment();
        AdvertisementCreateHost host = parentFragment instanceof AdvertisementCreateHost
                ? (AdvertisementCreateHost) parentFragment : null;
        if (host == null) {
            FragmentActivity fragmentActivity = this.getActivity();
            host = fragmentActivity instanceof AdvertisementCreateHost
                    ? (AdvertisementCreateHost) fragmentActivity : null;
        }
        if (host != null) {
            return host;
        }
        Context context = this.getContext();
        return context instanceof AdvertisementCreateHost ? (AdvertisementCreateHost) context : null;
    }

    /**
     * Copies the host's current values into the views and sets input filters and labels. It needs
     * the inflated view, because findCachedView returns null before getView exists, so it runs
     * from onViewCreated. It runs before bindListeners, so the setText calls here do not reach any
     * text watcher.
     */
    private final void setupInputs() {
        EditText edtMinimumPrice = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        edtMinimumPrice.setInputType(8194);
        EditText edtMinLimit = (EditText) this.findCachedView(R.id.edtMinLimit);
        edtMinLimit.setInputType(8194);
        EditText edtMaxLimit = (EditText) this.findCachedView(R.id.edtMaxLimit);
        edtMaxLimit.setInputType(8194);
        // The price field keeps as many decimals as the price settings' roundTo allows and none
        // when that value is missing; for example, a roundTo of 2 gives
        // DecimalDigitsInputFilter(2).
        EditText priceInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        DecimalDigitsInputFilter[] priceFilters = new DecimalDigitsInputFilter[1];
        AdvertisementCreateHost host = this.getAdvertisementHost();
        PriceConfig settings;
        Integer settingsRoundTo;
        int priceRoundTo;
        if (host != null && (settings = host.getSettings()) != null && (settingsRoundTo = settings.getRoundTo()) != null) {
            priceRoundTo = settingsRoundTo;
        } else {
            priceRoundTo = 0;
        }
        priceFilters[0] = new DecimalDigitsInputFilter(priceRoundTo);
        priceInput.setFilters(priceFilters);
        // The two limit fields instead follow the audience coin's roundTo. When that value is
        // missing, no filter is set here and the fields keep the filters they already had.
        host = this.getAdvertisementHost();
        if (host != null) {
            Coin coin = host.getAudience();
            if (coin != null) {
                Integer coinRoundTo = coin.getRoundTo();
                if (coinRoundTo != null) {
                    int limitDigits = coinRoundTo.intValue();
                    EditText edtMinLimit1 = (EditText) this.findCachedView(R.id.edtMinLimit);
                    edtMinLimit1.setFilters(new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(limitDigits)});
                    EditText edtMaxLimit1 = (EditText) this.findCachedView(R.id.edtMaxLimit);
                    edtMaxLimit1.setFilters(new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(limitDigits)});
                }
            }
        }

        // The reference line takes three arguments: the settings rate formatted with the settings
        // roundTo, the budget currency code and the audience coin code. Each one becomes null when
        // its part of the host is missing.
        TextView tvReferencePrice = (TextView) this.findCachedView(R.id.tvReferencePrice);
        Object[] referenceArgs = new Object[3];
        host = this.getAdvertisementHost();
        Double rate;
        if (host != null && (settings = host.getSettings()) != null) {
            rate = settings.getRate();
        } else {
            rate = null;
        }
        host = this.getAdvertisementHost();
        Integer rateRoundTo;
        if (host != null && (settings = host.getSettings()) != null) {
            rateRoundTo = settings.getRoundTo();
        } else {
            rateRoundTo = null;
        }
        referenceArgs[0] = NumberFormatter.formatWithDigits(rate, rateRoundTo);
        host = this.getAdvertisementHost();
        Country budget;
        Currency currency;
        String currencyCode;
        if (host != null && (budget = host.getBudget()) != null && (currency = budget.getCurrency()) != null) {
            currencyCode = currency.getCode();
        } else {
            currencyCode = null;
        }
        referenceArgs[1] = currencyCode;
        host = this.getAdvertisementHost();
        Coin referenceCoin;
        String coinCode;
        if (host != null && (referenceCoin = host.getAudience()) != null) {
            coinCode = referenceCoin.getCode();
        } else {
            coinCode = null;
        }
        referenceArgs[2] = coinCode;
        tvReferencePrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.text_value_pair_coin, referenceArgs));

        // Only the message "buy" switches the label and hint to the maximum-price wording; "sell",
        // any other value and a missing host all get the minimum-price wording.
        host = this.getAdvertisementHost();
        EditText hintInput;
        int hintRes;
        if ("buy".equals(host != null ? host.getMessage() : null)) {
            TextView tvMinimumPrice = (TextView) this.findCachedView(R.id.tvMinimumPrice);
            tvMinimumPrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.label_maximum_price));
            hintInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
            hintRes = com.intercoinx.android.cn.R.string.label_enter_your_maximum_price;
        } else {
            TextView tvMinimumPrice = (TextView) this.findCachedView(R.id.tvMinimumPrice);
            tvMinimumPrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.label_minimum_price));
            hintInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
            hintRes = com.intercoinx.android.cn.R.string.label_enter_your_minimum_price;
        }
        hintInput.setHint((CharSequence) this.getString(hintRes));

        // tvPrice is written only when the host has a min value and the budget carries a currency;
        // otherwise it keeps its inflated text. The amount goes through numberFormat, so 102.499
        // with 2 digits shows as 102.49.
        host = this.getAdvertisementHost();
        if (host != null) {
            Double price = host.getMinValue();
            if (price != null) {
                double priceValue = price.doubleValue();
                AdvertisementCreateHost currencyHost = this.getAdvertisementHost();
                if (currencyHost != null) {
                    Country priceBudget = currencyHost.getBudget();
                    if (priceBudget != null) {
                        Currency priceCurrency = priceBudget.getCurrency();
                        if (priceCurrency != null) {
                            TextView tvPrice = (TextView) this.findCachedView(R.id.tvPrice);
                            tvPrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.text_value_with_code,
                                    this.numberFormat.format(priceValue), priceCurrency.getCode()));
                        }
                    }
                }
            }
        }

        // The price input is filled from the host's max value, formatted with the price settings'
        // roundTo. When the max value is missing, the field is left as inflated.
        host = this.getAdvertisementHost();
        if (host != null) {
            Double minimumPrice = host.getMaxValue();
            if (minimumPrice != null) {
                EditText priceField = (EditText) this.findCachedView(R.id.edtMinimumPrice);
                AdvertisementCreateHost roundToHost = this.getAdvertisementHost();
                PriceConfig priceSettings;
                Integer fieldRoundTo;
                if (roundToHost != null && (priceSettings = roundToHost.getSettings()) != null) {
                    fieldRoundTo = priceSettings.getRoundTo();
                } else {
                    fieldRoundTo = null;
                }
                priceField.setText((CharSequence) NumberFormatter.formatGrouped(minimumPrice, fieldRoundTo));
            }
        }

        // The ruler works in tenths of a percent of margin.
        host = this.getAdvertisementHost();
        // The deviation is truncated to whole units before scaling: an end value of 5.7 gives 5, a
        // range of 50 and a ruler spanning -50 to 50.
        Double endValue;
        int maxDeviation;
        if (host != null && (endValue = host.getEndValue()) != null) {
            maxDeviation = (int) endValue.doubleValue();
        } else {
            maxDeviation = 0;
        }
        int range = maxDeviation * 10;
        ((RulerValuePicker) this.findCachedView(R.id.rulerPicker)).setMinMaxValue(-range, range);
        RulerValuePicker ruler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
        host = this.getAdvertisementHost();
        // The current margin is scaled the same way and truncated toward zero, so a price value of
        // 2.57 selects 25 and -1.35 selects -13.
        ruler.selectValue(host != null ? (int) (host.getPriceValue() * 10) : 0);

        // Both limit fields use the coin's roundTo. The minimum field shows the host's discount
        // and the maximum field shows the host's start value.
        EditText minLimitField = (EditText) this.findCachedView(R.id.edtMinLimit);
        host = this.getAdvertisementHost();
        Double minLimit = host != null ? host.getDiscount() : null;
        host = this.getAdvertisementHost();
        Coin limitCoin;
        Integer limitRoundTo;
        if (host != null && (limitCoin = host.getAudience()) != null) {
            limitRoundTo = limitCoin.getRoundTo();
        } else {
            limitRoundTo = null;
        }
        minLimitField.setText((CharSequence) NumberFormatter.formatGrouped(minLimit, limitRoundTo));
        EditText maxLimitField = (EditText) this.findCachedView(R.id.edtMaxLimit);
        host = this.getAdvertisementHost();
        Double maxLimit = host != null ? host.getStartValue() : null;
        Integer maxLimitRoundTo = null;
        host = this.getAdvertisementHost();
        if (host != null) {
            Coin maxLimitCoin = host.getAudience();
            if (maxLimitCoin != null) {
                maxLimitRoundTo = maxLimitCoin.getRoundTo();
            }
        }
        maxLimitField.setText((CharSequence) NumberFormatter.formatGrouped(maxLimit, maxLimitRoundTo));
        // The order matters: updateSubmitState reads whether the warning view is shown, so it sees
        // the warning as it was before updateWarning recomputes it.
        this.updateSubmitState();
        this.updateWarning();
    }

    /**
     * Routes all taps to onClick and the ruler to the margin callbacks, then adds the text
     * watchers and three ways of committing the price: the editor action, focus loss and keyboard
     * closing.
     */
    private final void bindListeners() {
        TextView tvSetMargin = (TextView) this.findCachedView(R.id.tvSetMargin);
        View.OnClickListener listener = (View.OnClickListener) this;
        tvSetMargin.setOnClickListener(listener);
        ((TextView) this.findCachedView(R.id.tvDone)).setOnClickListener(listener);
        ((RulerValuePicker) this.findCachedView(R.id.rulerPicker)).setValuePickerListener((RulerValuePickerListener) this);
        ((TextView) this.findCachedView(R.id.tvSubMargin)).setOnClickListener(listener);
        ((TextView) this.findCachedView(R.id.tvPlusMargin)).setOnClickListener(listener);
        ((TextView) this.findCachedView(R.id.tvLabelPrice)).setOnClickListener(listener);
        ((TextView) this.findCachedView(R.id.tvMinimumPrice)).setOnClickListener(listener);
        ((TextView) this.findCachedView(R.id.tvLimit)).setOnClickListener(listener);
        ((EditText) this.findCachedView(R.id.edtMinimumPrice)).setOnClickListener(listener);
        ((EditText) this.findCachedView(R.id.edtMinLimit)).setOnClickListener(listener);
        ((EditText) this.findCachedView(R.id.edtMaxLimit)).setOnClickListener(listener);
        this.setupTextWatchers();
        ((EditText) this.findCachedView(R.id.edtMinimumPrice)).setOnEditorActionListener((TextView.OnEditorActionListener) (new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only editor action id 6 commits the price; other actions do nothing here.
                if (actionId == 6) {
                    AdPriceFragment.this.savePrice();
                }

                return false;
            }
        }));
        EditText priceInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        // Leaving the price field commits and reformats whatever was typed; gaining focus does
        // nothing.
        priceInput.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    AdPriceFragment.this.savePrice();
                }

            }
        }));
        // This needs an attached activity, because observePopupClose throws when getActivity
        // returns null.
        this.observePopupClose();
    }

    /**
     * Each watcher is created only on the first call and reused afterwards, while the add calls
     * run on every call. The field keeps a list of watchers, so calling this twice without
     * removeTextWatchers would run each watcher twice per edit; onResume removes them first for
     * that reason.
     */
    private final void setupTextWatchers() {
        if (this.priceWatcher == null) {
            this.priceWatcher = (TextWatcher) (new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    EditText input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinimumPrice);
                    AdvertisementCreateHost host;
                    // An empty field, or a parsed amount the NumberUtils.isCreatable check rejects, clears the
                    // host's min value. Both paths still refresh the warning and the submit state.
                    if (!TextUtils.isEmpty((CharSequence) input.getText())) {
                        input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinimumPrice);
                        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(String.valueOf(NumberFormatter.parseAmount(input.getText().toString())))) {
                            host = AdPriceFragment.this.getAdvertisementHost();
                            if (host != null) {
                                // The stored min value is the rounded result of calculatePrice,
                                // not the raw text: with a settings roundTo of 2, typing 12.349
                                // stores 12.34.
                                host.setMinValue(Double.valueOf(AdPriceFragment.this.calculatePrice()));
                            }

                            // The warning is refreshed before the submit state, so the isShown
                            // check in updateSubmitState sees the new warning.
                            AdPriceFragment.this.updateWarning();
                            AdPriceFragment.this.updateSubmitState();
                            return;
                        }
                    }

                    host = AdPriceFragment.this.getAdvertisementHost();
                    if (host != null) {
                        host.setMinValue((Double) null);
                    }

                    AdPriceFragment.this.updateWarning();
                    AdPriceFragment.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    // Both unused callbacks forward to the interface's shared default bodies, so
                    // only afterTextChanged carries logic.
                    TextInputWatcher.DefaultImpls.beforeTextChanged(this, sequence, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    TextInputWatcher.DefaultImpls.onTextChanged(this, sequence, start, before, count);
                }
            });
        }

        if (this.limitMinWatcher == null) {
            this.limitMinWatcher = (TextWatcher) (new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    EditText input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinLimit);
                    AdvertisementCreateHost host;
                    if (!TextUtils.isEmpty((CharSequence) input.getText())) {
                        input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinLimit);
                        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(String.valueOf(NumberFormatter.parseAmount(input.getText().toString())))) {
                            host = AdPriceFragment.this.getAdvertisementHost();
                            if (host != null) {
                                EditText inputAmount = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinLimit);
                                // The minimum-limit text is stored in the host as its max value
                                // without any rounding. This watcher refreshes only the submit
                                // state, not the price warning.
                                host.setMaxValue(Double.valueOf(NumberFormatter.parseAmount(inputAmount.getText().toString())));
                            }

                            AdPriceFragment.this.updateSubmitState();
                            return;
                        }
                    }

                    host = AdPriceFragment.this.getAdvertisementHost();
                    if (host != null) {
                        host.setMaxValue((Double) null);
                    }

                    AdPriceFragment.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    TextInputWatcher.DefaultImpls.beforeTextChanged(this, sequence, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    TextInputWatcher.DefaultImpls.onTextChanged(this, sequence, start, before, count);
                }
            });
        }

        // This watcher checks emptiness on edtMaxLimit, but the NumberUtils.isCreatable check parses edtMinLimit.
        // Only the stored discount comes from edtMaxLimit.
        if (this.limitMaxWatcher == null) {
            this.limitMaxWatcher = (TextWatcher) (new TextInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    EditText input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMaxLimit);
                    AdvertisementCreateHost host;
                    if (!TextUtils.isEmpty((CharSequence) input.getText())) {
                        input = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinLimit);
                        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(String.valueOf(NumberFormatter.parseAmount(input.getText().toString())))) {
                            host = AdPriceFragment.this.getAdvertisementHost();
                            if (host != null) {
                                EditText inputAmount = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMaxLimit);
                                // The maximum-limit text is stored as the host's discount, again
                                // without rounding.
                                host.setDiscount(Double.valueOf(NumberFormatter.parseAmount(inputAmount.getText().toString())));
                            }

                            AdPriceFragment.this.updateSubmitState();
                            return;
                        }
                    }

                    host = AdPriceFragment.this.getAdvertisementHost();
                    if (host != null) {
                        host.setDiscount((Double) null);
                    }

                    // The discount is cleared both when edtMaxLimit is empty and when the
                    // edtMinLimit text fails the check, so a valid maximum is dropped while the
                    // minimum field is empty.
                    AdPriceFragment.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    TextInputWatcher.DefaultImpls.beforeTextChanged(this, sequence, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    TextInputWatcher.DefaultImpls.onTextChanged(this, sequence, start, before, count);
                }
            });
        }

        ((EditText) this.findCachedView(R.id.edtMinimumPrice)).addTextChangedListener(this.priceWatcher);
        ((EditText) this.findCachedView(R.id.edtMinLimit)).addTextChangedListener(this.limitMinWatcher);
        ((EditText) this.findCachedView(R.id.edtMaxLimit)).addTextChangedListener(this.limitMaxWatcher);
    }

    /**
     * The Disposable returned by subscribe is not stored; the SuppressLint annotation silences the
     * lint check about that. The activity is cast only to build the KeyboardObserver.
     */
    @SuppressLint({"CheckResult"})
    private final void observePopupClose() {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            throw new NullPointerException();
        }

        Activity activity = (Activity) fragmentActivity;
        (new KeyboardObserver(activity)).observe().subscribe((Consumer) (new Consumer<KeyboardState>() {
            @Override
            public final void accept(KeyboardState it) {
                // Only the CLOSED state acts, and only while the price field has focus, so closing
                // the keyboard from a limit field leaves the price text unchanged. The null check
                // covers a torn-down view, where findCachedView returns null.
                if (it != null && it == KeyboardState.CLOSED) {
                    EditText priceInput = (EditText) AdPriceFragment.this.findCachedView(R.id.edtMinimumPrice);
                    if (priceInput != null && priceInput.isFocused()) {
                        AdPriceFragment.this.savePrice();
                    }
                }

            }
        }));
    }

    /**
     * Returns true only when the settings minimum does not exceed the discount, both limit fields
     * are filled, the sell-side balance check passes and the typed minimum is at most the typed
     * maximum. Every false result except the two empty-field cases also sets an error text on
     * tvErrorLimit.
     */
    private final boolean validateLimits() {
        AdvertisementCreateHost host = this.getAdvertisementHost();
        double availableAmount = 0.0D;
        PriceConfig settings;
        Double settingsMinLimit;
        double minAmount;
        if (host != null && (settings = host.getSettings()) != null && (settingsMinLimit = settings.getMinLimit()) != null) {
            // Missing values count as 0 on both sides, so a missing settings minimum never fails.
            // With a settings minimum of 100 and no discount, 100 > 0 fails, and the error text is
            // the minimum-amount message, a space and 100 formatted with the coin's roundTo.
            minAmount = settingsMinLimit;
        } else {
            minAmount = 0.0D;
        }
        host = this.getAdvertisementHost();
        Double discount;
        double minLimit;
        if (host != null && (discount = host.getDiscount()) != null) {
            minLimit = discount;
        } else {
            minLimit = 0.0D;
        }
        String coinCode = null;
        if (minAmount > minLimit) {
            StringBuilder builder = new StringBuilder()
                    .append(this.getString(com.intercoinx.android.cn.R.string.error_minimum_amount_ads)).append(' ');
            host = this.getAdvertisementHost();
            Double requiredMinimum;
            if (host != null && (settings = host.getSettings()) != null) {
                requiredMinimum = settings.getMinLimit();
            } else {
                requiredMinimum = null;
            }
            Integer coinRoundTo = null;
            host = this.getAdvertisementHost();
            if (host != null) {
                Coin coin = host.getAudience();
                if (coin != null) {
                    coinRoundTo = coin.getRoundTo();
                }
            }
            String errorLimit = builder.append(NumberFormatter.formatGrouped(requiredMinimum, coinRoundTo)).toString();
            TextView errorStatus = (TextView) this.findCachedView(R.id.tvErrorLimit);
            errorStatus.setVisibility(0);
            errorStatus = (TextView) this.findCachedView(R.id.tvErrorLimit);
            errorStatus.setText((CharSequence) errorLimit);
            return false;
        }

        EditText limitInput = (EditText) this.findCachedView(R.id.edtMinLimit);
        // When edtMinLimit is empty, the whole block is skipped and the method returns false
        // without touching tvErrorLimit, so any earlier error text stays as it was.
        if (!TextUtils.isEmpty((CharSequence) limitInput.getText())) {
            limitInput = (EditText) this.findCachedView(R.id.edtMaxLimit);
            // An empty maximum field also returns false and leaves the error view unchanged.
            if (TextUtils.isEmpty((CharSequence) limitInput.getText())) {
                return false;
            }

            host = this.getAdvertisementHost();
            // Only sell advertisements are checked against the host's extra value. With a start
            // value of 500 and an extra value of 300, 500 > 300 fails and the message cites the
            // extra value and the coin code. A missing value on either side counts as 0.
            if ("sell".equals(host != null ? host.getMessage() : null)) {
                host = this.getAdvertisementHost();
                Double startValue;
                double maxLimit;
                if (host != null && (startValue = host.getStartValue()) != null) {
                    maxLimit = startValue;
                } else {
                    maxLimit = 0.0D;
                }

                host = this.getAdvertisementHost();
                if (host != null) {
                    Double extraValue = host.getExtraValue();
                    if (extraValue != null) {
                        availableAmount = extraValue;
                    }
                }

                if (maxLimit > availableAmount) {
                    TextView errorView = (TextView) this.findCachedView(R.id.tvErrorLimit);
                    errorView.setVisibility(0);
                    errorView = (TextView) this.findCachedView(R.id.tvErrorLimit);
                    Object[] errorArgs = new Object[2];
                    host = this.getAdvertisementHost();
                    errorArgs[0] = NumberFormatter.formatDecimal(host != null ? host.getExtraValue() : null);
                    host = this.getAdvertisementHost();
                    if (host != null) {
                        Coin coin = host.getAudience();
                        if (coin != null) {
                            coinCode = coin.getCode();
                        }
                    }
                    errorArgs[1] = coinCode;
                    errorView.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.error_sell_coin_limit, errorArgs));
                    return false;
                }
            }

            limitInput = (EditText) this.findCachedView(R.id.edtMinLimit);
            // This final comparison reads the two fields directly instead of the host values, and
            // equal limits pass: minimum 10 and maximum 10 returns true and hides the error.
            double enteredMin = NumberFormatter.parseAmount(limitInput.getText().toString());
            limitInput = (EditText) this.findCachedView(R.id.edtMaxLimit);
            if (enteredMin <= NumberFormatter.parseAmount(limitInput.getText().toString())) {
                TextView errorView = (TextView) this.findCachedView(R.id.tvErrorLimit);
                errorView.setVisibility(8);
                return true;
            }

            TextView errorText = (TextView) this.findCachedView(R.id.tvErrorLimit);
            errorText.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.error_limit_price_ads));
            TextView errorView = (TextView) this.findCachedView(R.id.tvErrorLimit);
            errorView.setVisibility(0);
        }

        // Reached when the minimum field is empty, or after the limit-order error has been shown.
        return false;
    }

    /**
     * Parses the price field and truncates it to the price settings' roundTo; a missing roundTo is
     * passed on to roundDown as null. With a roundTo of 2, "99.999" gives 99.99.
     */
    private final double calculatePrice() {
        EditText priceInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        double price = NumberFormatter.parseAmount(priceInput.getText().toString());
        AdvertisementCreateHost host = this.getAdvertisementHost();
        PriceConfig settings;
        Integer roundTo;
        if (host != null && (settings = host.getSettings()) != null) {
            roundTo = settings.getRoundTo();
        } else {
            roundTo = null;
        }
        return NumberFormatter.roundDown(price, roundTo);
    }

    /**
     * The step is valid only when validateLimits passes, discount, start value and max value are
     * all set, and the price warning is not shown. Every other outcome calls hideContinueButton.
     */
    private final void updateSubmitState() {
        // validateLimits runs first and can rewrite tvErrorLimit even when a later check here
        // fails.
        if (this.validateLimits()) {
            AdvertisementCreateHost minLimitHost = this.getAdvertisementHost();
            if ((minLimitHost != null ? minLimitHost.getDiscount() : null) != null) {
                AdvertisementCreateHost maxLimitHost = this.getAdvertisementHost();
                if ((maxLimitHost != null ? maxLimitHost.getStartValue() : null) != null) {
                    AdvertisementCreateHost priceHost = this.getAdvertisementHost();
                    if ((priceHost != null ? priceHost.getMaxValue() : null) != null) {
                        TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                        // isShown is true only when the view and all of its ancestors are visible
                        // and attached, so a warning left visible from an earlier check still
                        // blocks the step until updateWarning hides it.
                        if (!warningView.isShown()) {
                            AdvertisementCreateHost host = this.getAdvertisementHost();
                            if (host != null) {
                                // The success path only clears the host's errors and makes no call
                                // to show anything; every failure path ends in hideContinueButton.
                                host.clearErrors();
                            }
                            return;
                        }
                    }
                }
            }
        }

        AdvertisementCreateHost host = this.getAdvertisementHost();
        if (host != null) {
            host.hideContinueButton();
        }
    }

    /**
     * Warns when the host's max value falls outside a band around the reference rate whose
     * half-width is the host's end value, taken as a percent of the rate. The bounds are truncated
     * to the price settings' roundTo.
     */
    private final void updateWarning() {
        AdvertisementCreateHost host = this.getAdvertisementHost();
        PriceConfig settings;
        Integer roundTo;
        if (host != null && (settings = host.getSettings()) != null) {
            roundTo = settings.getRoundTo();
        } else {
            roundTo = null;
        }
        host = this.getAdvertisementHost();
        double fee = 0.0D;
        Double rateValue;
        double rate;
        if (host != null && (settings = host.getSettings()) != null && (rateValue = settings.getRate()) != null) {
            rate = rateValue;
        } else {
            rate = 0.0D;
        }
        // For example, rate 100, end value 5 and roundTo 2 give a fee of 5, an upper limit of 105
        // and a lower limit of 95. A missing end value keeps the fee at 0, so the band collapses
        // to the rate itself; a missing rate makes both bounds 0.
        host = this.getAdvertisementHost();
        if (host != null) {
            Double endValue = host.getEndValue();
            if (endValue != null) {
                fee = endValue * rate / 100;
            }
        }
        // Allowed band around the reference rate.
        double upperLimit = NumberFormatter.roundDown(rate + fee, roundTo);
        double lowerLimit = NumberFormatter.roundDown(rate - fee, roundTo);
        host = this.getAdvertisementHost();
        Double enteredPrice = host != null ? host.getMaxValue() : null;
        if (enteredPrice != null) {
            double price = enteredPrice.doubleValue();
            host = this.getAdvertisementHost();
            String type = host != null ? host.getMessage() : null;
            String warning;
            // At most one message is shown, because each branch returns. The bound is put into the
            // message through String.valueOf, so 105 appears as "105.0". With the example band, a
            // buy price of 106 shows the max-buy warning.
            if (price > upperLimit && "buy".equals(type)) {
                TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warningView.setVisibility(0);
                warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warning = this.getString(com.intercoinx.android.cn.R.string.ads_price_warning_max_buy, new Object[]{String.valueOf(upperLimit)});
                warningView.setText((CharSequence) warning);
                return;
            }

            if (price < lowerLimit && "buy".equals(type)) {
                TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warningView.setVisibility(0);
                warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warning = this.getString(com.intercoinx.android.cn.R.string.ads_price_warning_min_buy, new Object[]{String.valueOf(lowerLimit)});
                warningView.setText((CharSequence) warning);
                return;
            }

            if (price > upperLimit && "sell".equals(type)) {
                TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warningView.setVisibility(0);
                warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warning = this.getString(com.intercoinx.android.cn.R.string.ads_price_warning_max_sell, new Object[]{String.valueOf(upperLimit)});
                warningView.setText((CharSequence) warning);
                return;
            }

            if (price < lowerLimit && "sell".equals(type)) {
                TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warningView.setVisibility(0);
                warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
                warning = this.getString(com.intercoinx.android.cn.R.string.ads_price_warning_min_sell, new Object[]{String.valueOf(lowerLimit)});
                warningView.setText((CharSequence) warning);
                return;
            }
        }

        // Hidden when there is no max value, when the price lies within the band (bounds included)
        // or when the message is neither "buy" nor "sell".
        TextView warningView = (TextView) this.findCachedView(R.id.tvWarningPrice);
        warningView.setVisibility(8);
    }

    /**
     * Does nothing, and leaves the host as it is, when the price field is empty. Otherwise it
     * stores the truncated price as the host's min value and rewrites the field with
     * formatGrouped. If the watchers are attached, that setText runs priceWatcher, which parses
     * the new text and stores it again, then refreshes the warning and the submit state.
     */
    private final void savePrice() {
        EditText priceInput = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        if (TextUtils.isEmpty((CharSequence) priceInput.getText())) {
            return;
        }

        AdvertisementCreateHost host = this.getAdvertisementHost();
        if (host != null) {
            host.setMinValue(Double.valueOf(this.calculatePrice()));
        }

        EditText priceField = (EditText) this.findCachedView(R.id.edtMinimumPrice);
        // calculatePrice is called again and reads the same field text, so it returns the value
        // just stored.
        Double price = Double.valueOf(this.calculatePrice());
        AdvertisementCreateHost roundToHost = this.getAdvertisementHost();
        PriceConfig settings;
        Integer roundTo;
        if (roundToHost != null && (settings = roundToHost.getSettings()) != null) {
            roundTo = settings.getRoundTo();
        } else {
            roundTo = null;
        }
        priceField.setText((CharSequence) NumberFormatter.formatGrouped(price, roundTo));
    }

    /**
     * Takes a margin in percent, as produced by the ruler callbacks or the plus and minus buttons.
     * It stores the margin through setPrice truncated to two decimals, shows the host's price
     * value as the margin label, stores rate × (1 + margin / 100) through setPriceValue and then
     * redraws tvPrice.
     */
    private final void applyMargin(double margin) {
        AdvertisementCreateHost host = this.getAdvertisementHost();
        if (host != null) {
            host.setPrice(NumberFormatter.roundDown(Double.valueOf(margin), Integer.valueOf(2)));
        }

        TextView tvValueMargin = (TextView) this.findCachedView(R.id.tvValueMargin);
        // Both label updates are skipped when findCachedView returns null, which happens once the
        // fragment's view is gone.
        if (tvValueMargin != null) {
            AdvertisementCreateHost marginHost = this.getAdvertisementHost();
            tvValueMargin.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.value_margin,
                    NumberFormatter.formatFixed(marginHost != null ? Double.valueOf(marginHost.getPriceValue()) : null, Integer.valueOf(2))));
        }

        AdvertisementCreateHost priceHost = this.getAdvertisementHost();
        if (priceHost != null) {
            AdvertisementCreateHost rateHost = this.getAdvertisementHost();
            PriceConfig settings;
            Double rateValue;
            double rate;
            if (rateHost != null && (settings = rateHost.getSettings()) != null && (rateValue = settings.getRate()) != null) {
                rate = rateValue;
            } else {
                rate = 1.0D;
            }
            AdvertisementCreateHost marginHost = this.getAdvertisementHost();
            Double currentMargin = marginHost != null ? Double.valueOf(marginHost.getPriceValue()) : null;
            // The margin is read back from getPriceValue, and a missing rate counts as 1. For
            // example, rate 200 and a margin of 2.5 store 200 × 1.025 = 205.
            priceHost.setPriceValue(Double.valueOf(rate * ((double) 1 + currentMargin.doubleValue() * 0.01D)));
        }

        TextView tvPrice = (TextView) this.findCachedView(R.id.tvPrice);
        if (tvPrice != null) {
            Object[] priceArgs = new Object[2];
            AdvertisementCreateHost valueHost = this.getAdvertisementHost();
            // tvPrice shows the host's min value with the budget currency's roundTo, not the value
            // just passed to setPriceValue.
            Double price = valueHost != null ? valueHost.getMinValue() : null;
            AdvertisementCreateHost currencyHost = this.getAdvertisementHost();
            Country budget;
            Currency currency;
            Integer currencyRoundTo;
            if (currencyHost != null && (budget = currencyHost.getBudget()) != null && (currency = budget.getCurrency()) != null) {
                currencyRoundTo = currency.getRoundTo();
            } else {
                currencyRoundTo = null;
            }
            priceArgs[0] = NumberFormatter.formatWithDigits(price, currencyRoundTo);
            String currencyCode = null;
            AdvertisementCreateHost codeHost = this.getAdvertisementHost();
            if (codeHost != null) {
                Country codeBudget = codeHost.getBudget();
                if (codeBudget != null) {
                    Currency codeCurrency = codeBudget.getCurrency();
                    if (codeCurrency != null) {
                        currencyCode = codeCurrency.getCode();
                    }
                }
            }
            priceArgs[1] = currencyCode;
            tvPrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.text_value_with_code, priceArgs));
        }

    }

    /**
     * Resyncs the whole view from the host: it moves the ruler to the current margin, recomputes
     * the price value when no min value is stored, then refreshes tvPrice, the price field and
     * both limit fields, and ends with updateSubmitState. Unlike setupInputs it does not call
     * updateWarning. If the watchers are attached, each setText here runs them as well, and they
     * parse the field text back into the host.
     */
    public final void check() {
        RulerValuePicker ruler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
        AdvertisementCreateHost host = this.getAdvertisementHost();
        ruler.selectValue(host != null ? (int) (host.getPriceValue() * 10) : 0);
        host = this.getAdvertisementHost();
        if (host == null || host.getMinValue() == null) {
            AdvertisementCreateHost priceHost = this.getAdvertisementHost();
            if (priceHost != null) {
                AdvertisementCreateHost rateHost = this.getAdvertisementHost();
                PriceConfig settings;
                Double rateValue;
                double rate;
                if (rateHost != null && (settings = rateHost.getSettings()) != null && (rateValue = settings.getRate()) != null) {
                    rate = rateValue;
                } else {
                    rate = 1.0D;
                }
                AdvertisementCreateHost marginHost = this.getAdvertisementHost();
                // With no rate the factor is applied to 1; for example, a rate of 50 and a margin
                // of 0 store exactly 50.
                priceHost.setPriceValue(Double.valueOf(rate * ((double) 1 + (marginHost != null ? marginHost.getPriceValue() : 0.0D) * 0.01D)));
            }
        }

        TextView tvPrice = (TextView) this.findCachedView(R.id.tvPrice);
        Object[] priceArgs = new Object[2];
        host = this.getAdvertisementHost();
        Double price = host != null ? host.getMinValue() : null;
        host = this.getAdvertisementHost();
        Country budget;
        Currency currency;
        Integer currencyRoundTo;
        if (host != null && (budget = host.getBudget()) != null && (currency = budget.getCurrency()) != null) {
            currencyRoundTo = currency.getRoundTo();
        } else {
            currencyRoundTo = null;
        }
        priceArgs[0] = NumberFormatter.formatWithDigits(price, currencyRoundTo);
        host = this.getAdvertisementHost();
        String currencyCode;
        if (host != null && (budget = host.getBudget()) != null && (currency = budget.getCurrency()) != null) {
            currencyCode = currency.getCode();
        } else {
            currencyCode = null;
        }
        priceArgs[1] = currencyCode;
        tvPrice.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.text_value_with_code, priceArgs));

        host = this.getAdvertisementHost();
        Double minimumPrice;
        if (host != null && (minimumPrice = host.getMaxValue()) != null) {
            EditText priceField = (EditText) this.findCachedView(R.id.edtMinimumPrice);
            AdvertisementCreateHost roundToHost = this.getAdvertisementHost();
            PriceConfig priceSettings;
            Integer roundTo;
            if (roundToHost != null && (priceSettings = roundToHost.getSettings()) != null) {
                roundTo = priceSettings.getRoundTo();
            } else {
                roundTo = null;
            }
            // The price field again shows the host's max value. When that value is missing the
            // field is emptied, and if priceWatcher is attached this also clears the host's min
            // value.
            priceField.setText((CharSequence) NumberFormatter.formatGrouped(minimumPrice, roundTo));
        } else {
            ((EditText) this.findCachedView(R.id.edtMinimumPrice)).setText((CharSequence) "");
        }

        EditText minLimitField = (EditText) this.findCachedView(R.id.edtMinLimit);
        host = this.getAdvertisementHost();
        Double minLimit = host != null ? host.getDiscount() : null;
        host = this.getAdvertisementHost();
        Coin limitCoin;
        Integer limitRoundTo;
        if (host != null && (limitCoin = host.getAudience()) != null) {
            limitRoundTo = limitCoin.getRoundTo();
        } else {
            limitRoundTo = null;
        }
        minLimitField.setText((CharSequence) NumberFormatter.formatGrouped(minLimit, limitRoundTo));
        EditText maxLimitField = (EditText) this.findCachedView(R.id.edtMaxLimit);
        host = this.getAdvertisementHost();
        Double maxLimit = host != null ? host.getStartValue() : null;
        Integer maxLimitRoundTo = null;
        host = this.getAdvertisementHost();
        if (host != null) {
            Coin maxLimitCoin = host.getAudience();
            if (maxLimitCoin != null) {
                maxLimitRoundTo = maxLimitCoin.getRoundTo();
            }
        }
        maxLimitField.setText((CharSequence) NumberFormatter.formatGrouped(maxLimit, maxLimitRoundTo));
        // Only the submit state is refreshed here, so the warning keeps whatever state it last
        // had.
        this.updateSubmitState();
    }

    @Override
    public void onRulerValueChanged(int newValue) {
        // Both branches of the condition divide the ruler value by ten, turning tenths of a
        // percent into percent: 25 becomes a margin of 2.5 and -15 becomes -1.5.
        this.applyMargin((double)newValue % (double)10 != 0.0D?(double)newValue / 10.0D:(double)newValue * 0.1D);
    }

    @Override
    public void onRulerValueScrolled(int newValue) {
        // Scrolling applies the same conversion, so the margin and price labels follow the drag as
        // well as the final value.
        this.applyMargin((double)newValue % (double)10 != 0.0D?(double)newValue / 10.0D:(double)newValue * 0.1D);
    }

    @Override
    public void onClick(View v) {
        // Tapping tvSetMargin swaps it for the margin group and moves the ruler to the stored
        // margin, truncated to tenths.
        if (v == (TextView) this.findCachedView(R.id.tvSetMargin)) {
            TextView tvSetMargin = (TextView) this.findCachedView(R.id.tvSetMargin);
            tvSetMargin.setVisibility(8);
            Group groupMargin = (Group) this.findCachedView(R.id.groupMargin);
            groupMargin.setVisibility(0);
            RulerValuePicker ruler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
            AdvertisementCreateHost host = this.getAdvertisementHost();
            ruler.selectValue(host != null ? (int) (host.getPriceValue() * 10) : 0);
            return;
        }

        // Done swaps back and prints the host's price value with two digits on tvSetMargin itself.
        if (v == (TextView) this.findCachedView(R.id.tvDone)) {
            Group groupMargin = (Group) this.findCachedView(R.id.groupMargin);
            groupMargin.setVisibility(8);
            TextView tvSetMargin = (TextView) this.findCachedView(R.id.tvSetMargin);
            tvSetMargin.setVisibility(0);
            tvSetMargin = (TextView) this.findCachedView(R.id.tvSetMargin);
            AdvertisementCreateHost host = this.getAdvertisementHost();
            Double margin = host != null ? Double.valueOf(host.getPriceValue()) : null;
            tvSetMargin.setText((CharSequence) this.getString(com.intercoinx.android.cn.R.string.value_margin,
                    NumberFormatter.formatWithDigits(margin, Integer.valueOf(2))));
            return;
        }

        // The two buttons step the margin by 0.01 percent within the ruler's ±range. A button does
        // nothing once the ruler already sits at its own end, so minus stops at -range and plus
        // stops at range.
        double margin = 0.0D;
        double newMargin;
        // The minus button recomputes the same bound as setupInputs from the host's end value.
        if (v == (TextView) this.findCachedView(R.id.tvSubMargin)) {
            AdvertisementCreateHost host = this.getAdvertisementHost();
            Double endValue;
            int maxDeviation;
            if (host != null && (endValue = host.getEndValue()) != null) {
                maxDeviation = (int) endValue.doubleValue();
            } else {
                maxDeviation = 0;
            }
            int range = maxDeviation * 10;
            RulerValuePicker ruler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
            if (ruler.getCurrentValue() <= -range) {
                return;
            }

            host = this.getAdvertisementHost();
            if (host != null) {
                margin = host.getPriceValue();
            }

            RulerValuePicker currentRuler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
            // Step the ruler instead when the hundredths digit is about to cross a tenth.
            if (currentRuler.getCurrentValue() > 0
                    ? (int) NumberFormatter.roundDown(Double.valueOf(100 * margin % 10), Integer.valueOf(0)) == 1
                    : (int) NumberFormatter.roundDown(Double.valueOf(-100 * margin % 10), Integer.valueOf(0)) == 9) {
                // When the check above matches, the ruler moves down one tenth and the method
                // returns; the margin is not reduced by 0.01 in that case.
                RulerValuePicker picker = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
                RulerValuePicker valueSource = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
                picker.selectValue(valueSource.getCurrentValue() - 1);
                return;
            }

            // Otherwise the margin drops by 0.01 and goes through applyMargin, which truncates it
            // to two decimals when storing it.
            newMargin = margin - 0.01D;
        } else {
            // Views other than the two step buttons open an information dialog; a view that
            // matches none of the known ones returns without effect.
            if (v != (TextView) this.findCachedView(R.id.tvPlusMargin)) {
                OkDialog dialog;
                if (v == (TextView) this.findCachedView(R.id.tvLabelPrice)) {
                    dialog = new OkDialog(new MessageText(this.getString(com.intercoinx.android.cn.R.string.label_step_price)),
                            new MessageText(this.getString(com.intercoinx.android.cn.R.string.message_advertisement_price)));
                } else if (v == (TextView) this.findCachedView(R.id.tvMinimumPrice)) {
                    AdvertisementCreateHost host = this.getAdvertisementHost();
                    // As with the field label, only the message "buy" picks the maximum-price
                    // explanation.
                    if ("buy".equals(host != null ? host.getMessage() : null)) {
                        dialog = new OkDialog(new MessageText(this.getString(com.intercoinx.android.cn.R.string.label_maximum_price)),
                                new MessageText(this.getString(com.intercoinx.android.cn.R.string.advertisement_maximum_price_info)));
                    } else {
                        dialog = new OkDialog(new MessageText(this.getString(com.intercoinx.android.cn.R.string.label_minimum_price)),
                                new MessageText(this.getString(com.intercoinx.android.cn.R.string.advertisement_minimum_price_info)));
                    }
                } else {
                    if (v != (TextView) this.findCachedView(R.id.tvLimit)) {
                        return;
                    }
                    dialog = new OkDialog(new MessageText(this.getString(com.intercoinx.android.cn.R.string.label_limit)),
                            new MessageText(this.getString(com.intercoinx.android.cn.R.string.advertisement_limit_info)));
                }

                this.showDialog((DialogItem) dialog);
                return;
            }

            AdvertisementCreateHost host = this.getAdvertisementHost();
            Double endValue;
            int maxDeviation;
            if (host != null && (endValue = host.getEndValue()) != null) {
                maxDeviation = (int) endValue.doubleValue();
            } else {
                maxDeviation = 0;
            }
            int range = maxDeviation * 10;
            RulerValuePicker ruler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
            // The plus button mirrors minus: it stops at the top of the range.
            if (ruler.getCurrentValue() >= range) {
                return;
            }

            host = this.getAdvertisementHost();
            if (host != null) {
                margin = host.getPriceValue();
            }

            RulerValuePicker currentRuler = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
            // The digit tests are the mirror of the minus case (9 on the non-negative side, 1 on
            // the negative side), and a match steps the ruler up one tenth.
            if (currentRuler.getCurrentValue() >= 0
                    ? (int) NumberFormatter.roundDown(Double.valueOf(100 * margin % 10), Integer.valueOf(0)) == 9
                    : (int) NumberFormatter.roundDown(Double.valueOf(-100 * margin % 10), Integer.valueOf(0)) == 1) {
                RulerValuePicker picker = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
                RulerValuePicker valueSource = (RulerValuePicker) this.findCachedView(R.id.rulerPicker);
                picker.selectValue(valueSource.getCurrentValue() + 1);
                return;
            }

            newMargin = margin + 0.01D;
        }

        this.applyMargin(newMargin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. findCachedView later looks views up under
        // the root returned here.
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_advertisement_price, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inputs are filled before listeners exist, so the initial setText calls neither trigger
        // watchers nor write back into the host.
        this.setupInputs();
        this.bindListeners();
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the destroyed hierarchy, so clearing the map makes the next
        // view look them up again.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the watchers while paused means programmatic setText calls, such as those in
        // check, do not write field text back into the host.
        this.removeTextWatchers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watchers attached in onViewCreated come off first, so none is attached twice.
        this.removeTextWatchers();
        // setupTextWatchers reuses the watcher objects kept in the fields, so the objects added
        // here are the ones removeTextWatchers later removes.
        this.setupTextWatchers();
    }

    /**
     * Removes the three kept watchers from their fields. It relies on the view still being there,
     * because findCachedView returns null when getView does.
     */
    private void removeTextWatchers() {
        ((EditText) this.findCachedView(R.id.edtMinimumPrice)).removeTextChangedListener(this.priceWatcher);
        ((EditText) this.findCachedView(R.id.edtMinLimit)).removeTextChangedListener(this.limitMinWatcher);
        ((EditText) this.findCachedView(R.id.edtMaxLimit)).removeTextChangedListener(this.limitMaxWatcher);
    }

    @Override
    public void clearViewCache() {
        // The map is created lazily in findCachedView, so it can still be null if no view was ever
        // looked up.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while getView is null, that is before onCreateView or after the view is
     * destroyed. A lookup that finds nothing stores null, which reads as absent, so that id is
     * searched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Keys are boxed ids, and views are stored without any check that they belong to the
            // current root; clearViewCache is what keeps stale entries out.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Attaches an empty argument Bundle. The fragment reads all of its data from the host and
         * nothing from its arguments.
         */
        public final AdPriceFragment newInstance() {
            Bundle args = new Bundle();
            AdPriceFragment fragment = new AdPriceFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

/*
 * Shows one advertisement's trade details and lets the user type either a fiat amount or a coin
 * quantity, converting each into the other before an order is confirmed. All data comes from an
 * AdDetailSource host found by findCallback, which each method queries again rather than keeping a
 * reference, and most user actions end in a call on that host. onViewCreated attaches two
 * TextWatchers, binds the advert's labels and then notifies the host. The watchers keep the two
 * input fields, the amount and quantity fields and the order button in step, and validateLimits
 * checks the quantity against the advert's limits. Views are read through a per-view cache that
 * onDestroyView empties.
 */
package com.lornevo.android.presentation.otc.adDetail;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.util.input.DecimalDigitsInputFilter;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.BlockUserDialog;
import com.lornevo.android.presentation.dialog.ConfirmOrderDialog;
import com.lornevo.android.presentation.otc.AdDetailSource;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * Implements ConfirmOrderDialog.OnConfirmListener, whose check() sends the order, and
 * BlockUserDialog.BlockUserListener, whose onBlock/onUnblock change the relationship; both dialogs
 * are shown on the child fragment manager.
 */
public final class AdvertisementDetailFragment extends BaseFragment2 implements ConfirmOrderDialog.OnConfirmListener, BlockUserDialog.BlockUserListener {

    /**
     * The private Factory constructor makes this the only Factory instance.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Last coin quantity, either parsed from the quantity field or computed from the amount;
     * validateLimits compares it with the limits and check() sends it to the host.
     */
    private double quantity;
    /**
     * Last fiat amount, either parsed from the amount field or computed from the quantity; check()
     * sends it alongside quantity.
     */
    private double amount;
    /**
     * Despite its name, this watcher is attached to edtAmount and writes the quantity;
     * amountWatcher is attached to edtQuantity and writes the amount.
     */
    private TextWatcher quantityWatcher;
    private TextWatcher amountWatcher;
    /**
     * Keyed by view id; created lazily in findCachedView and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    public static final class Factory {
        private Factory() {}

        /**
         * The Bundle stays empty: nothing here reads arguments, because all advert data is fetched
         * from the host at bind time.
         */
        public final AdvertisementDetailFragment createInstance() {
            Bundle bundle = new Bundle();
            AdvertisementDetailFragment fragment = new AdvertisementDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    // The host is looked up on the parent fragment first, then the activity, then the context.
    private AdDetailSource findCallback() {
        Fragment parentFragment = getParentFragment();
        AdDetailSource callback = parentFragment instanceof AdDetailSource ? (AdDetailSource) parentFragment : null;
        if (callback == null) {
            FragmentActivity activity = getActivity();
            callback = activity instanceof AdDetailSource ? (AdDetailSource) activity : null;
        }
        if (callback != null) {
            return callback;
        }
        Context context = getContext();
        // Returns null when neither the parent fragment, the activity nor the context implements
        // AdDetailSource; every caller checks for null and falls back to defaults or skips its
        // work.
        return context instanceof AdDetailSource ? (AdDetailSource) context : null;
    }

    /**
     * Fills every static label from the host's Advert, account and rating stats, and sets
     * decimal-digit input filters on both fields; with no host or no advert only the title and the
     * input filters are set.
     */
    private void bindTradeInfo() {
        AdDetailSource callback = findCallback();
        String type = null;
        if (callback != null) {
            Advert adModel = callback.getAdvert();
            if (adModel != null) {
                type = adModel.getType();
            }
        }
        // Shows the opposite side of the advert: type "sell" gives the buy title, while any other
        // type, including null, gives the sell title.
        String title = getString("sell".equals(type) ? R.string.buy : R.string.sell);
        TextView countDownTime = (TextView) findCachedView(ViewIds.Id.tvTitle);
        String coinCode = null;
        AdDetailSource callback2 = findCallback();
        if (callback2 != null) {
            Advert adModel2 = callback2.getAdvert();
            if (adModel2 != null) {
                Coin coin = adModel2.getCoin();
                if (coin != null) {
                    coinCode = coin.getCode();
                }
            }
        }
        Object[] objArr = {title, coinCode};
        countDownTime.setText(getString(R.string.text_value_with_code, objArr));
        EditText getAmount = (EditText) findCachedView(ViewIds.Id.edtAmount);
        getAmount.setInputType(8194);
        getAmount = (EditText) findCachedView(ViewIds.Id.edtAmount);
        InputFilter[] inputFilterArr = new DecimalDigitsInputFilter[1];
        AdDetailSource callback3 = findCallback();
        // Amount field digits come from the currency's roundTo and default to 8 when the host,
        // advert, currency or roundTo is missing; the value is passed to DecimalDigitsInputFilter.
        int num = 8;
        if (callback3 != null) {
            Advert adModel3 = callback3.getAdvert();
            if (adModel3 != null) {
                Currency digits = adModel3.getCurrency();
                if (digits != null) {
                    Integer e = digits.getRoundTo();
                    if (e != null) {
                        num = e.intValue();
                    }
                }
            }
        }
        inputFilterArr[0] = new DecimalDigitsInputFilter(num);
        getAmount.setFilters(inputFilterArr);
        getAmount = (EditText) findCachedView(ViewIds.Id.edtQuantity);
        getAmount.setInputType(8194);
        getAmount = (EditText) findCachedView(ViewIds.Id.edtQuantity);
        inputFilterArr = new DecimalDigitsInputFilter[1];
        callback3 = findCallback();
        // Quantity field digits come from the coin's roundTo instead, again defaulting to 8.
        num = 8;
        if (callback3 != null) {
            Advert adModel3 = callback3.getAdvert();
            if (adModel3 != null) {
                Coin component4 = adModel3.getCoin();
                if (component4 != null) {
                    Integer num2 = component4.getRoundTo();
                    if (num2 != null) {
                        num = num2.intValue();
                    }
                }
            }
        }
        inputFilterArr[0] = new DecimalDigitsInputFilter(num);
        getAmount.setFilters(inputFilterArr);

        AdDetailSource source = findCallback();
        Advert tradeInfo = null;

        if (source != null) {
            tradeInfo = source.getAdvert();

            if (tradeInfo != null) {
                TextView textView = (TextView) findCachedView(ViewIds.Id.tvAmountPrice);
                // Price is formatted with the currency's roundTo; when the currency is absent,
                // both the digits and the code passed on are null.
                Object[] objArr2 = {NumberFormatter.formatWithDigits(tradeInfo.getPrice(), (tradeInfo.getCurrency()
                        != null) ? tradeInfo.getCurrency().getRoundTo() : null),
                        (tradeInfo.getCurrency() != null) ? tradeInfo.getCurrency().getCode() : null};
                textView.setText(getString(R.string.text_value_with_code, objArr2));

                textView = (TextView) findCachedView(ViewIds.Id.tvAmountLimit);
                // The limits are shown as the raw strings from getMinLimit/getMaxLimit, followed
                // by the coin code.
                objArr2 = new Object[]{tradeInfo.getMinLimit(), tradeInfo.getMaxLimit(),
                        (tradeInfo.getCoin() != null) ? tradeInfo.getCoin().getCode() : null};
                textView.setText(getString(R.string.limit_value_with_code, objArr2));

                Long l = tradeInfo.getTimeOfPayment();
                if (l != null) {
                    long timeInLong = l;
                    TextView textView2 = (TextView) findCachedView(ViewIds.Id.tvTimeOfPayment);
                    // Integer division by 60 drops the remainder: 900 gives 15, and 59 gives 0.
                    textView2.setText(getString(R.string.time_minutes, Long.valueOf(timeInLong / 60)));
                }

                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(0);

                // Payment methods are laid out in rcvPaymentMethod with a FlexboxLayoutManager and
                // a PaymentMethodAdapter over the advert's list.
                RecyclerView rcv = (RecyclerView) findCachedView(ViewIds.Id.rcvPaymentMethod);
                rcv.setLayoutManager(layoutManager);

                RecyclerView rcv1 = (RecyclerView) findCachedView(ViewIds.Id.rcvPaymentMethod);
                Context context = getContext();

                List method;
                method = tradeInfo.getPaymentMethods();
                rcv1.setAdapter(new PaymentMethodAdapter(context, method));

                // content message
                if (!TextUtils.isEmpty(tradeInfo.getMessage())) {
                    Group group = (Group) findCachedView(ViewIds.Id.groupMessage);
                    group.setVisibility(View.VISIBLE);
                    TextView tvContentMessage = (TextView) findCachedView(ViewIds.Id.tvContentMessage);

                    String message2;
                    message2 = tradeInfo.getMessage();
                    tvContentMessage.setText(message2);

                } else {
                    Group group = (Group) findCachedView(ViewIds.Id.groupMessage);
                    group.setVisibility(View.GONE);
                }

                // content user
                ImageUtils imageUtils = ImageUtils.INSTANCE;
                Context context2 = getContext();

                // The avatar path may stay null when there is no account; it is still handed to
                // ImageUtils.loadImage.
                String avatarPath = null;
                TraderProfile profile = tradeInfo.getAccount();
                if (profile != null) {
                    avatarPath = profile.getAvatar();
                }

                CircleImageView ivUser = (CircleImageView) findCachedView(ViewIds.Id.ivUser);
                imageUtils.loadImage(context2, avatarPath, ivUser);
                profile = tradeInfo.getAccount();

                if (profile != null) {
                    String displayName = profile.getDisplayName();

                    if (displayName != null) {
                        TextView tvDisplayName = (TextView) findCachedView(ViewIds.Id.tvDisplayName);
                        tvDisplayName.setText(displayName);
                    }
                }

                profile = tradeInfo.getAccount();

                if (profile != null) {
                    Integer user_type = profile.getLevel();

                    if (user_type != null) {
                        // Level below 2 clears the compound drawables; level 2 or higher puts
                        // ic_verify at the end (right) position. For example, level 1 shows no
                        // icon and level 3 shows it. A null level leaves the drawables as they
                        // were.
                        boolean level = user_type < 2;
                        if (level) {
                            ((TextView) findCachedView(ViewIds.Id.tvDisplayName)).setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    null, null);
                        } else {
                            TextView tvDisplayName = (TextView) findCachedView(ViewIds.Id.tvDisplayName);
                            Context drawableContext = getContext();
                            tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    ContextCompat.getDrawable(drawableContext, R.drawable.ic_verify), null);
                        }
                    }
                }
                // rate
                TextView tvQuantity = (TextView) findCachedView(ViewIds.Id.tvQuantity);

                profile = tradeInfo.getAccount();
                Object tradeCount = profile != null ? profile.getTradeCount() : null;
                profile = tradeInfo.getAccount();
                Double rate = profile != null ? profile.getRatings() : null;
                profile = tradeInfo.getAccount();
                Object trustCount = profile != null ? profile.getTrusted() : null;

                // Only the rating is formatted, to 2 digits; the trade count and trust count are
                // passed as they are and become null when there is no account.
                Object[] ratingArgs = {tradeCount, NumberFormatter.formatWithDigits(rate, Integer.valueOf(2)), trustCount};

                tvQuantity.setText(getString(R.string.trade_rating_trust, ratingArgs));

                // level of verification
                TextView tvAuthLevel = (TextView) findCachedView(ViewIds.Id.tvAuthLevel);

                Integer userlevel = null;

                objArr = new Object[1];

                profile = tradeInfo.getAccount();
                if (profile != null) {
                    userlevel = profile.getLevel();
                }
                // The level is passed as null when the advert has no account.
                objArr[0] = userlevel;

                tvAuthLevel.setText(getString(R.string.label_level_with_number, objArr));

                // rating
                callback = findCallback();
                String volume = null;

                if (callback != null) {
                    // When the host has no rating stats, the trade-with and volume labels are left
                    // as inflated.
                    UserRatingStats userRatingStats = callback.getRatingStats();

                    if (userRatingStats != null) {
                        TextView tvTradeWithValue = (TextView) findCachedView(ViewIds.Id.tvTradeWithValue);
                        tvTradeWithValue.setText(String.valueOf(userRatingStats.getTransactionCount()));
                        TextView tvVolume = (TextView) findCachedView(ViewIds.Id.tvVolumeValue);
                        objArr = new Object[2];

                        objArr[0] = NumberFormatter.formatTrimmed(userRatingStats.getTotalVolume());

                        AdDetailSource volumeCallback = findCallback();

                        if (volumeCallback != null) {
                            Advert adModel = volumeCallback.getAdvert();
                            if (adModel != null) {

                                Coin coin = adModel.getCoin();
                                if (coin != null) {
                                    volume = coin.getCode();
                                }

                            }
                        }
                        objArr[1] = volume;
                        tvVolume.setText(getString(R.string.volume_code, objArr));
                    }

                }
                // Runs last so the restriction labels reflect this advert before any input reaches
                // updatePlaceOrderEnabled.
                updateUserLabels(tradeInfo);
            }
        }
    }

    /**
     * Sets the two restriction labels; either one being on screen keeps the order button disabled
     * (see updatePlaceOrderEnabled). The trusted label is hidden when getIsTrustedAccOfAdvs() is true, that is when the advertiser
     * trusts the current user. If
     * either flag is null, no branch matches and both labels keep their current visibility.
     */
    private void updateUserLabels(Advert adModel) {
        TextView tvVerifiedUsers;
        TextView tvTrustedUsers;
        if (Boolean.FALSE.equals(adModel.getVerified()) && Boolean.FALSE.equals(adModel.getTrusted())) {
            tvTrustedUsers = (TextView) findCachedView(ViewIds.Id.tvTrustedUsers);
            tvTrustedUsers.setVisibility(View.GONE);
            tvVerifiedUsers = (TextView) findCachedView(ViewIds.Id.tvVerifiedUsers);
            tvVerifiedUsers.setVisibility(View.GONE);
        } else if (Boolean.TRUE.equals(adModel.getVerified()) && Boolean.TRUE.equals(adModel.getTrusted())) {
            tvTrustedUsers = (TextView) findCachedView(ViewIds.Id.tvTrustedUsers);
            if (Boolean.TRUE.equals(adModel.getIsTrustedAccOfAdvs())) {
                tvTrustedUsers.setVisibility(View.GONE);
            } else {
                tvTrustedUsers.setVisibility(View.VISIBLE);
            }
            // The verified-users label stays visible while the current user's level is below 2.
            AdDetailSource findCallback = findCallback();
            RecordTable user;
            int level;
            // Reads getIntSlot16 from the host's current user record, with 0 when the host or
            // record is missing, so a missing user keeps the verified label visible. For example,
            // 1 shows the label, which blocks the order, while 2 hides it.
            if (findCallback != null && (user = findCallback.getCurrentUser()) != null) {
                level = user.getIntSlot16();
            } else {
                level = 0;
            }
            tvVerifiedUsers = (TextView) findCachedView(ViewIds.Id.tvVerifiedUsers);
            if (level < 2) {
                tvVerifiedUsers.setVisibility(View.VISIBLE);
            } else {
                tvVerifiedUsers.setVisibility(View.GONE);
            }
        } else if (Boolean.TRUE.equals(adModel.getTrusted()) && Boolean.FALSE.equals(adModel.getVerified())) {
            tvTrustedUsers = (TextView) findCachedView(ViewIds.Id.tvTrustedUsers);
            if (Boolean.TRUE.equals(adModel.getIsTrustedAccOfAdvs())) {
                tvTrustedUsers.setVisibility(View.GONE);
            } else {
                tvTrustedUsers.setVisibility(View.VISIBLE);
            }
        } else if (Boolean.FALSE.equals(adModel.getTrusted()) && Boolean.TRUE.equals(adModel.getVerified())) {
            // Verified-only advert: same level lookup and threshold as the both-flags branch; the
            // trusted label is not touched here.
            AdDetailSource findCallback3 = findCallback();
            RecordTable user;
            int level;
            if (findCallback3 != null && (user = findCallback3.getCurrentUser()) != null) {
                level = user.getIntSlot16();
            } else {
                level = 0;
            }
            tvVerifiedUsers = (TextView) findCachedView(ViewIds.Id.tvVerifiedUsers);
            if (level < 2) {
                tvVerifiedUsers.setVisibility(View.VISIBLE);
            } else {
                tvVerifiedUsers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each watcher is created only once per fragment instance and then attached to its field;
     * watchers from an earlier view are not reused on the new EditTexts until this runs again from
     * onViewCreated.
     */
    private final void setupTextWatchers() {
        if (this.quantityWatcher == null) {
            this.quantityWatcher = new TextWatcher() {
                // The quantity watcher is detached while the amount changes so the two fields don't update each other in a loop.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ((EditText) findCachedView(ViewIds.Id.edtQuantity)).removeTextChangedListener(amountWatcher);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the amount also clears the quantity field, hides the limit error
                    // and disables the button.
                    if (TextUtils.isEmpty(s)) {
                        TextView tvErrorLimit = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
                        tvErrorLimit.setVisibility(View.GONE);
                        ((EditText) findCachedView(ViewIds.Id.edtQuantity)).setText("");
                        Button btnPlaceOrder = (Button) findCachedView(ViewIds.Id.btnPlaceOrder);
                        btnPlaceOrder.setEnabled(false);
                    } else if (org.apache.commons.lang3.math.NumberUtils.isCreatable(String.valueOf(s))) {
                        // The amount is stored before the conversion, so check() sends exactly
                        // what was typed.
                        AdvertisementDetailFragment.this.amount = Double.parseDouble(String.valueOf(s));
                        BigDecimal parse = new BigDecimal(String.valueOf(s));
                        Double b = null;
                        AdDetailSource findCallback = findCallback();
                        if (findCallback != null) {
                            Advert adModel2 = findCallback.getAdvert();
                            if (adModel2 != null) {
                                b = adModel2.getPrice();
                            }
                        }
                        BigDecimal price = new BigDecimal(String.valueOf(b));
                        int divideScale = 8;
                        AdDetailSource findCallback2 = findCallback();
                        if (findCallback2 != null) {
                            Advert adModel3 = findCallback2.getAdvert();
                            if (adModel3 != null) {
                                Coin coin = adModel3.getCoin();
                                if (coin != null && coin.getRoundTo() != null) {
                                    divideScale = coin.getRoundTo();
                                }
                            }
                        }
                        // Amount divided by price and truncated to the coin's digits (default 8).
                        // For example, 100 at price 3 with roundTo 4 gives 33.3333. The setScale
                        // and roundDown steps that follow use the same coin digits.
                        BigDecimal divided = parse.divide(price, divideScale, RoundingMode.DOWN);
                        int scale = 8;
                        AdDetailSource findCallback3 = findCallback();
                        if (findCallback3 != null) {
                            Advert adModel4 = findCallback3.getAdvert();
                            if (adModel4 != null) {
                                Coin coin2 = adModel4.getCoin();
                                if (coin2 != null) {
                                    Integer decimals = coin2.getRoundTo();
                                    if (decimals != null) {
                                        scale = decimals;
                                    }
                                }
                            }
                        }
                        BigDecimal rounded = divided.setScale(scale, RoundingMode.DOWN);
                        Double quantityValue = rounded.doubleValue();
                        Integer aVar = null;
                        AdDetailSource findCallback4 = findCallback();
                        if (findCallback4 != null) {
                            Advert adModel5 = findCallback4.getAdvert();
                            if (adModel5 != null) {
                                Coin coin3 = adModel5.getCoin();
                                if (coin3 != null) {
                                    aVar = coin3.getRoundTo();
                                }
                            }
                        }
                        // Quantity comes out truncated rather than rounded, so the computed
                        // quantity never exceeds what the amount pays for at this price.
                        AdvertisementDetailFragment.this.quantity = NumberFormatter.roundDown(quantityValue, aVar);
                        ((EditText) findCachedView(ViewIds.Id.edtQuantity)).setText(NumberFormatter.formatTrimmed(Double.valueOf(AdvertisementDetailFragment.this.quantity)));
                        // Re-evaluated after every valid amount, so the limit error and the button
                        // follow the new quantity.
                        updatePlaceOrderEnabled();
                    } else {
                        ((Button) findCachedView(ViewIds.Id.btnPlaceOrder)).setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((EditText) findCachedView(ViewIds.Id.edtQuantity)).addTextChangedListener(amountWatcher);
                }
            };
        }
        if (this.amountWatcher == null) {
            this.amountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ((EditText) findCachedView(ViewIds.Id.edtAmount)).removeTextChangedListener(quantityWatcher);
                }

                // 采用四舍五入法
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the quantity also clears the amount field, hides the limit error
                    // and disables the button.
                    if (TextUtils.isEmpty(s)) {
                        TextView tvErrorLimit = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
                        tvErrorLimit.setVisibility(View.GONE);
                        ((EditText) findCachedView(ViewIds.Id.edtAmount)).setText("");
                        Button btnPlaceOrder = (Button) findCachedView(ViewIds.Id.btnPlaceOrder);
                        btnPlaceOrder.setEnabled(false);
                    } else if (org.apache.commons.lang3.math.NumberUtils.isCreatable(String.valueOf(s))) {
                        // The quantity is stored as typed; the amount is then derived from it.
                        AdvertisementDetailFragment.this.quantity = Double.parseDouble(String.valueOf(s));
                        BigDecimal parse = new BigDecimal(String.valueOf(s));
                        Double b = null;

                        AdDetailSource findCallback = findCallback();
                        if (findCallback != null) {
                            Advert adModel2 = findCallback.getAdvert();

                            if (adModel2 != null) {
                                b = adModel2.getPrice();
                            }
                        }

                        // Quantity times price, rounded half-up to the currency's digits (default
                        // 8). For example, 1.5 × 2.345 = 3.5175, which becomes 3.52 with roundTo
                        // 2. The other direction truncates instead.
                        BigDecimal product = parse.multiply(new BigDecimal(String.valueOf(b)));
                        int scale = 8;
                        findCallback = findCallback();
                        if (findCallback != null) {
                            Advert adModel3 = findCallback.getAdvert();
                            if (adModel3 != null) {
                                Currency currency = adModel3.getCurrency();
                                if (currency != null) {
                                    Integer decimals = currency.getRoundTo();
                                    if (decimals != null) {
                                        scale = decimals;
                                    }
                                }
                            }
                        }
                        String str = product.setScale(scale, RoundingMode.HALF_UP).toPlainString();
                        if (str != null) {
                            AdvertisementDetailFragment.this.amount = Double.parseDouble(str);
                        } else {
                            AdvertisementDetailFragment.this.amount = 0.0d;
                        }
                        ((EditText) findCachedView(ViewIds.Id.edtAmount)).setText(str);
                        updatePlaceOrderEnabled();
                    } else {
                        ((Button) findCachedView(ViewIds.Id.btnPlaceOrder)).setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((EditText) findCachedView(ViewIds.Id.edtAmount)).addTextChangedListener(AdvertisementDetailFragment.this.quantityWatcher);
                }
            };
        }
        ((EditText) findCachedView(ViewIds.Id.edtAmount)).addTextChangedListener(this.quantityWatcher);
        ((EditText) findCachedView(ViewIds.Id.edtQuantity)).addTextChangedListener(this.amountWatcher);
    }

    /**
     * Enables the order button only when neither restriction label is shown and validateLimits
     * passes. Because && short-circuits, the limit error label is not updated while a restriction
     * label is shown. isShown is also false when an ancestor is hidden.
     */
    private final void updatePlaceOrderEnabled() {
        Button btnPlaceOrder = (Button) findCachedView(ViewIds.Id.btnPlaceOrder);
        boolean z;
        TextView tvTrustedUsers = (TextView) findCachedView(ViewIds.Id.tvTrustedUsers);
        boolean isShown = tvTrustedUsers.isShown();
        if (!isShown) {
            TextView tvVerifiedUsers = (TextView) findCachedView(ViewIds.Id.tvVerifiedUsers);
            z = !tvVerifiedUsers.isShown() && validateLimits();
        } else {
            z = false;
        }
        btnPlaceOrder.setEnabled(z);
    }

    /**
     * Sets the limit error text, then checks the quantity against the advert's max and min values
     * in that order, showing or hiding tvErrorLimit to match the result.
     */
    private final boolean validateLimits() {
        AdDetailSource findCallback = findCallback();
        Advert adModel;
        String h = null;
        if (findCallback != null && (adModel = findCallback.getAdvert()) != null) {
            h = adModel.getMaxLimit();
        }

        findCallback = findCallback();
        String g = null;
        if (findCallback != null && (adModel = findCallback.getAdvert()) != null) {
            g = adModel.getMinLimit();
        }

        // The error text is rebuilt on every call from the raw limit strings; missing limits are
        // passed as null.
        String string = getString(R.string.error_invalid_limit, g, h);
        TextView tvErrorLimit = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
        tvErrorLimit.setText(string);

        findCallback = findCallback();
        if (findCallback != null) {
            adModel = findCallback.getAdvert();
            if (adModel != null) {
                double v = adModel.getMaxLimitValue();
                // The quantity must not exceed the max: with max 500, a quantity of 600 shows the
                // error and returns false.
                if (v < quantity) {
                    TextView findCachedView2 = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
                    findCachedView2.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }

        findCallback = findCallback();
        TextView findCachedView;
        // Without a host or advert there is nothing to check against, so the error is hidden and
        // the check passes.
        if (findCallback == null || (adModel = findCallback.getAdvert()) == null) {
            findCachedView = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
            findCachedView.setVisibility(View.GONE);
            return true;
        }
        double floatValue = adModel.getMinLimitValue();
        // The quantity must reach the min: with min 10, 5 fails and 10 passes, since equal values
        // are allowed.
        if (floatValue > quantity) {
            findCachedView = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
            findCachedView.setVisibility(View.VISIBLE);
            return false;
        }

        TextView tvErrorLimit2 = (TextView) findCachedView(ViewIds.Id.tvErrorLimit);
        tvErrorLimit2.setVisibility(View.GONE);
        return true;
    }

    /**
     * Fills both fields for the largest order: the amount becomes the price, rounded down to the
     * currency's digits, times getMaxLimitValue, and the quantity becomes the max limit formatted
     * with the coin's digits.
     */
    private final void fillMaxAmount() {
        AdDetailSource callback = findCallback();
        if (callback != null) {
            Advert adModel = callback.getAdvert();
            if (adModel != null) {
                double maxLimit = adModel.getMaxLimitValue();
                callback = findCallback();
                Advert priceModel;
                Double price = null;
                if (callback != null && (priceModel = callback.getAdvert()) != null) {
                    price = priceModel.getPrice();
                }
                callback = findCallback();
                Advert digitsModel;
                Currency currency;
                Integer num = null;
                if (callback != null && (digitsModel = callback.getAdvert()) != null
                        && (currency = digitsModel.getCurrency()) != null) {
                    num = currency.getRoundTo();
                }
                // Writing the amount field fires quantityWatcher, which recomputes the quantity.
                // Writing the quantity field next fires amountWatcher, which recomputes the amount
                // half-up from that text. The fields therefore end up holding the watchers'
                // results.
                amount = NumberFormatter.roundDown(price, num) * maxLimit;
                ((EditText) findCachedView(ViewIds.Id.edtAmount)).setText(NumberFormatter.formatTrimmed(
                        Double.valueOf(amount)));
                callback = findCallback();
                Advert coinModel;
                Coin coin;
                Integer coinDigits = null;
                if (callback != null && (coinModel = callback.getAdvert()) != null
                        && (coin = coinModel.getCoin()) != null) {
                    coinDigits = coin.getRoundTo();
                }
                ((EditText) findCachedView(ViewIds.Id.edtQuantity)).setText(NumberFormatter.formatGrouped(
                        Double.valueOf(maxLimit), coinDigits));
            }
        }
        // Runs even when there is no host or advert, so the button always reflects the state left
        // by the watchers above.
        updatePlaceOrderEnabled();
    }

    /**
     * Returns null while the fragment has no view. An id that findViewById cannot find is stored
     * as null, so it is looked up again on the next call.
     */
    @Override
    public View findCachedView(int containerViewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View localView = viewCache.get(containerViewId);
        if (localView == null) {
            View view = getView();

            if (view == null) {
                return null;
            }

            localView = view.findViewById(containerViewId);
            // Cached views belong to the current view hierarchy only; onDestroyView clears them so
            // a recreated view is looked up fresh.
            viewCache.put(containerViewId, localView);
        }

        return localView;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Sends the amount and quantity fields as last set by the watchers or fillMaxAmount; the input
     * text is not parsed again here.
     */
    @Override
    public void check() {
        AdDetailSource callback = findCallback();
        if (callback != null) {
            callback.placeOrder(Double.valueOf(amount), Double.valueOf(quantity));
        }
    }

    @Override
    public void onBlock() {
        AdDetailSource callback = findCallback();
        if (callback != null) {
            // Block sends (1, 1) and unblock sends (1, 0); the trust buttons use 0 as the first
            // argument.
            callback.updateRelationship(Integer.valueOf(1), Integer.valueOf(1));
        }
    }

    @Override
    public void onUnblock() {
        AdDetailSource callback = findCallback();
        if (callback != null) {
            callback.updateRelationship(Integer.valueOf(1), Integer.valueOf(0));
        }
    }

    /**
     * Shows the block, unblock, trust and distrust buttons according to the host's relationship
     * type; the three cases are BLOCK, TRUST and anything else, including null.
     */
    public final void updateRelationshipState() {
        AdDetailSource callback = findCallback();
        UserTypeParcel relationship;
        String status = null;
        if (callback != null && (relationship = callback.getRelationship()) != null) {
            status = relationship.getType();
        }
        TextView tvDistrust;
        TextView tvTrust;
        if (status != null) {
            // Each hash case is confirmed with equals, so any other string that shares a hash
            // falls through to the default block below.
            switch (status.hashCode()) {
                case 63294573:
                    if (status.equals("BLOCK")) {
                        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvUnblock);
                        tvDistrust.setVisibility(View.VISIBLE);
                        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvBlock);
                        tvDistrust.setVisibility(View.GONE);
                        tvTrust = (TextView) findCachedView(ViewIds.Id.tvTrust);
                        tvTrust.setVisibility(View.GONE);
                        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvDistrust);
                        tvDistrust.setVisibility(View.GONE);
                        return;
                    }
                    break;
                // TRUST shows block and distrust and hides trust; tvUnblock keeps whatever
                // visibility it already had.
                case 80102968:
                    if (status.equals("TRUST")) {
                        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvBlock);
                        tvDistrust.setVisibility(View.VISIBLE);
                        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvDistrust);
                        tvDistrust.setVisibility(View.VISIBLE);
                        tvTrust = (TextView) findCachedView(ViewIds.Id.tvTrust);
                        tvTrust.setVisibility(View.GONE);
                        return;
                    }
                    break;
            }
        }
        // No relationship, or an unrecognised type, shows block and trust and hides unblock and
        // distrust.
        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvBlock);
        tvDistrust.setVisibility(View.VISIBLE);
        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvTrust);
        tvDistrust.setVisibility(View.VISIBLE);
        tvDistrust = (TextView) findCachedView(ViewIds.Id.tvUnblock);
        tvDistrust.setVisibility(View.GONE);
        tvTrust = (TextView) findCachedView(ViewIds.Id.tvDistrust);
        tvTrust.setVisibility(View.GONE);
    }

    @OnClick
    public final void onBackClicked() {
        // Delegates to the activity's back handling; does nothing once the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @OnClick
    public final void onBlockClicked() {
        Context context = getContext();
        if (context != null) {
            // The action runs through ContextUtilsKt.debounce with 500L, as do the other trust,
            // block, history and order clicks. BlockUserDialog takes 0 here and 1 in
            // onUnBlockClicked.
            ContextUtilsKt.debounce(context, 500L, () -> {
                new BlockUserDialog(0).show(getChildFragmentManager(), "Block");
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_advertisement_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after super so findCachedView never returns views from the destroyed hierarchy.
        clearViewCache();
    }

    @OnClick
    public final void onDistrustClicked() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, () -> {
                AdDetailSource callback = findCallback();
                if (callback != null) {
                    // Distrust sends (0, 0) and trust sends (0, 1).
                    callback.updateRelationship(Integer.valueOf(0), Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            });
        }
    }

    @OnClick
    public final void onHelpClicked() {
        AdDetailSource callback = findCallback();
        if (callback != null) {
            callback.showHelp();
        }
    }

    @OnClick
    public final void onMaxAmountClicked() {
        // Both max buttons share fillMaxAmount, so each fills the amount and the quantity
        // together.
        fillMaxAmount();
    }

    @OnClick
    public final void onMaxQuantityClicked() {
        fillMaxAmount();
    }

    @OnClick
    public final void onPlaceOrder() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, () -> {
                Button btnPlaceOrder = (Button) findCachedView(ViewIds.Id.btnPlaceOrder);
                // The enabled state is read inside the debounced action, so a button disabled in
                // the meantime opens no dialog.
                if (btnPlaceOrder.isEnabled()) {
                    Double price = null;
                    Integer currencyDigits = null;
                    String currencyCode = null;
                    String coinCode = null;
                    Integer coinDigits = null;
                    AdDetailSource callback = findCallback();
                    Advert adModel = callback != null ? callback.getAdvert() : null;
                    if (adModel != null) {
                        price = adModel.getPrice();
                        Currency currency = adModel.getCurrency();
                        if (currency != null) {
                            currencyDigits = currency.getRoundTo();
                            currencyCode = currency.getCode();
                        }
                        Coin coin = adModel.getCoin();
                        if (coin != null) {
                            coinCode = coin.getCode();
                            coinDigits = coin.getRoundTo();
                        }
                    }

                    Object[] objArr = new Object[3];
                    // The pair label shows the price with the currency's digits, followed by the
                    // currency code and the coin code.
                    objArr[0] = NumberFormatter.formatWithDigits(price, currencyDigits);
                    objArr[1] = currencyCode;
                    objArr[2] = coinCode;
                    String pair = getString(R.string.text_value_pair_coin, objArr);

                    Editable amountText = ((EditText) findCachedView(ViewIds.Id.edtAmount)).getText();
                    Double amountValue = null;
                    if (amountText != null) {
                        // The field text goes through StringUtilsKt.removeCommas before
                        // Double.parseDouble; the value is only reformatted for the dialog, and
                        // the stored amount and quantity are what check() sends.
                        String cleanedAmount = StringUtilsKt.removeCommas(amountText.toString());
                        if (cleanedAmount != null) {
                            amountValue = Double.parseDouble(cleanedAmount);
                        }
                    }
                    String amountLabel = getString(R.string.text_value_with_code,
                            NumberFormatter.formatGrouped(amountValue, currencyDigits), currencyCode);

                    Editable quantityText = ((EditText) findCachedView(ViewIds.Id.edtQuantity)).getText();
                    Double quantityValue = null;
                    if (quantityText != null) {
                        String cleanedQuantity = StringUtilsKt.removeCommas(quantityText.toString());
                        if (cleanedQuantity != null) {
                            quantityValue = Double.parseDouble(cleanedQuantity);
                        }
                    }
                    String quantityLabel = getString(R.string.text_value_with_code,
                            NumberFormatter.formatGrouped(quantityValue, coinDigits), coinCode);

                    ConfirmOrderDialog.Companion companion = ConfirmOrderDialog.Companion;
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    // Confirming in this dialog leads back to check(), which this fragment
                    // implements as its OnConfirmListener.
                    companion.show(childFragmentManager, pair, amountLabel, quantityLabel);
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((EditText) findCachedView(ViewIds.Id.edtAmount)).clearFocus();
        ((EditText) findCachedView(ViewIds.Id.edtQuantity)).clearFocus();
        EditText edtAmount = (EditText) findCachedView(ViewIds.Id.edtAmount);
        // Clearing edtAmount runs quantityWatcher's empty branch, which hides the limit error,
        // empties the quantity and disables the button. The amount and quantity fields keep their
        // old values until new input arrives.
        edtAmount.getText().clear();
        EditText edtQuantity = (EditText) findCachedView(ViewIds.Id.edtQuantity);
        edtQuantity.getText().clear();
    }

    @OnClick
    public final void onTradeHistoryClicked() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, () -> {
                AdDetailSource callback = findCallback();
                if (callback != null) {
                    callback.openTradeHistory();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @OnClick
    public final void onTrustClicked() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, () -> {
                AdDetailSource callback = findCallback();
                if (callback != null) {
                    callback.updateRelationship(Integer.valueOf(0), Integer.valueOf(1));
                }
                return Unit.INSTANCE;
            });
        }
    }

    @OnClick
    public final void onUnBlockClicked() {
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, () -> {
                new BlockUserDialog(1).show(getChildFragmentManager(), "unBlock");
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watchers are attached before the labels are bound, and the host is notified last,
        // once the view is fully populated.
        setupTextWatchers();
        bindTradeInfo();
        AdDetailSource callback = findCallback();
        if (callback != null) {
            callback.onDetailViewCreated();
        }
    }
}

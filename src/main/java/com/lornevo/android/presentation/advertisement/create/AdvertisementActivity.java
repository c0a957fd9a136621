/*
 * Runs a multi-step form in one activity that creates an advertisement, edits one opened from its
 * detail view, or prefills a new one from an existing advertisement. initViews reads MODE and
 * ADVERTISEMENT from the intent and wires the back, help, reset and continue buttons. In mode 0 it
 * asks the presenter to load data; otherwise it copies the advertisement into the form fields and
 * asks the presenter to select its country. The view callbacks onDataLoaded and setSelectedCountry
 * place the first fragment and set step 1. The step fragments then read and write the form through
 * the host getters and setters, whose private fields are the shared state. Continue requests a
 * quote on step 1, shows the next fragment on steps 2 to 4 and submits on step 5; back pops the
 * fragment back stack and rewinds the step counter and labels.
 */
package com.lornevo.android.presentation.advertisement.create;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.ScheduleTimeModel;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.presentation.advertisement.create.fragments.information.BasicInformationFragment;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.advertisement.create.items.PaymentMethodItem;
import com.lornevo.android.presentation.advertisement.create.confirm.AdvertisementConfirmFragment;
import com.lornevo.android.presentation.advertisement.create.othersetting.OtherSettingFragment;
import com.lornevo.android.presentation.advertisement.create.fragments.specialPackage.SpecialPackageFragment;
import com.lornevo.android.presentation.advertisement.create.price.AdPriceFragment;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.BottomSuccessDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Creates an advertisement step by step, or shows the detail of an existing one.
 */
public final class AdvertisementActivity extends BaseActivity implements AdvertisementView, AdvertisementCreateHost, BottomSuccessDialog.OnSuccessListener {

    /**
     * Property references built in the static block, one per lazy value: index 0 for the presenter
     * and index 1 for the schedule times. The getters read their entry, but the returned value
     * comes only from the Lazy.
     */
    static final KProperty[] properties;

    // 0: create, 1: detail, then edit, 2: start from an existing advertisement
    private int mode;

    /**
     * Current form step, 1 to 5, or null before any step fragment is placed. Every check tests for
     * null first, so a null step matches no branch.
     */
    private Integer step;

    /**
     * Written by setMessage and read by getMessageText; resetPaymentState clears it to null.
     */
    private String headline;

    /**
     * Written by setCurrency and read by getDescription, which is one of the submission arguments;
     * clearPackageSelection sets it to null.
     */
    private String description;
    /**
     * Advertisement type, written by setPaymentMethodId and read by getMessage. The value "buy"
     * makes the default discount 100.0 and makes onDone return result code 11 instead of 22.
     */
    private String type = "buy";
    /**
     * Primitive price, written by setPrice (the advertisement margin, or 0.0) and read by
     * getPriceValue. It is boxed only when passed to submitAdvertisement.
     */
    private double price;
    /**
     * These Double fields are reached only through host accessors whose names differ from the
     * field names: setPriceValue/getMinValue use minBudget, setMinValue/getMaxValue use maxBudget,
     * setMaxValue/getDiscount use dailyBudget, setDiscount/getStartValue use totalBudget, and
     * setDiscount2/getEndValue use discount.
     */
    private Double maxBudget;
    private Double minBudget;
    private Double dailyBudget;
    private Double totalBudget;
    private Double discount;
    /**
     * Coin written by setAudience and read by getAudience. Its id is submitted, its code is sent
     * with the quote request, and its code also picks the wallet in getExtraValue.
     */
    private Coin selectedPackage;
    /**
     * Country written by setBudget, including through setSelectedCountry. It supplies the payment
     * methods for syncAdItems, and the id, currency id and currency code used by the quote and the
     * submission.
     */
    private Country schedule;
    /**
     * Boxed verified-only and trusted-only flags. Both become null when a non-zero mode resets
     * with no advertisement, or when the advertisement's own values are null.
     */
    private Boolean confirmed = false;
    private Boolean enabled = false;
    /**
     * Tracks whether btnContinue should be shown, so that closing the help panel can restore it to
     * the state it had before.
     */
    private boolean continueVisible;
    /**
     * Written by setScheduleEnabled and passed as the last submission argument.
     */
    private boolean active;
    /**
     * Created on the first findCachedView call; it maps a view id to the View found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static entry point that starts this activity for a result; the null argument goes to the
     * public Launcher constructor.
     */
    public static final AdvertisementActivity.Launcher launcher = new AdvertisementActivity.Launcher(null);
    /**
     * Parcelable read from the ADVERTISEMENT extra in initViews, and null when launchForType
     * started the activity. In modes other than 0 it is the source of the values that reset and
     * prefill restore.
     */
    private Advert advertisement;
    /**
     * Passed to submitAdvertisement; mode 1 sets it to false before the first step.
     */
    private boolean canEdit = true;
    /**
     * Second argument of the text_step label. onDataLoaded and setSelectedCountry set it to 3 when
     * the presenter has no package list and to 4 when it has one.
     */
    private int totalSteps = 4;

    /**
     * Choice list returned by getFields; showCoinChoices and showCountryChoices replace it with
     * the presenter's coin or country items.
     */
    private List<? extends IFlexible<?>> fields = new ArrayList<>();

    /**
     * The presenter is created on first use through ViewModelProviders, scoped to this activity,
     * and this activity is attached to it as its view.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new PresenterProvider());

    private final AdvertisementPresenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = properties[0];
        return (AdvertisementPresenter) lazy.getValue();
    }

    /**
     * The single live list of payment method items. syncAdItems and resetBasicInformation change
     * it in place, fragments get it through getPaymentMethods, and the whole list is submitted.
     */
    private final ArrayList<PaymentMethodItem> adItems = new ArrayList<>();

    /**
     * Default weekly schedule from ViewHelper, built once on first access; resetPaymentState
     * clears every entry's selected flag.
     */
    private final Lazy packagesLazy = LazyKt.lazy(new PackagesProvider());

    @Override
    public List<ScheduleTimeModel> getScheduleTimes() {
        Lazy lazy = this.packagesLazy;
        KProperty property = properties[1];
        return (List) lazy.getValue();
    }

    /**
     * Reset action for steps 1 to 4: finds the fragment in frmContainer, restores the host fields
     * that step owns, then has that fragment re-read them through check or resetItems. Any other
     * fragment, such as the confirmation, is left alone; on step 5 the reset button finishes the
     * activity instead of calling this.
     */
    private final void syncFragmentState() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        if (fragment instanceof BasicInformationFragment) {
            this.resetBasicInformation((BasicInformationFragment) fragment);
        } else if (fragment instanceof AdPriceFragment) {
            this.resetPriceFields();
            AdPriceFragment priceFragment = (AdPriceFragment) fragment;
            priceFragment.check();
        } else if (fragment instanceof OtherSettingFragment) {
            this.resetPaymentState();
            OtherSettingFragment otherSettingFragment = (OtherSettingFragment) fragment;
            otherSettingFragment.check();
        } else if (fragment instanceof SpecialPackageFragment) {
            SpecialPackageFragment packageFragment = (SpecialPackageFragment) fragment;
            this.clearPackageSelection(packageFragment);
        }
    }

    @Override
    public void onCreated() {
        // Shows the create-success message in a bottom dialog tagged "Success", with a
        // back-to-main label as the second text.
        BottomSuccessDialog notify = new BottomSuccessDialog(new MessageText(this.getString(R.string.create_ad_success)), new MessageText(this.getString(R.string.back_to_main_view)), null, 4, null);
        notify.show(this.getSupportFragmentManager(), "Success");
    }

    @Override
    public void onUpdated() {
        // Same dialog as onCreated, with the edit-success message instead.
        BottomSuccessDialog notify = new BottomSuccessDialog(new MessageText(this.getString(R.string.edit_ad_success)), new MessageText(this.getString(R.string.back_to_main_view)), null, 4, null);
        notify.show(this.getSupportFragmentManager(), "Success");
    }

    /**
     * Clears the message. In mode 0 it sets both filter flags to false; in other modes it copies
     * them from the advertisement, and a null advertisement leaves both null. It then deselects
     * every schedule time.
     */
    private final void resetPaymentState() {
        Boolean trusted = null;
        setMessage((String) null);
        if (this.mode == 0) {
            this.setVerifiedOnly(false);
            trusted = false;
        } else {
            Advert advert = this.advertisement;
            this.setVerifiedOnly(advert != null ? advert.getVerified() : null);
            Advert advert1 = this.advertisement;
            if (advert1 != null) {
                trusted = advert1.getTrusted();
            }
        }
        this.setTrustedOnly(trusted);

        for (ScheduleTimeModel time : this.getScheduleTimes()) {
            time.setSelected(false);
        }
    }

    /**
     * Restores the five price values to their defaults. Mode 0 uses the price settings and the ad
     * type; other modes copy the advertisement, and a null margin becomes 0.0. For example, an
     * advertisement with margin 2.5 gives a price of 2.5.
     */
    private final void resetPriceFields() {
        double margin = 0.0D;
        if (this.mode == 0) {
            this.setPrice(0.0D);
            this.setPriceValue((Double) null);
            this.setMinValue((Double) null);
            PriceConfig settings = this.getSettings();
            this.setMaxValue(settings != null ? settings.getMinLimit() : null);
            // A buy advertisement defaults to 100.0. Any other type takes the available amount of
            // the wallet for the chosen coin, which is null when there is no wallet list or no
            // match.
            this.setDiscount(Intrinsics.areEqual(this.getMessage(), "buy") ? Double.valueOf(100.0D) : this.getExtraValue());
            return;
        }
        Advert advert = this.advertisement;
        if (advert != null) {
            Double advertMargin = advert.getMargin();
            if (advertMargin != null) {
                margin = advertMargin;
            }
        }
        this.setPrice(margin);
        this.setPriceValue(this.advertisement != null ? this.advertisement.getPrice() : null);
        this.setMinValue(this.advertisement != null ? this.advertisement.getPriceLimit() : null);
        // The advertisement's two limit values are widened to double and boxed; with no
        // advertisement both fields become null.
        this.setMaxValue(this.advertisement != null ? Double.valueOf((double) this.advertisement.getMinLimitValue()) : null);
        this.setDiscount(this.advertisement != null ? Double.valueOf((double) this.advertisement.getMaxLimitValue()) : null);
    }

    /**
     * Chooses the fragment for the step after the current one: step 1 gives price, 2 gives other
     * settings, 3 gives special packages when a package list exists and the confirmation
     * otherwise, and 4 gives the confirmation. For any other step nothing is shown and the step
     * stays as it is. The fragment goes on the back stack so that onBackPressed can pop it, and
     * moveToNextStep then advances the counter.
     */
    private final void showStepFragment() {
        Fragment fragment = (Fragment) null;
        Integer current = this.step;
        if (current != null && current.intValue() == 1) {
            fragment = (Fragment) AdPriceFragment.Companion.newInstance();
        } else if (current != null && current.intValue() == 2) {
            fragment = (Fragment) OtherSettingFragment.Companion.newInstance();
        } else if (current != null && current.intValue() == 3) {
            // A non-null package list counts as having packages even when it is empty.
            // moveToNextStep and totalSteps use the same test, so the fragment, the step number
            // and the step count stay in agreement.
            fragment = this.getPaymentItems() != null ? (Fragment) SpecialPackageFragment.Companion.newInstance() : (Fragment) AdvertisementConfirmFragment.Companion.newInstance((Advert) null);
        } else if (current != null && current.intValue() == 4) {
            fragment = (Fragment) AdvertisementConfirmFragment.Companion.newInstance((Advert) null);
        }

        FragmentManager manager = this.getSupportFragmentManager();
        if (manager != null) {
            Fragment currentFragment = manager.findFragmentById(R.id.frmContainer);
            if (fragment != null && !Intrinsics.areEqual(currentFragment != null ? currentFragment.getClass() : null, fragment)) {
                manager.beginTransaction().replace(R.id.frmContainer, fragment).addToBackStack("BACK_STACK").commit();
                this.moveToNextStep();
            }
        }
    }

    /**
     * True once any package is selected; a null list gives false. It decides whether the continue
     * label reads create-my-ad or no-thanks.
     */
    private final boolean hasSpecialPackage() {
        List<AdvertPackage> packages = this.getPaymentItems();
        if (packages != null) {
            for (AdvertPackage advertPackage : packages) {
                if (advertPackage.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rewinds the step after onBackPressed has popped a fragment and restores the labels of the
     * step being returned to. Step 1 or null leaves the counter unchanged but still resets the
     * button and step texts below.
     */
    private final void moveToPreviousStep() {
        Integer current = this.step;
        titleChange:
        {
            // Going back from the confirmation gives 4 when a package list exists and 3 otherwise.
            // The step name is left as it is because moveToNextStep did not change it when
            // entering step 5.
            if (current != null && current.intValue() == 5) {
                this.step = this.getPaymentItems() == null ? 3 : 4;
            } else if (current != null && current.intValue() == 4) {
                this.step = 3;
                TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
                nameStep.setText(this.getString(R.string.label_step_other_settings));
            } else if (current != null && current.intValue() == 3) {
                this.step = 2;
                TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
                nameStep.setText(this.getString(R.string.label_step_price));
            } else {
                if (current != null && current.intValue() == 2) {
                    this.step = 1;
                    TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
                    nameStep.setText(this.getString(R.string.label_step_basic_information));
                    TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
                    title.setVisibility(8);
                    TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
                    titleLarge.setVisibility(0);
                }
                // Leaving the labeled block here skips the small-title switch below, so step 1
                // keeps the large title it was just given.
                break titleChange;
            }

            // Steps 2 to 4 show the small title in place of the large one.
            TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
            title.setVisibility(0);
            TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
            titleLarge.setVisibility(8);
        }

        String text;
        // Step 4 shows the package label, depending on whether a package is selected; every other
        // step gets the plain continue text, replacing the confirm text used on step 5.
        if (this.step == null || this.step.intValue() != 4) {
            Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
            text = this.getString(R.string.btn_continue);
            continueButton.setText(text);
        } else {
            Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
            String packageText = this.hasSpecialPackage() ? this.getString(R.string.btn_create_my_ad) : this.getString(R.string.no_thanks);
            continueButton.setText(packageText);
        }

        // Undoes the step-5 layout: the reset button was relabeled cancel and the step-name group
        // was hidden.
        Button resetButton = (Button) this.findCachedView(ViewIds.id.btnReset);
        resetButton.setText(this.getString(R.string.label_reset));
        Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
        continueButton.setVisibility(0);
        Group groupNameStep = (Group) this.findCachedView(ViewIds.id.groupNameStep);
        groupNameStep.setVisibility(0);
        TextView stepView = (TextView) this.findCachedView(ViewIds.id.tvStep);
        // Formats the current step and the total, for example 3 and 4 on the other-settings step
        // when a package list exists.
        text = this.getString(R.string.text_step, new Object[]{this.step, this.totalSteps});
        stepView.setText(text);
        this.continueVisible = true;
    }

    // Steps: 1 basic information, 2 price, 3 other settings, 4 special packages (only when packages exist), 5 confirmation.
    private final void moveToNextStep() {
        // Runs only after showStepFragment has committed the next fragment; it updates the
        // counter, step name, titles and button labels to match.
        Integer current = this.step;
        if (current != null && current.intValue() == 1) {
            this.step = 2;
            TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
            nameStep.setText(this.getString(R.string.label_step_price));
            TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
            title.setVisibility(0);
            TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
            titleLarge.setVisibility(8);
            // Entering the price step loads the price defaults, or the advertisement's values in
            // modes 1 and 2, before the price fragment reads them.
            this.resetPriceFields();
        } else if (current != null && current.intValue() == 2) {
            this.step = 3;
            TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
            nameStep.setText(this.getString(R.string.label_step_other_settings));
            TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
            title.setVisibility(0);
            TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
            titleLarge.setVisibility(8);
        } else if (current != null && (current.intValue() == 3 || current.intValue() == 4)) {
            Button continueButton;
            String text;
            continueText:
            {
                if (current.intValue() == 3) {
                    TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
                    title.setVisibility(0);
                    TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
                    titleLarge.setVisibility(8);
                    if (this.getPaymentItems() != null) {
                        this.step = 4;
                        TextView nameStep = (TextView) this.findCachedView(ViewIds.id.tvNameStep);
                        nameStep.setText(this.getString(R.string.label_step_special_packages));
                        continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
                        text = this.hasSpecialPackage() ? this.getString(R.string.btn_create_my_ad) : this.getString(R.string.no_thanks);
                        // Skips the step-5 assignment after step 4 has been set up.
                        break continueText;
                    }
                }

                this.step = 5;
                continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
                text = this.getString(R.string.text_btn_confirm);
            }
            continueButton.setText(text);
        }

        Integer newStep = this.step;
        // For steps before the confirmation, it refreshes the step text, shows the step-name group
        // and returns.
        if (newStep == null || newStep.intValue() != 5) {
            TextView stepView = (TextView) this.findCachedView(ViewIds.id.tvStep);
            String text;
            if (this.getPaymentItems() == null && this.step != null && this.step.intValue() == 5) {
                text = this.getString(R.string.text_step, new Object[]{4, this.totalSteps});
            } else {
                text = this.getString(R.string.text_step, new Object[]{this.step, this.totalSteps});
            }
            stepView.setText(text);
            Group groupNameStep = (Group) this.findCachedView(ViewIds.id.groupNameStep);
            groupNameStep.setVisibility(0);
            return;
        }

        // On step 5 the reset button becomes cancel, which finishes the activity, and the step
        // header is hidden; the step text is not updated.
        Button resetButton = (Button) this.findCachedView(ViewIds.id.btnReset);
        resetButton.setText(this.getString(R.string.label_cancel));
        Group groupNameStep = (Group) this.findCachedView(ViewIds.id.groupNameStep);
        groupNameStep.setVisibility(8);
    }

    /**
     * Adds to adItems as it stands. First it appends one unselected item for each payment method
     * of the selected country. Then it merges the user's saved payment methods: a saved method
     * whose code matches an item's code gives that item its payment info, and an unmatched one is
     * appended as a new item.
     */
    private final void syncAdItems() {
        Country country = this.getBudget();
        if (country != null) {
            List<PaymentMethod> methods = country.getPaymentMethods();
            if (methods != null) {
                Collection<PaymentMethodItem> items = this.getPaymentMethods();
                for (PaymentMethod method : methods) {
                    items.add(new PaymentMethodItem(method, null, false));
                }
            }
        }

        for (PaymentMethodItemResponse response : this.getScheduleItems()) {
            PaymentMethodItem match = null;
            for (PaymentMethodItem item : this.getPaymentMethods()) {
                PaymentModel model = response.getPaymentMethod();
                String code = model != null ? model.getCode() : null;
                // Intrinsics.areEqual compares without null checks, so a saved method with no
                // model or no code matches only an item whose code is also null.
                if (Intrinsics.areEqual(code, item.getPaymentMethod().getCode())) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                match.setPaymentInfo(response.getPaymentInfo());
            } else {
                // Saved methods the country does not offer still appear, wrapped in a new
                // PaymentMethod built from the response model.
                this.getPaymentMethods().add(new PaymentMethodItem(new PaymentMethod(response.getPaymentMethod()), response.getPaymentInfo(), false));
            }
        }
    }

    /**
     * Only the basic information fragment reacts: it opens its selection dialog, which reads
     * getFields. Any other fragment in the container is ignored.
     */
    private final void refreshFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        if (manager != null) {
            Fragment fragment = manager.findFragmentById(R.id.frmContainer);
            if (fragment != null && fragment instanceof BasicInformationFragment) {
                ((BasicInformationFragment) fragment).showSelectDialog();
            }
        }
    }

    /**
     * Static accessors such as this one let the nested listener classes and ContinueAction reach
     * private members of the activity.
     */
    public static final AdvertisementPresenter access$getPresenter$p(AdvertisementActivity activity) {
        return activity.getPresenter();
    }

    /**
     * In mode 0 it clears the coin and the country, marks every presenter coin item unselectable
     * and every country item disabled, and empties the payment items. Otherwise it deselects all
     * items and reselects those whose id matches one of the advertisement's payment methods. In
     * both cases the fragment then redraws.
     */
    private final void resetBasicInformation(BasicInformationFragment fragment) {
        if (this.mode == 0) {
            this.setAudience((Coin) null);
            this.setBudget((Country) null);
            for (ChooseCoinItem item : this.getPresenter().getCoins()) {
                item.getData().setSelectable(false);
            }
            for (TextItem item : this.getPresenter().getCountries()) {
                item.getData().setEnabled(false);
            }
            this.getPaymentMethods().clear();
        } else {
            Advert advert = this.advertisement;
            if (advert != null) {
                List<PaymentMethod> methods = advert.getPaymentMethods();
                if (methods != null) {
                    for (PaymentMethodItem item : this.getPaymentMethods()) {
                        item.setSelected(false);
                    }
                    for (PaymentMethod method : methods) {
                        PaymentMethodItem match = null;
                        for (PaymentMethodItem item : this.getPaymentMethods()) {
                            // Items are matched by id here, while syncAdItems matches by code.
                            if (Intrinsics.areEqual(item.getPaymentMethod().getId(), method.getId())) {
                                match = item;
                                break;
                            }
                        }
                        if (match != null) {
                            match.setSelected(true);
                        }
                    }
                }
            }
        }

        fragment.resetItems();
    }

    /**
     * Deselects every package and clears the description, then has the package fragment re-check
     * its state so the continue label can follow.
     */
    private final void clearPackageSelection(SpecialPackageFragment fragment) {
        List<AdvertPackage> packages = this.getPaymentItems();
        if (packages != null) {
            for (AdvertPackage advertPackage : packages) {
                advertPackage.setSelected(false);
            }
        }

        this.setCurrency((String) null);
        fragment.check();
    }

    public static final boolean access$isContinueVisible$p(AdvertisementActivity activity) {
        return activity.continueVisible;
    }

    public static final Integer access$getStep$p(AdvertisementActivity activity) {
        return activity.step;
    }

    public static final void access$syncFragmentState(AdvertisementActivity activity) {
        activity.syncFragmentState();
    }

    public static final void access$showStepFragment(AdvertisementActivity activity) {
        activity.showStepFragment();
    }

    public static final int access$getMode$p(AdvertisementActivity activity) {
        return activity.mode;
    }

    public static final boolean access$getCanEdit$p(AdvertisementActivity activity) {
        return activity.canEdit;
    }

    static {
        // Registers the references in the order the getters index them: presenter first, then
        // scheduleTimes.
        KProperty[] propertyArray = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/advertisement/create/AdvertisementPresenter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementActivity.class), "scheduleTimes", "getScheduleTimes()Ljava/util/List;"))};
        properties = propertyArray;
    }

    public AdvertisementActivity() {
    }

    @Override
    public void showCoinChoices() {
        // fields gets the presenter's coin list, which getFields then
        // returns.
        this.setFields((List) this.getPresenter().getCoins());
        // Order matters: the fields must be replaced before refreshFragment opens the dialog that
        // reads them.
        this.refreshFragment();
    }

    @Override
    public void showCountryChoices() {
        // fields gets the presenter's country list, which getFields then returns.
        this.setFields((List) this.getPresenter().getCountries());
        // Same as for coins, with the country items.
        this.refreshFragment();
    }

    @Override
    public void clearErrors() {
        // Shows the continue button and records that in continueVisible, which the help-panel
        // close handler reads.
        Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
        continueButton.setVisibility(0);
        this.continueVisible = true;
    }

    @Override
    public void hideContinueButton() {
        // Hides the continue button and records it, so closing the help panel keeps it hidden.
        Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
        continueButton.setVisibility(8);
        this.continueVisible = false;
    }

    @Override
    public void onQuoteReceived() {
        // Ends the loading state that the step-1 continue started before requesting the quote.
        this.hideLoading();
        PriceConfig settings = this.getSettings();
        Double margin;
        double marginValue;
        // A missing price config or a null margin gives 0.0, which is stored as the end value.
        if (settings != null && (margin = settings.getMargin()) != null) {
            marginValue = margin;
        } else {
            marginValue = 0.0D;
        }
        this.setDiscount2(Double.valueOf(marginValue));
        // Only a new advertisement takes its limit and discount defaults from the fresh quote; the
        // other modes keep the advertisement's values.
        if (this.mode == 0) {
            PriceConfig settings1 = this.getSettings();
            this.setMaxValue(settings1 != null ? settings1.getMinLimit() : null);
            this.setDiscount(Intrinsics.areEqual(this.getMessage(), "buy") ? Double.valueOf(100.0D) : this.getExtraValue());
        }

        // With step still 1, this shows the price fragment and advances to step 2.
        this.showStepFragment();
    }

    @Override
    public void onDone() {
        // Result for the caller of startActivityForResult: 11 for a buy advertisement and 22 for
        // any other type.
        int resultCode = Intrinsics.areEqual(this.getMessage(), "buy") ? 11 : 22;
        this.setResult(resultCode);
        this.finish();
    }

    @Override
    public View findCachedView(int id) {
        // Looks each id up once and serves later calls from the map. A lookup that returns null is
        // stored, but the next call repeats the lookup because get then returns null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public ArrayList<PaymentMethodItem> getPaymentMethods() {
        // Returns the live list itself; callers add to it, clear it and change its selection in
        // place.
        return this.adItems;
    }

    @Override
    public void setPrice(double value) {
        this.price = value;
    }

    @Override
    public void setAudience(Coin coin) {
        this.selectedPackage = coin;
    }

    @Override
    public void setBudget(Country country) {
        this.schedule = country;
    }

    @Override
    public void setVerifiedOnly(Boolean value) {
        this.confirmed = value;
    }

    @Override
    public void setPriceValue(Double value) {
        this.minBudget = value;
    }

    @Override
    public void setPaymentMethodId(String value) {
        // Despite its name, this stores the advertisement type read back by getMessage.
        this.type = value;
    }

    public void setFields(List<? extends IFlexible<?>> value) {
        this.fields = value;
    }

    @Override
    public void setScheduleEnabled(boolean value) {
        this.active = value;
    }

    @Override
    public List<PaymentMethodItemResponse> getScheduleItems() {
        // The user's saved payment methods from the presenter, which syncAdItems merges into the
        // items.
        return (List) this.getPresenter().getUserPaymentMethods();
    }

    @Override
    public void setSelectedCountry(Country country) {
        this.setBudget(country);
        // For example, with no package list the step label counts up to 3.
        this.totalSteps = this.getPaymentItems() == null ? 3 : 4;
        // Only the duplicate mode is titled here; mode 1 keeps its detail title.
        if (this.mode == 2) {
            TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
            title.setVisibility(8);
            TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
            titleLarge.setVisibility(0);
            TextView titleView = (TextView) this.findCachedView(ViewIds.id.tvTitle);
            titleView.setText(this.getString(R.string.duplicate_a_new_ad));
            TextView titleLargeView = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
            titleLargeView.setText(this.getString(R.string.duplicate_a_new_ad));
        }
        // Items must exist before the loop below can mark the advertisement's payment methods as
        // selected.
        this.syncAdItems();
        Advert advert = this.advertisement;
        if (advert != null) {
            List<PaymentMethod> methods = advert.getPaymentMethods();
            if (methods != null) {
                for (PaymentMethod method : methods) {
                    PaymentMethodItem match = null;
                    for (PaymentMethodItem item : this.getPaymentMethods()) {
                        if (Intrinsics.areEqual(item.getPaymentMethod().getId(), method.getId())) {
                            match = item;
                            break;
                        }
                    }
                    if (match != null) {
                        match.setSelected(true);
                    }
                }
            }
        }

        FragmentManager manager = this.getSupportFragmentManager();
        if (manager != null) {
            Fragment current = manager.findFragmentById(R.id.frmContainer);
            BasicInformationFragment basicInformation = BasicInformationFragment.Factory.newInstance(false);
            // In mode 1 the container already holds the detail fragment, so nothing is added and
            // step keeps the 1 set in initViews.
            if (current == null) {
                manager.beginTransaction().add(R.id.frmContainer, (Fragment) basicInformation).commit();
                this.step = 1;
                TextView stepView = (TextView) this.findCachedView(ViewIds.id.tvStep);
                String stepText = this.getString(R.string.text_step, new Object[]{this.step, this.totalSteps});
                stepView.setText(stepText);
            }
        }

        // Makes the reset button visible once the form is set up.
        Button resetButton = (Button) this.findCachedView(ViewIds.id.btnReset);
        resetButton.setVisibility(0);
    }

    @Override
    public void setTrustedOnly(Boolean value) {
        this.enabled = value;
    }

    @Override
    public void setMinValue(Double value) {
        this.maxBudget = value;
    }

    @Override
    public void setMessage(String value) {
        this.headline = value;
    }

    @Override
    public void setMaxValue(Double value) {
        this.dailyBudget = value;
    }

    @Override
    public void setCurrency(String value) {
        this.description = value;
    }

    @Override
    public PriceConfig getSettings() {
        // Price configuration from the presenter; callers check it for null before reading limits
        // or margin.
        return this.getPresenter().getAdvertisement();
    }

    @Override
    public void setDiscount(Double value) {
        this.totalBudget = value;
    }

    @Override
    public void setTitle(String text) {
        // Changes the continue button's label, not the screen title.
        Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
        continueButton.setText(text);
    }

    @Override
    public List<AdvertPackage> getPaymentItems() {
        // A null list means no special-package step: the count is 3 steps and step 3 leads
        // straight to the confirmation.
        return this.getPresenter().getPackages();
    }

    public void setDiscount2(Double value) {
        this.discount = value;
    }

    @Override
    public List<IFlexible<?>> getFields() {
        // Returns the stored list with an unchecked cast to the element type the host interface
        // declares.
        return (List<IFlexible<?>>) (List) this.fields;
    }

    @Override
    public String getMessage() {
        return this.type;
    }

    @Override
    public Coin getAudience() {
        return this.selectedPackage;
    }

    @Override
    public Country getBudget() {
        return this.schedule;
    }

    @Override
    public double getPriceValue() {
        return this.price;
    }

    @Override
    public Double getMinValue() {
        return this.minBudget;
    }

    @Override
    public Double getMaxValue() {
        return this.maxBudget;
    }

    @Override
    public Double getDiscount() {
        return this.dailyBudget;
    }

    @Override
    public Double getStartValue() {
        return this.totalBudget;
    }

    @Override
    public String getMessageText() {
        return this.headline;
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = this.getSupportFragmentManager();
        // The first fragment is added without the back stack, so on step 1 the count is 0 and back
        // leaves the activity; later steps pop one fragment and rewind.
        if (manager.getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
            this.moveToPreviousStep();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Boolean isVerifiedOnly() {
        return this.confirmed;
    }

    @Override
    public Boolean isTrustedOnly() {
        return this.enabled;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public Double getEndValue() {
        return this.discount;
    }

    @Override
    public Double getExtraValue() {
        // Returns the available amount of the first wallet whose coin code equals the selected
        // coin's code. It gives null when the wallet list is null, when no wallet matches, or when
        // the match has no amount. With no coin selected, a wallet whose coin or code is null
        // matches, because areEqual treats two nulls as equal.
        List<WalletModel> wallets = this.getPresenter().getPaymentMethods();
        Double available = null;
        if (wallets != null) {
            WalletModel match = null;
            for (WalletModel wallet : wallets) {
                Coin coin = wallet.getCoin();
                String code = coin != null ? coin.getCode() : null;
                Coin audience = this.getAudience();
                if (Intrinsics.areEqual(code, audience != null ? audience.getCode() : null)) {
                    match = wallet;
                    break;
                }
            }
            if (match != null) {
                available = match.getAvailable();
            }
            return available;
        }
        return available;
    }

    /**
     * Initializer for presenterLazy; it runs at most once per activity instance.
     */
    private final class PresenterProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return this.createPresenter();
        }

        public final AdvertisementPresenter createPresenter() {
            AdvertisementPresenter presenter = ViewModelProviders.of(AdvertisementActivity.this).get(AdvertisementPresenter.class);
            presenter.attachView((BaseView) AdvertisementActivity.this);
            return presenter;
        }

        PresenterProvider() {
            super(0);
        }
    }

    /**
     * Initializer for packagesLazy; it builds the default week schedule once per activity
     * instance.
     */
    private final class PackagesProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return this.createScheduleTimes();
        }

        public final List<ScheduleTimeModel> createScheduleTimes() {
            return ViewHelper.INSTANCE.getDefaultWeekSchedule(AdvertisementActivity.this);
        }

        PackagesProvider() {
            super(0);
        }
    }

    public static final class Launcher {
        /**
         * An editMode of true opens mode 1, the detail view that can lead to an edit; false opens
         * mode 2, a new advertisement prefilled from the given one.
         */
        public final void launch(Fragment fragment, Advert advertisement, boolean editMode, int code) {
            Intent intent = new Intent(fragment.getContext(), AdvertisementActivity.class);
            intent.putExtra("ADVERTISEMENT", (Parcelable) advertisement);
            intent.putExtra("MODE", editMode ? 1 : 2);
            fragment.startActivityForResult(intent, code);
        }

        /**
         * Starts a blank creation in mode 0 with the given type string.
         */
        public final void launchForType(Fragment fragment, String type, int code) {
            Intent intent = new Intent(fragment.getContext(), AdvertisementActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("MODE", 0);
            fragment.startActivityForResult(intent, code);
        }

        private Launcher() {
        }

        /**
         * Public constructor for the static launcher field; the marker is ignored and it delegates
         * to the private constructor.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Colors the status bar with the theme's backgroundColor attribute.
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        Intent intent = this.getIntent();
        // A missing intent or a missing MODE extra means mode 0.
        this.mode = intent != null ? intent.getIntExtra("MODE", 0) : 0;
        Intent intent1 = this.getIntent();
        this.advertisement = intent1 != null ? (Advert) intent1.getParcelableExtra("ADVERTISEMENT") : null;
        ImageView backView = (ImageView) this.findCachedView(ViewIds.id.ivBack);
        // The back arrow does the same as the system back button, including the step rewind.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdvertisementActivity.this.onBackPressed();
            }
        });
        TextView helpView = (TextView) this.findCachedView(ViewIds.id.tvHelp);
        // The help panel covers the form, and both buttons are hidden while it is open.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConstraintLayout containerHelp = (ConstraintLayout) AdvertisementActivity.this.findCachedView(ViewIds.id.containerHelp);
                containerHelp.setVisibility(0);
                Button continueButton = (Button) AdvertisementActivity.this.findCachedView(ViewIds.id.btnContinue);
                continueButton.setVisibility(8);
                Button resetButton = (Button) AdvertisementActivity.this.findCachedView(ViewIds.id.btnReset);
                resetButton.setVisibility(8);
            }
        });
        ImageView helpBackView = (ImageView) this.findCachedView(ViewIds.id.ivHelpBack);
        helpBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConstraintLayout containerHelp = (ConstraintLayout) AdvertisementActivity.this.findCachedView(ViewIds.id.containerHelp);
                containerHelp.setVisibility(8);
                Button resetButton = (Button) AdvertisementActivity.this.findCachedView(ViewIds.id.btnReset);
                // Closing help keeps the reset button hidden in mode 1 and brings back the
                // continue button only if continueVisible says it was shown.
                resetButton.setVisibility(AdvertisementActivity.access$getMode$p(AdvertisementActivity.this) == 1 ? 8 : 0);
                Button continueButton = (Button) AdvertisementActivity.this.findCachedView(ViewIds.id.btnContinue);
                continueButton.setVisibility(AdvertisementActivity.access$isContinueVisible$p(AdvertisementActivity.this) ? 0 : 8);
            }
        });
        Button resetButton = (Button) this.findCachedView(ViewIds.id.btnReset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Integer currentStep = AdvertisementActivity.access$getStep$p(AdvertisementActivity.this);
                // On the confirmation step the button reads cancel and finishes the activity; on
                // any other step it resets the current step's fields.
                if (currentStep == null || currentStep.intValue() != 5) {
                    AdvertisementActivity.access$syncFragmentState(AdvertisementActivity.this);
                    return;
                }
                AdvertisementActivity.this.finish();
            }
        });
        Button continueButton = (Button) this.findCachedView(ViewIds.id.btnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final class ContinueAction extends Lambda implements Function0 {
                    ContinueAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        Integer currentStep = AdvertisementActivity.access$getStep$p(AdvertisementActivity.this);
                        String currencyValue = null;
                        // Step 1 requests a quote, and onQuoteReceived then shows the price step.
                        if (currentStep == null || currentStep.intValue() != 1) {
                            // This condition reduces to step 5, the confirmation. Every other
                            // step, including null, falls through to showStepFragment.
                            if ((currentStep == null || currentStep.intValue() != 2) && currentStep != null
                                    && currentStep.intValue() == 5) {
                                AdvertisementPresenter presenter = AdvertisementActivity.access$getPresenter$p(AdvertisementActivity.this);
                                String adType = AdvertisementActivity.this.getMessage();
                                Coin coin = AdvertisementActivity.this.getAudience();
                                // The submission uses the coin id, the country id and the currency
                                // id, while the quote request below uses the coin code and the
                                // currency code.
                                String coinId = coin != null ? coin.getId() : null;
                                Country country = AdvertisementActivity.this.getBudget();
                                String countryId = country != null ? country.getId() : null;
                                Country country1 = AdvertisementActivity.this.getBudget();
                                if (country1 != null) {
                                    Currency currency = country1.getCurrency();
                                    if (currency != null) {
                                        currencyValue = currency.getId();
                                    }
                                }
                                // Sends the whole form: type, ids, payment items, price, the four
                                // limit and discount values, message, both filter flags, schedule,
                                // description, canEdit and the active flag.
                                presenter.submitAdvertisement(adType, coinId, countryId, currencyValue, AdvertisementActivity.this.getPaymentMethods(),
                                        Double.valueOf(AdvertisementActivity.this.getPriceValue()), AdvertisementActivity.this.getMinValue(),
                                        AdvertisementActivity.this.getMaxValue(), AdvertisementActivity.this.getDiscount(),
                                        AdvertisementActivity.this.getStartValue(), AdvertisementActivity.this.getMessageText(),
                                        AdvertisementActivity.this.isVerifiedOnly(), AdvertisementActivity.this.isTrustedOnly(),
                                        AdvertisementActivity.this.getScheduleTimes(), AdvertisementActivity.this.getDescription(),
                                        AdvertisementActivity.access$getCanEdit$p(AdvertisementActivity.this),
                                        AdvertisementActivity.this.isActive());
                                return;
                            }
                            AdvertisementActivity.access$showStepFragment(AdvertisementActivity.this);
                            return;
                        }
                        // Loading stays on until onQuoteReceived hides it.
                        AdvertisementActivity.this.showLoading();
                        AdvertisementPresenter presenter = AdvertisementActivity.access$getPresenter$p(AdvertisementActivity.this);
                        String adType = AdvertisementActivity.this.getMessage();
                        Coin coin = AdvertisementActivity.this.getAudience();
                        String coinCode = coin != null ? coin.getCode() : null;
                        Country country = AdvertisementActivity.this.getBudget();
                        if (country != null) {
                            Currency currency = country.getCurrency();
                            if (currency != null) {
                                currencyValue = currency.getCode();
                            }
                        }
                        presenter.requestQuote(adType, coinCode, currencyValue);
                    }
                }
                // Each click passes a fresh ContinueAction and a 500 ms value to
                // ContextUtilsKt.debounce.
                ContextUtilsKt.debounce(AdvertisementActivity.this, 500L, new ContinueAction());
            }
        });
        switch (this.mode) {
            case 0: {
                Intent typeIntent = this.getIntent();
                // The TYPE extra becomes the advertisement type; loadData leads to onDataLoaded,
                // which places the first fragment.
                this.setPaymentMethodId(typeIntent != null ? typeIntent.getStringExtra("TYPE") : null);
                this.getPresenter().loadData();
                break;
            }
            case 1: {
                Advert advert = this.advertisement;
                if (advert != null) {
                    // Mode 1 opens on the detail screen without the step header.
                    TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
                    title.setText(this.getString(R.string.label_detail));
                    Group groupNameStep = (Group) this.findCachedView(ViewIds.id.groupNameStep);
                    groupNameStep.setVisibility(8);
                    FragmentManager manager = this.getSupportFragmentManager();
                    if (manager != null) {
                        Fragment current = manager.findFragmentById(R.id.frmContainer);
                        AdvertisementConfirmFragment detailFragment = AdvertisementConfirmFragment.Companion.newInstance(advert);
                        // The detail fragment is added only when the container is empty, so no
                        // second copy is stacked on top of one already present.
                        if (current == null) {
                            manager.beginTransaction().add(R.id.frmContainer, (Fragment) detailFragment).commit();
                        }
                    }
                    // Continue on the detail screen edits this advertisement: step 1 asks for the
                    // quote, the form is prefilled as in mode 2 below, and the submission is an
                    // edit of this code rather than a new advertisement.
                    this.canEdit = false;
                    this.step = 1;
                    // The presenter keeps the advertisement's code for the later edit submission.
                    this.getPresenter().setAdvertisementId(advert.getAdvsCode());
                }
                // Falls through to the prefill of mode 2.
            }
            case 2: {
                Advert advert = this.advertisement;
                if (advert != null) {
                    // Copies the advertisement into the form: coin, type, price, limits, discount
                    // and both filter flags.
                    this.setAudience(advert.getCoin());
                    this.setPaymentMethodId(advert.getType());
                    Double margin = advert.getMargin();
                    this.setPrice(margin != null ? margin.doubleValue() : 0.0D);
                    this.setMinValue(advert.getPriceLimit());
                    this.setMaxValue(Double.valueOf((double) advert.getMinLimitValue()));
                    this.setDiscount(Double.valueOf((double) advert.getMaxLimitValue()));
                    this.setVerifiedOnly(advert.getVerified());
                    this.setTrustedOnly(advert.getTrusted());
                    AdvertisementPresenter presenter = this.getPresenter();
                    Country country = advert.getCountry();
                    // Passes the country code, or null, to the presenter's country selection.
                    presenter.selectCountry(country != null ? country.getCode() : null);
                    return;
                }
                // Without an advertisement, modes 1 and 2 set nothing up.
                break;
            }
            default:
                // Any other MODE value leaves the screen without a fragment.
                return;
        }
    }

    @Override
    public void onDataLoaded() {
        // Same rule as in setSelectedCountry: 3 steps without a package list and 4 with one.
        this.totalSteps = this.getPaymentItems() == null ? 3 : 4;
        TextView title = (TextView) this.findCachedView(ViewIds.id.tvTitle);
        // Mode 0 uses the create title and shows it large for step 1.
        title.setText(this.getString(R.string.text_create_a_new_ad));
        TextView titleView = (TextView) this.findCachedView(ViewIds.id.tvTitle);
        titleView.setVisibility(8);
        TextView titleLarge = (TextView) this.findCachedView(ViewIds.id.tvTitleLarge);
        titleLarge.setVisibility(0);
        FragmentManager manager = this.getSupportFragmentManager();
        if (manager != null) {
            Fragment current = manager.findFragmentById(R.id.frmContainer);
            // The basic information fragment is created with true here, whereas setSelectedCountry
            // creates it with false. It is added only when the container is empty, and only then
            // does the step become 1.
            BasicInformationFragment basicInformation = BasicInformationFragment.Factory.newInstance(true);
            if (current == null) {
                manager.beginTransaction().add(R.id.frmContainer, (Fragment) basicInformation).commit();
                this.step = 1;
                TextView stepView = (TextView) this.findCachedView(ViewIds.id.tvStep);
                String stepText = this.getString(R.string.text_step, new Object[]{this.step, this.totalSteps});
                stepView.setText(stepText);
            }
        }

        Button resetButton = (Button) this.findCachedView(ViewIds.id.btnReset);
        resetButton.setVisibility(0);
    }
}

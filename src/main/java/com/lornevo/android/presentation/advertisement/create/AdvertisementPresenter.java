/*
 * Presenter for a screen that builds an advertisement and sends it as a create or an edit request.
 * loadData subscribes to DashboardRepository.observeDashboard and copies its OTC coins, countries,
 * fee-sorted packages, wallets and user payment methods into lazily created lists and fields,
 * which the view reads through the getters. selectCountry refreshes only the wallets and user
 * payment methods and then reports a country, while requestQuote stores a PriceConfig.
 * submitAdvertisement collects the selected payment method ids and, when scheduling is on, the
 * schedules converted by buildSchedule, then sends the request. An edit uses the advertisementId
 * set earlier through setAdvertisementId.
 */
package com.lornevo.android.presentation.advertisement.create;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.TimeZoneConverter;
import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.RecurringTimeRange;
import com.lornevo.android.data.model2.ScheduleTimeModel;
import com.lornevo.android.data.model2.TimeOfDay;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.request.CreateItemRequest;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.StatusResponse;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.advertisement.create.items.PaymentMethodItem;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.widgets.list.item.TextItem;
import com.lornevo.android.usecase.DashboardRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

public final class AdvertisementPresenter extends BasePresenter<AdvertisementView> {
    /**
     * Kotlin property metadata for the four lazy delegates, in the order useCase, coins,
     * countries, userPaymentMethods.
     */
    static final KProperty[] delegatedProperties = { (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseAdvertisement;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementPresenter.class), "coins", "getCoins()Ljava/util/ArrayList;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementPresenter.class), "countries", "getCountries()Ljava/util/ArrayList;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementPresenter.class), "userPaymentMethods", "getUserPaymentMethods()Ljava/util/ArrayList;")) };
    /**
     * Sent only with the edit request; stays null until setAdvertisementId is called.
     */
    private String advertisementId;
    /**
     * The last quote from requestQuote; null until one arrives.
     */
    private PriceConfig advertisement;
    /**
     * Created empty on first access. loadData appends to it on every emission and never clears it
     * first, so a second emission adds the same coins again.
     */
    private final kotlin.Lazy coins = LazyKt.lazy((kotlin.jvm.functions.Function0) CoinsInitializer.instance);
    /**
     * Filled the same way as coins: each loadData emission appends every country.
     */
    private final kotlin.Lazy countries = LazyKt.lazy((kotlin.jvm.functions.Function0) CountriesInitializer.instance);
    /**
     * Null until an emission arrives with a non-empty package list; an empty or null list leaves
     * the previous value in place.
     */
    private List<AdvertPackage> packages;
    /**
     * Replaced with the wallets on every loadData or selectCountry emission.
     */
    private List<WalletModel> paymentMethods;
    /**
     * One repository per presenter, built on the first getUseCase call.
     */
    private final kotlin.Lazy useCase = LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseInitializer.instance);
    /**
     * Cleared and refilled on each emission, so it mirrors the latest dashboard data.
     */
    private final kotlin.Lazy userPaymentMethods = LazyKt.lazy((kotlin.jvm.functions.Function0) UserPaymentMethodsInitializer.instance);

    // Converts a weekly start/end time into day indexes and "hour:minute" strings after zone conversion
    private final RecurringTimeRange buildSchedule(ScheduleTimeModel schedule) {
        // Start and end are handled the same way. Day, hour and minute are set on a calendar in
        // the default zone, the instant is converted with TimeZoneConverter.toUtc, and day, hour
        // and minute are read back. A conversion that crosses midnight therefore also changes the
        // reported day.
        RecurringTimeRange range = new RecurringTimeRange();
        int dayOfWeek = 3;
        // One TimeOfDay is reused; its hour and minute are overwritten before the start string and
        // again before the end string is formatted.
        TimeOfDay time = new TimeOfDay(0, 0, 3, null);
        // The calendar starts at the current instant, so the day lands in the current week and the
        // seconds and milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        TimeOfDay timeStart = schedule.getTimeStart();
        Integer value;
        if (timeStart != null)
            value = timeStart.getHour();
        else
            value = null;
        // Both the start and the end need an hour and a minute; a missing one throws a
        // NullPointerException from Intrinsics.throwNpe.
        if (value == null)
            Intrinsics.throwNpe();
        // Field 11 is HOUR_OF_DAY (0 to 23) and field 12 is MINUTE.
        calendar.set(11, value.intValue());
        timeStart = schedule.getTimeStart();
        if (timeStart != null)
            value = timeStart.getMinute();
        else
            value = null;
        if (value == null)
            Intrinsics.throwNpe();
        calendar.set(12, value.intValue());
        String name = schedule.getName();
        if (name == null) {
            // A null name gives 0, the same as an unmatched name in the default branch.
            dayOfWeek = 0;
        } else {
            // Day names map to Calendar day-of-week values; "Tue" keeps the initial 3
            switch (name) {
            case "Fri":
                dayOfWeek = 6;
                break;
            case "Mon":
                dayOfWeek = 2;
                break;
            case "Sat":
                dayOfWeek = 7;
                break;
            case "Sun":
                dayOfWeek = 1;
                break;
            case "Thu":
                dayOfWeek = 5;
                break;
            case "Tue":
                break;
            case "Wed":
                dayOfWeek = 4;
                break;
            default:
                dayOfWeek = 0;
                break;
            }
        }
        // Field 7 is DAY_OF_WEEK, with Sunday as 1 and Saturday as 7.
        calendar.set(7, dayOfWeek);
        TimeZoneConverter converter = TimeZoneConverter.instance;
        Intrinsics.checkExpressionValueIsNotNull(calendar, "cal");
        long millis = calendar.getTimeInMillis();
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        calendar.setTimeInMillis(converter.toUtc(millis, timeZone));
        time.setHour(calendar.get(11));
        time.setMinute(calendar.get(12));
        // The day index is the Calendar value minus one, so Sunday gives 0, and "Mon" gives 1 when
        // the conversion keeps the day.
        range.setFromDate(Integer.valueOf(calendar.get(7) - 1));
        range.setFromTime(time.formatHour() + ":" + time.formatMinute());
        // The day is set again because the conversion may have moved the calendar to another day.
        calendar.set(7, dayOfWeek);
        TimeOfDay timeEnd = schedule.getTimeEnd();
        if (timeEnd != null)
            value = timeEnd.getHour();
        else
            value = null;
        if (value == null)
            Intrinsics.throwNpe();
        calendar.set(11, value.intValue());
        timeEnd = schedule.getTimeEnd();
        if (timeEnd != null)
            value = timeEnd.getMinute();
        else
            value = null;
        if (value == null)
            Intrinsics.throwNpe();
        calendar.set(12, value.intValue());
        converter = TimeZoneConverter.instance;
        millis = calendar.getTimeInMillis();
        timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        calendar.setTimeInMillis(converter.toUtc(millis, timeZone));
        time.setHour(calendar.get(11));
        time.setMinute(calendar.get(12));
        // The end is converted independently of the start, so for a range near midnight toDate can
        // differ from fromDate even when both name the same day.
        range.setToDate(Integer.valueOf(calendar.get(7) - 1));
        range.setToTime(time.formatHour() + ":" + time.formatMinute());
        return range;
    }

    /**
     * Static accessor that the anonymous callbacks below use to reach the attached view.
     */
    public static final AdvertisementView viewOf(AdvertisementPresenter presenter) {
        return presenter.getView();
    }

    private final DashboardRepository getUseCase() {
        return (DashboardRepository) useCase.getValue();
    }

    public final PriceConfig getAdvertisement() {
        return advertisement;
    }

    public final ArrayList<ChooseCoinItem> getCoins() {
        return (ArrayList) coins.getValue();
    }

    public final ArrayList<TextItem> getCountries() {
        return (ArrayList) countries.getValue();
    }

    public final List<AdvertPackage> getPackages() {
        return packages;
    }

    public final List<WalletModel> getPaymentMethods() {
        return paymentMethods;
    }

    public final ArrayList<PaymentMethodItemResponse> getUserPaymentMethods() {
        return (ArrayList) userPaymentMethods.getValue();
    }

    public final void loadData() {
        // This consumer runs for every emission of the dashboard stream; errors go to showError.
        getUseCase().observeDashboard().subscribe(createObserver$default(this, (Consumer) new Consumer<DashboardRepository.DashboardData>() {
            @Override
            public final void accept(DashboardRepository.DashboardData data) {
                List<Coin> coinList = data.getAdvertisementItems().getCoins();
                if (coinList != null) {
                    for (Coin coin : coinList) {
                        // Only coins whose type is exactly "OTC" are offered; areEqual treats a
                        // null type as no match.
                        if (Intrinsics.areEqual((Object) coin.getType(), (Object) "OTC"))
                            getCoins().add(new ChooseCoinItem(coin));
                    }
                }
                List<Country> countryList = data.getAdvertisementItems().getCountries();
                if (countryList != null) {
                    for (Country country : countryList) {
                        getCountries().add(new TextItem(country));
                    }
                }
                List<AdvertPackage> packageList = data.getAdvertisementItems().getPackages();
                // An empty or null list skips the sort and leaves packages unchanged.
                if (packageList != null && !((Collection) packageList).isEmpty()) {
                    List<AdvertPackage> sortedPackages = data.getAdvertisementItems().getPackages();
                    if (sortedPackages != null) {
                        // The list is sorted in place by fee (PackageOrderComparator). The first
                        // three entries, as far as the list reaches, then get the 1-, 3- and
                        // 5-hour icons.
                        CollectionsKt.sortWith(sortedPackages, (Comparator) new PackageOrderComparator());
                        // setSortIndex receives a drawable resource id, not a position. For
                        // example, fees 30, 10 and 20 sort to 10, 20, 30, so the fee-10 package
                        // gets the 1-hour icon and the fee-30 package the 5-hour icon. A fourth or
                        // later package is given no icon here.
                        sortedPackages.get(0).setSortIndex(Integer.valueOf(R.drawable.ic_package_1_hour));
                        if (sortedPackages.size() > 1)
                            sortedPackages.get(1).setSortIndex(Integer.valueOf(R.drawable.ic_package_3_hours));
                        if (sortedPackages.size() > 2)
                            sortedPackages.get(2).setSortIndex(Integer.valueOf(R.drawable.ic_package_5_hours));
                        setPackages(sortedPackages);
                    }
                }
                setPaymentMethods(data.getWallets());
                // Clearing first keeps repeated emissions from duplicating entries; addAll
                // requires the dashboard's list to be non-null.
                if (!((Collection) getUserPaymentMethods()).isEmpty())
                    getUserPaymentMethods().clear();
                getUserPaymentMethods().addAll((Collection) data.getUserPaymentMethods());
                // Called only after every field above has been updated, so the view can read them
                // inside the callback.
                viewOf(AdvertisementPresenter.this).onDataLoaded();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                viewOf(AdvertisementPresenter.this).showError(throwable);
            }
        }, 2, null));
    }

    public final void requestQuote(String coin, String tradeType, String currency) {
        // A single-result request; coin, tradeType and currency are passed through unchanged.
        getUseCase().getTransaction(coin, tradeType, currency).subscribe(createSingleObserver$default(this, (Consumer) new Consumer<PriceConfig>() {
            @Override
            public final void accept(PriceConfig priceConfig) {
                // Stored before onQuoteReceived so the view can read it through getAdvertisement.
                setAdvertisement(priceConfig);
                viewOf(AdvertisementPresenter.this).onQuoteReceived();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                viewOf(AdvertisementPresenter.this).showError(throwable);
            }
        }, 2, null));
    }

    public final void selectCountry(final String countryCode) {
        // Holds the match for the anonymous consumer. It is created once per call and not reset
        // between emissions, so a later emission without a match keeps the earlier one.
        final Ref.ObjectRef selected = new Ref.ObjectRef();
        selected.element = null;
        getUseCase().observeDashboard().subscribe(createObserver$default(this, (Consumer) new Consumer<DashboardRepository.DashboardData>() {
            @Override
            public final void accept(DashboardRepository.DashboardData data) {
                List<Country> countryList = data.getAdvertisementItems().getCountries();
                if (countryList != null) {
                    for (Country country : countryList) {
                        // If several countries share the code, the last one wins; with no match,
                        // null is passed to setSelectedCountry.
                        if (Intrinsics.areEqual((Object) country.getCode(), (Object) countryCode))
                            selected.element = country;
                    }
                }
                // Unlike loadData, this path leaves coins, countries and packages untouched.
                setPaymentMethods(data.getWallets());
                if (!((Collection) getUserPaymentMethods()).isEmpty())
                    getUserPaymentMethods().clear();
                getUserPaymentMethods().addAll((Collection) data.getUserPaymentMethods());
                viewOf(AdvertisementPresenter.this).setSelectedCountry((Country) selected.element);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                viewOf(AdvertisementPresenter.this).showError(throwable);
            }
        }, 2, null));
    }

    /** The code of the advertisement an edit is sent for. */
    public final void setAdvertisementId(String advsCode) {
        advertisementId = advsCode;
    }

    /**
     * Also called by requestQuote with each received quote.
     */
    public final void setAdvertisement(PriceConfig priceConfig) {
        advertisement = priceConfig;
    }

    /**
     * Called by loadData with the fee-sorted list.
     */
    public final void setPackages(List<AdvertPackage> packageList) {
        packages = packageList;
    }

    /**
     * Called by both dashboard consumers with the wallets of each emission.
     */
    public final void setPaymentMethods(List<WalletModel> wallets) {
        paymentMethods = wallets;
    }

    /**
     * Builds a create or edit request from the form values and sends it. showLoading is called
     * first, and hideLoading is called only from the success callbacks. The parameters are in the
     * order AdvertisementActivity passes its form values: type, coin, country and currency ids,
     * payment methods, margin, price, price limit, min and max limit, message, the verified and
     * trusted flags, schedules and the package id.
     */
    public final void submitAdvertisement(String type, String coinId, String countryId, String currencyId, ArrayList<PaymentMethodItem> paymentMethodItems, Double margin, Double price, Double priceLimit, Double minLimit, Double maxLimit, String message, Boolean verified, Boolean trusted, final List<ScheduleTimeModel> scheduleItems, String packageId, boolean isNew, final boolean scheduleEnabled) {
        // Only selected items with a non-null id contribute.
        ArrayList<String> paymentMethodIds = new ArrayList<>();
        if (paymentMethodItems != null) {
            for (PaymentMethodItem item : paymentMethodItems) {
                if (item.isSelected()) {
                    String id = item.getPaymentMethod().getId();
                    if (id != null)
                        paymentMethodIds.add(id);
                }
            }
        }
        final ArrayList schedules = new ArrayList();
        // Schedules are converted only when scheduling is enabled; unselected entries are skipped.
        if ((scheduleEnabled)
                && (scheduleItems != null)) {
            for (ScheduleTimeModel schedule : scheduleItems) {
                if (schedule.isSelected())
                    schedules.add(buildSchedule(schedule));
            }
        }
        getView().showLoading();
        Single request;
        Consumer onSuccess;
        Consumer onError;
        // A new advertisement is created; otherwise the existing one is edited
        if (isNew) {
            DashboardRepository repository = getUseCase();
            CreateItemRequest createRequest = new CreateItemRequest();
            createRequest.setCoinId(coinId);
            createRequest.setType(type);
            createRequest.setCountryId(countryId);
            createRequest.setCurrencyId(currencyId);
            createRequest.setPrice(price);
            // Price and margin are both sent as given, and either may be null.
            createRequest.setMargin(margin);
            createRequest.setPaymentMethods((List) paymentMethodIds);
            createRequest.setPriceLimit(priceLimit);
            createRequest.setMinLimit(minLimit);
            createRequest.setMaxLimit(maxLimit);
            // An empty or null message is sent as null.
            createRequest.setMessage(!TextUtils.isEmpty((CharSequence) message) ? message : null);
            createRequest.setVerified(verified);
            createRequest.setTrusted(trusted);
            // When scheduling is off, timeRanges is null; when it is on but nothing is selected,
            // an empty list is sent.
            createRequest.setTimeRanges(scheduleEnabled ? (List) schedules : null);
            createRequest.setPackageId(packageId);
            request = repository.createItem(createRequest);
            onSuccess = (Consumer) new Consumer<StatusResponse>() {
                @Override
                public final void accept(StatusResponse statusResponse) {
                    viewOf(AdvertisementPresenter.this).onCreated();
                    viewOf(AdvertisementPresenter.this).hideLoading();
                }
            };
            onError = (Consumer) new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    viewOf(AdvertisementPresenter.this).showError(throwable);
                }
            };
        } else {
            DashboardRepository repository = getUseCase();
            CreateItemRequest editRequest = new CreateItemRequest();
            // Unlike the create path, the edit request carries advertisementId.
            editRequest.setAdvsCode(advertisementId);
            editRequest.setCoinId(coinId);
            editRequest.setType(type);
            editRequest.setCountryId(countryId);
            editRequest.setCurrencyId(currencyId);
            editRequest.setPrice(price);
            editRequest.setMargin(margin);
            editRequest.setPaymentMethods((List) paymentMethodIds);
            editRequest.setPriceLimit(priceLimit);
            editRequest.setMinLimit(minLimit);
            editRequest.setMaxLimit(maxLimit);
            editRequest.setMessage(!TextUtils.isEmpty((CharSequence) message) ? message : null);
            editRequest.setVerified(verified);
            editRequest.setTrusted(trusted);
            editRequest.setTimeRanges(scheduleEnabled ? (List) schedules : null);
            editRequest.setPackageId(packageId);
            // editItem gets the same fields as createItem, plus the advertisement code.
            request = repository.editItem(editRequest);
            onSuccess = (Consumer) new Consumer<StatusResponse>() {
                @Override
                public final void accept(StatusResponse statusResponse) {
                    // onUpdated rather than onCreated tells the view that an edit succeeded.
                    viewOf(AdvertisementPresenter.this).onUpdated();
                    viewOf(AdvertisementPresenter.this).hideLoading();
                }
            };
            onError = (Consumer) new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    viewOf(AdvertisementPresenter.this).showError(throwable);
                }
            };
        }
        // Both branches share this one subscription, using the consumers chosen above.
        request.subscribe(createSingleObserver$default(this, onSuccess, null, onError, 2, null));
    }
}

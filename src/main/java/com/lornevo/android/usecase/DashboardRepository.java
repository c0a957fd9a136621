/*
 * Wraps the remote source's dashboard and item calls as RxJava streams. Each response is unwrapped
 * by a shared mapper instance, and a scheduler transformer is applied to the result. Dashboard
 * loading fetches wallets, advertisement config and payment methods separately, then merges the
 * three results into one DashboardData. Every other public method is a single request that returns
 * a Single. Nothing is kept between calls, and each call builds a new stream.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.request.CreateItemRequest;
import com.lornevo.android.data.request.ItemActionRequest;
import com.lornevo.android.data.request.PageRequest;
import com.lornevo.android.data.response.ConfigResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.StatusResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;

public final class DashboardRepository implements UseCase {

    /**
     * Holds the three dashboard results in final fields, with value-based equality and hashing
     * that tolerate null fields.
     */
    public static final class DashboardData {

        private final List<WalletModel> wallets;
        private final ConfigResponse advertisementItems;
        private final List<PaymentMethodItemResponse> userPaymentMethods;

        public DashboardData(List<WalletModel> wallets, ConfigResponse advertisementItems, List<PaymentMethodItemResponse> userPaymentMethods) {
            this.wallets = wallets;
            this.advertisementItems = advertisementItems;
            this.userPaymentMethods = userPaymentMethods;
        }

        public final List<WalletModel> getWallets() {
            return wallets;
        }

        public final ConfigResponse getAdvertisementItems() {
            return advertisementItems;
        }

        public final List<PaymentMethodItemResponse> getUserPaymentMethods() {
            return userPaymentMethods;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise all three fields must match by
            // Objects.equals, so two null fields count as equal.
            if (this != other) {
                if (other instanceof DashboardData) {
                    DashboardData data = (DashboardData) other;
                    if (Objects.equals(wallets, data.wallets) && Objects.equals(advertisementItems, data.advertisementItems) && Objects.equals(userPaymentMethods, data.userPaymentMethods))
                        return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<WalletModel> wallets1 = wallets;
            // Folds the field hashes as (w*31 + a)*31 + p, with null as 0; for example, hashes 2,
            // 3 and 5 give (62+3)*31+5 = 2020.
            int hash1 = (wallets1 != null ? wallets1.hashCode() : 0) * 31;
            ConfigResponse advertisementItems1 = advertisementItems;
            int hash2 = (hash1 + (advertisementItems1 != null ? advertisementItems1.hashCode() : 0)) * 31;
            List<PaymentMethodItemResponse> userPaymentMethods1 = this.userPaymentMethods;
            return hash2 + (userPaymentMethods1 != null ? userPaymentMethods1.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Data(wallets=" + wallets + ", advertisementItems=" + advertisementItems + ", userPaymentMethods=" + userPaymentMethods + ")";
        }
    }


    private DashboardData createData(List<WalletModel> wallets, ConfigResponse advertisementItems, List<PaymentMethodItemResponse> userPaymentMethods) {
        return new DashboardData(wallets, advertisementItems, userPaymentMethods);
    }

    private Single<ConfigResponse> fetchAdvertisementItems() {
        // AdvertisementItemsMapper unwraps the payload, so a missing ConfigResponse fails this
        // Single.
        return UseCase.Companion.getRemoteSource().getOptions()
                .map(AdvertisementItemsMapper.INSTANCE);
    }

    private Observable<ConfigResponse> observeAdvertisementItems() {
        // Converted so it can join combineLatest in observeDashboard; it emits at most one item.
        return fetchAdvertisementItems().toObservable();
    }

    private Single<List<WalletModel>> fetchWallets() {
        // Passes "OTC" with the fixed null and 1 arguments to the helper. WalletsMapper then turns
        // absent data into an empty list instead of an error.
        return ApiClient.getWalletsByType$default(UseCase.Companion.getRemoteSource(), null, "OTC", 1, null).map(WalletsMapper.INSTANCE);
    }

    private Observable<List<WalletModel>> observeWallets() {
        return fetchWallets().toObservable();
    }

    private Single<List<PaymentMethodItemResponse>> fetchPaymentMethods() {
        // Unlike the wallet and advertisement fetches, this applies ObservableSchedulerTransformer
        // itself, before the combined stream adds its own transformer.
        return UseCase.Companion.getRemoteSource().getRelations()
                .map(PaymentMethodsMapper.INSTANCE).compose(new ObservableSchedulerTransformer());
    }

    private Observable<List<PaymentMethodItemResponse>> observePaymentMethods() {
        return fetchPaymentMethods().toObservable();
    }


    public final Observable<DashboardData> observeDashboard() {
        // Each source comes from a Single, so combineLatest emits once, after all three succeed;
        // an error from any source ends the stream with no DashboardData.
        return Observable.combineLatest(
                observeWallets(),
                observeAdvertisementItems(),
                observePaymentMethods(),
                (wallets, advertisementItems, userPaymentMethods) ->
                        createData(wallets, advertisementItems, userPaymentMethods)
        ).compose(new SingleSchedulerTransformer());
    }


    /*create item, edit item*/

    public final Single<StatusResponse> createItem(CreateItemRequest request) {
        // A missing StatusResponse payload becomes the Single's error through CreateItemMapper.
        return UseCase.Companion.getRemoteSource().createItem(request).map(CreateItemMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }

    public final Single<StatusResponse> closeItem(ItemActionRequest request) {
        return UseCase.Companion.getRemoteSource().closeItem(request)
                .map(CloseItemMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }

    public final Single<List<Advert>> getItems(PageRequest request) {
        // ItemListMapper fails on a null list, but an empty list passes through unchanged.
        return UseCase.Companion.getRemoteSource().getMyItems(request)
                .map(ItemListMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }

    public final Single<Advert> getItem(String itemId) {
        // The id is forwarded as given; a missing Advert payload fails the Single via ItemMapper.
        return UseCase.Companion.getRemoteSource().getItem(itemId)
                .map(ItemMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }

    public final Single<PriceConfig> getTransaction(String ap_type, String type, String redirectUrl) {
        // Forwards the three strings in the same order to getPriceReference.
        return UseCase.Companion.getRemoteSource().getPriceReference(ap_type, type, redirectUrl)
                .map(TransactionMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }


    public final Single<StatusResponse> editItem(CreateItemRequest request) {
        // Takes the same request type as createItem but sends it to editItem.
        return UseCase.Companion.getRemoteSource().editItem(request).map(EditItemMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }

    public final Single<StatusResponse> reorderItems(ItemActionRequest request) {
        // Sends the request through the remote reopenItem call.
        return UseCase.Companion.getRemoteSource().reopenItem(request).map(ReorderItemsMapper.INSTANCE)
                .compose(new ObservableSchedulerTransformer());
    }
}

/*
 * Loads app configuration from the remote source and keeps copies in the local source. The config
 * and master-data requests each map their ApiResponse to a payload, substituting a default object
 * when the payload is null. They then write that result to the local store through doAfterSuccess,
 * so a cache write happens only when a subscriber receives a value. observeMasterData runs both
 * fetches through combineLatest and returns only the master data, observeConfigWithTimeout pairs
 * the app-version request with a three-second timer, and observeLocalConfig streams the stored
 * session.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.AppVersionInfo;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.response.ApiResponse;

import java.util.concurrent.TimeUnit;

public final class ConfigUseCase implements ServiceLocator {
    /**
     * Writes through the shared local source; reached from fetchAndCacheConfig by way of
     * cacheConfigFrom.
     */
    private final void cacheConfig(ExchangeVerify config) {
        ServiceLocator.Companion.getLocalSource().saveHomeConfig(config);
    }

    private final void cacheMasterData(MarketLists masterData) {
        ServiceLocator.Companion.getLocalSource().saveMaster(masterData);
    }

    private final io.reactivex.Single<ExchangeVerify> fetchAndCacheConfig() {
        // Nothing is written until subscription, and doAfterSuccess runs after the downstream has
        // received the mapped value, so the cache write follows delivery. A remote error skips the
        // write, and the value written may be ConfigMapper's fallback rather than server data.
        io.reactivex.Single<ExchangeVerify> single = ServiceLocator.Companion.getRemoteSource().getExchangeVerify().map(ConfigMapper.INSTANCE).doAfterSuccess((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<ExchangeVerify>() {
            @Override
            public final void accept(ExchangeVerify config) {
                ConfigUseCase useCase = ConfigUseCase.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) config, "data");
                cacheConfigFrom(useCase, config);
            }
        });
        // checkExpressionValueIsNotNull throws if the built chain is null; the message string is
        // only diagnostic text.
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…onfig(data)\n            }");
        return single;
    }

    private final io.reactivex.Observable<ExchangeVerify> fetchAndCacheConfigObservable() {
        // Turned into an Observable so it can join combineLatest in observeMasterData; it emits
        // one item then completes, or errors.
        io.reactivex.Observable<ExchangeVerify> observable = fetchAndCacheConfig().toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheTimeVerifyC…eExpired().toObservable()");
        return observable;
    }

    private final io.reactivex.Single<MarketLists> fetchAndCacheMasterData2() {
        // Same shape as fetchAndCacheConfig: an empty MarketLists stands in for null data, and
        // saveMaster runs after each successful delivery.
        io.reactivex.Single<MarketLists> single = ServiceLocator.Companion.getRemoteSource().getMasterData().map(MasterDataMapper.INSTANCE).doAfterSuccess((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<MarketLists>() {
            @Override
            public final void accept(MarketLists masterData) {
                ConfigUseCase useCase = ConfigUseCase.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) masterData, "data");
                cacheMasterDataFrom(useCase, masterData);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…Model(data)\n            }");
        return single;
    }

    private final io.reactivex.Observable<MarketLists> fetchAndCacheMasterDataObservable() {
        io.reactivex.Observable<MarketLists> observable = fetchAndCacheMasterData2().toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheMasterData().toObservable()");
        return observable;
    }

    public final io.reactivex.Observable<AppVersionInfo> observeConfigWithTimeout() {
        // The timer emits a single 0L three seconds after subscription and combineLatest waits for
        // it, so the version result is never delivered sooner. For example, a response at 1 s is
        // emitted at 3 s, and a response at 5 s is emitted at 5 s. An error from getAppConfig ends
        // the stream whatever the timer state.
        io.reactivex.Observable<Long> tick = io.reactivex.Observable.timer(3L, TimeUnit.SECONDS);
        io.reactivex.Observable<ApiResponse<AppVersionInfo>> versionResponses = ServiceLocator.Companion.getRemoteSource().getAppConfig().toObservable();
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) tick, (io.reactivex.ObservableSource) versionResponses, (io.reactivex.functions.BiFunction) ConfigTimeoutZipper.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final io.reactivex.Observable<MarketLists> observeMasterData() {
        // combineLatest subscribes to both fetches and emits only after each has succeeded. The
        // zipper keeps the master data and drops the config, which matters here only through its
        // cache write. If either request fails the stream errors, though the other may already
        // have cached its result.
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchAndCacheConfigObservable(), (io.reactivex.ObservableSource) fetchAndCacheMasterDataObservable(), (io.reactivex.functions.BiFunction) ConfigMasterDataZipper.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final io.reactivex.Observable<com.google.common.base.Optional<RecordRootTable>> observeLocalConfig() {
        // Reads the local store rather than the remote source; emissions and Optional presence
        // come from observeSession.
        io.reactivex.Observable observable = ServiceLocator.Companion.getLocalSource().observeSession().compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.localSource\n    …formerScheduleObserver())");
        return observable;
    }

    /**
     * Static entry that the anonymous Consumer in fetchAndCacheConfig calls with the outer
     * instance to reach the private cacheConfig.
     */
    public static final void cacheConfigFrom(ConfigUseCase useCase, ExchangeVerify config) {
        useCase.cacheConfig(config);
    }

    /**
     * Counterpart of cacheConfigFrom, used by fetchAndCacheMasterData2.
     */
    public static final void cacheMasterDataFrom(ConfigUseCase useCase, MarketLists masterData) {
        useCase.cacheMasterData(masterData);
    }

    static final class ConfigMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<ExchangeVerify>, ExchangeVerify> {
        public static final ConfigMapper INSTANCE = new ConfigMapper<>();

        /**
         * The caller caches whatever this returns, the fallback included.
         */
        public final ExchangeVerify apply(ApiResponse<ExchangeVerify> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            ExchangeVerify config = apiResponse.getData();
            if (config != null) {
                return config;
            }
            // No data in the response: fall back to an expiry time of 120
            ExchangeVerify fallback = new ExchangeVerify();
            fallback.setVerifyCodeExpireTime(Long.valueOf(120));
            return fallback;
        }
    }

    static final class MasterDataMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<MarketLists>, MarketLists> {
        public static final MasterDataMapper INSTANCE = new MasterDataMapper<>();

        /**
         * Null data becomes a fresh MarketLists, which fetchAndCacheMasterData2 then saves in
         * place of server data.
         */
        public final MarketLists apply(ApiResponse<MarketLists> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            MarketLists masterData = apiResponse.getData();
            if (masterData != null) {
                return masterData;
            }
            return new MarketLists();
        }
    }

    static final class ConfigTimeoutZipper<T1, T2, R> implements io.reactivex.functions.BiFunction<Long, ApiResponse<AppVersionInfo>, AppVersionInfo> {
        public static final ConfigTimeoutZipper INSTANCE = new ConfigTimeoutZipper<>();

        @Override
        public final AppVersionInfo apply(Long l, ApiResponse<AppVersionInfo> apiResponse) {
            Intrinsics.checkParameterIsNotNull(l, "<anonymous parameter 0>");
            Intrinsics.checkParameterIsNotNull(apiResponse, "t2");
            AppVersionInfo version = apiResponse.getData();
            if (version != null) {
                return version;
            }
            return new AppVersionInfo();
        }
    }

    static final class ConfigMasterDataZipper<T1, T2, R> implements io.reactivex.functions.BiFunction<ExchangeVerify, MarketLists, MarketLists> {
        public static final ConfigMasterDataZipper INSTANCE = new ConfigMasterDataZipper<>();

        @Override
        public final MarketLists apply(ExchangeVerify exchangeVerify, MarketLists marketLists) {
            Intrinsics.checkParameterIsNotNull(exchangeVerify, "<anonymous parameter 0>");
            Intrinsics.checkParameterIsNotNull(marketLists, "t2");
            return marketLists;
        }
    }
}

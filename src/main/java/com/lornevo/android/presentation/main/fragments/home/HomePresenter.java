/*
 * Drives the home screen for a HomeView: it lazily builds use cases, repositories and LiveData
 * sources, fetches home data and hands news, top traders and wallet views to the view.
 * refreshWallets passes each emitted HomeData to updateWallets, which persists total-asset JSON,
 * OTC and EXCHANGE wallets and open orders before showing them. refreshAllWallets uses
 * showWallets, which only rebuilds lists and shows them. tradeType, "OTC" at first, decides
 * whether filtering, lookups and selection use OTC or exchange wallets. Those wallet reads use
 * LiveData.getValue, so they see null until the LiveData holds a value.
 */
package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.gson.Gson;
import com.lornevo.android.data.model2.AccountBalance;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.model2.Notice;
import com.lornevo.android.data.model2.PriceTotal;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.buffers.ProfileInfo;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.TotalAssetResponse;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.data.model.Order;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.ObjectBufferRepository;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.usecase.HomeRepositoryImpl;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem;
import com.lornevo.android.presentation.main.fragments.home.items.TopTraderItem;
import com.lornevo.android.presentation.notification.NotificationRelay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class HomePresenter extends BasePresenter<HomeView> {
	// Property references of the lazily initialised members, in field order.
	static final KProperty[] propertyDelegates =
	{
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"useCaseMain", "getUseCaseMain()Lcom/lornevo/android/domain/UseCaseMain;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"useCaseOTC", "getUseCaseOTC()Lcom/lornevo/android/domain/UseCaseOTC;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"walletRepo", "getWalletRepo()Lcom/lornevo/android/data/db/repository/WalletRepository;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"objectBufferRepo",
			"getObjectBufferRepo()Lcom/lornevo/android/data/db/repository/ObjectBufferRepository;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"walletsOTCLiveData", "getWalletsOTCLiveData()Landroid/arch/lifecycle/LiveData;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "walletsExchangeLiveData",
			"getWalletsExchangeLiveData()Landroid/arch/lifecycle/LiveData;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "totalOTCAssetLiveData", "getTotalOTCAssetLiveData()Landroid/arch/lifecycle/LiveData;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class), "totalExchangeAssetLiveData", "getTotalExchangeAssetLiveData()Landroid/arch/lifecycle/LiveData;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"topBuyers", "getTopBuyers()Ljava/util/ArrayList;")),
		(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomePresenter.class),
			"topSellers", "getTopSellers()Ljava/util/ArrayList;"))
	};
	/**
	 * Built on the first useCaseMain() call; kotlin lazy with a plain function is synchronized, so
	 * each presenter holds one instance. The constructor triggers this at once through
	 * getTradeConfig.
	 */
	private final kotlin.Lazy useCaseMain = kotlin.LazyKt
	.lazy((kotlin.jvm.functions.Function0)UseCaseMainFactory.INSTANCE);
	private final kotlin.Lazy useCaseOTC = kotlin.LazyKt
	.lazy((kotlin.jvm.functions.Function0)UseCaseOtcFactory.INSTANCE);
	/**
	 * The two wallet LiveData factories and the unselect step in selectWallet share this one
	 * WalletRepository instance.
	 */
	private final kotlin.Lazy walletRepo = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)WalletRepoFactory.INSTANCE);
	private final kotlin.Lazy objectBufferRepo= kotlin.LazyKt
	.lazy((kotlin.jvm.functions.Function0)ObjectBufferRepoFactory.INSTANCE);
	/**
	 * These are assigned in the constructor, not here, because their factories are local classes
	 * that reach walletRepo() or objectBufferRepo() through HomePresenter.this.
	 */
	private final kotlin.Lazy walletsOTCLiveData;
	private final kotlin.Lazy walletsExchangeLiveData;
	private final kotlin.Lazy totalOTCAssetLiveData;
	private final kotlin.Lazy totalExchangeAssetLiveData;
	/**
	 * Each list is created once and then kept; showWallets and updateWallets empty and refill the
	 * same instance.
	 */
	private final kotlin.Lazy topBuyers = kotlin.LazyKt
	.lazy((kotlin.jvm.functions.Function0)TopBuyersFactory.INSTANCE);
	private final kotlin.Lazy topSellers = kotlin.LazyKt
	.lazy((kotlin.jvm.functions.Function0)TopSellersFactory.INSTANCE);
	/**
	 * Captured once at construction from the trade config and null when that config is null;
	 * refreshWallets takes its profile subtitle from here.
	 */
	private RecordTable currentUser;
	/**
	 * Exactly "OTC" selects OTC wallets, and any other value selects exchange wallets in
	 * getFilteredAdvertisements and findWalletByCoin. The value is also passed to the repository
	 * in selectWallet.
	 */
	private String tradeType;

	public HomePresenter() {
		// The wallet query runs only when getWalletsOTCLiveData is first called, not when the
		// presenter is built.
		final class WalletsOtcLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {
			WalletsOtcLiveDataFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				return create();
			}

			public final LiveData<List<Wallet>> create() {
				// Uses the "OTC" type tag that updateWallets stores OTC wallets under.
				return HomePresenter.this.walletRepo().getWalletsByType("OTC");
			}
		}
		walletsOTCLiveData = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new WalletsOtcLiveDataFactory());
		final class WalletsExchangeLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {
			WalletsExchangeLiveDataFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				return create();
			}

			public final LiveData<List<Wallet>> create() {
				// Matches the "EXCHANGE" tag that updateWallets gives exchange wallets.
				return HomePresenter.this.walletRepo().getWalletsByType("EXCHANGE");
			}
		}
		walletsExchangeLiveData = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new WalletsExchangeLiveDataFactory());
		final class TotalOtcAssetLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {
			TotalOtcAssetLiveDataFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				return create();
			}

			public final LiveData<ObjectBuffer> create() {
				// Reads the buffer that updateWallets writes under this same key.
				return HomePresenter.this.objectBufferRepo().findObjectBufferById("DB_KEY_TOTAL_ASSET_OTC");
			}
		}
		totalOTCAssetLiveData = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new TotalOtcAssetLiveDataFactory());
		final class TotalExchangeAssetLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {
			TotalExchangeAssetLiveDataFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				return create();
			}

			public final LiveData<ObjectBuffer> create() {
				return HomePresenter.this.objectBufferRepo().findObjectBufferById("DB_KEY_TOTAL_ASSET_EXCHANGE");
			}
		}
		totalExchangeAssetLiveData = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new TotalExchangeAssetLiveDataFactory());
		// This call forces useCaseMain to be created during construction, and currentUser is not
		// refreshed from it later.
		RecordRootTable rootSlot = useCaseMain().getTradeConfig();
		currentUser = rootSlot != null ? rootSlot.getRecordTable() : null;
		tradeType = "OTC";
	}

	/**
	 * Builds coin choices from the wallets of the current trade type. With all true an item is
	 * kept when its data is available; otherwise it must be both enabled and ready. The kept items
	 * are sorted by name. For example, with all false, wallets B (enabled, ready), A (enabled, not
	 * ready) and C (enabled, ready) give [B, C].
	 */
	public final List<ChooseCoinItem>
	getFilteredAdvertisements(boolean all) {
		List<Wallet> wallets;
		if(Intrinsics.areEqual((Object) tradeType, (Object) "OTC")) {
			wallets = getOtcWallets();
		} else {
			wallets = getExchangeWallets();
		}

		// The list is null when the chosen LiveData has no value yet, and the method then returns
		// a new empty list.
		if(wallets != null) {
			Collection collection = (Collection)(new ArrayList());
			for(Wallet wallet : wallets) {
				collection.add(new ChooseCoinItem(new Coin(wallet)));
			}

			Collection filtered = (Collection)(new ArrayList());
			for(Object item : (Iterable)(List)collection) {
				ChooseCoinItem coinItem = (ChooseCoinItem)item;
				if(all ? coinItem.getData().isAvailable()
						: coinItem.getData().isEnabled() && coinItem.getData().isReady()) {
					filtered.add(item);
				}
			}

			Comparator comparator = (Comparator)(new AdvertisementComparator());
			// sortedWith returns a new list and leaves filtered unchanged.
			List sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable)(List)filtered, comparator);
			if(sorted != null) {
				return sorted;
			}
		}
		return (List) new ArrayList<
			ChooseCoinItem>();
	}

	/**
	 * Each accessor returns its lazy value and creates it on the first call; the KProperty read
	 * does not affect the result.
	 */
	private HomeRepositoryImpl useCaseMain() {
		kotlin.Lazy lazy = this.useCaseMain;
		KProperty property = propertyDelegates[0];
		return (HomeRepositoryImpl)lazy.getValue();
	}

	private DataUseCase useCaseOTC() {
		kotlin.Lazy lazy = this.useCaseOTC;
		KProperty property = propertyDelegates[1];
		return (DataUseCase)lazy.getValue();
	}

	private WalletRepository walletRepo() {
		kotlin.Lazy lazy = this.walletRepo;
		KProperty property = propertyDelegates[2];
		return (WalletRepository)lazy.getValue();
	}

	private ObjectBufferRepository objectBufferRepo() {
		kotlin.Lazy lazy = this.objectBufferRepo;
		KProperty property = propertyDelegates[3];
		return (ObjectBufferRepository)lazy.getValue();
	}

	private LiveData<List<Wallet>> getWalletsOTCLiveData() {
		kotlin.Lazy lazy = this.walletsOTCLiveData;
		KProperty property = propertyDelegates[4];
		return (LiveData)lazy.getValue();
	}

	private LiveData<List<Wallet>> getWalletsExchangeLiveData() {
		kotlin.Lazy lazy = this.walletsExchangeLiveData;
		KProperty property = propertyDelegates[5];
		return (LiveData)lazy.getValue();
	}

	private LiveData<ObjectBuffer> getTotalOTCAssetLiveData() {
		kotlin.Lazy lazy = this.totalOTCAssetLiveData;
		KProperty property = propertyDelegates[6];
		return (LiveData)lazy.getValue();
	}

	private LiveData<ObjectBuffer> getTotalExchangeAssetLiveData() {
		kotlin.Lazy lazy = this.totalExchangeAssetLiveData;
		KProperty property = propertyDelegates[7];
		return (LiveData)lazy.getValue();
	}

	public final String getTradeType() {
		return this.tradeType;
	}

	/**
	 * checkParameterIsNotNull throws on null, so this setter never makes tradeType null. The new
	 * value affects later filtering, lookups and selectWallet.
	 */
	public final void setTradeType(String tradeType) {
		Intrinsics.checkParameterIsNotNull(tradeType, "<set-?>");
		this.tradeType = tradeType;
	}

	/**
	 * Returns the same list on every call, so a reference a caller keeps sees the in-place
	 * refills.
	 */
	public final ArrayList<TopTraderItem> getTopBuyers() {
		kotlin.Lazy lazy = this.topBuyers;
		KProperty property = propertyDelegates[8];
		return (ArrayList)lazy.getValue();
	}

	public final ArrayList<TopTraderItem> getTopSellers() {
		kotlin.Lazy lazy = this.topSellers;
		KProperty property = propertyDelegates[9];
		return (ArrayList)lazy.getValue();
	}

	/**
	 * Fetches the advert for coinCode, then chains loadAccount to get its trader's rating stats. A
	 * failure in this first step goes to showError and stops the chain.
	 */
	public final void loadUserProfile(String coinCode) {
		// The null argument together with mask 2 makes createSingleObserver use its default for
		// the second parameter.
		this.useCaseOTC().getCoin(coinCode)
		.subscribe(BasePresenter.createSingleObserver$default(((BasePresenter)this), (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Advert>() {
			@Override
			public final void
			accept(Advert it) {
				HomePresenter.this.loadAccount(it);
			}
		}), null, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer
			<Throwable>() {
				@Override
				public final void accept(Throwable it) {
					HomePresenter.this.getView().showError(it);
				}
			}), 2, (Object)null));
	}

	/**
	 * Scans the current trade type's wallets in order and returns the first whose coin code equals
	 * coinCode. It returns null when the list has no value or no wallet matches. areEqual also
	 * matches a null coinCode to a wallet whose code is null.
	 */
	public final Wallet findWalletByCoin(String coinCode) {
		Wallet wallet;
		Iterator iterator;
		Object item;
		if(Intrinsics.areEqual((Object) this.tradeType, (Object) "OTC")) {
			List otcWallets = this.getOtcWallets();
			if(otcWallets != null) {
				iterator = ((Iterable)otcWallets).iterator();

				while(iterator.hasNext()) {
					item = iterator.next();
					wallet = (Wallet)item;
					if(Intrinsics.areEqual((Object) wallet.getCoinCode(), (Object) coinCode)) {
						return wallet;
					}
				}
			}

			return null;
		} else {
			List exchangeWallets = this.getExchangeWallets();
			if(exchangeWallets != null) {
				iterator = ((Iterable)exchangeWallets).iterator();

				while(iterator.hasNext()) {
					item = iterator.next();
					wallet = (Wallet)item;
					if(Intrinsics.areEqual((Object) wallet.getCoinCode(), (Object) coinCode)) {
						return wallet;
					}
				}
			}

			return null;
		}
	}

	/**
	 * When the advert has no account the id is null, and it is still passed to getTradingUserInfo.
	 * On success the view gets the advert together with the stats.
	 */
	private final void loadAccount(final Advert advert) {
		DataUseCase useCase = this.useCaseOTC();
		TraderProfile profile = advert.getAccount();
		String accountId;
		if(profile != null) {
			accountId = profile.getId();
		} else {
			accountId = null;
		}

		useCase.getTradingUserInfo(accountId).subscribe(BasePresenter.createSingleObserver$default(this, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer
			<UserRatingStats>() {
				@Override
				public final void
				accept(UserRatingStats it) {
					HomePresenter.this.getView().showTradeInfo(advert, it);
				}
		}), null, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public final void accept(Throwable it) {
				HomePresenter.this.getView().showError(it);
			}
		}), 2, (Object)null));
	}

	/**
	 * Used by refreshAllWallets: it rebuilds the top traders and the news and shows them, without
	 * writing anything to storage.
	 */
	private final void showWallets(HomeRepositoryImpl.HomeData
		homeData) {
		// Gathers news from the groups until at least three items are collected.
		ArrayList<NewsItem> newsItems = new ArrayList<>();
		// The size check runs before each group, so the total can pass three. Groups of 2 and 5
		// notices give 2 + 3 = 5 items, while a first group of 4 gives 3 and the later groups are
		// skipped.
		for(ListResponse newsGroup : homeData.getNews()) {
			if(newsItems.size() < 3) {
				List<Notice> notices = newsGroup.getData();
				if(notices != null) {
					// A group of more than three gives indices 0 to 2. A group of exactly three
					// reaches the loop below and gives all three, the same count.
					if(notices.size() > 3) {
						for(int index = 0; index <= 2; index++) {
							newsItems.add(new NewsItem(notices.get(index)));
						}
						continue;
					}
					for(Notice notice : notices) {
						newsItems.add(new NewsItem(notice));
					}
				}
			}
		}

		// Clearing in place keeps the lazily created list instances that callers may hold.
		if(!this.getTopBuyers().isEmpty()) {
			this.getTopBuyers().clear();
		}

		if(!this.getTopSellers().isEmpty()) {
			this.getTopSellers().clear();
		}

		List<AccountBalance> buyers = homeData.getTopTraders().getBuyers();
		if(buyers != null) {
			Collection<TopTraderItem> destination = this.getTopBuyers();
			for(AccountBalance it : buyers) {
				// Buyer items are tagged "buy" here, and seller items are tagged "sell" below.
				destination.add(new TopTraderItem(it, "buy"));
			}
		}

		List<AccountBalance> sellers = homeData.getTopTraders().getSellers();
		if(sellers != null) {
			Collection<TopTraderItem> destination = this.getTopSellers();
			for(AccountBalance it : sellers) {
				destination.add(new TopTraderItem(it, "sell"));
			}
		}

		// The view gets the news items plus the full HomeData.
		this.getView().showTrades(newsItems, homeData);
	}

	/**
	 * Used by refreshWallets: it rebuilds the top traders, then persists asset totals, wallets and
	 * open orders, then builds news and shows everything, in that order.
	 */
	private final void updateWallets(HomeRepositoryImpl.HomeData
		data) {
		if(!this.getTopBuyers().isEmpty()) {
			this.getTopBuyers().clear();
		}

		if(!this.getTopSellers().isEmpty()) {
			this.getTopSellers().clear();
		}

		List<AccountBalance> buyers = data.getTopTraders().getBuyers();
		if(buyers != null) {
			Collection<TopTraderItem> destination = this.getTopBuyers();
			for(AccountBalance it : buyers) {
				destination.add(new TopTraderItem(it, "buy"));
			}
		}

		List<AccountBalance> sellers = data.getTopTraders().getSellers();
		if(sellers != null) {
			Collection<TopTraderItem> destination = this.getTopSellers();
			for(AccountBalance it : sellers) {
				destination.add(new TopTraderItem(it, "sell"));
			}
		}

		// The currency comes only from the OTC total balance and is applied to both OTC and
		// EXCHANGE wallets below. It is null when the OTC data, its total asset response or its
		// balance is missing.
		WalletData otcData = data.getWalletOTCData();
		TotalAssetResponse totalAsset;
		PriceTotal priceTotal;
		String currency;
		if(otcData != null && (totalAsset = otcData.getTotalAssetResponse()) != null
				&& (priceTotal = totalAsset.getBalance()) != null) {
			currency = priceTotal.getCurrency();
		} else {
			currency = null;
		}

		ObjectBufferRepository otcAssetRepo = new ObjectBufferRepository();
		WalletData otcAssetData = data.getWalletOTCData();
		// Gson turns a missing total asset response into the text "null", so the buffer is still
		// written and the null check below passes.
		String otcJson = new Gson().toJson(otcAssetData != null ? otcAssetData.getTotalAssetResponse() : null);
		Intrinsics.checkExpressionValueIsNotNull((Object) otcJson, "Gson().toJson(data.walle\u2026Data?.totalAssetResponse)");
		// The key matches the one totalOTCAssetLiveData queries, which links this write to
		// observeTotalOtcAsset.
		otcAssetRepo.insertObjectBuffer(new ObjectBuffer("DB_KEY_TOTAL_ASSET_OTC", otcJson)).subscribe();

		ObjectBufferRepository exchangeAssetRepo = new ObjectBufferRepository();
		WalletData exchangeAssetData = data.getWalletExchangeData();
		String exchangeJson = new Gson().toJson(exchangeAssetData != null ? exchangeAssetData.getTotalAssetResponse() : null);
		Intrinsics.checkExpressionValueIsNotNull((Object) exchangeJson, "Gson().toJson(data.walle\u2026Data?.totalAssetResponse)");
		exchangeAssetRepo.insertObjectBuffer(new ObjectBuffer("DB_KEY_TOTAL_ASSET_EXCHANGE", exchangeJson)).subscribe();

		// Wallets are saved only when both the wallet data and its item list are non-null. Each
		// wallet is tagged "OTC" to match the OTC LiveData query.
		WalletData otcWallets = data.getWalletOTCData();
		if(otcWallets != null) {
			List<WalletModel> walletModels = otcWallets.getWalletItems();
			if(walletModels != null) {
				List<Wallet> wallets = new ArrayList<>();
				for(WalletModel walletModel : walletModels) {
					wallets.add(new Wallet(walletModel, "OTC", currency));
				}
				new WalletRepository().saveWallets(wallets);
			}
		}

		WalletData exchangeWallets = data.getWalletExchangeData();
		if(exchangeWallets != null) {
			List<WalletModel> walletModels = exchangeWallets.getWalletItems();
			if(walletModels != null) {
				List<Wallet> wallets = new ArrayList<>();
				for(WalletModel walletModel : walletModels) {
					wallets.add(new Wallet(walletModel, "EXCHANGE", currency));
				}
				new WalletRepository().saveWallets(wallets);
			}
		}

		// Open orders are converted and saved, and the save subscription is registered with the
		// presenter through addDisposable.
		List<GetOpenOrderResponse> openOrders = data.getExchangeOpenOrders();
		if(openOrders != null) {
			List<Order> orders = new ArrayList<>();
			for(GetOpenOrderResponse openOrder : openOrders) {
				orders.add(new Order(openOrder));
			}
			io.reactivex.disposables.Disposable disposable = new OrderRepository().saveOrders(orders).subscribe();
			Intrinsics.checkExpressionValueIsNotNull(disposable, "OrderRepo().insert(it).subscribe()");
			this.addDisposable(disposable);
		}

		// Gathers news from the groups until at least three items are collected.
		ArrayList<NewsItem> newsItems = new ArrayList<>();
		// Uses the same news rule as showWallets: groups of 2 and 5 notices give 5 items.
		for(ListResponse newsGroup : data.getNews()) {
			if(newsItems.size() < 3) {
				List<Notice> notices = newsGroup.getData();
				if(notices != null) {
					if(notices.size() > 3) {
						for(int index = 0; index <= 2; index++) {
							newsItems.add(new NewsItem(notices.get(index)));
						}
						continue;
					}
					for(Notice notice : notices) {
						newsItems.add(new NewsItem(notice));
					}
				}
			}
		}

		this.getView().showTrades(newsItems, data);
    }

	/**
	 * Loads home data for the current user's profile subtitle and passes each emitted HomeData to
	 * updateWallets. The subtitle is null when there is no user or no profile. Loading is shown
	 * first and hidden after each emission or after an error.
	 */
	public final void refreshWallets() {
		String subtitle;
		RecordTable user = this.currentUser;
		if(user != null) {
			ProfileInfo profileInfo = user.getNestedSlot46();
			if(profileInfo != null) {
				subtitle = profileInfo.getSubtitle();
			} else {
				subtitle = null;
			}
		} else {
			subtitle = null;
		}

		this.getView().showLoading();
		this.useCaseMain().observeHomeData(subtitle).subscribe(BasePresenter
			.createObserver$default((BasePresenter)this, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<HomeRepositoryImpl.HomeData>() {
				@Override
				public final void accept(HomeRepositoryImpl.HomeData it) {
                	// updateWallets runs before hideLoading, so the view has the new data by the
                	// time loading ends.
                	HomePresenter.this.updateWallets(it);
                	HomePresenter.this.getView().hideLoading();
                }
			}), null, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Throwable>() {
				@Override
				public final void accept(Throwable it) {
					HomePresenter.this.getView().showError(it);
                    HomePresenter.this.getView().hideLoading();
                }
			}),
			2, (Object)null));
	}

	/**
	 * Loads home data through observeHomeDataNoWallet without a subtitle and shows it through
	 * showWallets, so nothing is persisted.
	 */
	public final void refreshAllWallets(){
		this.getView().showLoading();
		this.useCaseMain().observeHomeDataNoWallet().subscribe(BasePresenter.createObserver$default((BasePresenter)this, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<HomeRepositoryImpl.HomeData>() {
			@Override
			public final void accept(HomeRepositoryImpl.HomeData it) {
				HomePresenter.this.showWallets(it);
				HomePresenter.this.getView().hideLoading();
			}
		}), null, (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public final void accept(Throwable it) {
				HomePresenter.this.getView().showError(it);
				HomePresenter.this.getView().hideLoading();
			}
		}), 2, (Object)null));
	}

	/**
	 * Clears the previous selection, then selects coinCode for the current trade type, then opens
	 * the order detail. The selection starts only after unselectLastWallet emits. The wallet
	 * passed to showOrderDetail comes from findWalletByCoin and is null when the list has no value
	 * or lacks the coin.
	 */
	public final void selectWallet(final String coinCode) {
		Intrinsics.checkParameterIsNotNull(coinCode, "coinCode");
		io.reactivex.disposables.Disposable disposable = this.walletRepo()
			.unSelectLastWallet().subscribe((io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Boolean>() {
				@Override
				public final void accept(Boolean it) {
					(new WalletRepository()).selectWallet(coinCode, HomePresenter.this.getTradeType()).subscribe((io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer<Boolean>() {
						@Override
						public final void accept(Boolean it) {
							HomePresenter.this.getView().showOrderDetail(HomePresenter.this.findWalletByCoin(coinCode));
						}
					}));
				}
			}));
		Intrinsics.checkExpressionValueIsNotNull(disposable, "walletRepo.unSelectLastW\u2026              }\n        }");
		this.addDisposable(disposable);
	}

	/**
	 * These four methods expose the LiveData sources for observation; the first call to each
	 * builds its query.
	 */
	public final LiveData<ObjectBuffer> observeTotalOtcAsset() {
		return this.getTotalOTCAssetLiveData();
	}

	public final LiveData<ObjectBuffer> observeTotalExchangeAsset() {
		return this.getTotalExchangeAssetLiveData();
	}

	public final LiveData<List<Wallet>> observeWalletsOtc() {
		return this.getWalletsOTCLiveData();
	}

	public final LiveData<List<Wallet>> observeWalletsExchange() {
		return this.getWalletsExchangeLiveData();
	}

	/**
	 * Reads the OTC LiveData's current value on each call; the result is null until the LiveData
	 * holds a value.
	 */
	public final List<Wallet> getOtcWallets() {
		return (List)this.getWalletsOTCLiveData().getValue();
	}

	public final List<Wallet> getExchangeWallets() {
		return (List)this.getWalletsExchangeLiveData().getValue();
	}

	/**
	 * Reads the trade config again on each call, unlike currentUser, which keeps the value from
	 * construction.
	 */
	public final RecordRootTable getCurrentAccount() {
		return this.useCaseMain().getTradeConfig();
	}

	/**
	 * Returns the subject of the shared NotificationRelay instance, which is the same for every
	 * presenter.
	 */
	public final io.reactivex.subjects.PublishSubject<Object> getNotifications() {
		return NotificationRelay.instance.getSubject();
	}

}

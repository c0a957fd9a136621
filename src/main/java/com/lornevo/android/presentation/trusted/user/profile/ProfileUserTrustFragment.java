/*
 * Displays another trader's profile and lets the user toggle trust and block relations with them.
 * Creator.newInstance stores the profile and a trade-history count in the arguments, and onCreate
 * reads them back into account and tradeHistoryCount. onViewCreated fills the views from those
 * fields, then wires the click handlers. Each trust or block click reads the button's current
 * label to choose a presenter call. The presenter answers through the ProfileUserTrustView methods
 * that relabel the buttons, so the labels hold the relation state for the next click. Views are
 * looked up through a cache that is emptied when the view is destroyed.
 */
package com.lornevo.android.presentation.trusted.user.profile;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.R.ViewIds;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ProfileUserTrustFragment extends BaseFragment2 implements ProfileUserTrustView {

  /**
   * Reflection descriptor of the presenter property; getPresenter reads index 0 of it before
   * resolving the lazy value.
   */
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileUserTrustFragment.class), "presenter",
      "getPresenter()Lcom/lornevo/android/presentation/trusted/user/profile/ProfileUserTrustPresenter;"))};
  /**
   * Single Creator instance through which callers build the fragment with its arguments.
   */
  public static final Creator Companion;
  /**
   * Lazy holder filled by PresenterInitializer on the first getPresenter call; later calls return
   * the same presenter.
   */
  private final kotlin.Lazy presenter$delegate;
  /**
   * Number of past trades with this user, from the TRADE_HISTORY argument; it stays null only when
   * the fragment has no arguments, because getInt returns 0 for a missing key.
   */
  private Integer tradeHistoryCount;
  /**
   * Profile being shown, from the ACCOUNT argument; every read of it below checks for null first.
   */
  private TraderProfile account;
  /**
   * Map from view id to the found View, created on first use by _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;


  static {
    Companion = new Creator((DefaultConstructorMarker)null);
  }

  public ProfileUserTrustFragment() {
    // The presenter is taken from the ViewModel store on first access and bound to this view.
    final class PresenterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
      PresenterInitializer() {
        super(0);
      }

      @Override
      public Object invoke() {
        return createPresenter();
      }

      public final ProfileUserTrustPresenter createPresenter() {
        // The provider returns the instance kept in this fragment's ViewModel store, so a
        // presenter already stored for this fragment is reused instead of built again.
        ProfileUserTrustPresenter presenter = ViewModelProviders.of((Fragment) ProfileUserTrustFragment.this)
            .get(ProfileUserTrustPresenter.class);
        // Attaching here means the presenter already has this fragment as its view when the first
        // request callback arrives.
        presenter.attachView((BaseView) ProfileUserTrustFragment.this);
        return presenter;
      }
    }
    // Nothing is created yet; getPresenter first runs when a trust or block button is clicked.
    this.presenter$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterInitializer());
  }

  /**
   * Called after a trust request succeeds; the distrust label makes the next trust-button click
   * call distrustUser.
   */
  @Override
  public void check() {
    Button btnTrust = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrust.setText(this.getString(com.intercoinx.android.cn.R.string.label_distrust));
  }

  /**
   * Called after distrust succeeds; the trust label makes the next click call trustUser.
   */
  @Override
  public void showTrust() {
    Button btnTrust = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrust.setText(this.getString(com.intercoinx.android.cn.R.string.label_trust));
  }

  /**
   * Called after block succeeds: the block button offers unblock and the trust button is hidden (8
   * is View.GONE), so trust is not offered while blocked.
   */
  @Override
  public void showUnblock() {
    Button btnBlock = (Button)this._$_findCachedViewById(ViewIds.btnBlock);
    btnBlock.setText(this.getString(com.intercoinx.android.cn.R.string.label_unblock));
    Button btnTrust = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrust.setVisibility(8);
  }

  /**
   * Called after unblock succeeds: restores the block label, resets the trust label and shows the
   * trust button again (0 is View.VISIBLE).
   */
  @Override
  public void showBlock() {
    Button btnBlock = (Button)this._$_findCachedViewById(ViewIds.btnBlock);
    btnBlock.setText(this.getString(com.intercoinx.android.cn.R.string.label_block));
    Button btnTrust = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrust.setText(this.getString(com.intercoinx.android.cn.R.string.label_trust));
    Button btnTrustAgain = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrustAgain.setVisibility(0);
  }

  /**
   * Resolves the lazy presenter, creating and attaching it on the first call.
   */
  private final ProfileUserTrustPresenter getPresenter() {
    kotlin.Lazy delegate = this.presenter$delegate;
    KProperty property = $$delegatedProperties[0];
    return (ProfileUserTrustPresenter)delegate.getValue();
  }

  /**
   * Finds the navigation host by trying the parent fragment, then the activity, then the context,
   * and returns the first that implements TradeNavigator, or null if none does; it is looked up
   * again on every click rather than stored.
   */
  private final TradeNavigator findListener() {
    Object candidate = this.getParentFragment();
    if(!(candidate instanceof TradeNavigator)) {
      candidate = null;
    }

    TradeNavigator listener = (TradeNavigator)candidate;
    if(listener == null) {
      candidate = this.getActivity();
      if(!(candidate instanceof TradeNavigator)) {
        candidate = null;
      }

      listener = (TradeNavigator)candidate;
    }

    if(listener == null) {
      candidate = this.getContext();
      if(!(candidate instanceof TradeNavigator)) {
        candidate = null;
      }

      listener = (TradeNavigator)candidate;
    }

    return listener;
  }

  /**
   * Copies the profile into the views, reading account afresh for each field and checking both it
   * and the field for null before use.
   */
  private final void bindProfile() {
    ImageUtils imageUtils = ImageUtils.INSTANCE;
    Context context = this.getContext();
    // A null context, as when the fragment is detached, makes throwNpe raise a
    // NullPointerException before any view is touched.
    if(context == null) {
      Intrinsics.throwNpe();
    }

    TraderProfile profile = this.account;
    String avatar = profile != null ? profile.getAvatar() : null;
    CircleImageView ivProfile = (CircleImageView)this._$_findCachedViewById(ViewIds.ivProfile);
    ImageUtils.loadImage$default(imageUtils, context, avatar, (ImageView)ivProfile, false, 8, null);
    TextView tvUsername = (TextView)this._$_findCachedViewById(ViewIds.tvUsername);
    profile = this.account;
    tvUsername.setText(profile != null ? profile.getDisplayName() : null);
    profile = this.account;
    Integer tradeCount;
    String trades;
    // Trade and trusted counts become decimal strings, e.g. 12 becomes "12"; a missing value gives
    // null, which leaves the TextView empty.
    if(profile != null && (tradeCount = profile.getTradeCount()) != null) {
      trades = String.valueOf(tradeCount.intValue());
    } else {
      trades = null;
    }

    profile = this.account;
    // Rating goes through the formatter with 2 as its digit argument and then gets a percent sign;
    // if the formatter returns "97.50" the label reads "97.50%".
    String rating = Intrinsics.stringPlus(NumberFormatter.formatWithDigits(profile != null ? profile.getRatings() : null, Integer.valueOf(2)), "%");
    profile = this.account;
    Integer trustedCount;
    String trusted;
    if(profile != null && (trustedCount = profile.getTrusted()) != null) {
      trusted = String.valueOf(trustedCount.intValue());
    } else {
      trusted = null;
    }

    TextView tvTrade = (TextView)this._$_findCachedViewById(ViewIds.tvTrade);
    tvTrade.setText(trades);
    TextView tvRating = (TextView)this._$_findCachedViewById(ViewIds.tvRating);
    tvRating.setText(rating);
    TextView tvTrusted = (TextView)this._$_findCachedViewById(ViewIds.tvTrusted);
    tvTrusted.setText(trusted);
    TextView tvTradeWithValue = (TextView)this._$_findCachedViewById(ViewIds.tvTradeWithValue);
    // A count of 0 from a missing argument shows "0".
    tvTradeWithValue.setText(String.valueOf(this.tradeHistoryCount));
    TextView tvVolumeValue = (TextView)this._$_findCachedViewById(ViewIds.tvVolumeValue);
    Object[] volumeArgs = new Object[1];
    profile = this.account;
    // The trimmed volume is the only argument of the volume_user template.
    volumeArgs[0] = NumberFormatter.formatTrimmed(profile != null ? profile.getVolume() : null);
    tvVolumeValue.setText(this.getString(com.intercoinx.android.cn.R.string.volume_user, volumeArgs));
    TextView tvAuthLevel = (TextView)this._$_findCachedViewById(ViewIds.tvAuthLevel);
    Object[] levelArgs = new Object[1];
    profile = this.account;
    levelArgs[0] = profile != null ? profile.getLevel() : null;
    tvAuthLevel.setText(this.getString(com.intercoinx.android.cn.R.string.label_level_with_number, levelArgs));
    View viewActivated = this._$_findCachedViewById(ViewIds.viewActivated);
    profile = this.account;
    // The online marker shows only when isOnline is exactly true; false or null give GONE (8)
    // instead of VISIBLE (0).
    viewActivated.setVisibility(!Intrinsics.areEqual(profile != null ? profile.getIsOnline() : null, Boolean.valueOf(true)) ? 8 : 0);
    profile = this.account;
    if(profile != null) {
      // The ads counter shows the advertisement list size and keeps its layout text when the
      // profile or list is missing.
      List ads = profile.getAdvertisements();
      if(ads != null) {
        TextView tvQuantityAds = (TextView)this._$_findCachedViewById(ViewIds.tvQuantityAds);
        tvQuantityAds.setText(String.valueOf(ads.size()));
      }
    }

    profile = this.account;
    if(profile != null) {
      String description = profile.getDescription();
      if(description != null) {
        TextView tvDescription = (TextView)this._$_findCachedViewById(ViewIds.tvDescription);
        tvDescription.setText(description);
      }
    }

    // The trade quantity repeats the history count and is set only when a count exists; a count of
    // 0 still prints "0".
    Integer historyCount = this.tradeHistoryCount;
    if(historyCount != null) {
      int count = historyCount.intValue();
      TextView tvQuantityTrade = (TextView)this._$_findCachedViewById(ViewIds.tvQuantityTrade);
      tvQuantityTrade.setText(String.valueOf(count));
    }

    // Button labels are set last from the stored relationship, so the first click starts from the
    // profile's state.
    this.updateTrustButtons();
  }

  /**
   * Sets the starting labels from the relationship type: BLOCK offers unblock, TRUST offers block
   * and distrust, and any other type or a missing relationship offers block and trust.
   */
  private final void updateTrustButtons() {
    TraderProfile profile = this.account;
    String relationType = null;
    if(profile != null) {
      UserTypeParcel relationship = profile.getYourStatusRelationship();
      if(relationship != null) {
        relationType = relationship.getType();
      }
    }

    if(relationType != null) {
      switch(relationType) {
      case "BLOCK":
        // For BLOCK only the block label changes; the trust button keeps its layout text and stays
        // visible.
        Button blockedButton = (Button)this._$_findCachedViewById(ViewIds.btnBlock);
        blockedButton.setText(this.getString(com.intercoinx.android.cn.R.string.label_unblock));
        return;
      case "TRUST":
        Button trustedBlockButton = (Button)this._$_findCachedViewById(ViewIds.btnBlock);
        trustedBlockButton.setText(this.getString(com.intercoinx.android.cn.R.string.label_block));
        Button trustedTrustButton = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
        trustedTrustButton.setText(this.getString(com.intercoinx.android.cn.R.string.label_distrust));
        return;
      default:
        break;
      }
    }

    // Reached for a null or unrecognized type, which is shown as no relation.
    Button btnBlock = (Button)this._$_findCachedViewById(ViewIds.btnBlock);
    btnBlock.setText(this.getString(com.intercoinx.android.cn.R.string.label_block));
    Button btnTrust = (Button)this._$_findCachedViewById(ViewIds.btnTrust);
    btnTrust.setText(this.getString(com.intercoinx.android.cn.R.string.label_trust));
  }

  /**
   * Subscribes to clicks on the two action buttons, the back arrow and two cards; throttleFirst
   * passes the first click and drops any others within 500 ms, so a double tap sends one request.
   */
  private final void setupClicks() {
    // The current button label decides which action a click performs.
    com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.btnBlock)).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
      @Override
      public final void call(Void ignored) {
        Button btnBlock = (Button)ProfileUserTrustFragment.this._$_findCachedViewById(ViewIds.btnBlock);
        CharSequence text = btnBlock.getText();
        // Labels are compared with the localized strings, so a label matching neither string makes
        // the click do nothing.
        if(Intrinsics.areEqual((Object)text, (Object)ProfileUserTrustFragment.this.getString(com.intercoinx.android.cn.R.string.label_block))) {
          ProfileUserTrustPresenter presenter = access$getPresenter(ProfileUserTrustFragment.this);
          TraderProfile profile = access$getAccount$p(ProfileUserTrustFragment.this);
          // The target is the profile's user code, or null if no profile was passed.
          presenter.blockUser(profile != null ? profile.getUserCode() : null);
          return;
        }

        if(Intrinsics.areEqual((Object)text, (Object)ProfileUserTrustFragment.this.getString(com.intercoinx.android.cn.R.string.label_unblock))) {
          ProfileUserTrustPresenter presenter = access$getPresenter(ProfileUserTrustFragment.this);
          TraderProfile profile = access$getAccount$p(ProfileUserTrustFragment.this);
          presenter.unblockUser(profile != null ? profile.getUserCode() : null);
        }
      }
    }));
    com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.btnTrust)).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
      @Override
      public final void call(Void ignored) {
        Button btnTrust = (Button)ProfileUserTrustFragment.this._$_findCachedViewById(ViewIds.btnTrust);
        CharSequence text = btnTrust.getText();
        // The trust label maps to trustUser and the distrust label to distrustUser; any other
        // label is ignored.
        if(Intrinsics.areEqual((Object)text, (Object)ProfileUserTrustFragment.this.getString(com.intercoinx.android.cn.R.string.label_trust))) {
          ProfileUserTrustPresenter presenter = access$getPresenter(ProfileUserTrustFragment.this);
          TraderProfile profile = access$getAccount$p(ProfileUserTrustFragment.this);
          presenter.trustUser(profile != null ? profile.getUserCode() : null);
          return;
        }

        if(Intrinsics.areEqual((Object)text, (Object)ProfileUserTrustFragment.this.getString(com.intercoinx.android.cn.R.string.label_distrust))) {
          ProfileUserTrustPresenter presenter = access$getPresenter(ProfileUserTrustFragment.this);
          TraderProfile profile = access$getAccount$p(ProfileUserTrustFragment.this);
          presenter.distrustUser(profile != null ? profile.getUserCode() : null);
        }
      }
    }));
    com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this._$_findCachedViewById(ViewIds.ivBack)).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
      @Override
      public final void call(Void ignored) {
        // Back goes to the activity; nothing happens once the fragment is detached.
        FragmentActivity activity = ProfileUserTrustFragment.this.getActivity();
        if(activity != null) {
          activity.onBackPressed();
        }
      }
    }));
    com.jakewharton.rxbinding.view.RxView.clicks((CardView)this._$_findCachedViewById(ViewIds.viewTradeAds)).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
      @Override
      public final void call(Void ignored) {
        // Navigation is skipped when no host implements TradeNavigator.
        TradeNavigator navigator = access$getListener(ProfileUserTrustFragment.this);
        if(navigator != null) {
          navigator.openTradeAds();
        }
      }
    }));
    com.jakewharton.rxbinding.view.RxView.clicks((CardView)this._$_findCachedViewById(ViewIds.viewTradeHistory)).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
      @Override
      public final void call(Void ignored) {
        // History opens only for a positive count; with 0 or null the card click is ignored.
        Integer count = access$getTradeHistoryCount$p(ProfileUserTrustFragment.this);
        if(count != null && count.intValue() > 0) {
          TradeNavigator navigator = access$getListener(ProfileUserTrustFragment.this);
          if(navigator != null) {
            navigator.openTradeHistory();
          }
        }
      }
    }));
  }

  /**
   * Reads the arguments that Creator.newInstance wrote, so the keys must match those there;
   * without arguments both fields stay null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    if(arguments != null) {
      this.tradeHistoryCount = arguments.getInt("TRADE_HISTORY");
      this.account = (TraderProfile)arguments.getParcelable("ACCOUNT");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_trusted_profile_user, container, false);
  }

  /**
   * Clearing the cache drops views of the destroyed hierarchy, so a recreated view is found again
   * instead of reusing old views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  /**
   * Both steps need the inflated view, which getView returns from here on.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    this.bindProfile();
    this.setupClicks();
  }

  /**
   * Returns the cached view for an id, finding it under the root view on a miss; with no root view
   * it returns null without caching, and a null found result is stored but looked up again next
   * time.
   */
  @Override
  public View _$_findCachedViewById(int viewId) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this._$_findViewCache.put(Integer.valueOf(viewId), view);
    }

    return view;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if(this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  /**
   * Static accessors let the anonymous click handlers read private fields and call private
   * methods.
   */
  public static final TraderProfile access$getAccount$p(ProfileUserTrustFragment fragment) {
    return fragment.account;
  }

  public static final TradeNavigator access$getListener(ProfileUserTrustFragment fragment) {
    return fragment.findListener();
  }

  public static final Integer access$getTradeHistoryCount$p(ProfileUserTrustFragment fragment) {
    return fragment.tradeHistoryCount;
  }

  public static final ProfileUserTrustPresenter access$getPresenter(ProfileUserTrustFragment fragment) {
    return fragment.getPresenter();
  }

  public static final class Creator {

    /**
     * Stores the profile as a Parcelable and the count as an int under the keys onCreate reads, so
     * both survive the fragment being recreated from its arguments.
     */
    public final ProfileUserTrustFragment newInstance(TraderProfile account, int tradeHistoryCount) {
      Bundle args = new Bundle();
      ProfileUserTrustFragment fragment = new ProfileUserTrustFragment();
      args.putParcelable("ACCOUNT", (Parcelable)account);
      args.putInt("TRADE_HISTORY", tradeHistoryCount);
      fragment.setArguments(args);
      return fragment;
    }

    private Creator() {
    }

    public Creator(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Implemented by the parent fragment, activity or context that opens the ads and history
   * screens; findListener sets the lookup order.
   */
  public interface TradeNavigator {

    void openTradeAds();

    void openTradeHistory();
  }
}

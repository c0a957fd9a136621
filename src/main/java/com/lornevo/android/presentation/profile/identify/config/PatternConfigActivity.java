/*
 * Lets the user draw an unlock pattern to set it, confirm it or remove it, while the presenter
 * keeps the stored pattern as a hash. initViews reads the boolean extra into isDisabling before
 * setupViews runs, and setupViews uses that flag to pick the titles and to decide whether the
 * small preview pattern stays visible. Each finished drawing reaches validatePattern. With nothing
 * stored, it saves the drawing and asks for a second one. Otherwise it hashes the drawing,
 * compares it with the stored value, and either leaves the screen or counts a failure. On the
 * fifth failure while isDisabling is false, dismissing the error dialog wipes the stored data and
 * restarts MainActivity.
 */
package com.lornevo.android.presentation.profile.identify.config;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.widgets.patternLock.PatternLockView;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class PatternConfigActivity extends BaseActivity implements PatternConfigView, PatternLockView.PatternListener {

    private static final String TAG = "PatternConfigActivity";

    /**
     * Builds the intents that open this screen. The boolean overload sets the same extra key that
     * initViews reads.
     */
    public static final PatternConfigActivityLauncher Companion = new PatternConfigActivityLauncher();

    /**
     * The presenter is created on first use. The factory also attaches this activity as the
     * presenter's view.
     */
    private final Lazy<PatternConfigPresenter> presenterDelegate$delegate = LazyKt.lazy(new PresenterFactory());

    /**
     * Counts wrong drawings made against a stored pattern. Nothing in this class resets it, so it
     * keeps counting for the life of the activity.
     */
    private int failedAttempts;
    /**
     * Set from the extra in initViews. It picks the screen texts, decides whether failures are
     * capped at five, and decides whether a match or a back tap clears the stored pattern.
     */
    private boolean isDisabling;
    private HashMap _$_findViewCache;

    private PatternConfigPresenter getPresenter() {
        return presenterDelegate$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_identify;
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = this.getIntent();
        // A missing extra counts as false.
        this.isDisabling = intent.getBooleanExtra("EXTRA_KEY_BOOL", false);
        this.setupViews();
    }

    private void setupViews() {
        TextView textView;
        textView = (TextView) _$_findCachedViewById(com.lornevo.android.R.id.tvTitle);
        String text = this.getString(R.string.draw_pattern);
        textView.setText(text);
        textView = (TextView) _$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
        // 0 is View.VISIBLE. The subtitle and both pattern views are shown first, and the branch
        // below hides the preview again.
        textView.setVisibility(0);
        ((PatternLockView) _$_findCachedViewById(com.lornevo.android.R.id.smallPattern)).setVisibility(0);
        PatternLockView patternDraw = (PatternLockView) _$_findCachedViewById(com.lornevo.android.R.id.patternDraw);
        patternDraw.setVisibility(0);
        ((PatternLockView) _$_findCachedViewById(com.lornevo.android.R.id.patternDraw)).setOnPatternListener((PatternLockView.PatternListener) this);
        // Only when isDisabling is false are the texts switched to the verify and disable strings
        // and the preview hidden (8 is View.GONE).
        if (!this.isDisabling) {
            textView = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
            text = this.getString(R.string.verify_current_pattern);
            textView.setText(text);
            textView = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvTitle);
            text = this.getString(R.string.disable_pattern);
            textView.setText(text);
            PatternLockView smallPattern = (PatternLockView) this._$_findCachedViewById(com.lornevo.android.R.id.smallPattern);
            smallPattern.setVisibility(8);
        }

    }

    /**
     * Dismissing this dialog runs PatternExpiredAction.
     */
    private void showTooManyAttempts() {
        showDialog((DialogItem) ErrorDialog.Companion.create()
                .setMessageResId(R.string.pattern_expired)
                .setDismissCallback(new PatternExpiredAction()));
    }

    @Override
    public void onPatternStart() {
        PatternLockView.PatternListener.PatternListenerDefaults.onPatternStart((PatternLockView.PatternListener) this);
    }

    /**
     * Begins: Callback from PatternListener
     */
    @Override
    public boolean validatePattern(ArrayList<Integer> ids) {
        // The return value reports whether the drawing was accepted. A drawing of fewer than four
        // points is rejected with a red hint before anything is stored or counted.
        if (ids.size() < 4) {
            TextView subTitle = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
            String message = this.getString(R.string.must_have_at_least_4_points);
            subTitle.setText(message);
            Context context = subTitle.getContext();
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
            return false;
        } else {
            String savedPattern;
            String enteredPattern;
            String message;
            savedPattern = getPresenter().getSavedPattern();
            // No stored pattern means this is the first drawing. It is shown in the preview,
            // stored by the presenter and accepted, so the next drawing goes to the compare branch
            // below.
            if (savedPattern == null) {
                PatternLockView smallPattern = (PatternLockView) this._$_findCachedViewById(com.lornevo.android.R.id.smallPattern);
                smallPattern.setSelected(ids);
                getPresenter().savePattern(ids);
                TextView subTitle = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
                message = this.getString(R.string.draw_pattern_again);
                subTitle.setText(message);
                return true;
            } else {
                // The drawing is turned into the same digit string and hash that savePattern
                // stores, so the two strings compare directly. For example, ids 1, 2, 3, 4 become
                // "1234" before hashing.
                enteredPattern = StringUtilsKt.sha512Hex(getPresenter().patternToString(ids));
                if (TextUtils.equals((CharSequence) savedPattern, (CharSequence) enteredPattern)) {
                    // A match while isDisabling is false clears the stored pattern; with
                    // isDisabling true the pattern stays. In both cases the screen is left through
                    // onBackPressed.
                    if (!this.isDisabling) {
                        getPresenter().clearPattern();
                    }
                    this.onBackPressed();
                    return true;
                } else {
                    // Every mismatch raises the count in both modes, but only the branch where
                    // isDisabling is false acts on it.
                    ++this.failedAttempts;
                    if (!this.isDisabling) {
                        // The dialog appears when the count reaches 5. Before that, the hint shows
                        // the attempts left; for example, after the second miss it shows 5 - 2 =
                        // 3.
                        if (this.failedAttempts == 5) {
                            this.showTooManyAttempts();
                            return false;
                        }

                        TextView subTitle = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
                        message = this.getString((int) R.string.incorrect_pattern_attempt_left, (Object) Integer.valueOf(5 - this.failedAttempts));
                        subTitle.setText(message);
                        Context context = subTitle.getContext();
                        subTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                        return false;
                    } else {
                        // With isDisabling true there is no limit, and only a retry hint is shown.
                        TextView subTitle = (TextView) this._$_findCachedViewById(com.lornevo.android.R.id.tvSubTitle);
                        message = this.getString(R.string.incorrect_pattern_try_again);
                        subTitle.setText(message);
                        Context context = subTitle.getContext();
                        subTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public void onPatternComplete(ArrayList<Integer> ids) {
        PatternLockView.PatternListener.PatternListenerDefaults.onPatternComplete((PatternLockView.PatternListener) this, ids);
    }
    /**
     * Ends: Callback from PatternListener
     */

    public View _$_findCachedViewById(int id) {
        // Looks each view up once and keeps it by id. An id for which findViewById returns null is
        // stored as null, so it is looked up again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @OnClick
    public final void onBackClicked() {
        // A back tap while isDisabling is true clears the stored pattern before closing. Otherwise
        // the tap only finishes the activity.
        if (this.isDisabling) {
            this.getPresenter().clearPattern();
        }

        this.finish();
    }

    public static final class PatternConfigActivityLauncher {

        /**
         * The private constructor means the Companion field holds the only instance.
         */
        private PatternConfigActivityLauncher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, PatternConfigActivity.class);
        }

        public final Intent createIntent(Context context, boolean isDisabling) {
            Intent intent = this.createIntent(context);
            intent.putExtra("EXTRA_KEY_BOOL", isDisabling);
            return intent;
        }
    }

    private final class PresenterFactory implements Function0<PatternConfigPresenter> {
        @Override
        public PatternConfigPresenter invoke() {
            return this.createPresenter();
        }

        public final PatternConfigPresenter createPresenter() {
            // Gets the presenter from ViewModelProviders for this activity and attaches this
            // activity as its view before returning it.
            PatternConfigPresenter presenter = ViewModelProviders.of((FragmentActivity) PatternConfigActivity.this)
                    .get(PatternConfigPresenter.class);
            presenter.attachView((BaseView) PatternConfigActivity.this);
            return presenter;
        }
    }

    // Clears the stored data and restarts the main screen once the pattern attempts are used up.
    private final class PatternExpiredAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // Clears the stored session, the pattern and the cached data before MainActivity
            // starts.
            getPresenter().clearAllData();
            Intent intent = new Intent((Context) PatternConfigActivity.this, MainActivity.class);
            intent.addFlags(268468224);
            intent.putExtra("EXTRA_KEY_DATA", 0);
            PatternConfigActivity.this.startActivity(intent);
            return Unit.INSTANCE;
        }
    }

    public PatternConfigActivity() {
    }
}

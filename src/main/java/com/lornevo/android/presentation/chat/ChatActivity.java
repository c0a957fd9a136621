/*
 * Hosts the live chat screen. onCreate resumes the current chat session, or starts a new one if it
 * has ended, then builds the model, view and presenter and attaches them; onDestroy detaches the
 * presenter. Leaving the screen by the back key, the toolbar home item or the back icon goes
 * through onBackPressed. That method asks for the draw-over-other-apps permission when it is
 * missing, and otherwise starts the chat-head service before closing. Files picked for attachment
 * come back through onActivityResult and are sent by the presenter. While the screen is resumed,
 * the chat head stays hidden.
 */
package com.lornevo.android.presentation.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.binding.ChatBinding;
import com.lornevo.android.presentation.LocaleManager;
import com.lornevo.android.presentation.chat.chat_head.ChatHeadStore;
import com.lornevo.android.presentation.chat.chat_head.ServiceHandleShowIconHelpChat;
import com.lornevo.android.presentation.dialog.DialogHelper;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.usecase.ServiceLocator;
import com.utilities.lib.dialog.DialogItem;
import com.zendesk.belvedere.BelvedereCallback;
import com.zendesk.belvedere.BelvedereResult;
import com.zopim.android.sdk.api.ChatApi;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.util.BelvedereProvider;

import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ChatActivity extends AppCompatActivity {
    public static final ChatActivity.Companion Companion = new ChatActivity.Companion(null);
    /**
     * Set in onCreate. getPresenter and onDestroy throw if they read it before then.
     */
    public ChatContract.ChatPresenter presenter;

    /**
     * Request code for the settings screen that requestOverlayPermission opens. Its result also
     * passes through onActivityResult like any other.
     */
    private int overlayRequestCode = 1020;
    /**
     * Stops requestOverlayPermission from opening settings again. It is cleared by the dialog's
     * request button or by a failed launch.
     */
    private boolean overlayRequested;

    @SuppressLint("NewApi")
    private final boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API 23. On older systems the call throws
        // NoSuchMethodError, which is caught and reported as no permission.
        try {
            return Settings.canDrawOverlays(context);
        } catch (NoSuchMethodError ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private final void requestOverlayPermission() {
        try {
            if (overlayRequested)
                return;
            overlayRequested = true;
        } catch (Exception ignore) {
        }

        // From API 23 the system overlay-permission page for this package is opened. Below that,
        // the vendor screen is used when Build.BRAND matches the checked brand, and the app's
        // details page otherwise.
        if (Build.VERSION.SDK_INT >= 23) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), overlayRequestCode);
            return;
        }

        try {
            Intent intent;
            if (Intrinsics.areEqual(Build.BRAND, "OPPO")) {
                intent = new Intent();
                intent.setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
            }
            else {
                intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + getPackageName()));

            }

            startActivityForResult(intent, overlayRequestCode);
        } catch (Exception ignore) {
            // If the launch fails, for example because no activity handles the intent, the flag is
            // cleared so a later back press can try again.
            overlayRequested = false;
        }
    }

    private final void applyTheme() {
        // getCurrentTheme must not return null, or the hashCode call below throws.
        String t = ServiceLocator.Companion.getLocalSource().getCurrentTheme();
        int resId;
        // The hash switch only narrows the choice; the equals check decides. Only the exact string
        // "dark" selects the dark theme, and any other value falls through to the light theme.
        switch (t.hashCode()) {
            case 3075958:
                if (t.equals("dark")) {
                    resId = R.style.Theme_App_Dark;
                    break;
                }
            default:
                resId = R.style.Theme_App_Light;
                break;
        }

        setTheme(resId);
    }

    private HashMap _$_findViewCache;

    /**
     * Caches views by id. A null from findViewById is stored too, but it reads back as a miss and
     * is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)((View)this._$_findViewCache.get(Integer.valueOf(id)));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public final ChatContract.ChatPresenter getPresenter() {
        ChatContract.ChatPresenter current = this.presenter;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return current;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The font wrapper is applied first and the locale wrapper goes around it, so both affect
        // this activity's resources.
        super.attachBaseContext(LocaleManager.INSTANCE.wrap(CalligraphyContextWrapper.wrap(context)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the overlay request, is handed to Belvedere. Its callback passes
        // any returned attachment files to the presenter to send.
        BelvedereProvider.INSTANCE.getInstance((Context) this).getFilesFromActivityOnResult(requestCode, resultCode, data, new BelvedereCallback<List<BelvedereResult>>() {
            public void deliverResults(List<? extends BelvedereResult> belvedereResults) {
                Intrinsics.checkParameterIsNotNull(belvedereResults, "belvedereResults");
                ChatActivity.this.getPresenter().sendAttachments(belvedereResults);
            }

            @Override
            public void success(List<BelvedereResult> results) {
                deliverResults(results);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Without overlay permission the user is asked first. One button clears the flag and
            // opens settings; the other just closes the screen.
            if (!this.canDrawOverlays((Context)this)) {
                (new DialogHelper((FragmentActivity)this)).showDialog((DialogItem)(new MessageDialog(new MessageText(this.getString(R.string.dialog_request_permission_draw_overlay)), (MessageText)(new MessageText(Integer.valueOf(R.string.request_permission))), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ChatActivity.this.overlayRequested = false;
                        ChatActivity.this.requestOverlayPermission();
                    }
                }), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ChatActivity.super.onBackPressed();
                    }
                }), null, false, true, 48, null)));
            } else {
                // With permission, the chat-head service is started before the activity finishes.
                Intent serviceIntent = new Intent(ChatActivity.this, ServiceHandleShowIconHelpChat.class);
                startService(serviceIntent);
                super.onBackPressed();
            }
        } catch (Exception ex) {
            // If checking or showing the dialog fails, the back press still closes the screen.
            ex.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and before the content view is set, or the
        // chosen theme does not reach the inflated views.
        this.applyTheme();
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentActivity activity = (FragmentActivity)this;
        // Resumes the existing session. An ended one is replaced by a freshly started chat.
        ChatApi chat = ZopimChatApi.resume(activity);
        if(chat.hasEnded()) {
            chat = ZopimChatApi.start(activity);
        }

        // The content view must be set here, before ivBack is looked up below, or the lookup
        // returns null.
        ChatBinding binding = (ChatBinding)DataBindingUtil.setContentView((Activity)this, R.layout.zen_activity_chat);

        Intrinsics.checkExpressionValueIsNotNull(chat, "chat");
        DataSource dataSource = ZopimChatApi.getDataSource();
        Intrinsics.checkExpressionValueIsNotNull(dataSource, "ZopimChatApi.getDataSource()");
        // The model uses the activity to register its timeout receiver and to write the agent-row
        // count to shared preferences.
        ZopimChatModel chatModel = new ZopimChatModel(chat, dataSource, activity);
        Object viewCompanion = ChatViewImpl.companion;
        ChatViewImpl chatView = new ChatViewImpl(binding, (Context)this);
        ImageView backButton = (ImageView)this._$_findCachedViewById(ViewIds.Ids.ivBack);
        // The back icon goes through onBackPressed, so it gets the same permission check as the
        // back key.
        backButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChatActivity.this.onBackPressed();
            }
        }));

        ChatContract.ChatModel model = (ChatContract.ChatModel)chatModel;
        ChatContract.ChatView view = (ChatContract.ChatView)chatView;
        this.presenter = (ChatContract.ChatPresenter)(new ChatPresenter(model, view));
        ChatContract.ChatPresenter current = this.presenter;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The view receives the presenter before attach is called on the presenter.
        chatView.setPresenter(current);
        current = this.presenter;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        current.attach(activity);
    }

    @Override
    protected void onDestroy() {
        // Throws if onCreate failed before the presenter was set.
        super.onDestroy();
        ChatContract.ChatPresenter current = this.presenter;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        current.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // 16908332 is android.R.id.home
        if(item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            this.onBackPressed();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A value of 0 is PackageManager.PERMISSION_GRANTED. Only the first result is checked, and
        // an empty array, as from a cancelled request, starts nothing.
        if(!(grantResults.length == 0)) {
            if(grantResults[0] == 0) {
                Intent serviceIntent = new Intent((Context)this, ServiceHandleShowIconHelpChat.class);
                this.startService(serviceIntent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the chat screen is in front, the chat head is hidden and its index is reset to 0.
        ChatHeadStore.ChatHeadState.INSTANCE.getIndexSubject().onNext(0);
        ChatHeadStore.ChatHeadState.INSTANCE.publishVisible(false);
    }

    public static final class Companion {
        private Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Explicit intent with no extras; ChatActivity reads none.
            return new Intent(context, ChatActivity.class);
        }
    }
}

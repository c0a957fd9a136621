/*
 * Runs one overlay window that holds a ChatHeadView wrapping a 56 dp helper icon. onCreate builds
 * and attaches the window and subscribes to both ChatHeadState subjects. onStartCommand opens the
 * state's gate and shows the head. onDestroy disposes the subscriptions, closes the gate and
 * detaches the window, in that order, and every emission is moved to the main thread before it
 * touches the view.
 */
package com.lornevo.android.presentation.chat.chat_head;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.chat.ChatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the floating support-chat head over other apps once the visitor leaves ChatActivity. A tap
 * opens the chat again. While the service runs, ChatHeadState's visible subject shows and hides
 * the head (the app coming to the front or going away, the chat screen resuming), and true on the
 * alternate subject (chat ended, or the app closed) removes it and stops the service. Needs the
 * draw-over-other-apps permission, which ChatActivity asks for before starting it.
 */
public final class ServiceHandleShowIconHelpChat extends Service implements ChatHeadView.ChatHeadCallback {

    private WindowManager windowManager;

    /**
     * Created in onCreate and set to null in onDestroy only after the subscriptions are disposed,
     * so no emission reaches a null view.
     */
    private ChatHeadView chatHeadView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        chatHeadView = new ChatHeadView(this, this);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.img_helper);
        // 56 dp in pixels for this screen; at density 2.0 that is 112 px, the icon's width and
        // height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, getResources().getDisplayMetrics());
        chatHeadView.addView(icon, new FrameLayout.LayoutParams(size, size));

        // Not focusable, so touches outside the head and the keyboard still go to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchored at the top-left; the window uses the overlay type on API 26 and later and the
        // phone type before that.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        // Starts two icon sizes down, for example 224 px from the top at density 2.0.
        params.y = size * 2;
        chatHeadView.setWindowManager(windowManager);
        chatHeadView.setWindowLayoutParams(params);

        windowManager.addView(chatHeadView, params);

        // A null emission is treated as hidden, so only true shows the head.
        disposables.add(ChatHeadStore.ChatHeadState.INSTANCE.getVisibleSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean visible) {
                        setHeadVisible(visible != null && visible);
                    }
                }));
        disposables.add(ChatHeadStore.ChatHeadState.INSTANCE.getVisibleSubjectAlt()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean remove) {
                        // Only true stops the service; stopSelf leads to onDestroy, which removes
                        // the window.
                        if (remove != null && remove) {
                            stopSelf();
                        }
                    }
                }));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Opens the gate of ChatHeadState.publishVisible, so foreground and background changes
        // reach the head while it exists.
        ChatHeadStore.ChatHeadState.INSTANCE.setEnabled(true);
        setHeadVisible(true);
        // If the process is killed, the system does not recreate the service, so the head does not
        // come back by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        ChatHeadStore.ChatHeadState.INSTANCE.setEnabled(false);
        // removeView on a view that is not attached throws, hence the check.
        if (chatHeadView.isAttachedToWindow()) {
            windowManager.removeView(chatHeadView);
        }
        chatHeadView = null;
        super.onDestroy();
    }

    /**
     * Reopens the chat. ChatActivity hides the head again when it resumes.
     */
    @Override
    public void onTap() {
        Intent intent = ChatActivity.Companion.createIntent(this);
        // A Service has no task of its own, and starting an activity from it without this flag
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void setHeadVisible(boolean visible) {
        // GONE hides the view but leaves the window added; only onDestroy removes it.
        chatHeadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

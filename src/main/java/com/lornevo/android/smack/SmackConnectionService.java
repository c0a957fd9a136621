/*
 * Started service that keeps an XmppManager connection on a dedicated looper thread.
 * onStartCommand calls start(), whose worker prepares a Looper, stores its Handler in the shared
 * handler field, builds and connects the XmppManager, then loops. stop(), also run from onDestroy,
 * posts the disconnect to that handler so it runs on the worker, then quits the looper unless a
 * restart happened. The class also publishes intent action and extra-key names, as static getters
 * and through the ACTIONS instance.
 */
package com.lornevo.android.smack;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public final class SmackConnectionService extends Service {

    /**
     * Action names and extra keys; the static getters and Actions return these strings.
     */
    private static final String joinRoomAction = "com.lornevo.joinroom";
    private static final String leaveRoomAction = "com.lornevo.leaveroom";
    private static final String historyMessageAction = "com.lornevo.historymessage";
    private static final String sendMessageAction = "com.lornevo.sendmessage";
    private static final String sendInviteAction = "com.lornevo.sendinvite";
    private static final String bodyKey = "b_body";
    private static final String toKey = "b_to";
    private static final String fromKey = "b_from";
    private static final String roomKey = "b_room";

    /**
     * Created on the worker thread by the first initConnection call and kept for later restarts;
     * null until then.
     */
    private XmppManager connection;

    private Thread worker;
    /**
     * Set by the worker once its Looper exists, so a stop() before that point posts nothing.
     */
    private Handler handler;
    private boolean running;

    public SmackConnectionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timber.log.Timber.d("[Smack-Service] onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("[Smack-Service] onDestroy");
        stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        timber.log.Timber.d("[Smack-Service] onStartCommand");
        start();
        // START_STICKY has the system recreate a killed service and call onStartCommand again, so
        // start() reruns.
        return START_STICKY;
    }

    public final void start() {
        timber.log.Timber.d("[Smack-Service] start");
        // running stops repeated onStartCommand calls from spawning more workers.
        if (!running) {
            running = true;

            // A worker that is still alive is kept rather than replaced, so two loopers never run
            // side by side.
            if (worker != null) {
                if (worker.isAlive()) {
                    return;
                }
            }

            // Connection work runs on its own looper thread
            worker = new Thread(new Runnable() {
                @Override
                public void run() {

                    // prepare must come before new Handler(), which binds to the current thread's
                    // looper.
                    Looper.prepare();

                    handler = new Handler();

                    initFrom(SmackConnectionService.this);

                    // Blocks here processing posted tasks until stop()'s task quits this looper.
                    Looper.loop();
                }
            });

            if (worker != null) worker.start();
        }
    }

    public final void stop(){
        timber.log.Timber.d("[Smack-Service] stop");
        // Cleared before posting so the queued task can see whether start() ran again in the
        // meantime.
        running = false;
        if(handler != null)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread, the same one that connected.
                    XmppManager xmppManager = SmackConnectionService.getConnection(SmackConnectionService.this);
                    if(xmppManager != null){
                        xmppManager.disconnect();
                    }
                    // Ends loop() so the worker thread finishes, unless start() has reused it since.
                    if (!running) {
                        // myLooper is whichever looper handler belongs to, normally the worker's.
                        Looper.myLooper().quit();
                    }
                }
            });
        }
    }

    public static void initFrom(SmackConnectionService service) {
        service.initConnection();
    }

    /**
     * A handler on another looper would make stop()'s task disconnect and quit that looper instead
     * of the worker's.
     */
    public static void setHandler(SmackConnectionService service, Handler handler) {
        service.handler = handler;
    }

    public static XmppManager getConnection(SmackConnectionService service) {
        return service.connection;
    }

    public static final String getJoinRoomAction() {
        return joinRoomAction;
    }

    public static final String getLeaveRoomAction() {
        return leaveRoomAction;
    }

    public static final String getHistoryMessageAction() {
        return historyMessageAction;
    }

    public static final String getSendMessageAction() {
        return sendMessageAction;
    }

    public static final String getSendInviteAction() {
        return sendInviteAction;
    }

    public static final String getBodyKey() {
        return bodyKey;
    }

    public static final String getToKey() {
        return toKey;
    }

    public static final String getRoomKey() {
        return roomKey;
    }

    /**
     * Builds the XmppManager only on the first call, then connects; success returns early, while
     * any of the three connection exceptions is logged and falls through to stopSelf.
     */
    private void initConnection() {
        timber.log.Timber.d("[Smack-Service] Init connection");
        if (this.connection == null) {
            Context context = this;
            this.connection = new XmppManager(context);
        }

        try {
            XmppManager xmppManager = this.connection;
            if (xmppManager != null) {
                xmppManager.connect();
            }
            return;
        } catch (IOException ioException) {
            timber.log.Timber.d("Something went wrong while connecting ,make sure the credentials are right and try again");
            ioException.printStackTrace();
        } catch (SmackException e) {
            timber.log.Timber.d("Something went wrong while connecting ,make sure the credentials are right and try again");
            e.printStackTrace();
        } catch (XMPPException e) {
            timber.log.Timber.d("Something went wrong while connecting ,make sure the credentials are right and try again");
            e.printStackTrace();
        }

        // Stopping the service leads to onDestroy, whose stop() disconnects and quits this
        // worker's looper.
        stopSelf();
    }

    /**
     * Instance mirror of the static getters plus aliases, reached through ACTIONS since the
     * constructor is private.
     */
    public static final class Actions {

        private Actions() {
        }

        public final String getJoinRoomAction() {
            return SmackConnectionService.getJoinRoomAction();
        }

        public final String getLeaveRoomAction() {
            return SmackConnectionService.getLeaveRoomAction();
        }

        public final String getHistoryMessageAction() {
            return SmackConnectionService.getHistoryMessageAction();
        }

        public final String getSendMessageAction() {
            return SmackConnectionService.getSendMessageAction();
        }

        public final String getSendInviteAction() {
            return SmackConnectionService.getSendInviteAction();
        }

        public final String getBodyKey() {
            return SmackConnectionService.getBodyKey();
        }

        public final String getToKey() {
            return SmackConnectionService.getToKey();
        }

        public final String getRoomKey() {
            return SmackConnectionService.getRoomKey();
        }

        // The names the chat screen sends with; each is one of the actions or keys above, as
        // XmppManager's receiver reads them.

        /**
         * Enter the room named by the accountKey() extra (the trade id).
         */
        public final String loadHistoryAction() {
            return getJoinRoomAction();
        }

        /**
         * Same string as getRoomKey(), so an extra put under either name is read as the room.
         */
        public final String accountKey() {
            return getRoomKey();
        }

        /**
         * Ask for the current room's message history again.
         */
        public final String refreshAction() {
            return getHistoryMessageAction();
        }

        /**
         * Leave the current room.
         */
        public final String finishAction() {
            return getLeaveRoomAction();
        }

        public final String sendMessageAction() {
            return getSendMessageAction();
        }

        public final String sendInviteAction() {
            return getSendInviteAction();
        }

        public final String bodyKey() {
            return getBodyKey();
        }

        public final String toKey() {
            return getToKey();
        }
    }

    /**
     * The only instance, as the private constructor allows no other.
     */
    public final static SmackConnectionService.Actions ACTIONS = new Actions();
}

/*
 * Handles an incoming push broadcast by emitting true on NotificationRelay's subject and posting a
 * system notification whose text is the "message" extra. Tapping the notification opens
 * MainActivity.
 */
package com.lornevo.android.presentation.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.lornevo.android.presentation.main.MainActivity
import com.zopim.android.sdk.R
import me.pushy.sdk.Pushy

class PushReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("pushy" , "received_notify")
        // A null intent does nothing beyond the log line. A null context with a non-null intent
        // throws at context!!.
        intent?.let { intentData->
            val notificationId  = intentData.getIntExtra("id",0)
            val brief = intentData.getStringExtra("message")
            val success = intentData.getBooleanExtra("success" ,false)
            // Emitted for every push, before the notification is built.
            NotificationRelay.instance.subject.onNext(true)
            // The app name becomes the title. The message is used as both the collapsed text and
            // the expanded big text, and a null message leaves both empty.
            val appName  = context?.getString(R.string.app_name)
            // Builds the local notification shown for the received push
            val builder = NotificationCompat
                  .Builder(context!! , "me.pushy.sdk")
                  .setAutoCancel(true)
                  .setSmallIcon(com.intercoinx.android.cn.R.mipmap.ic_launcher)
                  .setContentTitle(appName)
                  .setContentText(brief)
                  .setStyle(NotificationCompat.BigTextStyle().bigText(brief))
                  .setLights(0xFF00FF00.toInt() , 1000 ,1000)
                  .setVibrate(longArrayOf(0 ,400,250,400))
                  .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                  .setContentIntent(PendingIntent.getActivity(context , 0 , Intent(context, MainActivity::class.java) , PendingIntent.FLAG_UPDATE_CURRENT))
                // Lets the Pushy SDK set the notification channel on the builder before it is
                // built.
                Pushy.setNotificationChannel(builder,context)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 1 means each new push replaces the one already shown instead of adding
            // another.
            notificationManager.notify(1,builder.build())



        }
    }
}

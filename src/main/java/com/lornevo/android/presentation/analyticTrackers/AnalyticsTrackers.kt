/*
 * Keeps one process-wide set of Google Analytics trackers, creating each one on first request for
 * its Target and caching it for reuse. initialize must run once before getInstance. A second
 * initialize, or a getInstance before it, throws IllegalStateException. All three entry points are
 * synchronized, so concurrent callers share one instance and one tracker per target.
 */
package com.lornevo.android.presentation.analyticTrackers

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.intercoinx.android.cn.R

class AnalyticsTrackers private constructor(context: Context) {

    enum class Target {
        APP
    }

    /**
     * Only the application context is kept, so the static instance does not hold the activity that
     * may have been passed to initialize.
     */
    private val appContext: Context = context.applicationContext
    private val trackers = HashMap<Target, Tracker>()

    @Synchronized
    fun getTracker(target: Target): Tracker {

        if (!trackers.containsKey(target)) {

            when (target) {
                AnalyticsTrackers.Target.APP -> {
                    // The tracker's settings come from the app_tracker XML resource.
                    val tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker)
                    trackers[target] = tracker

                }

                else -> throw IllegalArgumentException("Unhandled analytics target " + target)
            }

        }


        return trackers[target]!!
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AnalyticsTrackers? = null
        @Synchronized
        fun initialize(context: Context) {
            if (instance != null) {
                throw IllegalStateException("Extra call to initialize analytics trackers")
            }

            instance = AnalyticsTrackers(context)
        }

        @Synchronized
        fun getInstance(): AnalyticsTrackers {
            if (instance == null) {
                throw IllegalStateException("Call initialize() before getInstance()")
            }
            return instance as AnalyticsTrackers
        }

    }
}

/*
 * Tracks which activities are currently started and launches SplashActivity when the app returns
 * to the foreground after a home event. A HomeEvent from EventBus sets fromHome. The next
 * onActivityStarted for a non-ignored activity, arriving while no tracked activity is started,
 * clears the flag and posts a splash launch on the handler passed to register. register must run
 * first so that handler is set. SplashActivity is ignored, so its own start neither triggers
 * another splash nor counts as foreground.
 */
package com.dorroro.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;

import com.aloha.business.event.HomeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityWatcher {
    private static final String TAG = "ActivityWatcher";
    /**
     * Matching uses exact class equality, so subclasses of SplashActivity are not ignored.
     */
    private static final List<Class> ignoredActivities = new ArrayList<>();
    static {
        ignoredActivities.add(SplashActivity.class);
    }
    /**
     * Holds activities between onActivityStarted and onActivityStopped. An empty list means none
     * of the app's tracked activities is visible.
     */
    private final List<Activity> startedActivities = new ArrayList<>();
    private Handler h;
    private boolean fromHome;
    private Runnable pendingSplash;

    private boolean isIgnored(Activity activity) {
        for (Class clz : ignoredActivities) {
            if (clz == activity.getClass()) {
                return true;
            }
        }
        return false;
    }

    // Shows the splash when the app comes back to the foreground after the home key
    private void showSplashIfNeeded(final Activity activity) {
        // Example: the home key is pressed while MainActivity is shown, so fromHome becomes true
        // and MainActivity stops, leaving the list empty. When the user returns, MainActivity
        // starts, the condition holds, the flag clears and the splash is posted. If another
        // tracked activity were still started, nothing would happen and the flag would stay set.
        if (fromHome && startedActivities.size() == 0) {
            fromHome = false;
            if (pendingSplash != null) {
                // Cancelling the previous runnable ensures only the newest launch runs.
                h.removeCallbacks(pendingSplash);
            }
            h.postDelayed(pendingSplash = new Runnable() {
                @Override
                public void run() {
                    SplashActivity.launch(activity);
                }
            }, 50L);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void register(Application application, Handler handler) {
        this.h = handler;
        EventBus.getDefault().register(this);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (isIgnored(activity)) {
                    return;
                }
                // The check runs before add, so the size test sees the list as it was before this
                // activity started.
                showSplashIfNeeded(activity);
                startedActivities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Removing an activity that was never added, such as the ignored splash, leaves
                // the list unchanged.
                startedActivities.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * MAIN delivery puts this on the same thread as the lifecycle callbacks, so fromHome is read
     * and written from one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onHomeEvent(HomeEvent event) {
        fromHome = true;
    }
}

/*
 * Runs a sticky background service that registers broadcast receivers for screen, package and
 * system-dialog broadcasts, hands its main-thread handler to an ActivityWatcher, and sends an
 * analytics heartbeat event every three minutes. onCreate sets all of this up and onDestroy undoes
 * it. The heartbeat is a self-rescheduling message: handleMessage sends the event and posts the
 * next message 3 × 60 × 1000 = 180000 ms later. Callers start the service through start(), which
 * swallows any exception from startService.
 */
package com.dorroro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.aloha.business.HomeReceiver;
import com.dorroro.ad.splash.ActivityWatcher;
import com.hg.dressup.babycare.R;
import com.umeng.analytics.MobclickAgent;

public class CoreService extends Service implements Handler.Callback {
    private ScreenStateReceiver screenReceiver;
    private HomeReceiver homeReceiver;
    private Handler heartHandler;
    private ActivityWatcher activityWatcher;

    class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returning early on a null intent or action matters because switching on a null
            // String throws NullPointerException.
            if (intent == null || intent.getAction() == null)
            {
                return;
            }
            String action = intent.getAction();

            String msg = "onReceive: " +
                    action;

            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
            }
        }
    }

    /**
     * Callers never see a failure, because any exception from startService is caught and dropped.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, CoreService.class));
        } catch (Exception ignored) {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only in started mode.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenStateReceiver();
        registerReceiver(screenReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter2.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and a filter needs a matching scheme to
        // accept them. They use their own filter because the screen broadcasts carry no data and
        // would stop matching a filter that had a scheme.
        filter2.addDataScheme("package");

        // The same receiver is registered under both filters, so the single unregisterReceiver
        // call in onDestroy removes both registrations.
        registerReceiver(screenReceiver, filter2);

        IntentFilter homeActionFilter = new IntentFilter();
        homeActionFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeReceiver = new HomeReceiver();
        registerReceiver(homeReceiver, homeActionFilter);

        HandlerThread workThread = new HandlerThread("work");
        // Handler(this) uses the looper of the thread running onCreate, which is the main thread,
        // and sends its messages to handleMessage. The first heartbeat fires 180000 ms after
        // creation.
        heartHandler = new Handler(this);
        heartHandler.sendEmptyMessageDelayed(R.id.next_heart, 3 *60 *1000);

        activityWatcher = new ActivityWatcher();
        // The watcher shares this handler, so its delayed splash launches run on the main thread.
        activityWatcher.register(getApplication(), heartHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        unregisterReceiver(homeReceiver);

        activityWatcher.unregister();
        // A pending heartbeat would otherwise keep rescheduling itself after the service is gone.
        heartHandler.removeMessages(R.id.next_heart);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String msg = "onStartCommand: " +
                    intent.getAction();
        }
        // START_STICKY lets the system recreate the service after it is killed and call this again
        // with a null intent, which the null check above allows.
        return START_STICKY;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.next_heart) {
            MobclickAgent.onEvent(this, "heart_live");
            // Removing queued copies before posting again keeps at most one heartbeat pending.
            heartHandler.removeMessages(R.id.next_heart);
            heartHandler.sendEmptyMessageDelayed(R.id.next_heart, 3 *60 *1000);
        }
        return false;
    }
}

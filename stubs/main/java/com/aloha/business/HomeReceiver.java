// Stand-in for the business SDK's home-key receiver: posts a HomeEvent when the home key closes the system dialogs.
package com.aloha.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aloha.business.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            EventBus.getDefault().post(new HomeEvent());
        }
    }
}

/*
 * Prepares the application process. It installs a base-context hook, registers with EventBus, runs
 * a shared initializer, and sets up the ad, analytics and logging SDKs only after the user has
 * accepted the privacy terms. Acceptance is stored as a boolean preference. If it is not set at
 * launch, setup waits for a PrivacyAgreedEvent on the default EventBus and then repeats the same
 * check. The static instance is assigned in the constructor, attachBaseContext and onCreate, so it
 * is set from the earliest moment the process creates the application.
 */
package com.dorroro;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.aloha.base.BaseEvent;
import com.aloha.base.util.AppInitializer;
import com.aloha.base.util.FileLogger;
import com.aloha.base.util.ProcessUtils;
import com.aloha.business.config.RemoteConfig;
import com.dorroro.privacy.PrivacyAgreedEvent;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zip.crc.BaseContextHook;

public class LocalApplication extends Application {

    public static LocalApplication instance = null;

    public LocalApplication() {
        super();
        instance = this;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BaseContextHook.install(this);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Registering before initIfAccepted means an agreement posted later in this process still
        // reaches onEvent.
        EventBus.getDefault().register(this);
        AppInitializer.init(this);
        initIfAccepted();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event instanceof PrivacyAgreedEvent) {
            // Only a PrivacyAgreedEvent repeats the check; any other BaseEvent is ignored.
            initIfAccepted();
        }
    }

    public void initIfAccepted() {
        // Without the agreement flag nothing is initialised. This includes CoreService, which is
        // started only from initSdks.
        if (!PrefsHelper.getBoolean(this, "k.ag.priv", false)) {
            return;
        }

        // SDKs are only initialised in the main process
        if (TextUtils.equals(ProcessUtils.getProcessName(), getPackageName())) {
            // The main process is named after the package, so processes with a suffixed name skip
            // SDK setup.
            initSdks();
            // A stored value of zero marks the first open since agreement. The current time is
            // saved and RemoteConfig is notified once, and later launches see a non-zero value and
            // skip this block.
            if (PrefsHelper.getLong(this, "k.app.fir.op", 0L) == 0L) {
                PrefsHelper.putLong(this, "k.app.fir.op", System.currentTimeMillis());
                RemoteConfig.getInstance().onFirstOpen();
            }
        }

    }

    private void initSdks() {
        String gdtAppId = RemoteConfig.getInstance().get("gdt_ap_k");
        GDTADManager.getInstance().initWith(this, gdtAppId);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "um_ap_ky");

        // The log directory is the logger's base directory followed by "/log/".
        File file = new File(FileLogger.getBaseDir(this) + "/log/");
        FileLogger.setLogDir(file);
        CoreService.start(this);

    }
}

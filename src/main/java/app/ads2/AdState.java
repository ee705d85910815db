/*
 * Holds one ad's display data (name, link, subtitle, icon and banner) together with a priority and
 * a ready flag. Every accessor is synchronized on the instance, and priority and ready are also
 * volatile, so they can be read across threads.
 */
package app.ads2;

import android.graphics.Bitmap;

import com.elvaro.plugin.DataY;

public class AdState{

    /**
     * Only priority and ready are stored from the arguments.
     */
    public AdState(DataY.AdsType adType, int priority, boolean ready){
        this.priority = priority;
        this.ready = ready;
    }

    private String name, link, subtitle;
    private Bitmap icon, banner;
    private volatile int priority;
    private volatile boolean ready;

    public synchronized String getName() {
        return name;
    }

    public synchronized void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns false for any name, including the null that AdPreloader passes.
     */
    public synchronized boolean isCompatible(String app_name){
        return false;
    }

    public synchronized Bitmap getIcon() {
        return icon;
    }

    public synchronized Bitmap getBanner() {
        return banner;
    }

    public synchronized String getLink() {
        return link;
    }

    public synchronized int getPriority() {
        return priority;
    }

    public synchronized String getSubtitle() {
        return subtitle;
    }

    public synchronized boolean isReady() {
        return ready;
    }
}

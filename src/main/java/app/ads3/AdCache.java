/*
 * Holds at most one banner ad and one interstitial ad in static slots. Each method locks on the
 * class, so a store, clear, read or loaded check from one thread sees a slot whole. isAdLoaded
 * only reports whether the slot is non-null.
 */
package app.ads3;

import app.ads2.AdState;
import com.elvaro.plugin.DataY;

public class AdCache
{
	private static AdState bannerAd;
	private static AdState interstitialAd;

	/**
	 * Any type other than BANNER clears the interstitial slot.
	 */
	public static void clearAd(DataY.AdsType type)
	{
        synchronized (AdCache.class)
        {
            if (type == DataY.AdsType.BANNER)
            {
                bannerAd = null;
            } else
            {
                interstitialAd = null;
            }
        }
	}


    /**
     * Types other than BANNER and INTER are ignored, and both slots stay as they were.
     */
    public static void setAd(DataY.AdsType type, AdState ad)
    {
        synchronized (AdCache.class)
        {
            if (type == DataY.AdsType.BANNER)
            {
                bannerAd = ad;
            } else if (type == DataY.AdsType.INTER)
            {
                interstitialAd = ad;
            }
        }
    }

    /**
     * Returns null when nothing is stored. Any type other than BANNER reads the interstitial slot.
     */
    public static AdState getAd(DataY.AdsType type)
    {
        synchronized (AdCache.class)
        {
            if (type == DataY.AdsType.BANNER)
            {

                return bannerAd;
            } else
            {
                return interstitialAd;
            }

        }
    }

    public static boolean isAdLoaded(DataY.AdsType type)
    {
        synchronized (AdCache.class)
        {
            if (type == DataY.AdsType.BANNER)
            {
                return bannerAd != null;
            } else
            {
                return interstitialAd != null;
            }

        }
    }
}

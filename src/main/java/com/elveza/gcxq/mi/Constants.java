/*
 * Holds the app ID and the ad unit IDs that the application and activity pass to the ad SDK.
 */
package com.elveza.gcxq.mi;

public class Constants {
	
    public static final String APP_ID = "YOUR_APP_ID";
    
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    /**
     * Interstitial IDs 1 to 4 all load through the single shared interstitial worker.
     */
    public static final String INTERSTITIAL_ID_1 = "YOUR_INTERSTITIAL_ID_1";
    public static final String INTERSTITIAL_ID_2 = "YOUR_INTERSTITIAL_ID_2";
    public static final String INTERSTITIAL_ID_3 = "YOUR_INTERSTITIAL_ID_3";
    public static final String INTERSTITIAL_ID_4 = "YOUR_INTERSTITIAL_ID_4";
	
}

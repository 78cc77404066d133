/*
 * Manages the ads for a Unity player activity. The banner, splash and interstitial workers are
 * kept in static fields that calls share, are built through AdWorkerFactory, and are recycled on
 * destroy. The public Show methods are the entry points. ShowSplashAd must run before any
 * interstitial call, because it creates the interstitial worker that LoadInterstitial reuses for
 * every ID. An interstitial is only loaded at first; it shows itself from its listener's
 * onAdLoaded callback.
 */
package com.elveza.gcxq.mi;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class MyActivity extends UnityPlayerActivity
{
    // 广告View容器
    public ViewGroup bannerContainer;
    // 横幅广告
    public static IAdWorker banner;
    // 插屏广告
    public static IAdWorker interstitial;
    // 开屏广告
    public static IAdWorker splash;

    /**
     * Gate for ShowInterstitialAd1: at 0 the next call only arms it, and at 1 calls load. The
     * other interstitial and video show methods reset it to 0.
     */
    public static int interstitial1Flag = 0;
    
    @Override
    protected void onCreate(Bundle bundle){
    	super.onCreate(bundle);
        // Runtime permission requests exist only from API 23, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {  
                ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.READ_PHONE_STATE}, 0); 
            } 
        } 
        
    	// The banner gets its own container laid over the Unity view. It spans the full width, is
    	// as tall as the ad and is pinned top-centre. InitBanner binds the banner worker to it.
    	bannerContainer = new FrameLayout(this);
        // 设置广告大小为横幅大小
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addContentView(bannerContainer, params);
    }

    @Override
    protected void onDestroy() {
    	try {
    		// Each existing worker is recycled, and a null slot means that ad type was never
    		// created. An exception from one recycle ends the loop, but the fields are still
    		// cleared below.
    		for (IAdWorker worker : new IAdWorker[] {banner, interstitial, splash}) {
    			if (worker != null) {
    				worker.recycle();
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	// The fields are static, so clearing them keeps a later activity from reusing workers
    	// built with this activity as context.
    	banner = interstitial = splash = null;
    	super.onDestroy();
    }
    
    public void ShowBannerAd (){
		// The banner worker attaches to bannerContainer, a view, so its creation and load are
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	LoadAndShowBanner();
			}
		});
    }
    
    public void ShowSplashAd(){
    	// The splash is shown first, then the interstitial worker is created here; every
    	// LoadInterstitial call depends on that worker existing.
    	LoadAndShowSplash();
    	InitInterstitial();
    }
    
    public void ShowInterstitialAd1(){
    	// Example: with the flag at 0, the first call sets it to 1 and loads nothing. A second
    	// call loads INTERSTITIAL_ID_1, and so does each later call until another show method
    	// resets the flag to 0.
    	if(interstitial1Flag == 1){
    		LoadInterstitial(Constants.INTERSTITIAL_ID_1);
    	}else{
    		interstitial1Flag = 1;
    	}    	
    }
    
    public void ShowInterstitialAd2(){
    	LoadInterstitial(Constants.INTERSTITIAL_ID_2);
    	// After this reset, the next ShowInterstitialAd1 call is skipped again.
    	interstitial1Flag = 0;
    }
    
    public void ShowInterstitialAd3(){
    	LoadInterstitial(Constants.INTERSTITIAL_ID_3);
    	interstitial1Flag = 0;
    }
    
    public void ShowVideoAd(){
    	// The video ad uses the same interstitial worker, with the fourth interstitial ID.
    	LoadInterstitial(Constants.INTERSTITIAL_ID_4);
    	interstitial1Flag = 0;
    }
    
    public void LoadAndShowSplash() {
        try {
            // If the SDK is not ready, no worker is created and nothing retries, so the splash is
            // skipped.
            if (MimoSdk.isSdkReady()) {
            	// The decor view is the container, so the splash covers the whole window.
            	splash = AdWorkerFactory.getAdWorker(this, (ViewGroup)getWindow().getDecorView(), new MimoAdListener(){

                    @Override
                    public void onAdPresent() {
                        Log.d("SplashListener", "onAdPresent");
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("SplashListener", "onAdClick");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d("SplashListener", "onAdDismissed");
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e("SplashListener", "onAdFailed" + s);
                    }

                    @Override
                    public void onAdLoaded(int i) {
                        Log.d("SplashListener", "onAdLoaded");
                    }

                    @Override
                    public void onStimulateSuccess() {
                    }
                }, AdType.AD_SPLASH);
            	splash.loadAndShow(Constants.SPLASH_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void InitBanner() {
        try {
        	// Each call replaces the banner: the old worker is recycled before a new one is bound
        	// to bannerContainer.
        	if (banner != null) {
        		banner.recycle();
        	}
        	banner = AdWorkerFactory.getAdWorker(this, bannerContainer, new MimoAdListener(){

                @Override
                public void onAdPresent() {
                    Log.d("BannerListener", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d("BannerListener", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("BannerListener", "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("BannerListener", "onAdFailed" + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.d("BannerListener", "onAdLoaded");
                }

                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            Log.e("BannerListener", "Banner initialized failed!");
            e.printStackTrace();
        }
    }
    
    public void LoadAndShowBanner() {
    	try {
            if (MimoSdk.isSdkReady()) {
            	// Rebuilding the worker first means loadAndShow always runs on a freshly created
            	// banner.
            	InitBanner();
    			banner.loadAndShow(Constants.BANNER_ID);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public void InitInterstitial() {
        try {        	
        	// The interstitial worker also uses the decor view. Unlike the other workers, it is
        	// created without an isSdkReady check; later loads are still guarded by one.
        	interstitial = AdWorkerFactory.getAdWorker(this, (ViewGroup)getWindow().getDecorView(), new MimoAdListener(){

                @Override
                public void onAdPresent() {
                    Log.d("InterstitialListener", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d("InterstitialListener", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("InterstitialListener", "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("InterstitialListener", "onAdFailed" + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.e("InterstitialListener", "onAdLoaded");
                    // Loading completes through this callback, so showing from here is what makes
                    // LoadInterstitial display the ad once it arrives.
                    ShowInterstitial();
                }

                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Being static, this uses the shared worker. If InitInterstitial never ran, interstitial is
	 * null, and the resulting exception is caught and printed.
	 */
	public static void LoadInterstitial(String interstitialId) {
        try {
        	if (MimoSdk.isSdkReady()) {
        		interstitial.load(interstitialId);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowInterstitial() {
        try {
        	// When no load has finished, isReady is false and nothing is shown.
        	if (interstitial.isReady()) {
        		interstitial.show();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sets up the process-wide app state and shows an app-open ad whenever the app as a whole comes
 * back to the foreground. onCreate stores the singleton, configures the tool library and the ad
 * manager, registers the lifecycle observers and then creates the ad manager. The activity
 * callbacks record the most recently started activity. onMoveToForeground then uses that activity
 * to host the ad, unless it is the splash screen.
 */
package com.velrania.video;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.velrania.video.mvp.activity.SplashActivity;
import com.velrania.video.util.ads.AdClosedListener;
import com.velrania.video.util.ads.AppOpenAdManager;
import com.pelvitix.tools.App;
import com.pelvitix.tools.ads.AdManager;

/** Application class that initializes the tool libraries and shows an open ad when the app returns to the foreground. */
public class RecoveryApplication extends MultiDexApplication implements LifecycleObserver {

  /**
   * Assigned in onCreate, so getInstance returns null until the application has been created.
   */
  private static RecoveryApplication instance;
  /**
   * The last activity started while no ad was on screen. It is null until the first activity
   * starts and is kept across background periods.
   */
  private Activity currentActivity;
  private AppOpenAdManager appOpenAdManager;
  private boolean adShown = false;

  private void registerCallbacks() {
    // Observing the process lifecycle makes ON_START fire when the app as a whole returns to the
    // foreground, not once for each activity start.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

          @Override
          public void onActivityStarted(Activity activity) {
            // Keep the started activity unless an ad is currently on screen
            if (!appOpenAdManager.isShowing()) {
              currentActivity = activity;
            }
          }

          @Override
          public void onActivityResumed(Activity activity) {}

          @Override
          public void onActivityStopped(Activity activity) {}

          @Override
          public void onActivityPaused(Activity activity) {}

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

          @Override
          public void onActivityDestroyed(Activity activity) {}
        });
  }

  public static RecoveryApplication getInstance() {
    return instance;
  }

  public void resetAdShown(){
    adShown = false;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    App.getInstance().attachContext(instance);
    App.getInstance().setDebug(false);
    AdManager.getInstance().initialize(this);
    registerCallbacks();
    // onActivityStarted reads appOpenAdManager. Creating it after the callbacks are registered
    // still works because activities start only after Application.onCreate returns.
    appOpenAdManager = new AppOpenAdManager();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected void onMoveToForeground() {
    // The splash activity is current on a cold launch, so no open ad is shown over it.
    if(currentActivity instanceof SplashActivity){
      return;
    }
    appOpenAdManager.showAd(currentActivity, new AdClosedListener() {
      @Override
      public void onAdClosed(boolean shown) {
        // Passes false when an ad was actually shown and true when none was.
        AdManager.getInstance().setFirstRequestDone(!shown);
      }
    });
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    // Drops the tool library's callback reference when the application terminates.
    App.getInstance().setCallback(null);
  }
}

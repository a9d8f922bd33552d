/*
 * Picks which full-screen ad to show when a screen asks for one. Each show method asks a set chain
 * of helper singletons whether they have an ad loaded and shows the first that does. The caller's
 * AdListener hears true from that ad's dismiss callback, or false at once when nothing in the
 * chain is loaded. initialize registers three result pages with AdSdk, and showBanner hands a
 * filled AdSlot to the same SDK. The only state shared between calls is firstRequestDone, which
 * makes the first trip through showSecondaryAd report false without showing anything.
 */
package com.pelvitix.tools.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.pelvitix.tools.App;
import ads.sdk.core.AdSdk;
import ads.sdk.core.AdSlot;
import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.model.AdModel;

/**
 * 管理广告显示逻辑的类
 */
public class AdManager {
    private Context context;
    /**
     * Defaults to false, so the first showSecondaryAd call is the one that gets skipped; that call
     * or setFirstRequestDone changes it.
     */
    private boolean firstRequestDone;
    
    private static AdManager instance;
    
    private AdManager() {}
    
    /**
     * 获取AdManager的单例实例
     * @return AdManager的单例实例
     */
    public static synchronized AdManager getInstance() {
        // The method is synchronized, so threads racing on the first call still share one
        // instance.
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
    
    /**
     * 显示主要广告
     * @param activity 当前 Activity
     * @param listener 广告监听器
     */
    public void showPrimaryAd(Activity activity, AdListener listener) {
        // Only the primary helper is tried here. Without a loaded ad the call goes on through
        // showSecondaryAd and its first-call skip, so the very first fallback reports false even
        // if a secondary ad is ready.
        if (PrimaryAdHelper.getInstance().isLoaded()) {
            PrimaryAdHelper.getInstance().show(activity, new PrimaryAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    // true is reported on dismissal, not when the ad appears, so the caller waits
                    // until the ad is closed.
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            showSecondaryAd(activity, listener);
        }
    }
    
    /**
     * 尝试显示广告，按优先级顺序
     * @param activity 当前 Activity
     * @param listener 广告监听器
     */
    public void showWithFallbacks(Activity activity, AdListener listener) {
        // No first-call skip applies here; the order is InterstitialAdManager, then
        // SecondaryAdHelper, then FallbackAdHelper, and only the first loaded one is shown.
        if (InterstitialAdManager.getInstance().isLoaded()) {
            // InterstitialAdManager fires this listener after a failed show too, so true can come
            // back for an ad that never appeared.
            InterstitialAdManager.getInstance().show(activity, new InterstitialAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (SecondaryAdHelper.getInstance().isLoaded()) {
            SecondaryAdHelper.getInstance().show(activity, new SecondaryAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (FallbackAdHelper.getInstance().isLoaded()) {
            FallbackAdHelper.getInstance().show(activity, new FallbackAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
    
    /**
     * 显示次要广告，首次调用时不显示广告
     * @param activity 当前 Activity
     * @param listener 广告监听器
     */
    public void showSecondaryAd(Activity activity, AdListener listener) {
        // Example: on the first call the flag flips to true and false is reported without an ad,
        // even if SecondaryAdHelper holds one. On the second call that ad is shown, and true
        // follows on dismissal.
        if (!firstRequestDone) {
            firstRequestDone = true;
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }
        // After the skip, the effective order is SecondaryAdHelper, AdHelper, TertiaryAdHelper.
        if (SecondaryAdHelper.getInstance().isLoaded()) {
            SecondaryAdHelper.getInstance().show(activity, new SecondaryAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (AdHelper.getInstance().isLoaded()) {
            AdHelper.getInstance().show(activity, new AdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (SecondaryAdHelper.getInstance().isLoaded()) {
            SecondaryAdHelper.getInstance().show(activity, new SecondaryAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else if (TertiaryAdHelper.getInstance().isLoaded()) {
            TertiaryAdHelper.getInstance().show(activity, new TertiaryAdHelper.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
    
    /**
     * 仅显示插页广告
     * @param activity 当前 Activity
     * @param listener 广告监听器
     */
    public void showInterstitialOnly(Activity activity, AdListener listener) {
        // Only InterstitialAdManager is asked, with no fallback and no first-call skip.
        if (InterstitialAdManager.getInstance().isLoaded()) {
            InterstitialAdManager.getInstance().show(activity, new InterstitialAdManager.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
    
    /**
     * 创建广告请求
     * @param pageId 广告页面ID
     * @param adUnitId 广告单元ID
     * @return 配置好的广告请求对象
     */
    private AdSdk.PageConfig createRequest(String pageId, String adUnitId) {
        AdSdk.PageConfig request = new AdSdk.PageConfig();
        request.setPageId(pageId);
        // A null or empty adUnitId leaves the config with just its page id. Otherwise, when App
        // reports debug, a constant unit id replaces the one given; for example, scan_result gets
        // its own id in release and the constant one in debug.
        if (!TextUtils.isEmpty(adUnitId)) {
            if (App.getInstance().isDebug()) {
                request.setAdUnitId("ca-app-pub-3940256099942544/2247696110");
            } else {
                request.setAdUnitId(adUnitId);
            }
        }
        return request;
    }
    
    /**
     * 初始化广告管理器
     * @param context 应用程序上下文
     */
    public void initialize(Context context) {
        this.context = context;
        // All three pages reach AdSdk in one init call together with the context.
        List<AdSdk.PageConfig> requests = new ArrayList<>();
        requests.add(createRequest("restore_result","ca-app-pub-0000000000000000/0000000002"));
        requests.add(createRequest("scan_result","ca-app-pub-0000000000000000/0000000003"));
        requests.add(createRequest("rescf_result","ca-app-pub-0000000000000000/0000000004"));
        AdSdk.getInstance().init(context, requests);
    }
    
    /**
     * 在容器中显示广告
     * @param context 应用程序上下文
     * @param container 包含广告的FrameLayout
     * @param pageId 广告页面ID
     * @param adModel 广告模型
     * @param flag 是否启用特定标志
     * @param callback 广告回调
     */
    public void showBanner(Context context, FrameLayout container, String pageId, AdModel adModel,
                           boolean flag, AdCallback callback) {
        // With no container nothing is built, and the callback is never invoked.
        if (container == null) return;
        
        AdSlot adSlot = new AdSlot(context);
        adSlot.setContainer(container);
        adSlot.setAdModel(adModel);
        adSlot.setPageId(pageId);
        adSlot.setFlag(flag);
        adSlot.setCallback(callback);
        AdSdk.getInstance().showAd(adSlot);
    }

    /**
     * 设置首次请求完成标志
     * @param firstRequestDone 是否已完成首次请求
     */
    public void setFirstRequestDone(boolean firstRequestDone) {
        // false re-arms the skip in showSecondaryAd for its next call; true turns it off.
        this.firstRequestDone = firstRequestDone;
    }
}

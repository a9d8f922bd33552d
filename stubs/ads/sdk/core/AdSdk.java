/*
 * Stand-in for the ads.sdk.core banner SDK, which no registry here serves: only the members this
 * app calls. No banner ever fills: each slot is reported closed.
 */
package ads.sdk.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdk {
    private static final AdSdk instance = new AdSdk();
    private final Map<String, PageConfig> pages = new HashMap<>();

    public static AdSdk getInstance() {
        return instance;
    }

    public void init(Context context, List<PageConfig> configs) {
        for (PageConfig config : configs) {
            pages.put(config.pageId, config);
        }
    }

    /**
     * Nothing fills, for a configured page or not, so the slot's callback hears it closed.
     */
    public void showAd(AdSlot slot) {
        if (slot.getCallback() != null) {
            slot.getCallback().onAdClosed();
        }
    }

    /** The ad unit that serves one page. */
    public static class PageConfig {
        private String pageId;
        private String adUnitId;

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}

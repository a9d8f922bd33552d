/*
 * Stand-in for the ads.sdk.core banner SDK, which no registry here serves: only the members this
 * app calls. No banner ever fills: each slot is reported closed.
 */
package ads.sdk.core;

import android.content.Context;
import android.widget.FrameLayout;

import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.model.AdModel;

/** One banner request: where it goes, for which page, and whom to tell. */
public class AdSlot {
    private final Context context;
    private FrameLayout container;
    private AdModel adModel;
    private String pageId;
    private boolean flag;
    private AdCallback callback;

    public AdSlot(Context context) {
        this.context = context;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public AdCallback getCallback() {
        return callback;
    }
}

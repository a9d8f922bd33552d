/*
 * Resolves a layout resource id to the binding object for an inflated view, so DataBindingUtil can
 * bind any of the app's and the tools' layouts. getDataBinder switches on the layout id and builds
 * the matching binding around the view, and an id it does not know gives null. getLayoutId works
 * the other way, from a root view's tag to a layout id, and it recognizes only the title toolbar's
 * tag. The mapper keeps no state, so every call builds a fresh binding.
 */
package androidx.databinding;

import android.view.View;

import com.pelvitix.tools.bindings.ButtonFrameBinding;
import com.pelvitix.tools.bindings.ButtonScrollBinding;
import com.pelvitix.tools.bindings.CardGridBinding;
import com.pelvitix.tools.bindings.CardsBinding;
import com.pelvitix.tools.bindings.RecyclerBinding;
import com.pelvitix.tools.bindings.ScrollListBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.CategoryBinding;
import com.videorecovery.restoredeletedvideo.databinding.FastAnimationBinding;
import com.videorecovery.restoredeletedvideo.databinding.FileInfoBinding;
import com.videorecovery.restoredeletedvideo.databinding.FileListBinding;
import com.videorecovery.restoredeletedvideo.databinding.FragmentMainBinding;
import com.videorecovery.restoredeletedvideo.databinding.HelpIntroBinding;
import com.videorecovery.restoredeletedvideo.databinding.LanguageBinding;
import com.videorecovery.restoredeletedvideo.databinding.MainBinding;
import com.videorecovery.restoredeletedvideo.databinding.RecoveryResultBinding;
import com.videorecovery.restoredeletedvideo.databinding.RestoreResultBinding;
import com.videorecovery.restoredeletedvideo.databinding.ScanAnimationBinding;
import com.videorecovery.restoredeletedvideo.databinding.ScanResultBinding;
import com.videorecovery.restoredeletedvideo.databinding.SplashBinding;

/**
 * Maps each bound layout to its binding class. DataBindingUtil loads this class by name; the data
 * binding compiler that would generate it does not run in this build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case constructs a new binding, which maps the view tree itself, and the component
        // is passed through untouched. One class may serve several ids when their layouts carry
        // the same view ids, as the two info layouts below do.
        switch (layoutId) {
            case R.layout.activity_splash:
                return new SplashBinding(component, view);
            case R.layout.activity_lang:
                return new LanguageBinding(component, view);
            case R.layout.activity_help_intro:
                return new HelpIntroBinding(component, view);
            case R.layout.activity_main:
                return new MainBinding(component, view);
            case R.layout.fragment_main:
                return new FragmentMainBinding(component, view);
            case R.layout.activity_fast_animation:
                return new FastAnimationBinding(component, view);
            case R.layout.activity_category:
                return new CategoryBinding(component, view);
            case R.layout.activity_recovery_result:
                return new RecoveryResultBinding(component, view);
            case R.layout.activity_delete_result:
                return new RestoreResultBinding(component, view);
            case R.layout.activity_file_info:
                return new FileInfoBinding(component, view);
            case R.layout.activity_file_list:
                return new FileListBinding(component, view);
            case R.layout.activity_scan_animation:
                return new ScanAnimationBinding(component, view);
            case R.layout.activity_scan_result:
                return new ScanResultBinding(component, view);
            case R.layout.view_tools_title:
                return new ToolbarBaseBinding(component, view);
            case R.layout.fragment_more_tools:
                return new CardsBinding(component, view);
            case R.layout.tools_list:
                return new RecyclerBinding(component, view);
            case R.layout.tools_clean:
                return new ButtonScrollBinding(component, view);
            case R.layout.tools_result:
                return new ButtonFrameBinding(component, view);
            case R.layout.tools_text:
                return new ScrollListBinding(component, view);
            // Both info layouts go to CardGridBinding, so any view id a screen reads through that
            // binding must exist in the layout that screen inflates.
            case R.layout.tools_file_info:
            case R.layout.tools_app_info:
                return new CardGridBinding(component, view);
            // An id outside this list yields null, which callers see as no binding for that
            // layout.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the exact tag "layout/view_tools_title_0" is recognized, and any other tag returns
        // 0, meaning no layout. Because equals is called on the literal, a null tag also gives 0
        // instead of throwing.
        return "layout/view_tools_title_0".equals(tag) ? R.layout.view_tools_title : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id is given a name here, so every lookup returns null.
        return null;
    }
}

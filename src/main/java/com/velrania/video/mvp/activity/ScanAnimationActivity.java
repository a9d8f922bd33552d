/*
 * Plays a short scanning animation and then moves on to the scan result screen. On the first
 * window focus, it starts an icon orbit and a repeating ripple. One second later it stops them,
 * opens the scan result and finishes itself. The handler field links the delayed step to
 * onDestroy, which cancels it. The animator fields let stopAnimations cancel what startAnimations
 * created.
 */
package com.velrania.video.mvp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;

import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.LogUtils;
import com.velrania.video.util.Navigator;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.ScanAnimationBinding;

public class ScanAnimationActivity extends BaseActivity<ScanAnimationBinding> {

    /**
     * Guards against a second start, since window focus can be gained many times.
     */
    private boolean animationStarted = false;
    /**
     * Its posts run on the main thread, which is where the views are changed.
     */
    private final Handler handler = new Handler();
    private ValueAnimator pathAnimator;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator alphaAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_animation;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    protected void onSetupDone() {
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
    }

    @Override
    protected void readIntentExtras() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Starts on focus because by then the layout has run, so getLeft() and the other edges
        // give real positions instead of 0.
        // Only the first focus starts them and the navigation; later focus changes add nothing.
        if (hasFocus && !animationStarted) {
            animationStarted = true;
            startAnimations();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopAnimations();
                    Navigator.openScanResult(ScanAnimationActivity.this, true);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving within the second must not open the result afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Cancels every animator in turn. The infinite repeats would otherwise keep running after the
     * activity finishes. Any exception is logged, not thrown.
     */
    private void stopAnimations() {
        try {
            pathAnimator.cancel();
            animatorSet.cancel();
            scaleXAnimator.cancel();
            scaleYAnimator.cancel();
            alphaAnimator.cancel();
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * Reads the icon's laid-out edges, so it must run after layout; onWindowFocusChanged calls it
     * then.
     */
    private void startAnimations() {
        int left = binding.scanIcon.getLeft();
        int top = binding.scanIcon.getTop();
        int right = binding.scanIcon.getRight();
        int bottom = binding.scanIcon.getBottom();
        int width = binding.scanIcon.getLayoutParams().width;
        int height = binding.scanIcon.getLayoutParams().height;
        // The orbit's bounds are built around the icon's top-left corner. Take left 100, right
        // 300, top 400, bottom 600 and a layout size of 200 by 200. Then padding is 100 - 15 = 85,
        // and the rect is (85, 385, 115, 415). That is a circle of radius 15 centred on (100,
        // 400), where setX and setY place the icon's top-left corner.
        int padding = (right - left) / 2 - 15;
        RectF rectF = new RectF(left - width / 2 + padding, top - height / 2 + padding, right - width / 2 - padding, bottom - height / 2 - padding);

        // Move the icon along an almost full circle
        final Path path = new Path();
        // The arc stops at 359 degrees; the PathMeasure below is built with forceClosed set to
        // true.
        path.arcTo(rectF, 0, 359);
        pathAnimator = ValueAnimator.ofFloat(0, 1);
        // One loop takes 3000 ms, but the activity leaves after 1000 ms, so about a third of the
        // circle is seen.
        pathAnimator.setDuration(3000);
        pathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] position = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(path, true);
                // Maps the animated fraction to a distance along the path, and getPosTan writes
                // the x and y of that point into position.
                pathMeasure.getPosTan(pathMeasure.getLength() * progress, position, null);
                binding.scanIcon.setX(position[0]);
                binding.scanIcon.setY(position[1]);
            }
        });
        pathAnimator.start();

        scaleXAnimator = ObjectAnimator.ofFloat(binding.rippleView, "scaleX", 1f, 1.8f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator = ObjectAnimator.ofFloat(binding.rippleView, "scaleY", 1f, 1.8f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator = ObjectAnimator.ofFloat(binding.rippleView, "alpha", 1f, 0);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        // Each ripple cycle grows the view to 1.8 times its size while fading it to transparent
        // over 1000 ms. The three child animators repeat without end, so stopAnimations is what
        // halts them.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.start();
    }
}

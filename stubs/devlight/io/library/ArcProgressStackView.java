/*
 * Stand-in for devlight.io.library.ArcProgressStackView, a chart view that no registry here serves:
 * only the members this app calls, written from those calls. Each model is one ring: a full
 * background circle and, over it, an arc of its progress (0 to 100) that animateProgress grows.
 */
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private static final float RING_SHARE = 0.12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Model> models = new ArrayList<>();
    private float shownFraction = 1f;

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    /**
     * Grows every arc from nothing to its model's progress.
     */
    public void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            shownFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * RING_SHARE;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke / 2 + i * stroke * 1.2f;
            bounds.set(inset, inset, size - inset, size - inset);
            paint.setColor(model.backgroundColor);
            canvas.drawArc(bounds, 0, 360, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(bounds, -90, 360 * model.progress / 100f * shownFraction, false, paint);
        }
    }

    public static class Model {
        /**
         * The title is stored but never drawn, unlike the library's view, which draws each model's
         * title on its arc.
         */
        private final String title;
        private float progress;
        private int color;
        private final int backgroundColor;

        public Model(String title, float progress, int color, int backgroundColor) {
            this.title = title;
            this.progress = progress;
            this.color = color;
            this.backgroundColor = backgroundColor;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}

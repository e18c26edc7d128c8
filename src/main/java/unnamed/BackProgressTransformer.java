package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import media.higherground.shotplanner.R;

public final class BackProgressTransformer extends ProgressTransformer {
    public final float distanceY;
    public final float growDistanceX;
    public final float shrinkDistanceX;

    public BackProgressTransformer(View view) {
        super(view);
        Resources resources = view.getResources();
        this.shrinkDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.growDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.distanceY = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * f is back progress, z selects the swipe edge and i is a gravity. Scales the view toward its
     * attached edge and counter-scales its children.
     */
    public final void updateProgress(float f, boolean z, int i) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        // Resolving to absolute gravity makes start and end follow RTL layouts. z2 is true when
        // the view is anchored left.
        boolean z2 = (Gravity.getAbsoluteGravity(i, view.getLayoutDirection()) & 3) == 3;
        // If the swipe edge matches the anchored side the view grows in X; otherwise it shrinks.
        boolean z3 = z == z2;
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out would cause a division by zero below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Pixel distances become scale fractions. For example, 24 px shrink on a 240 px wide view
        // gives 0.1, so full progress scales X to 0.9.
        float f2 = this.shrinkDistanceX / width;
        float f3 = this.growDistanceX / width;
        float f4 = this.distanceY / height;
        // Pivot on the anchored edge so that edge stays fixed while the view scales.
        view.setPivotX(z2 ? 0.0f : width);
        float lerp = Interpolations.lerp(0.0f, !z3 ? -f2 : f3, interpolation);
        float lerp2 = 1.0f - Interpolations.lerp(0.0f, f4, interpolation);
        float f5 = 1.0f + lerp;
        if (Float.isNaN(f5) || Float.isNaN(lerp2)) {
            return;
        }
        view.setScaleX(f5);
        view.setScaleY(lerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                childAt.setPivotX(z2 ? (childAt.getWidth() + width) - childAt.getRight() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                float f6 = z3 ? 1.0f - lerp : 1.0f;
                // A child's Y scale is the parent's X/Y ratio times its own X scale. A parent Y
                // scale of 0 falls back to 1 to avoid dividing by zero.
                float f7 = lerp2 != 0.0f ? (f5 / lerp2) * f6 : 1.0f;
                if (!Float.isNaN(f6) && !Float.isNaN(f7)) {
                    childAt.setScaleX(f6);
                    childAt.setScaleY(f7);
                }
            }
        }
    }
}

/*
 * Scales a view during a back gesture, using three maximum distances read from dimension resources
 * when it is built. updateProgress runs the progress through the inherited interpolator and scales
 * the view about its gravity edge. It then counter-scales each direct child so that a child's
 * total scale is the same on both axes.
 */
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
     * Scales the view toward the edge that gravity attaches it to and counter-scales its children.
     */
    public final void updateProgress(float progress, boolean leftSwipeEdge, int gravity) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // Resolving to absolute gravity makes start and end follow RTL layouts.
        boolean anchoredLeft = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // Swiping from the same side the view is anchored to widens it, and swiping from the other
        // side narrows it.
        boolean grows = leftSwipeEdge == anchoredLeft;
        int width = view.getWidth();
        int height = view.getHeight();
        // A view with zero width or height is skipped, which also keeps the divisions below from
        // dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Distances become fractions of the current size. With a width of 400 and a shrink
        // distance of 24, full progress gives scaleX = 1 - 0.06 = 0.94.
        float shrinkFractionX = this.shrinkDistanceX / width;
        float growFractionX = this.growDistanceX / width;
        float fractionY = this.distanceY / height;
        view.setPivotX(anchoredLeft ? 0.0f : width);
        float deltaX = Interpolations.lerp(0.0f, !grows ? -shrinkFractionX : growFractionX, interpolation);
        float scaleY = 1.0f - Interpolations.lerp(0.0f, fractionY, interpolation);
        float scaleX = 1.0f + deltaX;
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childAt = viewGroup.getChildAt(index);
                // Pivots are in child coordinates. -left lands on the parent's left edge, and
                // childWidth + width - right lands on its right edge, so each child pivots on the
                // parent edge opposite the parent's pivot, and on the parent's top.
                childAt.setPivotX(anchoredLeft ? (childAt.getWidth() + width) - childAt.getRight() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                float childScaleX = grows ? 1.0f - deltaX : 1.0f;
                // The child's total Y scale, scaleY * childScaleY, equals scaleX * childScaleX,
                // its total X scale. Growing by d gives (1 + d)(1 - d) on both axes.
                float childScaleY = scaleY != 0.0f ? (scaleX / scaleY) * childScaleX : 1.0f;
                if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                    childAt.setScaleX(childScaleX);
                    childAt.setScaleY(childScaleY);
                }
            }
        }
    }
}

package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

public class ProgressTransformer {
    public final View view;
    public final PathInterpolator interpolator = new PathInterpolator(0.1f, 0.1f, 0f, 1f);

    public ProgressTransformer(View view) {
        this.view = view;
    }
}

// Stand-in for FlycoDialog's ZoomInEnter, written for this project.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Grows the view from half size while fading it in. */
public class ZoomInEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}

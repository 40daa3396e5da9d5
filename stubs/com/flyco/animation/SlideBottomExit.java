// Stand-in for FlycoDialog's SlideBottomExit, written for this project.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slides the view down while fading it out. */
public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * dp),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}

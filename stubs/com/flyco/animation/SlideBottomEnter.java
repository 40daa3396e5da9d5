// Stand-in for FlycoDialog's SlideBottomEnter, written for this project.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Slides the view up from below while fading it in. */
public class SlideBottomEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 250 * dp, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}

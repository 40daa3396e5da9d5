// Stand-in for FlycoDialog's FadeExit, written for this project.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Fades the view out. */
public class FadeExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}

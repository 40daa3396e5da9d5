// Stand-in for FlycoDialog's FadeEnter, written for this project.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/** Fades the view in. */
public class FadeEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}

// Stand-in for FlycoDialog's BaseAnimatorSet, written for this project.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A set of property animations that subclasses fill in setAnimation(view); playOn(view) resets
 * the view and runs the set on it.
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}

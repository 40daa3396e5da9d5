// Stand-in for PageIndicatorView's AnimationType, written for this project.
package com.rd.animation.type;

/** How PageIndicatorView moves its mark: NONE jumps, WORM and THIN_WORM slide a stretched mark. */
public enum AnimationType {
    NONE, WORM, THIN_WORM
}

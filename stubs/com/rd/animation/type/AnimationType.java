// Stand-in for PageIndicatorView's AnimationType, written for this project.
package com.rd.animation.type;

/** How PageIndicatorView moves its mark: NONE jumps, THIN_WORM slides a thin stretched mark. */
public enum AnimationType {
    NONE, THIN_WORM
}

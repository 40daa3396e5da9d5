// Stand-in for MPAndroidChart's ComponentBase, written for this project.
package com.github.mikephil.charting.components;

/** What every chart part has: it can be turned off. */
public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

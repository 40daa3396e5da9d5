// Stand-in for MPAndroidChart's ComponentBase, written for this project.
package com.github.mikephil.charting.components;

/** What every chart part has: it can be turned off (this app turns off only parts the stand-in chart never draws). */
public class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}

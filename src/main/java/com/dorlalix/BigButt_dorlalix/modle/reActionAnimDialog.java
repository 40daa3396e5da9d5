/*
 * Single-method callback; each implementer defines what playAnim runs when it is invoked.
 */
package com.dorlalix.BigButt_dorlalix.modle;

public interface reActionAnimDialog {
    void playAnim();
}

/*
 * Single-method callback; each implementer defines what reffragment does when it is invoked.
 */
package com.dorlalix.BigButt_dorlalix.modle;

public interface reffragments {
    void reffragment();
}

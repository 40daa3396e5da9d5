package com.dorlalix.BigButt_dorlalix.modle;

/**
 * One meal of a day's plan; getDinner() gives its text, whichever meal it is.
 */
public class cls_var_mail {

    private String dinner;

    public cls_var_mail(String dinner) {
        this.dinner = dinner;
    }

    public String getDinner() {
        return dinner;
    }
}

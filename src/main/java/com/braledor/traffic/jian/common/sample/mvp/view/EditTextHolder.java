package com.braledor.traffic.jian.common.sample.mvp.view;

import android.widget.EditText;

/**
 * a view holding two edit texts
 */
public interface EditTextHolder {

    /**
     * Lets a caller turn input on or off and reach the two fields.
     */
    void setInputEnabled(boolean enable);

    EditText getFirstEditText();

    EditText getSecondEditText();
}

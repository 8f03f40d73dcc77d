/*
 * Recomputes whether the register form's next step button is enabled each time the watched
 * checkbox toggles, using isFormComplete rather than the isChecked value.
 */
package com.brivevex.tutushop.ui;

import android.widget.CompoundButton;

class SubmitEnableListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final FragmentRegister register;

    SubmitEnableListener(FragmentRegister fragmentRegister) {
        register = fragmentRegister;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        register.nextStepButton.setEnabled(register.isFormComplete());
    }
}

/*
 * Event object that carries whether a password has been set.
 */
package com.brivevex.tutushop.model.eventbus;

public class SetPwdEvent extends EventObj {

    /**
     * False until setSetPwd(true) is called.
     */
    private boolean isSetPwd = false;

    public boolean isSetPwd() {
        return isSetPwd;
    }

    public void setSetPwd(boolean setPwd) {
        isSetPwd = setPwd;
    }
}

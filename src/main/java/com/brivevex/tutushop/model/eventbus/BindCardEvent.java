/*
 * Event object that carries whether a bank card has been bound.
 */
package com.brivevex.tutushop.model.eventbus;

/**
 * 绑定银行卡事件
 */

public class BindCardEvent extends EventObj {

    /**
     * False until setBindCard(true) is called.
     */
    private boolean isBindCard = false;

    public boolean isBindCard() {
        return isBindCard;
    }

    public void setBindCard(boolean bindCard) {
        isBindCard = bindCard;
    }
}

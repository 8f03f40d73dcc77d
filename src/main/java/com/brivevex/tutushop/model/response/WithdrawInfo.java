/*
 * Response object extending ResObj that carries a list of CreditCard entries together with a
 * WalletResObj, and only stores and returns these two references.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.CreditCard;

import java.util.List;

public class WithdrawInfo extends ResObj {
    private List<CreditCard> bankList;
    private WalletResObj wallet;

    public List<CreditCard> getBankList() {
        return bankList;
    }
    public void setBankList(List<CreditCard> bankList) {
        this.bankList = bankList;
    }
    public WalletResObj getWallet() {
        return wallet;
    }
    public void setWallet(WalletResObj wallet) {
        this.wallet = wallet;
    }

}

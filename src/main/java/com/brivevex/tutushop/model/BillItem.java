/*
 * Container for one wallet response. It holds the wallet itself, the entries grouped per day and
 * per month, and a flat list of Bill entries, each reached by a getter and setter.
 */
package com.brivevex.tutushop.model;

import java.util.ArrayList;
import java.util.List;

public class BillItem {

    private Wallet wallet;

    /**
     * This field shares its simple name with its element type WalletLogDay. For that reason the
     * accessor signatures name the type by its full package path.
     */
    private ArrayList<WalletLogDay> WalletLogDay;
    private List<BillMonth> WalletLogMonth;

    private List<Bill> walletLog;

    public List<BillMonth> getWalletLogMonth() {
        return WalletLogMonth;
    }

    public void setWalletLogMonth(List<BillMonth> walletLogMonth) {
        WalletLogMonth = walletLogMonth;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public List<Bill> getWalletLog() {
        return walletLog;
    }

    public void setWalletLog(List<Bill> walletLog) {
        this.walletLog = walletLog;
    }

    public ArrayList<com.brivevex.tutushop.model.WalletLogDay> getWalletLogDay() {
        return WalletLogDay;
    }

    public void setWalletLogDay(ArrayList<com.brivevex.tutushop.model.WalletLogDay> walletLogDay) {
        WalletLogDay = walletLogDay;
    }

    @Override
    public String toString() {
        // Returns Object's default identity string, with no field content.
        return super.toString();
    }
}

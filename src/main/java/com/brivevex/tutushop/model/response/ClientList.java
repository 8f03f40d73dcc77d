/*
 * Holds one batch of ClientInfo rows together with an int total in a Serializable bean.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientList implements Serializable {
    /**
     * total is stored apart from rows and is never computed from rows.size(); rows stays null
     * until set.
     */
    private int total;
    private ArrayList<ClientInfo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ClientInfo> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ClientInfo> rows) {
        this.rows = rows;
    }
}

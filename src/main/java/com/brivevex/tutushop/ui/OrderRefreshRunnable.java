/*
 * Runnable that calls refresh on the FragmentMyOrder it was built with.
 */
package com.brivevex.tutushop.ui;

class OrderRefreshRunnable implements Runnable {
    final FragmentMyOrder order;

    OrderRefreshRunnable(FragmentMyOrder order) {
        this.order = order;
    }

    @Override
    public void run() {
        order.refresh();
    }
}

/*
 * Scrolls the given OverSrollView to position 0, 0 when run. As a Runnable, the scroll can be
 * posted to run later instead of at once.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.ui.customeview.OverSrollView;

class ScrollToTopRunnable implements Runnable {
    final FragmentOrderDetail detail;
    final OverSrollView view;

    ScrollToTopRunnable(FragmentOrderDetail fragmentOrderDetail, OverSrollView scrollView) {
        this.detail=fragmentOrderDetail;
        this.view=scrollView;
    }

    @Override
    public void run() {
        view.scrollTo(0, 0);
    }
}

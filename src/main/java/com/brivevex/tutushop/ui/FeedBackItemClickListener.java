/*
 * Click listener bound to one feedback row. It keeps the row's position and asks the adapter's
 * FragmentMyFeedBack to show the reply dialog for that position.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

class FeedBackItemClickListener implements View.OnClickListener {
    final FragmentMyFeedBack.FeedBackAdapter holder;
    final int position;

    FeedBackItemClickListener(FragmentMyFeedBack.FeedBackAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.feedBackFragment.showReplyDialog(position);
    }
}

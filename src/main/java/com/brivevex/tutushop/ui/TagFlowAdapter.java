/*
 * Builds one TextView per tag for the feedback fragment's flow layout. Each shows the tag's label
 * followed by its count in parentheses, so a label Fast with count 3 reads Fast(3).
 */
package com.brivevex.tutushop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.TagEntity;
import com.brivevex.tutushop.wigdet.BaseFlowAdapter;
import com.brivevex.tutushop.wigdet.FlowLayout;

import java.util.List;

class TagFlowAdapter extends BaseFlowAdapter<TagEntity> {
    final FragmentMyFeedBack feedBackFragment;
    final LayoutInflater inflater;

    TagFlowAdapter(FragmentMyFeedBack fragmentMyFeedBack, List<TagEntity> data, LayoutInflater inflater) {
        super(data);
        this.feedBackFragment = fragmentMyFeedBack;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagEntity data) {
        // Inflated against tagLayout with attachToRoot false, so the layout params resolve against
        // it without attaching the view.
        TextView tv = (TextView) inflater.inflate(R.layout.flow_text, feedBackFragment.tagLayout, false);
        // The text is read from feedBackFragment.tags at position, not from the data argument, so
        // that field must stay in the same order as the adapter's list.
        tv.setText(feedBackFragment.tags.get(position).getLabel() + "(" + feedBackFragment.tags.get(position).getCount() + ")");
        return tv;
    }
}

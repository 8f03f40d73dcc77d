/*
 * Shows a list of strings as rows of a ListView inside a dialog anchored to the bottom of the
 * window, with a cancel button that dismisses it. Each constructor stores the items and its
 * listener before calling initView, which inflates the layout, wires the cancel button and builds
 * the inner adapter from the items. A row tap is reported by position to a DeleteClickListener,
 * together with the two ids given at construction, or to a PositionClickListener, together with
 * the dialog itself. The dialog does not dismiss itself on a row tap.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.adapter.ViewHolder;

/**
 * 底部删除对话框Dialog，红色字体，通过ListView实现
 */
public class BottomDeleteDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Row texts; must be non-null before initView runs, since initView reads its length and hands
     * the array to the adapter.
     */
    private String[] items;
    private ListView listView ;
    /**
     * No constructor sets both listeners, so one row tap normally reaches at most one callback.
     */
    private BottomDeleteDialog.DeleteClickListener deleteListener;
    private BottomDeleteDialog.PositionClickListener positionListener;
    /**
     * Carried unchanged into every DeleteClickListener call; both stay 0 unless the five-argument
     * constructor supplies them.
     */
    private int primaryId;
    private int secondaryId;
    private TextView cancelButton;

    public BottomDeleteDialog(Context context, String[] items) {
        super(context);
        this.items = items;
        initView();
    }
    
    public BottomDeleteDialog(Context context, String[] items, BottomDeleteDialog.DeleteClickListener listener, int primaryId, int secondaryId) {
        super(context);
        this.items = items;
        this.deleteListener = listener;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        initView();
    }
    
    public BottomDeleteDialog(Context context, String[] items, BottomDeleteDialog.PositionClickListener listener) {
        super(context);
        this.items = items;
        this.positionListener = listener;
        initView();
    }
    
    
    /**
     * Uses an empty array so initView can still read its length; the list then shows no rows and
     * only the cancel button does anything.
     */
    public BottomDeleteDialog(Context context, int theme) {
        super(context, theme);
        this.items = new String[0];
        initView();
    }
    
    private void initView(){
        setContentView(R.layout.bottom_up_dialog_layout);
        listView = (ListView) findViewById(R.id.listview);
        cancelButton = (TextView)findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        getWindow().setGravity(Gravity.BOTTOM) ;
        // More than five items shows balanceView, otherwise it is removed from the layout: 6 items
        // gives VISIBLE, 5 gives GONE.
        if(items.length>5){
			findViewById(R.id.balanceView).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.balanceView).setVisibility(View.GONE);
		}
        BottomDeleteAdapter adapter = new BottomDeleteAdapter(getContext(), items);
        listView.setAdapter(adapter);
        // The dialog itself receives row taps through onItemClick below.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId()){
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is the adapter index, so it matches the index of the tapped text in items.
        if(deleteListener!=null&&items!=null){
            deleteListener.onPositionDeleteClick(position, this.primaryId,this.secondaryId);
        }
        
        if(positionListener!=null&&items!=null){
            positionListener.onPositionClick(position,this);
        }
    }

    class BottomDeleteAdapter extends ArrayAdapter<String>{
        public BottomDeleteAdapter(Context context, String[] objects) {
            // Layout resource 0 is passed because getView is overridden and builds every row
            // itself.
            super(context, 0, objects);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = ViewHolder.getViewHolder(getContext(), convertView, parent, R.layout.bottom_up_dlg_item_layout, position);
            TextView titleView = viewHolder.getView(R.id.title);
            final int count = getCount();
            View itemView = viewHolder.getView(R.id.itemView);
            
            // Every row gets the same fixed text colour, regardless of its text.
            titleView.setTextColor(Color.parseColor("#FF2C4D"));
            
            titleView.setText(getItem(position));
            
            // Picks the background by position so the rows read as one rounded block: with 3
            // items, row 0 gets the top-rounded selector, row 1 the plain one and row 2 the
            // bottom-rounded one, while a lone item gets the standalone selector.
            if(getCount()==1){
                itemView.setBackgroundResource(R.drawable.bottom_up_item_selector);
            }else if(position==0){
                itemView.setBackgroundResource(R.drawable.dlg_radius_top_left_right_selector);
            }else if(position<getCount()-1){
                itemView.setBackgroundResource(R.drawable.dlg_no_selector);
            }else{
                itemView.setBackgroundResource(R.drawable.dlg_radius_bottom_left_right_selector);
            }
            return viewHolder.getConvertView();
            
        }
    }
    
     /**
     * 定位点击监听器
     */
    public interface PositionClickListener {
        /**
         * Receives the tapped position and this dialog, so the caller can dismiss it.
         */
        public void onPositionClick(int position, BottomDeleteDialog dlg);
    }
    
    public interface DeleteClickListener {
        /**
         * Receives the tapped position plus the primaryId and secondaryId given to the dialog's
         * constructor.
         */
        public void onPositionDeleteClick(int position, int primaryId,int secondaryId);
    }

}

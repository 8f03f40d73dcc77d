/*
 * Presents string options as rows of a ListView in a bottom-anchored dialog whose cancel button
 * dismisses it. Constructors store the items and an optional listener, then initView builds the
 * layout and the inner adapter, so items must be set first. A row tap is passed by position to a
 * CategoryClickListener, or to a PositionClickListener together with the dialog. The dialog stays
 * open unless that listener closes it. Rows are coloured by their text and given rounded
 * backgrounds by their place in the list.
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
 * 底部列表Dialog，通过ListView实现
 */
public class BottomListDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Row texts; initView reads its length, so it must not be null.
	 */
	private String[] items;
	private ListView listView ;
	private BottomListDialog.CategoryClickListener categoryListener;
	private BottomListDialog.PositionClickListener positionListener;
	private TextView cancelButton;

	public BottomListDialog(Context context, String[] items) {
		super(context);
		this.items = items;
		initView();
	}
	
	public BottomListDialog(Context context, String[] items, BottomListDialog.CategoryClickListener listener) {
        super(context);
        this.items = items;
        this.categoryListener = listener;
        initView();
    }
	
	public BottomListDialog(Context context, String[] items, BottomListDialog.PositionClickListener listener) {
        super(context);
        this.items = items;
        this.positionListener = listener;
        initView();
    }
	
	
	/**
	 * Theme constructor with no items: the empty array keeps initView working and leaves the list
	 * blank.
	 */
	public BottomListDialog(Context context, int theme) {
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
		// Six or more items show balanceView; five or fewer hide it with GONE.
		if(items.length>5){
			findViewById(R.id.balanceView).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.balanceView).setVisibility(View.GONE);
		}
		
		BottomListAdapter adapter = new BottomListAdapter(getContext(), items);
		listView.setAdapter(adapter);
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
	    // Both checks run independently, but each constructor sets at most one listener.
	    if(categoryListener!=null&&items!=null){
	    	categoryListener.onPositionCatagoryClick(position);
        }
	    
	    if(positionListener!=null&&items!=null){
	    	positionListener.onPositionClick(position,this);
	    }
	}

	class BottomListAdapter extends ArrayAdapter<String>{
		public BottomListAdapter(Context context, String[] objects) {
			// Resource 0 is never used, because getView supplies every row.
			super(context, 0, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = ViewHolder.getViewHolder(getContext(), convertView, parent, R.layout.bottom_up_dlg_item_layout, position);
			TextView titleView = viewHolder.getView(R.id.title);
			final int count = getCount();
			View itemView = viewHolder.getView(R.id.itemView);
			
			// Only an item whose text equals this exact literal gets the accent colour; every
			// other item gets the default colour below.
			if(getItem(position).equals("添加分类")){
			    titleView.setTextColor(Color.parseColor("#54B875"));
			}else{
			    titleView.setTextColor(Color.parseColor("#333333"));
			}
			
			titleView.setText(getItem(position));
			
			// Picks the row background from its place: one item gets the standalone selector, the
			// first of several the top-rounded one, the last the bottom-rounded one and any in
			// between the plain one, so rows 0, 1 and 2 of three get top, plain and bottom.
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
         * Gets the tapped position and this dialog, so the caller can dismiss it.
         */
        public void onPositionClick(int position, BottomListDialog dlg);
    }
    
    public interface CategoryClickListener {
        /**
         * Gets only the tapped position.
         */
        public void onPositionCatagoryClick(int position);
    }
	
	
}

/*
 * Shows a list of strings in a dialog and hands a row click to a caller's listener after
 * dismissing itself. ListDialogBuilder gathers the title, the cancelable flag and the listener,
 * and create builds the dialog with the list and then applies them.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.base.BaseListAdapter;
import com.brivevex.tutushop.base.CommonViewHolder;
import com.brivevex.tutushop.wigdet.BaseDialog;

import java.util.List;

public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
	private final ListView listView;
	private LinearLayout buttonLayout;
	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * The raw list goes to an adapter typed for String, so its items should be strings.
	 */
	public ListDialog(Context context,List list) {
		super(context);
		setContentView(R.layout.dialog_list);
		listView = (ListView) findViewById(R.id.list);
		buttonLayout = (LinearLayout) findViewById(R.id.layout_button);
		listView.setAdapter(new ListItemAdapter(context, list, R.layout.item_dialog_list));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener the click is ignored and the dialog stays open; otherwise the dialog
		// closes first and the caller gets the same position and id the list reported.
		if(itemClickListener != null){
			dismiss();
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

	/**
	 * Stores the listener; row clicks reach it through this dialog's item-click handler.
	 */
	public void setOnClickListener(AdapterView.OnItemClickListener listener){
		this.itemClickListener = listener;
		// Until this runs, the ListView has no item-click handler, so tapping a row does nothing.
		listView.setOnItemClickListener(this);
	}

	public static class ListDialogBuilder{
		private Context context;
		private String title;
		private AdapterView.OnItemClickListener itemClickListener;
		private boolean cancelable = true;

		public ListDialogBuilder(Context context){
			this.context = context;
		}

		public ListDialogBuilder setTitle(String title){
			this.title = title;
			return this;
		}

		public ListDialogBuilder cancelable(boolean cancelable){
			this.cancelable = cancelable;
			return this;
		}

		public ListDialogBuilder onClickListener(AdapterView.OnItemClickListener listener){
			this.itemClickListener = listener;
			return this;
		}

		public ListDialog create(List list){
			ListDialog dialog = new ListDialog(context,list);
			// An empty or null title leaves the dialog's default title in place.
			if(!TextUtils.isEmpty(title)){
				dialog.setTitle(title);
			}
			if(itemClickListener != null){
				dialog.setOnClickListener(itemClickListener);
			}
			// One flag drives both outside-touch and back-key cancellation.
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}

	class ListItemAdapter extends BaseListAdapter<String> {

		public ListItemAdapter(Context context, List<String> list, int layoutId) {
			super(context, list, layoutId);
		}

		@Override
		public void convert(CommonViewHolder holder, String item, int position) {
			// Each row shows the item's text in txt_dialog.
			holder.setText(R.id.txt_dialog, item);
		}
	}
}

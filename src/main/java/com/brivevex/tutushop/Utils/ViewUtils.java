/*
 * Helpers to look up and size views. hold caches child lookups on a row view, find calls
 * findViewById with no cache, and setViewWH_F sizes a view to the screen width with a fixed aspect
 * ratio.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	@SuppressWarnings("unchecked")
	public static <T extends View> T hold(View convertView, int id) {
		// The row view's tag serves as the cache, so the tag must hold nothing else or this cast
		// fails; the first lookup of an id stores the findViewById result for reuse.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
	
	public static <T extends View> T find(View convertView, int id) {
		return (T) convertView.findViewById(id);
	}

	/**
	 * 视图宽度铺满屏幕, 高度为宽度除以 ratio
	 */
	public static void setViewWH_F(Context context, View view, float ratio) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			// E.g. a 1080-pixel-wide screen with ratio 1.5 gives 1080 by 720; the height is cut to
			// whole pixels.
			params = new ViewGroup.LayoutParams(width, (int) (width / ratio));
		} else {
			params.width = width;
			params.height = (int) (width / ratio);
		}
		view.setLayoutParams(params);
	}

}

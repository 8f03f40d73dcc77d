/*
 * Keeps one shared Toast and reuses it for every showToast call, posting a cancel task on a shared
 * Handler so the toast is hidden two seconds after the most recent call.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.R;

// Toast 工具类，防止重复弹出Toast时，显示太长时间，正常的就会显示 2 秒
public class ToastUtil {

	private static Handler handler = new Handler();

	private static Runnable cancelToastTask = new ToastCancelTask();

	private static LayoutInflater inflater;

	/**
	 * Package-private so ToastCancelTask can cancel it; each makeText call replaces it.
	 */
	static Toast toast;

	public static Toast makeText(Context context, CharSequence s, int duration) {

		toast = new Toast(context);
		//为Toast设置View
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.toast_view, null);
		((TextView) view.findViewById(R.id.toast_text)).setText(s);

		toast.setView(view);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		return toast;
	}
	
	public static void showToast(Context context, String msg, int duration) {
		// Removing the pending cancel and reposting it restarts the 2 s window: calls at 0 ms and
		// 1500 ms cancel the toast at 3500 ms.
		handler.removeCallbacks(cancelToastTask);
		if (toast != null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.toast_view, null);
			((TextView) view.findViewById(R.id.toast_text)).setText(msg);
			toast.setView(view);
		} else {
			// The duration argument only takes effect here, on the first call; later calls reuse
			// the existing toast with its original duration.
			toast = makeText(context, msg, duration);
		}

		handler.postDelayed(cancelToastTask, 2000L);
		toast.show();
	}

	public static void showToast(Context context, int resourceId, int duration) {
		String msg = context.getResources().getString(resourceId);
		showToast(context, msg, duration);
	}
}

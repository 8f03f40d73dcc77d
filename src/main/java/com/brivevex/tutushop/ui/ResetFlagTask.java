/*
 * When the timer fires, sets the activity's back-press count to zero and clears its exit-scheduled
 * flag, so a later back press starts counting again.
 */
package com.brivevex.tutushop.ui;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	/**
	 * ActivityMain.
	 */
	final ActivityMain activity;

	ResetFlagTask(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressCount = 0;
		activity.exitScheduled = false;
	}

}

/*
 * Butterknife debounced click listener with the same forwarding as PaymentModeClickListener: each
 * accepted click goes to FragmentPaymentMode.onClickByButterknife.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentModeClickListenerAlt extends DebouncingOnClickListener {
		PaymentModeClickListenerAlt(FragmentPaymentMode$$ViewBinder binder, FragmentPaymentMode target) {
			this.binder = binder;
			this.target = target;
		}

		@Override
		public void doClick(View p0) {
			target.onClickByButterknife(p0);
		}

		private FragmentPaymentMode$$ViewBinder binder;
		private FragmentPaymentMode target;
}

/*
 * Forwards a click to ViewToTie.onClick after ButterKnife's DebouncingOnClickListener has filtered
 * out rapid repeat clicks; it also keeps the binder it was created with.
 */
package com.brivevex.tutushop.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewToTieAltClickListener extends DebouncingOnClickListener {
	final ViewToTie$$ViewBinder binder;
	final ViewToTie tie;

	ViewToTieAltClickListener(ViewToTie$$ViewBinder binder, ViewToTie tie) {
		this.binder = binder;
		this.tie = tie;
	}

	@Override
	public void doClick(View view) {
		tie.onClick(view);
	}
}

/*
 * Button handler that makes the calendar activity reread, check and redisplay the typed date.
 */
package com.example.FUproject;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final CalendarActivity owner;

	ConfirmClickListener(CalendarActivity owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshDate();
	}
}

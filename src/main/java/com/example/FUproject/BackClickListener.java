/*
 * Button handler that closes the calendar screen by finishing the activity it was given.
 */
package com.example.FUproject;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final CalendarActivity activity;

	BackClickListener(CalendarActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

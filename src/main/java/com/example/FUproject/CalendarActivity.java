/*
 * Shows almanac text for a date-time typed as year.month.day.hour.minute. onCreate runs the
 * device-code setup, then fills the field from the shared MainActivity.inputText or from the
 * current time. The confirm button calls refreshDate, which checks the text, fills the static
 * dateParts array and passes it to Almanac through showLunar. Every accepted date is written back
 * to MainActivity.inputText, so the next opening shows the same date.
 */
package com.example.FUproject;

import ValdeRo.AppLock2.IMEI_Lock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.Almanac;

public class CalendarActivity extends Activity{
	private EditText inputView=null;
	private TextView resultView;
	Almanac lunarCalculator=null;
	/**
	 * Static, so all instances share it. Only indices 0 to 4 are written here.
	 */
	private static final short dateParts[]=new short[6];
	private String dateText = "";
	/**
	 * Empty input is replaced by the current time, which is written into the field and shown.
	 * Otherwise the year is range-checked before the date is parsed.
	 */
	final void refreshDate(){
		String inputStr = inputView.getText().toString();
		if ( inputStr.equals("")){
			Calendar rightNow = Calendar.getInstance(Locale.CHINA);
			dateParts[0] = (short) rightNow.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so March gives 2, which becomes 3.
			dateParts[1] = (short) ( 1 + rightNow.get(Calendar.MONTH) );
			dateParts[2] = (short) rightNow.get(Calendar.DAY_OF_MONTH);
			dateParts[3] = (short) rightNow.get(Calendar.HOUR_OF_DAY);
			dateParts[4] = (short) rightNow.get(Calendar.MINUTE);
			
			// Parts are not zero-padded, so minute 7 appears as "7".
			dateText = dateParts[0] + "."
					+ dateParts[1] + "."
					+ dateParts[2] + "."
					+ dateParts[3] + "."
					+ dateParts[4];
			MainActivity.inputText = dateText;
			inputView.setText(dateText);
			showLunar();
		}else{
			// Input that is not a date skips the range notes and gets the format message below.
			int year = isValidDate(inputStr) ? Integer.parseInt(inputStr.split("\\.")[0]) : 1900;
			
			// Years below 1850 are refused. Years 1850 to 1899 and above 2050 get a warning but
			// are still computed, so 1880 warns and then continues.
			if ( year < 1850){
				Toast.makeText(CalendarActivity.this,
						"超过能够计算的范围，请检查！", Toast.LENGTH_LONG).show();
			}else{
				if ( year < 1900 || year > 2050){
					Toast.makeText(CalendarActivity.this,
							"超过(1900-2050)范围，只供参考！", Toast.LENGTH_LONG).show();
				}

				if ( isValidDate(inputStr)){
					String inputs[]=inputStr.split("\\.");
					dateParts[0] = Short.valueOf(inputs[0]);
					dateParts[1] = Short.valueOf(inputs[1]);
					dateParts[2] = Short.valueOf(inputs[2]);
					dateParts[3] = Short.valueOf(inputs[3]);
					dateParts[4] = Short.valueOf(inputs[4]);

					dateText = dateParts[0] + "."
							+ dateParts[1] + "."
							+ dateParts[2] + "."
							+ dateParts[3] + "."
							+ dateParts[4];

					MainActivity.inputText = dateText;
					showLunar();
				}else{
					resultView.setText("日期格式不正确，或不存在该日期。请检查！");
				}
			}
		}
	}

	/**
	 * Non-lenient parsing rejects dates that do not exist, such as month 13 or February 30,
	 * instead of rolling them over.
	 */
	private static boolean isValidDate(String strDate)	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm", Locale.CHINA);
		try	{
			sdf.setLenient(false);
			sdf.parse(strDate);
			return true;
		}
		catch (ParseException e){
			return false;
		}
	}

	/**
	 * Builds a new Almanac on each call. If Almanac rejects dateParts, only a toast appears and
	 * the result view keeps its old text.
	 */
	private void showLunar(){
		lunarCalculator = new Almanac(CalendarActivity.this);
		if ( !lunarCalculator.isValidDate(dateParts)){
			Toast.makeText(CalendarActivity.this,
					"该日期无法计算，请按要求输入。\n超过(1900-2050)范围，则只供参考！", Toast.LENGTH_LONG).show();
		}else{
			dateText = lunarCalculator.buildAlmanac(dateParts);
			SpannableStringBuilder builder=new SpannableStringBuilder(dateText);
			
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
			ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.YELLOW);

			int index = dateText.indexOf("运");
			
			// Colors the 16 characters ending four before the first "运", so that character must
			// sit at index 20 or later in the almanac text.
			builder.setSpan(blueSpan, index-20, index-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			String tmp = "以下内容按需查看，供参考：";
			index = dateText.indexOf(tmp);
			// 13 is the length of the marker text, so exactly the marker turns yellow.
			builder.setSpan(yellowSpan, index, index + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			resultView.setText(builder);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Computes the device code before the layout is set up.
		IMEI_Lock.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wnl);
		resultView = findViewById(R.id.txtShowDates);
		inputView = findViewById(R.id.edit_Input);
		inputView.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		// No saved date means the current time goes into the field, and the result view stays
		// empty until the button is pressed. A saved date is restored and shown through
		// refreshDate.
		if (MainActivity.inputText.equals("")){
			Calendar rightNow = Calendar.getInstance(Locale.CHINA);
			dateParts[0] = (short)rightNow.get(Calendar.YEAR);
			dateParts[1] = (short)(1 + rightNow.get(Calendar.MONTH));
			dateParts[2] = (short)rightNow.get(Calendar.DAY_OF_MONTH);
			dateParts[3] = (short)rightNow.get(Calendar.HOUR_OF_DAY);
			dateParts[4] = (short)rightNow.get(Calendar.MINUTE);

			dateText = dateParts[0] + "."
					+ dateParts[1] + "."
					+ dateParts[2] + "."
					+ dateParts[3] + "."
					+ dateParts[4];
			inputView.setText(dateText);
			MainActivity.inputText = dateText;
		} else {
			inputView.setText(MainActivity.inputText);
			refreshDate();
		}

		Button btnOK = findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new ConfirmClickListener(this));

		Button btnReturnPan = findViewById(R.id.btnBackLuoPan);
		btnReturnPan.setOnClickListener(new BackClickListener(this));

		// Text size comes from the shared MainActivity value, in pixels.
		resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX,MainActivity.f字号);
	}
}

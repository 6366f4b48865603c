/*
 * Drives CalendarActivity under Robolectric through its input field and OK button, and checks the
 * almanac text shown in txtShowDates. It covers the messages for dates it rejects, the switch to
 * the current time when the field is empty, and the static MainActivity fields it leaves for the
 * compass screen.
 */
package com.example.FUproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private CalendarActivity activity;

    @Before
    public void start() {
        // Both fields are static and shared with MainActivity and other tests, so they are reset
        // before each activity is built; the text size of 30 is asserted later.
        MainActivity.inputText = "";
        MainActivity.f字号 = 30f;
        activity = Robolectric.setupActivity(CalendarActivity.class);
    }

    /**
     * Input is year.month.day.hour.minute separated by dots; the return value is whatever the
     * result view shows after OK, error messages included.
     */
    private String show(String date) {
        ((EditText) activity.findViewById(R.id.edit_Input)).setText(date);
        activity.findViewById(R.id.btnOK).performClick();
        return ((TextView) activity.findViewById(R.id.txtShowDates)).getText().toString();
    }

    @Test
    public void almanacOfLunarNewYear2024() {
        // 10 February 2024 is lunar 正月初一, and the first line pairs the Gregorian date, time and
        // weekday with the lunar date in Chinese numerals.
        String text = show("2024.2.10.12.30");
        assertTrue(text, text.contains("2024-02-10  12:30  星期六　　二〇二四年正月初一\n"));
        assertTrue(text, text.contains("甲辰年 丙寅月 甲辰日 庚午时　下元 离运"));
        // The pattern fixes only the date of 雨水, so the hour and minute of the solar term may be
        // whatever the astronomy gives.
        assertTrue(text, text.matches("(?s).*\n雨水:02月19日\\d\\d点\\d\\d分交接.*"));
        // Index 40 is 甲辰 in the sixty cycle: toCycleIndex(0, 4) tries 0, 10, 20, 30, 40, and 40 is
        // the first with 40 % 12 == 4. The expected star and advice lines are taken from that
        // star-separated record rather than copied, and fields 1, 3 and 2 must appear in that
        // order.
        String[] record = activity.getResources().getStringArray(R.array.id3000)[40].split("\\*");
        assertTrue(record[0], record[0].contains("寅") && record[0].contains("甲辰"));
        assertTrue(text, text.contains("●值日吉星：" + record[1] + "\n●值日凶星：" + record[3] + "\n●今日宜：" + record[2]));
        // The last of the six qi periods runs to the day before 立春 2025 (3 February).
        assertTrue(text, text.contains("6:(12月6日-2月2日):"));
        // These static fields outlive the activity; the back-button test relies on fourPillars
        // reaching a new compass screen.
        assertEquals("2024.2.10.12.30", MainActivity.inputText);
        assertEquals("甲辰丙寅甲辰庚午", MainActivity.fourPillars);
        assertEquals(30f, ((TextView) activity.findViewById(R.id.txtShowDates)).getTextSize(), 0f);
        // A leap month, and a day past the tenth.
        assertTrue(show("2023.4.10.8.0").contains("二〇二三年闰二月二十\n"));
    }

    @Test
    public void refusesDatesItCannotCompute() {
        // A year before the range is reported in a toast, not in the result view.
        show("1849.12.31.1.1");
        assertEquals("超过能够计算的范围，请检查！", ShadowToast.getTextOfLatestToast());
        // 29 February 2023 does not exist, and 2.1 has too few fields; both errors replace the
        // almanac in the result view.
        assertEquals("日期格式不正确，或不存在该日期。请检查！", show("2023.2.29.1.1"));
        assertEquals("日期格式不正确，或不存在该日期。请检查！", show("2.1"));
    }

    @Test
    public void anEmptyFieldShowsNow() {
        String text = show("");
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The field is filled in as year.month.day. with no zero padding, while the almanac line
        // pads month and day to two digits.
        String today = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH) + ".";
        assertTrue(((EditText) activity.findViewById(R.id.edit_Input)).getText().toString().startsWith(today));
        assertTrue(text, text.contains(String.format(Locale.CHINA, "%d-%02d-%02d", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))));
    }

    @Test
    public void backClosesAndTheCompassWeighsTheAlmanacsPillars() {
        // Finishing the almanac leaves fourPillars set, and a fresh compass screen offers those
        // pillars in its 课 dialog.
        show("2024.2.10.12.30");
        activity.findViewById(R.id.btnBackLuoPan).performClick();
        assertTrue(activity.isFinishing());
        MainActivity compass = Robolectric.setupActivity(MainActivity.class);
        compass.findViewById(R.id.btn课).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("甲辰丙寅甲辰庚午", ((EditText) shadowOf(dialog).getView()).getText().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("本月初一是甲辰。"));
    }
}

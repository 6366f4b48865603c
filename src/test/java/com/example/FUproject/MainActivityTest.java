/*
 * Covers MainActivity under Robolectric: the lock it starts in, the mode and knowledge buttons and
 * their notes, and the text and dial size buttons. It also covers the orientation sensor toggle,
 * the pillars, period and case dialogs, the 玄空 star charts, the calendar button and the api
 * client's lifecycle. Private fields and methods are reached by reflection through field, setField
 * and call, so renaming them in MainActivity breaks these tests only at run time. performClick
 * calls a view's click listener even when the lock has disabled the view, so these tests reach the
 * handlers without unlocking first.
 */
package com.example.FUproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every button the lock disables; assertLocked checks each one and names a failing one by its
     * resource entry name.
     */
    private static final int[] GATED = {R.id.btnFengShuiDaFaZuo, R.id.btnFengShuiDaFa, R.id.btnFengShuiDaFaYou,
            R.id.btnAuto, R.id.btnZhiZi, R.id.btn课, R.id.btn元运, R.id.btn日课案例, R.id.btnMain2Wnl,
            R.id.btn加大盘面, R.id.btn减小盘面, R.id.btn隐藏备注};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // luopanEnabled is static and the case dialog test clears it, so it is set back before
        // each activity is built.
        MainActivity.luopanEnabled = true;
        // The controller is kept so that tests can drive pause, resume and stop later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private LUOPAN dial() {
        return activity.findViewById(R.id.LayOutLuoPan);
    }

    private String html(int id) {
        return Html.fromHtml(activity.getString(id)).toString();
    }

    /**
     * getDeclaredField finds only fields declared on MainActivity itself, not inherited ones.
     */
    private Object field(String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private void setField(String name, Object value) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(activity, value);
    }

    /**
     * Invokes a private method with no arguments; anything it throws arrives wrapped in
     * InvocationTargetException.
     */
    private void call(String method) throws Exception {
        Method m = MainActivity.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(activity);
    }

    /**
     * Locked means the mask and the key field are visible and every GATED button is disabled.
     */
    private void assertLocked() {
        assertEquals(View.VISIBLE, text(R.id.TextMask).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.edit_text1).getVisibility());
        for (int id : GATED) {
            assertFalse(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void startsLockedWithTheDeviceCodeOnTheMask() {
        assertLocked();
        String notice = activity.getString(R.string.str_Mask) + activity.getString(R.string.首次使用);
        String mask = text(R.id.TextMask).getText().toString();
        assertTrue(mask.startsWith(notice));
        // The mask holds the notice followed by exactly seven more characters.
        assertEquals(7, mask.length() - notice.length());
        assertEquals(activity.getString(R.string.开盘大吉), text(R.id.btnFengShuiDaFa).getText().toString());
        assertEquals(html(R.string.Str_firstStr), text(R.id.textViewBeiZu).getText().toString());
    }

    @Test
    public void aWrongKeyAndATurnKeepTheLock() throws Exception {
        ((EditText) activity.findViewById(R.id.edit_text1)).setText("1234567");
        // Enabled by hand so that the turn's key check is seen disabling it again.
        activity.findViewById(R.id.btnMain2Wnl).setEnabled(true);
        // setAngle reaches the activity's listener just as the sensor or a finger would, so a turn
        // alone runs the key check.
        dial().setAngle(30f);
        assertLocked();
        assertEquals("", text(R.id.textViewDuShu).getText().toString());
        // What saveInput stores is what initCodeKey reads back; a stored wrong key keeps the lock.
        call("saveInput");
        call("initCodeKey");
        // The typed key comes back written twice, 7 + 7 = 14 characters.
        assertEquals("12345671234567", field("ks密码"));
        // A new activity reads the stored wrong key when it starts and stays locked.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertLocked();
    }

    @Test
    public void modeButtonsCycleTheModesAndTheirNotes() {
        // One step right from the starting mode gives mode 1. Two steps left from 1 pass through 0
        // and wrap to 17, and nine steps right from 17 come round to 8.
        activity.findViewById(R.id.btnFengShuiDaFaYou).performClick();
        assertEquals("排山掌", text(R.id.btnFengShuiDaFa).getText().toString());
        assertEquals(html(R.string.Str_paishang), text(R.id.textViewBeiZu).getText().toString());
        assertEquals(html(R.string.Str_3H_DiPan), text(R.id.textViewTianDiRen).getText().toString());
        assertEquals(1, dial().displayMode);
        activity.findViewById(R.id.btnFengShuiDaFaZuo).performClick();
        activity.findViewById(R.id.btnFengShuiDaFaZuo).performClick();
        assertEquals("三元风水", text(R.id.btnFengShuiDaFa).getText().toString());
        assertEquals(html(R.string.Str_三元风水), text(R.id.textViewBeiZu).getText().toString());
        assertEquals(17, dial().displayMode);
        // Entering mode 8 shows the 玄空 panel, leaving it hides the panel again.
        for (int i = 0; i < 9; i++) activity.findViewById(R.id.btnFengShuiDaFaYou).performClick();
        assertEquals("玄空风水", text(R.id.btnFengShuiDaFa).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tv_XuanKongXiaGuai).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.zuo5).getVisibility());
        // Mode 9 hides the 玄空 status line and the grid cells alike.
        activity.findViewById(R.id.btnFengShuiDaFaYou).performClick();
        assertEquals(View.GONE, text(R.id.tv_XuanKongXiaGuai).getVisibility());
        assertEquals(View.GONE, text(R.id.xia5).getVisibility());
    }

    /**
     * In the starting mode a click on the middle button leaves the explanation hidden; in mode 1 a
     * click shows it and the next click hides it.
     */
    @Test
    public void modeButtonShowsAndHidesTheExplanation() {
        TextView result = text(R.id.textViewZhiZi);
        activity.findViewById(R.id.btnFengShuiDaFa).performClick();
        assertEquals(View.GONE, result.getVisibility());
        activity.findViewById(R.id.btnFengShuiDaFaYou).performClick();
        activity.findViewById(R.id.btnFengShuiDaFa).performClick();
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(html(R.string.BtnStr_paishang), result.getText().toString());
        activity.findViewById(R.id.btnFengShuiDaFa).performClick();
        assertEquals(View.GONE, result.getVisibility());
    }

    /**
     * The button label counts pages in hex. The first click shows page 0, seven more reach 7,
     * eight more reach F (page 15), and one more wraps to 0. Page 7 has a picture above the text
     * whose height is half the dial's contentHeight, by integer division.
     */
    @Test
    public void knowledgePagesCycleWithThePictureOnPageSeven() {
        Button button = activity.findViewById(R.id.btnZhiZi);
        TextView result = text(R.id.textViewZhiZi);
        button.performClick();
        assertEquals("知识0", button.getText().toString());
        assertEquals(html(R.string.Str_ZhiZi0), result.getText().toString());
        for (int i = 0; i < 7; i++) button.performClick();
        assertEquals("知识7", button.getText().toString());
        assertEquals(html(R.string.Str_ZhiZi7), result.getText().toString());
        assertNotNull(result.getCompoundDrawables()[1]);
        assertEquals(dial().contentHeight / 2, result.getCompoundDrawables()[1].getBounds().height());
        for (int i = 0; i < 8; i++) button.performClick();
        assertEquals("知识F", button.getText().toString());
        assertEquals(html(R.string.Str_ZhiZi15), result.getText().toString());
        button.performClick();
        assertEquals("知识0", button.getText().toString());
    }

    /**
     * Text grows 2px per click and MainActivity.f字号 follows it. Shrinking is refused when it would
     * bring the size to 20px or below, so 20 goes up to 22 and stays there, while 24 goes to 26
     * and back to 24.
     */
    @Test
    public void sizeButtonsChangeTextDialAndNotes() {
        TextView result = text(R.id.textViewZhiZi);
        float size = result.getTextSize();
        activity.findViewById(R.id.btnAddFont).performClick();
        assertEquals(size + 2, result.getTextSize(), 0.01f);
        assertEquals(result.getTextSize(), MainActivity.f字号, 0.01f);
        activity.findViewById(R.id.btnMiniFont).performClick();
        // Shrinking stops at 20px and below.
        assertEquals(size <= 20 ? size + 2 : size, result.getTextSize(), 0.01f);

        int radius = dial().outerRadius;
        int height = dial().getHeight();
        // The radius changes at once, but the height follows only when the dial's size watcher
        // requests a layout on its next 100 ms tick, hence idling the looper for 200 ms.
        activity.findViewById(R.id.btn加大盘面).performClick();
        assertEquals(radius + 20, dial().outerRadius);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Height grows by 2 * 20 plus the change in r / 3 under integer division: r = 300 gives 40
        // + 106 - 100 = 46.
        assertEquals(height + 40 + (radius + 20) / 3 - radius / 3, dial().getHeight());
        activity.findViewById(R.id.btn减小盘面).performClick();
        assertEquals(radius, dial().outerRadius);

        // The notes toggle hides textViewBeiZu and shows □ on its own label; a second click shows
        // the notes again.
        activity.findViewById(R.id.btn隐藏备注).performClick();
        assertEquals(View.GONE, text(R.id.textViewBeiZu).getVisibility());
        assertEquals("□", text(R.id.btn隐藏备注).getText().toString());
        activity.findViewById(R.id.btn隐藏备注).performClick();
        assertEquals(View.VISIBLE, text(R.id.textViewBeiZu).getVisibility());
    }

    @Test
    public void autoButtonRegistersTheSensor() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager has no orientation sensor until one is added, and the auto
        // button registers the activity itself as the listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        activity.findViewById(R.id.btnAuto).performClick();
        assertEquals("自动", text(R.id.btnAuto).getText().toString());
        assertTrue(shadowOf(sensors).hasListener(activity));
        // After pause and resume the activity must still be registered, so a registration dropped
        // on pause has to come back on resume.
        controller.pause().resume();
        assertTrue(shadowOf(sensors).hasListener(activity));
        activity.findViewById(R.id.btnAuto).performClick();
        assertEquals("手动", text(R.id.btnAuto).getText().toString());
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void pillarsDialogReportsTheMonthsFirstDayAndLuckyDays() {
        MainActivity.mode = 1;
        activity.findViewById(R.id.btn课).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // Full text with 年月日时 is accepted, and fourPillars keeps only the eight stem and branch
        // characters.
        input.setText("甲辰年丙寅月甲子日庚午时");
        // The negative button runs the evaluation; the looper is idled so that anything the click
        // posted has run before the report is read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String report = text(R.id.textViewZhiZi).getText().toString();
        assertEquals("甲辰丙寅甲子庚午", MainActivity.fourPillars);
        assertTrue(report, report.contains("本月初一是甲子。本月内太阳吉日吉时有："));
        // Each lucky-day line holds a lunar day number in brackets, then a stem-branch day, one
        // more character and 时.
        assertTrue(report, report.matches("(?s).*\\(农历\\d+日\\)[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]日.时\n.*"));

        activity.findViewById(R.id.btn课).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("甲辰丙寅暂无庚午");
        // A day pillar that is not a stem and a branch ends the report with the 缺日柱 message
        // instead of a list.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(R.id.textViewZhiZi).getText().toString().endsWith("缺日柱，无法评课。"));
    }

    @Test
    public void yuanDialogSetsThePeriodAndOpensTheLinks() throws Exception {
        // Item 7 of the list sets period 8, which the dial also shows as its centre number. Item 9
        // starts an ACTION_VIEW intent for a web page and leaves the period unchanged.
        activity.findViewById(R.id.btn元运).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertEquals(8, field("yuanIndex"));
        assertEquals(8, dial().luckyNumber);
        activity.findViewById(R.id.btn元运).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://taobao.com/", web.getDataString());
        assertEquals(8, dial().luckyNumber);
    }

    @Test
    public void caseDialogShowsACaseOrFlipsTheGroundPlate() {
        // Item 1 shows a case text in the result view. Item 9 clears the static luopanEnabled flag
        // that LUOPAN reads when drawing its shaded ring, and hides the result view.
        activity.findViewById(R.id.btn日课案例).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(View.VISIBLE, text(R.id.textViewZhiZi).getVisibility());
        assertEquals(html(R.string.str_坎山案例), text(R.id.textViewZhiZi).getText().toString());
        activity.findViewById(R.id.btn日课案例).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        assertFalse(MainActivity.luopanEnabled);
        assertEquals(View.GONE, text(R.id.textViewZhiZi).getVisibility());
    }

    /**
     * Indices 1 to 9 are read and index 0 is skipped, so these arrays are indexed by palace
     * number.
     */
    private String digits(String column) throws Exception {
        TextView[] views = (TextView[]) field(column);
        StringBuilder out = new StringBuilder();
        for (int q = 1; q <= 9; q++) out.append(views[q].getText());
        return out.toString();
    }

    @Test
    public void xuanKongChartsForPeriodAndMountain() throws Exception {
        // Period 8, 子山午向 (mountain 0, block 坎): both stars 8 reach the facing palace 9.
        setField("yuanIndex", 8);
        setField("位置层", 0);
        setField("块", 0);
        // arrangeByCycle reads only the fields just set; the expected strings give the mountain
        // star and then the direction star for palaces 1 to 9 in order.
        call("arrangeByCycle");
        assertEquals("912345678", digits("mountainViews"));
        assertEquals("765432198", digits("directionViews"));
        call("showNineStars");
        assertEquals("(四)", text(R.id.xia1).getText().toString());
        assertEquals("(三)", text(R.id.xia9).getText().toString());
        // Period 1, 午山 (mountain 12, block 离): 5 flies backwards into the centre.
        setField("yuanIndex", 1);
        setField("位置层", 12);
        setField("块", 4);
        call("arrangeByCycle");
        // Counting the 5 backwards in period 1 gives 9 down to 1 across the palaces, and
        // checkFuFanYin reports that whole chart as 反吟.
        assertEquals("987654321", digits("mountainViews"));
        call("checkFuFanYin");
        assertEquals("全山反吟，慎！", text(R.id.tv_XuanKongXiaGuai).getText().toString());
        // 丙 (mountain 11) in the same block counts the 5 forwards.
        setField("位置层", 11);
        // Only 位置层 changes and arrangeByPalace is called instead; the chart it leaves is reported
        // as 伏吟.
        call("arrangeByPalace");
        call("checkFuFanYin");
        assertEquals("全山伏吟，凶！", text(R.id.tv_XuanKongXiaGuai).getText().toString());
    }

    @Test
    public void calendarButtonOpensTheAlmanac() {
        // The click starts CalendarActivity even though the lock has disabled the button, because
        // performClick does not check isEnabled.
        activity.findViewById(R.id.btnMain2Wnl).performClick();
        assertEquals(CalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewActionRunsFromStartToStop() throws Exception {
        // The client's connected flag and its started and ended lists are read by reflection on
        // the client's own class. After setup it is connected with one action started; pause and
        // stop disconnect it and record one end.
        Object client = field("api");
        assertTrue(client.toString(), (Boolean) read(client, "connected"));
        assertEquals(1, ((java.util.List<?>) read(client, "started")).size());
        controller.pause().stop();
        assertFalse((Boolean) read(client, "connected"));
        assertEquals(1, ((java.util.List<?>) read(client, "ended")).size());
    }

    /**
     * Looks only at fields declared on the object's runtime class, not on its superclasses.
     */
    private static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

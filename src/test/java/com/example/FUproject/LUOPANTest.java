/*
 * Exercises the LUOPAN dial inside MainActivity: the listener call from setAngle, finger drags
 * with the key field shown and hidden, and the text several display modes read from the mountain
 * under the heading. Drags are built as MotionEvents and dispatched straight to the dial, at
 * points computed from the same fields LUOPAN uses for its centre.
 */
package com.example.FUproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LUOPANTest {
    private MainActivity activity;
    private LUOPAN dial;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The dial has already been measured by setupActivity, so getWidth and outerRadius hold
        // real sizes when drag points are computed.
        dial = activity.findViewById(R.id.LayOutLuoPan);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger drag from the top of the dial to its right-hand side: a quarter turn clockwise. */
    private void dragQuarterTurn() {
        float cx = dial.getWidth() / 2f;
        // Same sum as LUOPAN.centreY; if the dial's centre moves, this must change with it or the
        // drag sweeps a different angle.
        float cy = dial.hongLineHeight + dial.tianDiRenHeight + dial.outerRadius;
        long now = SystemClock.uptimeMillis();
        // Down straight above the centre gives bearing atan2(0, r/2) = 0, and the move to the
        // right gives atan2(r/2, 0) = 90, so onTouchEvent adds 90 - 0 to the angle. The up event
        // turns nothing, since LUOPAN only turns on ACTION_MOVE.
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy - dial.outerRadius / 2f, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, cx + dial.outerRadius / 2f, cy, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, cx + dial.outerRadius / 2f, cy, 0));
    }

    @Test
    public void setAngleReachesTheListener() {
        // Built with no window and no activity, so the lambda is the only listener and no layout
        // takes part.
        LUOPAN alone = new LUOPAN(RuntimeEnvironment.getApplication(), null);
        final float[] told = {-1f};
        alone.setOnAngleChangeListener(angle -> told[0] = angle);
        alone.setAngle(42.5f);
        assertEquals(42.5f, told[0], 0f);
    }

    @Test
    public void aDragWhileLockedRunsTheKeyCheck() {
        ((EditText) activity.findViewById(R.id.edit_text1)).setText("7654321");
        // Enabled by hand so that the key check, which disables it, leaves a trace the test can
        // see.
        activity.findViewById(R.id.btnMain2Wnl).setEnabled(true);
        dragQuarterTurn();
        // The check ran (it disables the calendar button) and the wrong key kept the lock.
        assertEquals(false, activity.findViewById(R.id.btnMain2Wnl).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextMask).getVisibility());
        // While the lock holds, the heading text stays empty even though the dial turned.
        assertEquals("", text(R.id.textViewDuShu));
    }

    @Test
    public void aDragBehindTheCheckShowsTheSweptHeading() {
        // With the key field gone, the same drag ends with the mask hidden, the heading shown and
        // the gated buttons enabled.
        activity.findViewById(R.id.edit_text1).setVisibility(View.GONE);
        dragQuarterTurn();
        // Angle 0 + 90 = 90, which the listener reads as 180 - 90 = 90 degrees: 卯 comes under the red line.
        assertEquals("90.0度", text(R.id.textViewDuShu));
        assertEquals(90f, dial.heading, 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.TextMask).getVisibility());
        assertTrue(activity.findViewById(R.id.btnFengShuiDaFaYou).isEnabled());
        assertTrue(activity.findViewById(R.id.btnMain2Wnl).isEnabled());
    }

    /**
     * Steps with the right-hand mode button until the dial reports the wanted mode; a mode the
     * button never reaches would make this loop run forever.
     */
    private void toMode(int mode) {
        while (dial.displayMode != mode) activity.findViewById(R.id.btnFengShuiDaFaYou).performClick();
    }

    @Test
    public void eachModeReadsTheMountainUnderTheHeading() {
        activity.findViewById(R.id.edit_text1).setVisibility(View.GONE);
        // Expected texts come from the same resource arrays the screen reads, so only the index
        // chosen for each heading is under test.
        String[] hongFan = activity.getResources().getStringArray(R.array.str_洪范断语);
        toMode(7);
        // Azimuth 150 reads 30 degrees: mountain 2, 丑.
        dial.setAngle(150f);
        // The mountain index is the heading divided by 15 degrees: 30 / 15 = 2.
        assertEquals(hongFan[2], text(R.id.textFenJinDuanYu));
        assertTrue(hongFan[2].startsWith("丑"));
        toMode(14);
        // Azimuth 90 reads 卯 (mountain 6) of the fire group, azimuth 0 reads 午 (12) of the metal group.
        dial.setAngle(90f);
        assertTrue(text(R.id.textFenJinDuanYu).startsWith("火局"));
        dial.setAngle(0f);
        assertTrue(text(R.id.textFenJinDuanYu).startsWith("金局"));
        toMode(16);
        dial.setAngle(150f);
        assertEquals(activity.getResources().getStringArray(R.array.str_龙虎水法)[2], text(R.id.textFenJinDuanYu));
        // Mode 16 also puts its own explanation in the notes view.
        assertEquals(Html.fromHtml(activity.getString(R.string.Str_龙虎水法)).toString(), text(R.id.textViewBeiZu));
        toMode(9);
        // Angle 0 reads heading 180 - 0 = 180, mountain 180 / 15 = 12, and mode 9 ends its text
        // with the 三煞 line for the 离 trigram.
        dial.setAngle(0f);
        assertTrue(text(R.id.textFenJinDuanYu).endsWith("离卦三煞：亥午申。"));
    }
}

/*
 * Runs a compass screen. Orientation readings go to the LUOPAN view 指南针, and the angle-change
 * listener that onStart installs on that view turns each reported angle into a heading, a
 * 15-degree sector index 位置层 and text for the mode held in 类型 and 指南针.displayMode. Buttons step
 * through modes 0 to 17, show help pages and case texts, resize the text and the dial, and open
 * dialogs for the yuan period and for pillars whose day pillar feeds boRiStr. A registration state
 * decides which buttons are enabled and how several modes behave; it is built from a device id, a
 * derived code and a key kept in a private file. onCreate binds views and disables three buttons,
 * and onStart wires the rest and may disable them all. onResume and onPause add and remove the
 * sensor listener, and onStop closes the ApiClient session that onStart opens.
 */
package com.example.FUproject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import ValdeRo.AppLock2.IMEI_Lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;

import unnamed.Almanac;
import unnamed.AngleChangeListener;
import unnamed.ApiClient;
import unnamed.SchemaAction;
import unnamed.SchemaThing;
import unnamed.ServiceApi;

/**
 * Deprecated platform calls used below include Sensor.TYPE_ORIENTATION,
 * TelephonyManager.getDeviceId, Build.SERIAL, Resources.updateConfiguration and the one-argument
 * Html.fromHtml.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements SensorEventListener {
    /**
     * Public statics here and further down are shared by every instance in the process; of these,
     * the code below reads or writes mode, fourPillars, luopanEnabled and f字号.
     */
    public static String str = "";
    public static float TXT_SIZE = 14f;
    public static String baZi = "己亥";
    public static short mode = 0;
    public static boolean bazi = true;
    /**
     * Each array maps a slot 0..9 to a view id. Slot 0 is R.id.xkHeiDi in all three, so after
     * onCreate mountainViews[0], directionViews[0] and starViews[0] are the same view, and only
     * slots 1 to 9 are separate cells.
     */
    private static final Integer[] MIDDLE_ARR = {R.id.xkHeiDi, R.id.zuo1, R.id.zuo2, R.id.zuo3, R.id.zuo4,
            R.id.zuo5, R.id.zuo6, R.id.zuo7, R.id.zuo8, R.id.zuo9};
    private static final Integer[] RIGHT_ARR = {R.id.xkHeiDi, R.id.you1, R.id.you2, R.id.you3, R.id.you4,
            R.id.you5, R.id.you6, R.id.you7, R.id.you8, R.id.you9};
    private static final Integer[] DOWN_ARR = {R.id.xkHeiDi, R.id.xia1, R.id.xia2, R.id.xia3, R.id.xia4,
            R.id.xia5, R.id.xia6, R.id.xia7, R.id.xia8, R.id.xia9};
    /**
     * Holds the same values as BRANCH_NUMBERS below, which is the table the arrangement methods
     * read.
     */
    private static final Integer[][] CYCLIC_RELATION_ARR = {// 10行3列
            {0, 0, 0}, {2, 1, 1}, {2, 2, 1}, {1, 2, 2}, {6, 6, 6},
            {5, 5, 5}, {6, 6, 6}, {9, 7, 7}, {7, 7, 9}, {7, 9, 9}
    };
    /**
     * Holds the same values as YANG_FLAGS and 江西排盘三元坐向层数; the arrangement methods read YANG_FLAGS.
     */
    private static final Integer[][] FLAG_ARR = {
            {0, 0, 0}, {1, 0, 0}, {0, 1, 1}, {1, 0, 0}, {0, 1, 1}, {5, 5, 5}, {0, 1, 1}, {1, 0, 0}, {0, 1, 1}, {1, 0, 0}
    };
    /**
     * Holds the same strings as PALACE_DIGITS, which is the table the arrangement methods read.
     */
    private static final String[] header9 = {
            "99999999", "64895732", "759168433", "86127954", "97238165",
            "18349276", "29451387", "31562498", "42673519", "53784621"
    };
    private ApiClient apiClient;
    private SensorManager sensorManager;
    private LUOPAN luopan;
    private Button btnMid, btnLeft, btnRight, btnRightS, btnRightX, btnDown, btn5, btn8, btn9, btn90, btn0, btn00;
    private String tempStr = "";
    Almanac almanac = null;
    private boolean flagAuto = false;
    private int mode2 = 0;
    /**
     * arrangeByPalace declares a local n that hides this field inside that method.
     */
    private final int n = 17;
    private int n2 = 0;
    private float angle = 0f;
    private String bazi3 = "己亥";
    private boolean isShow = true;
    private int lastGroup = 100;
    private int lastMode = 100;
    private int fenJinState = 100;
    private int sectorIndex = 100;
    private int lastSector = 100;
    private int columnIndex = 0;
    private String str2 = "";
    private boolean isHaveChange = false;
    private String extraText = "";
    private TextView onImeiTV = null;
    /**
     * onCreate copies keyText into ks密码 as its starting value, and initCodeKey replaces it
     * whenever the private key file can be read.
     */
    private String keyText = "fufufufufufu";
    private String defaultImei = "123456789123456";
    private String codeText = "";
    private final String appTag = "Gradles";
    private final TextView[] leftViews = new TextView[10];
    private final TextView[] rightViews = new TextView[10];
    private final TextView[] downViews = new TextView[10];
    private int itemIndex = 0;
    private int itemCount = 8;

    public MainActivity() {
    }

    /**
     * Chooses a device identifier in three steps. It uses the telephony device id first,
     * Build.SERIAL when that is null, and a constructed string when both are null. The telephony
     * call needs the phone-state permission, and without it the platform throws SecurityException.
     */
    private static String getDeviceId2(Context context) {
        String deviceId;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        if (deviceId == null) {
            if (Build.SERIAL != null) {
                deviceId = Build.SERIAL;
            } else {
                // Evaluation runs left to right from the String "666", so each + is a
                // concatenation. Each length % 10 becomes one digit instead of being summed. The
                // twelve fields give a 15-character result; for example, a BOARD of 7 characters
                // contributes 7 as the first of the twelve digits.
                deviceId = "666" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
            }
        }
        return deviceId;
    }

    // 由日柱推出本月初一，并列出本月的太阳吉日吉时
    private String boRiStr(String riZhu) {
        // lines collects one line per lucky day found. If no array entry contains firstDay, it
        // stays empty and only the heading text is returned.
        String lines = "";
        // The long literal is read as a run of two-character entries, because every offset into it
        // moves in steps of two. The search for riZhu starts at index 120, so only a match at or
        // after that point counts. updatePillars passes only a stem-branch pair that it has
        // already checked.
        int indexOf = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                .indexOf(riZhu, 120);
        // firstDay is the two characters starting two positions after the match, moved back two
        // characters for each unit of the static mode. With mode 0 it is the entry right after
        // riZhu; with mode 1 it is the matched entry itself.
        String firstDay = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                .substring(indexOf - mode * 2 + 2, indexOf - mode * 2 + 4);
        // Each resource entry is split on "、". The first part is tested for firstDay with
        // contains, and every later part must parse as an integer day number, or Integer.parseInt
        // throws NumberFormatException. When several entries contain firstDay, the lines of all of
        // them are appended in array order.
        String[] stringArray = getResources().getStringArray(R.array.str_太阳择吉);
        String[] luckyHours = {"甲己未时", "乙庚申时", "丙辛辰时", "丁壬申时", "戊癸卯时"};
        for (String entry : stringArray) {
            String[] parts = entry.split("、");
            if (parts[0].contains(firstDay)) {
                for (int i = 1; i <= parts.length - 1; i++) {
                    int parseInt = Integer.parseInt(parts[i]);
                    // pos searches from the start of the literal, not from index 120, and then
                    // moves parseInt entries forward. ganZhi is the entry just before pos. For day
                    // 1, pos is the index of firstDay plus 2, so ganZhi is firstDay itself; for
                    // day 3 it is the entry two places after firstDay.
                    int pos = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                            .indexOf(firstDay) + parseInt * 2;
                    String ganZhi = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                            .substring(pos - 2, pos);
                    // Because of the break, only the first hour string containing the day's first
                    // character is used. substring(2, 4) keeps its last two characters, so "甲己未时"
                    // adds "未时". A day whose first character appears in no hour string adds no
                    // line.
                    for (String hour : luckyHours) {
                        if (hour.contains(ganZhi.substring(0, 1))) {
                            lines = lines + "(农历" + parseInt + "日)" + ganZhi + "日" + hour.substring(2, 4) + "\n";
                            break;
                        }
                    }
                }
            }
        }
        // The heading naming firstDay is returned even when no lucky day was found.
        return "本月初一是" + firstDay
                + "。本月内太阳吉日吉时有：\n" + lines;
    }

	public static String str_BaHuan = "";
	public static String ganZhiYear = "己亥";
	/**
	 * caseIndex is the checked row of the case dialog. It starts at 0 and keeps the last choice
	 * between openings.
	 */
	private int caseIndex;
	/** 元运 */
	private int yuanIndex;
	/**
	 * lastPan holds the last 类型 that showModeControls applied. It starts at 0, the same as 类型, so
	 * a call that finds 类型 still at 0 writes no text.
	 */
	private int lastPan;
	public static short luopanStyle = 0;
	private Button btnHideShow;
	private float compassDegree;
	public static float luopanTextSize = 14.0f;

	/**
	 * Reads 类型 and applies it to the views passed in, to 指南针 and to the mode button. The xuankong
	 * group is hidden before the change check, so that part runs on every call. Cases 6, 7, 9 and
	 * 16 leave textFenJinDuanYu as it is, while every other case clears it.
	 */
	private void showModeControls(final TextView textViewLeft, final TextView textViewRight) {
		TextView tempView = findViewById(R.id.tv_XuanKongXiaGuai);
		// The loop also covers slot 0, the shared xkHeiDi view, so that view is hidden together
		// with the three columns.
		if (类型 != 8 && tempView.getVisibility() == View.VISIBLE) {
			tempView.setVisibility(View.GONE);
			for (int i = 0; i < 10; i++) {
				mountainViews[i].setVisibility(View.GONE);
				directionViews[i].setVisibility(View.GONE);
				starViews[i].setVisibility(View.GONE);
			}
		}
		// Only a change of mode rewrites the texts. A mode value outside 0 to 17 still updates
		// lastPan but leaves 指南针.displayMode and all texts as they were.
		if (lastPan != 类型) { // 罗盘显示模式有改变时才更新
			lastPan = 类型;
			TextView textFenJinDuanYu = findViewById(R.id.textFenJinDuanYu);
			switch (类型) {
			case 0: // 包罗水法
				// In every case, 指南针.displayMode is kept equal to 类型.
				指南针.displayMode = 0;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("包罗水法");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiugong)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3Y_DiPanOnly)));
				break;
			case 1: // 排山掌
				指南针.displayMode = 1;
				btnHideShow.setText("排山掌");
				textFenJinDuanYu.setText("");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_paishang)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				break;
			case 2: // 辅星水法
				指南针.displayMode = 2;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("辅星水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_TianPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_PuXing)));
				break;
			case 3: // 九星水法
				指南针.displayMode = 3;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_TianPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingSuiFa)));
				break;
			case 4: // 九星来龙
				指南针.displayMode = 4;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星来龙");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingLeiLong)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				break;
			case 5: // 九星星峰
				指南针.displayMode = 5;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星星峰");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingXingFeng)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_RenPan)));
				break;
			case 6: // 立向分金
				指南针.displayMode = 6;
				btnHideShow.setText("立向分金");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_FenJin)));
				break;
			case 7: // 洪范五行
				指南针.displayMode = 7;
				btnHideShow.setText("洪范五行");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_HongFan)));
				break;
			case 8: // 玄空风水
				指南针.displayMode = 8;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("玄空风水");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3Y_DiPanOnly)));

				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_XunKong)));
				// Mode 8 shows the columns only while tv_XuanKongXiaGuai is hidden, so that one
				// view's visibility stands for the whole group. Showing them does not fill them;
				// the angle listener writes their digits.
				if (tempView.getVisibility() == View.GONE) {
					for (int i = 0; i < 10; i++) {
						mountainViews[i].setVisibility(View.VISIBLE);
						directionViews[i].setVisibility(View.VISIBLE);
						starViews[i].setVisibility(View.VISIBLE);
					}
					tempView.setVisibility(View.VISIBLE);
				}
				break;
			case 9: // 纳甲择日
				指南针.displayMode = 9;
				btnHideShow.setText("纳甲择日");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_NaJiaZeRi)));
				break;
			case 10: // 抽爻换象
				指南针.displayMode = 10;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("抽爻换象");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_抽爻换象)));
				break;
			case 11: // 玄空择日
				指南针.displayMode = 11;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("玄空择日");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_玄空地盘)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_玄空择日)));
				break;
			case 12: // 各类神煞
				指南针.displayMode = 12;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("各类神煞");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_神煞配合)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_各类神煞)));
				break;
			case 13: // 四大水口
				指南针.displayMode = 13;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("四大水口");
				// Unlike the other cases, this right-hand text is set straight from the resource
				// id and is not parsed by Html.fromHtml.
				textViewRight.setText(R.string.Str_三合水法黄);
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_四大水口)));
				break;
			case 14: // 三合水法
				指南针.displayMode = 14;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("三合水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_黄氏四大水口)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_三合水法)));
				break;
			case 15: // 天星派
				指南针.displayMode = 15;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("天星派");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_天星三盘共列)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_天星派)));
				break;
			case 16: // 龙虎水法
				指南针.displayMode = 16;
				btnHideShow.setText("龙虎水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_龙虎水法_顶字)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_龙虎水法)));
				break;
			case 17: // 三元风水
				指南针.displayMode = 17;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("三元风水");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_三元风水_顶字)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_三元风水)));
				break;
			}
		}
	}

	/** 案例选择对话框 */
	private void showCaseDialog() {
		final String[] caseNumbers = new String[] { "0案例详解", "1坎山案例", "2艮山案例", "3震山案例", "4巽山案例", "5离山案例",
				"6坤山案例", "7兑山案例", "8乾山案例", "9地盘透明" };
		// 创建构造器
		AlertDialog.Builder caseBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		caseBuilder.setTitle("约一百五十例(by陈AB)");
		// which is the tapped row. The switch keys on the first character of that row's label,
		// which is its row number. Row 9 flips the static luopanEnabled instead of showing text,
		// and every choice dismisses the dialog after the switch.
		caseBuilder.setSingleChoiceItems(caseNumbers, caseIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which >= 0) {
					caseIndex = which;
					TextView tempTextView = findViewById(R.id.textViewZhiZi);
					// Clears any drawable that knowledge page 7 placed above the text, so the case
					// text is shown without it.
					tempTextView.setCompoundDrawables(null, null, null, null);
					tempTextView.setVisibility(View.VISIBLE);
					switch (caseNumbers[caseIndex].substring(0, 1)) {
					case "0":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_案例详解)));
						break;
					case "1":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_坎山案例)));
						break;
					case "2":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_艮山案例)));
						break;
					case "3":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_震山案例)));
						break;
					case "4":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_巽山案例)));
						break;
					case "5":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_离山案例)));
						break;
					case "6":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_坤山案例)));
						break;
					case "7":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_兑山案例)));
						break;
					case "8":
						tempTextView.setText(Html.fromHtml(getResources().getString(R.string.str_乾山案例)));
						break;
					case "9":
						luopanEnabled = !luopanEnabled;
						tempTextView.setVisibility(View.GONE);
						break;
					default:
						tempTextView.setVisibility(View.GONE);
					}
				}
				dialog.dismiss();
			}
		});
		// The positive button labelled 取消 has no action of its own; an AlertDialog button
		// dismisses the dialog when tapped.
		caseBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		caseBuilder.create().show();
	}

	/** 元运选择对话框 */
	private void showYuanDialog() {
		final String[] yuanNumbers = new String[] { "一白(1864-1883/1864-1881)", "二黑(1884-1903/1882-1905)", "三碧(1904-1923/1906-1929)",
				"四绿(1924-1943/1930-1953)", "五黄(1944-1963/以卦分运)",
				"六白(1954-1983/1954-1974)", "七赤(1984-2003/1975-1995)",
				"八白(2004-2023/1996-2016)", "九紫(2024-2043/2017-2043)",
				"本人淘宝店的软件", "本人的免费软件"
		};
		// 创建构造器
		AlertDialog.Builder yuanBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		yuanBuilder.setTitle(R.string.选择元运);
		// yuanIndex starts at 0, so on the first opening the checked row is -1 and no row is
		// checked. After choosing row r, yuanIndex becomes r + 1, in the range 1..9. PALACE_DIGITS
		// and showNineStars' offset table both have ten rows, so 0 is still a valid index there.
		yuanBuilder.setSingleChoiceItems(yuanNumbers, yuanIndex - 1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only rows 0 to 8 are yuan choices. Rows 9 and 10 open a web page and leave
				// yuanIndex and 指南针.luckyNumber unchanged.
				if (which >= 0 && which <= 8) {
					yuanIndex = which + 1;
					指南针.luckyNumber = yuanIndex;
				}
				// lastMode is reset to 100 for every row, including rows 9 and 10.
				lastMode = 100;
				if (which == 9) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://taobao.com/"));
					startActivity(intent);
				}
				if (which == 10) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://taobao.com/"));
					startActivity(intent);
				}

				dialog.dismiss();
			}
		});
		yuanBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		yuanBuilder.create().show();
	}

	/** 手机感应锁定/解锁罗盘 */
	private void toggleAutoMode() {
		// When b自动 is true, orientation updates are delivered at the fastest rate. When it is
		// false, this listener is removed from every sensor, so the compass stays at its last
		// reading.
		if (b自动) {
			// For TYPE_ORIENTATION, values[0] of each event is the azimuth in degrees, and
			// onSensorChanged passes it to 指南针.setAngle.
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					SensorManager.SENSOR_DELAY_FASTEST);
			btn自动.setText("自动");
		} else {
			sensorManager.unregisterListener(this);
			btn自动.setText("手动");
		}
	}

	private Button btnAuto;
	private boolean autoMode = false;
	private final TextView[] xuanKongFirstViews = new TextView[10];
	private final TextView[] xuanKongSecondViews = new TextView[10];
	private final TextView[] xuanKongThirdViews = new TextView[10];
	public static boolean luopanEnabled = true;

	private int luopanDisplayMode = 0;

	/**
	 * Each call builds a new action object carrying a name and a URI. onStart passes one to
	 * ServiceApi.actions.start, and onStop passes a freshly built one to ServiceApi.actions.end.
	 */
	private SchemaAction buildViewAction() {
		SchemaThing thing = new SchemaThing.ThingBuilder().setName("本人淘宝店铺").setUrl(Uri.parse("https://.taobao.com/")).build();
		return new SchemaAction.ActionBuilder("http://schema.org/ViewAction")
				.setObject(thing)
				.setActionStatus("http://schema.org/CompletedActionStatus")
				.build();
	}

	/**
	 * Rows are indexed by a palace digit 0..9 and columns by (位置层+1)%3; the value becomes
	 * the centre number in arrangeByPalace.
	 */
	private final static Integer[][] BRANCH_NUMBERS=
		{	//      　　　      地支數字表            　　　　　      
			{0,0,0},
			{2,1,1},
			{2,2,1},
			{1,2,2},
			{6,6,6},
			{5,5,5},
			{6,6,6},
			{9,7,7},
			{7,7,9},
			{7,9,9},
		};
	/**
	 * A cell equal to 1 makes arrangeByPalace and arrangeByCycle write the ascending digit run,
	 * and any other value gives the descending run unless the digit-5 check applies. Rows and
	 * columns are indexed the same way as in BRANCH_NUMBERS.
	 */
	private final static Integer[][] YANG_FLAGS=
		{	//      　　　           地支数字是否用“阳遁”的表               　　　　　     
			{0,0,0},
			{1,0,0},
			{0,1,1},
			{1,0,0},
			{0,1,1},
			{5,5,5},
			{0,1,1},
			{1,0,0},
			{0,1,1},
			{1,0,0},
		};
	public static String inputText     = "";
	public static float textSize       = 14;
	public static String fourPillars   = "己亥";	
	/**
	 * resultText starts empty and is read only in the pillars dialog's confirm handler. While it
	 * is empty, that handler shows reportText with a hint instead.
	 */
	private String resultText           = "";
	public static boolean isActive     = true;
	private boolean started            = false;
	private String pillarsInput;
	/**
	 * Each tap on the pillars input flips this flag, and a tap made while it is true selects the
	 * whole text.
	 */
	private boolean selectOnClick;
	private int cycleIndex;
	private int palaceIndex;
	/**
	 * Set by updatePillars either to boRiStr's result or to a missing-day-pillar message, and
	 * shown by the pillars dialog.
	 */
	private String reportText;
	private TextView reportView;
	private String accessCode;
	private String deviceId;
	/**
	 * Filled in onCreate from MIDDLE_ARR, RIGHT_ARR and DOWN_ARR. The arrangement methods write
	 * one digit into each slot, and checkFuFanYin parses slots 1 to 9 back as integers.
	 */
	private final TextView[] mountainViews = new TextView[10];
	private final TextView[] directionViews = new TextView[10];
	private final TextView[] starViews = new TextView[10];
	
    /**
     * Rows are indexed by yuanIndex, and each character is read as one palace digit. No row
     * contains 0, so the centre values taken from BRANCH_NUMBERS are always 1, 2, 5, 6, 7 or 9.
     */
    private static final String[] PALACE_DIGITS = {
    //0	 1    2    3    4    5    6    7    8    9 
      "99999999","64895732","759168433","86127954","97238165","18349276","29451387","31562498","42673519","53784621" };
	
	/**
	 * Opens an editable dialog for the pillars. updatePillars runs first so that reportText is
	 * current and non-null before it is measured and shown as the message. Confirming stores the
	 * cleaned input in the static fourPillars and shows the recomputed report in resultView.
	 */
	private void showPillarsDialog()
	{
		final EditText input=new EditText(this);
		input.setTextSize(18f);
		input.setTextColor(0xffffffff);
		// Every tap flips selectOnClick, so every second tap selects the whole text. When the text
		// is empty and the flag is true, the handler returns before the flip and the flag stays as
		// it was.
		input.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if(selectOnClick)
				{
					final String editText1=input.getText().toString();
					if(editText1.length()<=0)
					return;
					input.setText(editText1);
					input.setSelection(0,editText1.length()-1);
					input.selectAll();
				}
				selectOnClick=!selectOnClick;
			}
		});
		pillarsInput=fourPillars;
		input.setText(pillarsInput);
		updatePillars();
		TextView bTv=new TextView(getApplicationContext());
		bTv.setText(Html.fromHtml("●不需填山家。"+"按序填【<font color='#FFFF00'>年月日时命主主…</font>】各柱，命即仙命或主命，主即各事主，缺柱处填“暂无”。手工输入四柱时，不要填错。"));
		bTv.setTextSize(14);
		bTv.setTextColor(0xffffffff);
		String kM;
		// Long reports are cut for the dialog: a 620-character report shows its first 500
		// characters plus a note. The full text appears in resultView after confirming.
		if(reportText.length()>500)
		 kM=reportText.substring(0,500)+"(此处省略，点击确定查看)";
		else
		 kM=reportText;
		// The negative button carries the confirm label and does the work; the positive button
		// only dismisses the dialog.
		final AlertDialog dialog=new AlertDialog.Builder(this).setCustomTitle(bTv).setView(input)
		 .setMessage(kM).setNegativeButton("确定",new DialogInterface.OnClickListener()
		 {
			public void onClick(DialogInterface dialog,int which)
			{
				// 只保留汉字，再去掉各柱的标记字
				pillarsInput=input.getText().toString().replaceAll("[^一-龥]","");
				// The filter keeps only characters from U+4E00 to U+9FA5. Stripping runs only if
				// something survived it; an input with no such characters is stored empty and
				// makes updatePillars report a missing day pillar. Each replace removes every
				// occurrence of its marker character, wherever it appears in the text.
				if(!(pillarsInput.equals("")))
				{
					pillarsInput=pillarsInput.replace("年","");
					pillarsInput=pillarsInput.replace("月","");
					pillarsInput=pillarsInput.replace("日","");
					pillarsInput=pillarsInput.replace("时","");
					pillarsInput=pillarsInput.replace("夘","卯");
					pillarsInput=pillarsInput.replace("命","");
					pillarsInput=pillarsInput.replace("仙","");
					pillarsInput=pillarsInput.replace("福","");
					pillarsInput=pillarsInput.replace("主","");
				}
    			fourPillars=pillarsInput;
				updatePillars();
				resultView.setCompoundDrawables(null,null,null,null);
                // updatePillars has just rebuilt reportText, so the hint is prefixed once per
                // confirm and does not pile up across confirms. When resultText is not empty, the
                // report itself is not shown.
                if (resultText.equals("")) {
                    reportText = "　若要评[黄历]中的四柱，点击[黄历]，再点击[课]。" + "\n\n" +reportText;
                    resultView.setText(reportText);
                }
                else
                    resultView.setText(resultText);
                resultView.setVisibility(View.VISIBLE);
			}
		}).setPositiveButton("取消",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int which)
			{
				dialog.dismiss();
			}
		}).setMessage(kM).create();
		dialog.show();
		// 通过反射调整对话框消息文字的大小和颜色
		try
		{
			// AlertDialog keeps its message view in private fields, and they are read here after
			// show(), once the dialog has built its views. If either field is missing, the
			// exception is printed and the message keeps its default size and colour.
			final Field mField=AlertDialog.class.getDeclaredField("mAlert");
			mField.setAccessible(true);
			final Object mAlertController=mField.get(dialog);
			final Field cField=mAlertController.getClass().getDeclaredField("mMessageView");
			cField.setAccessible(true);
			final TextView textView=(TextView)cField.get(mAlertController);
			textView.setTextSize(12f);
			textView.setTextColor(0xffffff00);
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch(NoSuchFieldException e)
		{
			e.printStackTrace();
		}
	}
	
	//写入文件
	private void saveInput()
	{
		// Opens the private file "Gradles", the same name that initCodeKey reads through appTag.
		// Mode 0 is MODE_PRIVATE, which replaces any earlier content.
		FileOutputStream outStream;
		try
		{
			outStream=openFileOutput("Gradles",0);
			final String editText1=((EditText)findViewById(R.id.edit_text1)).getText().toString();
			try
			{
				// The text is written twice in a row, so "1234" is stored as "12341234". An empty
				// field writes nothing, and the file is still left empty because opening it
				// already truncated it.
				if(!editText1.equals(""))
				{
					final String k=editText1.concat(editText1);
					final byte[] buffer=k.getBytes();
					outStream.write(buffer);
					outStream.flush();
				}
			}
			finally
			{
				// close runs in finally, so the stream is released even when write throws.
				outStream.close();
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	//读出文件：saveInput存下的注册码
	private void initCodeKey()
	{
		try
		{
			// available() on a local file stream gives the bytes left, so a single read is used to
			// take the whole file. The bytes are decoded with the platform default charset,
			// matching the getBytes call in saveInput.
			final FileInputStream inStream=openFileInput(appTag);
			final byte[] buffer=new byte[inStream.available()];
			inStream.read(buffer);
			inStream.close();
			ks密码=new String(buffer);
		}
		catch(IOException e)
		{
			// No stored key: ks密码 keeps its default.
		}
	}

	//评课：由日柱排出本月太阳吉日
	private void updatePillars()
	{
		// The pillars are two characters each in the order 年月日时…, so the day pillar is the third.
		final String dayPillar=fourPillars.length()>=6 ? fourPillars.substring(4,6) : "";
		// Examples: a day pillar of 丙寅 gives stem 2 and branch 2 and is accepted, while 甲丑 gives 0
		// and 1 and is rejected. The default two-character fourPillars has no day pillar at all.
		final int stem=dayPillar.length()==2 ? "甲乙丙丁戊己庚辛壬癸".indexOf(dayPillar.charAt(0)) : -1;
		final int branch=dayPillar.length()==2 ? "子丑寅卯辰巳午未申酉戌亥".indexOf(dayPillar.charAt(1)) : -1;
		// A stem and a branch pair up in the sixty only when both are yang or both are yin.
		if(stem>=0 && branch>=0 && stem%2==branch%2)
			reportText=boRiStr(dayPillar);
		else
			reportText="缺日柱，无法评课。";
	}

	//干支排位数字
	private void arrangeByPalace()
	{
		// This is the column into BRANCH_NUMBERS and YANG_FLAGS; 位置层 0, 1 and 2 give 1, 2
		// and 0.
		final int z=(位置层+1)%3;//0,1,2
		// 块 must be 0..7, because the shortest PALACE_DIGITS entry has eight characters.
		final String t=PALACE_DIGITS[yuanIndex].substring(块,块+1);
		
		// t is the palace digit at position 块 of the yuan row, and k is the value that lands in
		// slot 5 of the mountain column. Example: yuanIndex 8 gives row "42673519". 块 0 picks 4,
		// 位置层 0 gives column 1, and BRANCH_NUMBERS[4][1] is 6, so k is 6.
		final int k=BRANCH_NUMBERS[Integer.parseInt(t)][z];
			
    	boolean P=false;
		// Row 5 of YANG_FLAGS never holds 1, so a digit 5 gets yang order only through this check,
		// when 位置层%6 is 3, 4 or 5.
		if(t.equals("5") && 位置层%6>=3 )
			P=true;
			
		// Both runs put k in slot 5. The ascending run rises by one per slot and wraps from 9 to
		// 1, so with k 6, slots 1 to 9 read 2,3,4,5,6,7,8,9,1. YANG_FLAGS[4][1] is 1, so the
		// example above takes this branch.
		if(YANG_FLAGS[Integer.parseInt(t)][z]==1 | P)
		{//奇门阳遁
			// The largest end index here is k+14, at most 23, which stays inside the 28-character
			// run.
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0123456789123456789123456789".substring(k+4 +q,k+5 +q));
		}
		else
		{//奇门阴遁
			// The descending run falls by one per slot and wraps from 1 to 9; with k 2, slots 1 to
			// 9 read 6,5,4,3,2,1,9,8,7. Its start index 14-k+q is never below 5.
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0987654321987654321987654321".substring(14 -k +q,15 -k +q));
		}
			
		// Maps 块 to the opposite block, (块+4) mod 8, so 0 goes to 4, 3 to 7, 4 to 0 and 7 to 3.
		// The direction column is built from the digit found there.
		final String u= "45670123".substring(块,块+1);
 
 		final int x=Integer.parseInt(u);	
 		
		// Continuing the example, block 4 of row "42673519" is 3, and BRANCH_NUMBERS[3][1] is 2,
		// so n is 2. YANG_FLAGS[3][1] is 0, so the direction column takes the descending run with
		// 2 in slot 5.
		final String i=PALACE_DIGITS[yuanIndex].substring(x,x+1);
		
		final int n=BRANCH_NUMBERS[Integer.parseInt(i)][z];
 		// P is reset so that the digit-5 check for the direction digit does not carry over from
 		// the mountain digit.
 		P=false;
		if(i.equals("5") && 位置层%6>=3)
			P=true;
				
    	if(YANG_FLAGS[Integer.parseInt(i)][z]==1 | P)
		{//奇门阳遁
        	for(int q=0;q<=9;q++)
				directionViews[q].setText("0123456789123456789123456789".substring(n+4 +q,n+5 +q));
        }
        else
		{//奇门阴遁
			for(int q=0;q<=9;q++)
			    directionViews[q].setText("0987654321987654321987654321".substring(14 -n +q,15 -n +q));
		}
   	}
   	
   	//显示九星
	private void showNineStars()
	{
		// e maps yuanIndex to a start offset in b, so that slot 5 shows the yuan's own numeral and
		// the slots rise by one with wraparound. For yuanIndex 8, e gives 4, and slots 1 to 9 read
		// 四五六七八九一二三.
		final int[] e={0,6,7,8,9,1,2,3,4,5};
		// f gives the slot to mark for each block 0..7. Block 0 marks slot 1 in red and brackets
		// slot 9; block 4 marks slot 9 in red and brackets slot 1.
		final int[] f={1,8,3,4,9,2,7,6};
		final String b="零一二三四五六七八九一二三四五六七八九";
		// The loop starts at 1, so the shared slot 0 view is not touched here. The largest index
		// read is e[yuanIndex]+8, at most 17, inside the 19 characters of b.
		for(int q=1;q<=9;q++)
		{
			starViews[q].setText(b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q));
			// Every slot is reset to grey first, so marks from an earlier block do not persist.
			starViews[q].setTextColor(0xff444444);
			// f[块] and 10-f[块] always sum to 10; both get brackets, but only
			// the first turns red.
			if(q==f[块] || q==10-f[块])
			{
   				if(q==f[块])
   				{
   					starViews[q].setTextColor(Color.RED);
   	                starViews[q].setText("("+b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q)+")");
   				}
   				else
   					starViews[q].setText("("+b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q)+")");
   			}
   		}
   	}
	
	/**
	 * Fills the same two columns as arrangeByPalace, but slot 5 gets the palace digit itself
	 * instead of a BRANCH_NUMBERS value, and the block is computed here from 位置层. Example:
	 * yuanIndex 8 and 位置层 0 give block 0, digit 4 and YANG_FLAGS[4][1] = 1, so the mountain column
	 * rises with 4 in slot 5. The opposite block 4 gives digit 3 and flag 0, so the direction
	 * column falls with 3 in slot 5.
	 */
	private void arrangeByCycle()
	{
		// Three consecutive 位置层 values share one position: 0..1 give 0 and 2..4 give 1. The
		// values 23..25 give 8, which wraps to 0. Above 25 the position reaches 9, and "45670123"
		// has no character there.
		final int z=(位置层+1)/3;
		// For the 0..23 range that the angle listener produces, o equals the 块 value the listener
		// computes.
		final int o=(z==8) ? 0:z;
		final int t=(位置层+1)%3;//0,1,2
		final String b=PALACE_DIGITS[yuanIndex].substring(o,(o+1));
		final int k=Integer.parseInt(b);

    	boolean f=false;
		if(b.equals("5") && 位置层%6>=3)
			f=true;
			
		if(YANG_FLAGS[Integer.parseInt(b)][t]==1 | f)
		{
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0123456789123456789123456789".substring(k+4 +q,k+5 +q));
		}
		else
		{
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0987654321987654321987654321".substring(14 -k +q,15 -k +q));
		}
		
		final String o2="45670123".substring(o,(o+1));
		
		final int o3=Integer.parseInt(o2);	
 		
		final String b2=PALACE_DIGITS[yuanIndex].substring(o3,(o3+1));
		
		final int k2=Integer.parseInt(b2);
 		
 		f=false;
		if(b2.equals("5") && 位置层%6>=3)
			f=true;
				
    	if(YANG_FLAGS[Integer.parseInt(b2)][t]==1 | f)
		{
			for(int q=0;q<=9;q++)
				directionViews[q].setText("0123456789123456789123456789".substring(k2+4 +q,k2+5 +q));
			}
		else
		{
			for(int q=0;q<=9;q++)
				directionViews[q].setText("0987654321987654321987654321".substring(14 -k2 +q,15 -k2 +q));
		}
	}
	/**
	 * Reads slots 1 to 9 of both columns back as integers and looks for four patterns: mountain
	 * slot q holding q, direction slot q holding q, and the same two with 10-q. An ascending run
	 * with 5 in slot 5 gives the q pattern, and a descending one gives the 10-q pattern. Later
	 * matches overwrite earlier text, so the direction 反吟 text wins; with no match, the caller's
	 * text stays and only turns blue.
	 */
	private void checkFuFanYin()
	{
		final TextView tv=findViewById(R.id.tv_XuanKongXiaGuai);
		
		boolean b=true;
		for(int q=1;q<=9;q++)
		{
			// Integer.valueOf throws NumberFormatException on any slot whose text is not a number,
			// so this must run after an arrangement method has filled the columns.
			final int v=Integer.valueOf(mountainViews[q].getText().toString());
            if(v!=q)
            {
            	b=false;
            	break;
            }
		}
		boolean e=true;
 
		for(int q=1;q<=9;q++)
		{
			final int v=Integer.valueOf(directionViews[q].getText().toString());
           	if(v!=q)
           	{
            		e=false;
            	break;
	           }
		}
		
		if(b)
			tv.setText("全山伏吟，凶！");
		if(e)
			tv.setText("全向伏吟，凶！");
		
		boolean c=true;
		
		for(int q=1;q<=9;q++)
		{
			final int v=Integer.valueOf(mountainViews[q].getText().toString());
		 	if(v!=10-q)
		 	{
				c=false;
			break;
		}
		}
		boolean d=true;
		for(int q=1;q<=9;q++)
		{
			final int v=Integer.valueOf(directionViews[q].getText().toString());
		 	if(v!=10-q)
		 	{
		 		d=false;
				break;
		}
		}
			
		if(c)
			tv.setText("全山反吟，慎！");
		if(d)
			tv.setText("全向反吟，慎！");
			
		// Red marks any of the four patterns, and blue, the colour onStart also gives this view,
		// marks none.
		if(b||e||c||d)
			tv.setTextColor(0xffff0000);
		else
			tv.setTextColor(0xff0000ff);
	}

	@Override
	protected void onPause()
	{
		// Unregistering on every pause stops sensor events while the activity is in the
		// background, whatever the auto flag is. onResume registers again only in auto mode.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Orientation updates stopped in onPause start again in auto mode.
		if(b自动)
			toggleAutoMode();
	}
	
	private LUOPAN luoPan;
	private Button menuButton;
	private Button modeButton;
	private Button optionButton;
	private Button toolButton;
	private Button calendarButton;
	private Button dailyCaseButton;
	private Button yuanYunButton;
	@Override
	public Resources getResources()
	{
		// 使用默认配置，字体不随系统设置缩放
		final Resources res=super.getResources();
		final Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics());
		return res;
	}
	private void initAccessCode()
	{
  		accessCode="9463720";
	}
	/**
	 * Required by SensorEventListener; changes in accuracy are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor,int accuracy)
	{
	}
	@Override
	protected void onCreate(Bundle bundle)
	{
		// IMEI_Lock.start runs before super.onCreate and before any view exists.
		IMEI_Lock.start(this);
		super.onCreate(bundle);
		// An id made only of '0' characters, or with no characters, is swapped for a fixed string.
		// This keeps sIMEI non-empty, so onStart's doubling loop can end.
		sIMEI=getDeviceId2(this);
		if(sIMEI.replace("0","").equals(""))
			sIMEI="f8ffu5u5u8XXXu6";
		// These copy the field defaults keyText, codeText and str2. onStart grows s生成 and s标识 from
		// these values, and initCodeKey may replace ks密码.
		ks密码=keyText;
		s生成=codeText;
		s标识=str2;
		setContentView(R.layout.activity_main);
		final TextView beiZuView=findViewById(R.id.textViewBeiZu);
		resultView=findViewById(R.id.textViewZhiZi);
		final TextView tianDiRenView=findViewById(R.id.textViewTianDiRen);
		((TextView)findViewById(R.id.textFenJinDuanYu)).setGravity(Gravity.CENTER_HORIZONTAL);
		// Slot 0 of the three arrays binds the same xkHeiDi view three times. All slots start
		// hidden until mode 8 shows them.
		for(int q=0;q<10;q++)
		{
			mountainViews[q]=findViewById(MIDDLE_ARR[q]);
			directionViews[q]=findViewById(RIGHT_ARR[q]);
			starViews[q]=findViewById(DOWN_ARR[q]);
			mountainViews[q].setVisibility(View.GONE);
			directionViews[q].setVisibility(View.GONE);
			starViews[q].setVisibility(View.GONE);
		}
		// resultView is the shared text area for help pages, case texts, mode explanations and the
		// pillars report, and it starts hidden.
		resultView.setBackgroundColor(Color.rgb(220,250,250));
		resultView.setVisibility(View.GONE);
		beiZuView.setText(Html.fromHtml(getResources().getString(R.string.Str_firstStr)));
		指南针=findViewById(R.id.LayOutLuoPan);
		final TextView hongLine=findViewById(R.id.HongLine);
		// Runs on every layout pass, so 指南针 always holds the current heights of hongLine and
		// tianDiRenView.
		hongLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				指南针.hongLineHeight=hongLine.getHeight();
				指南针.tianDiRenHeight=tianDiRenView.getHeight();
			}
		});
		findViewById(R.id.tv_XuanKongXiaGuai).setVisibility(View.GONE);
		sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// api is connected in onStart and disconnected in onStop.
		api=new ApiClient.Builder(this).addApi(ServiceApi.API).build();
		btn班期黄历=findViewById(R.id.btnMain2Wnl);
		// These three buttons are disabled here. The angle listener enables them together with the
		// others on its first event after the code entry is hidden.
		btn班期黄历.setEnabled(false);
		btn日课案例=findViewById(R.id.btn日课案例);
		btn日课案例.setEnabled(false);
		btn日课案例.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showCaseDialog();
			}
		});
		btn元运=findViewById(R.id.btn元运);
		btn元运.setEnabled(false);
		btn元运.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showYuanDialog();
			}
		});
	}
    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {
    	// Only orientation events are forwarded. The angle listener computes the heading shown
    	// from this value; it is not computed here.
    	if(sensorEvent.sensor.getType()==Sensor.TYPE_ORIENTATION)
    	{
	        指南针.setAngle(sensorEvent.values[0]);
         }
    }


    public static String 某绝招 = "";
    public static float f字号 = 14.0F;
    public static String t级别 = "己亥";
    public static short 标识 = 0;
    public static boolean enable = true;
    private static final Integer[][] 江西排盘三元坐向层数 = {
            {0, 0, 0},
            {1, 0, 0},
            {0, 1, 1},
            {1, 0, 0},
            {0, 1, 1},
            {5, 5, 5},
            {0, 1, 1},
            {1, 0, 0},
            {0, 1, 1},
            {1, 0, 0}
    };
    private ApiClient api;
    private SensorManager 传感器管理;
    private LUOPAN 指南针;
    private Button btn自动;
    private Button btn风水大法;
    private Button btn知识;
    private Button btn大法右;
    private Button btn大法左;
    private Button btn课;
    private Button btn班期黄历;
    private Button btn日课案例;
    private Button btn元运;
    private Button 放大盘面;
    private Button 减小盘面;
    private Button btn隐藏备注;
    private String 用户字符串 = "";
    Almanac old = null;
    /**
     * True keeps the orientation listener registered. btn自动 flips it, and onResume reads it.
     */
    private boolean b自动 = false;
    /**
     * The current mode, 0..17, stepped by btn大法左 and btn大法右 with a wraparound that depends on
     * 指南针.style.
     */
    private int 类型 = 0;
    /**
     * Index of the knowledge page shown by btn知识: 0..15, or -1 after page 15 until the next
     * advance.
     */
    private int i值;
    private float 方位角度;
    /**
     * Last sector whose text modes 7 and 16 showed; both modes share it.
     */
    private int 旧层级;
    /**
     * Which 立向分金 message is showing, 0 to 6. For most kinds, the listener rewrites the text only
     * when this value changes.
     */
    private int f分金左右标识;
    /**
     * Sector 0..23 of the current heading, 15 degrees each, set by the angle listener.
     */
    private int 位置层;
    /**
     * Last block shown in mode 9, so that mode's text is rebuilt only when the block changes or
     * the text is empty.
     */
    private int 上盘;
    /**
     * Block 0..7, three sectors each, with sectors 23, 0 and 1 forming block 0. The listener sets
     * it in modes 8 and 9, and arrangeByPalace and showNineStars read it.
     */
    private int 块;
    private String s标识;
    /**
     * Set to true once the typed code matches s标识; while it is true, the listener skips its delay
     * loop.
     */
    private boolean b执行;
    private TextView resultView;
    private String ks密码;
    private String sIMEI;
    private String s生成;
    private final TextView[] tv表层盘列 = new TextView[10];
    private final TextView[] tv内层盘列 = new TextView[10];
    private final TextView[] tv运星列 = new TextView[10];
    private int 循环计数;

    /**
     * Runs on every start and wires all views and listeners again. btn班期黄历, btn元运 and btn日课案例 are
     * not looked up here, so they must already be assigned before onStart, or the calls on them
     * throw.
     */
    @Override
    public void onStart() {
        super.onStart();
        TextView tv分金断语 = findViewById(R.id.textFenJinDuanYu);
        TextView tv度数 = findViewById(R.id.textViewDuShu);
        TextView tv悬空下卦 = findViewById(R.id.tv_XuanKongXiaGuai);
        tv悬空下卦.setTextColor(Color.BLUE);
        final EditText f字符缓存 = (EditText) findViewById(R.id.edit_text1);
        // Through the raw input type, the code entry takes digits.
        f字符缓存.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        final TextView tvMask = findViewById(R.id.TextMask);
        TextView tv版本 = findViewById(R.id.textViewBanben);
        tvMask.setText(getResources().getString(R.string.str_Mask)
                .concat(getString(R.string.首次使用)));
        // Only while the mask view is visible does this block derive the code shown to the user
        // and the expected key, and check the stored key.
        if (tvMask.getVisibility() == VISIBLE) {
            //密码字符生成
            while (sIMEI.length() <= 15) {
                sIMEI = sIMEI.concat(sIMEI);
            }
            // Each pass appends one to three characters of sIMEI. The slice starts at twice the
            // current length plus one, and its length depends on the current length modulo 3; at
            // length 1 it appends characters 3 and 4. The loop stops once s生成 has at least 7
            // characters.
            while (s生成.length() < 7) {
                s生成 = s生成.concat(sIMEI.substring(s生成.length() * 2 + 1, s生成.length() * 2 + 2 + s生成.length() % 3));
            }
            // The mask shows the derived code after the first-use text.
            tvMask.setText(getResources().getString(R.string.str_Mask)
                    .concat(getString(R.string.首次使用)).concat(s生成));
            // From here s生成 holds a fixed value, and the hash below is taken from it.
            s生成 = "nnouknn";
            initCodeKey();
            // hashCode may be negative, so s哈希 can start with '-'. It is doubled until it has at
            // least 15 characters.
            String s哈希 = Integer.toString(s生成.hashCode());
            while (s哈希.length() < 15) {
                s哈希 = s哈希.concat(s哈希);
            }
            // Each slice starts at twice the current length plus two and is one character longer
            // than the current length; at length 1 it appends characters 4 and 5. The check below
            // compares s标识 with the first 7 characters of ks密码, so a match needs s标识 to be exactly
            // 7 characters long.
            while (s标识.length() < 6) {
                s标识 = s标识.concat(s哈希.substring(s标识.length() * 2 + 2, s标识.length() * 2 + 3 + s标识.length()));
            }
            // On a match, the full-version label is shown and the code entry is hidden. 指南针 gets
            // style 1 and displayMode 18, a value outside showModeControls' cases 0 to 17.
            if (ks密码.length() >= 7 && s标识.equals(ks密码.substring(0, 7))) {
                tv版本.setText(getString(R.string.allVersion));
                f字符缓存.setVisibility(GONE);
                tvMask.setText(getResources().getString(R.string.str_Mask)
                        .concat(getString(R.string.KaiPanDaJi)));
                指南针.style = 1;
                指南针.displayMode = 18;
            }
        }
        final TextView tv备注 = findViewById(R.id.textViewBeiZu);
        // f字号 keeps resultView's size in pixels, and both font buttons update it again.
        f字号 = resultView.getTextSize();
        final TextView 天地人Tv = findViewById(R.id.textViewTianDiRen);
        //设置指示针变动事件处理
        指南针.setOnAngleChangeListener(new AngleChangeListener() {
            // Runs for each angle the view reports. While the code entry is visible, it checks the
            // typed code and the stored key and leaves the heading alone. Once the entry is
            // hidden, it enables the buttons, computes the heading, 位置层 and 块, and writes the text
            // for the current displayMode.
            @Override
            public void onAngleChanged(float angle) {
                // In this branch the stored key is reread and s标识 is rebuilt on every event; once
                // s标识 is long enough, its loop adds nothing.
                if (f字符缓存.getVisibility() == VISIBLE) {
                    initCodeKey();
                    String s哈希 = Integer.toString(s生成.hashCode());
                    while (s哈希.length() < 15) {
                        s哈希 = s哈希.concat(s哈希);
                    }
                    while (s标识.length() < 6) {
                        s标识 = s标识.concat(s哈希.substring(s标识.length() * 2 + 2, s标识.length() * 2 + 3 + s标识.length()));
                    }
                    // A typed value equal to s标识 is saved, doubled, by saveInput. The entry and
                    // the mask are then hidden, b执行 is set, and a dialog opens that cannot be
                    // closed by touch or the back key. Its button ends the process with
                    // System.exit(0).
                    if (f字符缓存.getText().toString().equals(s标识)) {
                        saveInput();
                        String s安装程序名称 = MainActivity.this.getString(R.string.app_name).substring(0, 2);
                        if (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                                && s安装程序名称.equals("综合")
                        ) {
                            指南针.displayMode = Integer.valueOf("零一二三四五六七八九一二三四五六七八九".substring(0, 64));
                        }
                        tvMask.setVisibility(GONE);
                        f字符缓存.setVisibility(GONE);
                        b执行 = true;
                        final AlertDialog 对话框 = new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.下次升级)
                                .setMessage(R.string.重启一次)
                                .setPositiveButton(
                                        R.string.确定, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //结束进程
                                                System.exit(0);
                                                dialog.dismiss();
                                            }
                                        })
                                .create();
                        //禁止点击外部或返回键关闭对话框
                        对话框.setCanceledOnTouchOutside(false);
                        对话框.setCancelable(false);
                        对话框.show();
                    }

                    // The entry is hidden when either the stored key starts with s标识 or the typed
                    // code's hashCode string equals the 专密 resource. Only the second case resets
                    // the view to style 0 and mode 0 with the matching texts.
                    if (ks密码.length() >= 7
                            && (
                            s标识.equals(ks密码.substring(0, 7))
                                    ||
                                    String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                    )
                    ) {
                        if (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))) {
                            指南针.style = 0;
                            tv备注.setText(Html.fromHtml(getResources().getString(R.string.Str_jiugong)));
                            指南针.displayMode = 0;
                            btnHideShow.setText("包罗水法");
                            tv版本.setText(MainActivity.this.getString(R.string.allVersion));
                        }
                        tvMask.setVisibility(GONE);
                        f字符缓存.setVisibility(GONE);
                    }
                    // The calendar button stays disabled as long as the entry is visible.
                    btn班期黄历.setEnabled(false);
                } else {
                    tvMask.setVisibility(GONE);
                    // btn元运 serves as the marker for the locked state. The first angle change after
                    // the entry hides re-enables every button once, and later changes skip this
                    // block.
                    if (!btn元运.isEnabled()) {
                        btn班期黄历.setEnabled(true);
                        btn自动.setEnabled(true);
                        btn大法左.setEnabled(true);
                        btn大法右.setEnabled(true);
                        btnHideShow.setEnabled(true);
                        btn知识.setEnabled(true);
                        btn课.setEnabled(true);
                        btn日课案例.setEnabled(true);
                        btn元运.setEnabled(true);
                        放大盘面.setEnabled(true);
                        减小盘面.setEnabled(true);
                        btn隐藏备注.setEnabled(true);
                    }
                    // The loop runs only when b执行 is false, the mode button is enabled and neither
                    // key check passes. a starts at 1 and gains 0.5 per pass, so it takes about
                    // 400 million passes to exceed 2E8 before the heading is updated.
                    if (!b执行) {
                        if (btnHideShow.isEnabled() && !s标识.equals(ks密码.substring(0, 7))
                                && !String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))) {
                            //未授权时空转延时
                            double a = 1d;
                            while (a <= 2E8) {
                                a += 1 - 0.5;
                            }
                        }
                    }
                    //设置旋转角度
                    if (angle % 360 < 180) {
                        // Reverses the reading and shifts it by 180 degrees: 30 gives 150, 200
                        // gives 340, and 0 gives 180. Java's % keeps the sign, so -30 takes the
                        // first branch and gives 210. Results fall above 0 and up to 360.
                        方位角度 = 180 - (angle % 360);
                    } else {
                        方位角度 = 540 - (angle % 360);
                    }

                    // "#0.0" always shows one decimal, so 150 appears as 150.0度.
                    DecimalFormat df = new DecimalFormat("#0.0");
                    tv度数.setText(df.format(方位角度) + "度");

                    指南针.heading = 方位角度;
                    // Sectors are 15 degrees wide and centred on multiples of 15. 7.4 gives sector
                    // 0, 7.5 gives 1, and 352.6 gives 24, which becomes 0. 方位角度 is at most 360, so
                    // 24 is the only value past 23.
                    位置层 = (int) ((方位角度 + 7.5f) / 15f);
                    if (位置层 == 24) {
                        位置层 = 0;
                    }
                    //赖公阳宅断
                    if (指南针.displayMode == 5) {
                        // The string arrays for modes 5, 7, 12 and 16 are indexed by 位置层, so each
                        // needs 24 entries. Mode 5 and 12 text is rewritten on every event.
                        // Without a key match, these two modes also set outerRadius to 10000 and
                        // print 100000 lines to standard output per event.
                        String[] s断语 = getResources().getStringArray(R.array.str_赖公阳宅断);
                        tv分金断语.setText(s断语[位置层]);
                        if (s标识.equals(ks密码.substring(0, 7))
                                ||
                                String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                        ) {
                        } else {
                            指南针.outerRadius = 10000;
                            for (int i = 1; i <= 100000; i++
                            ) {
                                System.out.println("error!");
                            }
                        }
                    }
                    //各类神煞
                    if (指南针.displayMode == 12) {
                        String[] s断语 = getResources().getStringArray(R.array.str_各类神煞);
                        tv分金断语.setText(s断语[位置层]);
                        if (s标识.equals(ks密码.substring(0, 7))
                                ||
                                String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))) {
                        } else {
                            指南针.outerRadius = 10000;
                            for (int i = 1; i <= 100000; i++
                            ) {
                                System.out.println("error!");
                            }
                        }
                    }
                    //洪范五行
                    if (指南针.displayMode == 7) {
                        // Modes 7 and 16 share 旧层级, so their text is rewritten only when the
                        // sector changes or the text is empty.
                        if (位置层 != 旧层级 || tv分金断语.getText().equals("")) {
                            旧层级 = 位置层;
                            String[] s断语 = getResources().getStringArray(R.array.str_洪范断语);
                            tv分金断语.setText(s断语[位置层]);
                        }
                    }
                    //龙虎水法
                    if (指南针.displayMode == 16) {
                        if (位置层 != 旧层级 || tv分金断语.getText().equals("")) {
                            旧层级 = 位置层;
                            String[] s断语 = getResources().getStringArray(R.array.str_龙虎水法);
                            tv分金断语.setText(s断语[位置层]);
                        }
                    }
                    //立向分金与玄空风水
                    if (指南针.displayMode == 6 || 指南针.displayMode == 8) {
                        if (s标识.equals(ks密码.substring(0, 7))
                                ||
                                String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                        ) {
                        } else {
                            System.exit(0);
                        }
                        // a中心数 is the heading rounded to 0.1 degree. 分金右兼 is its distance past the
                        // last multiple of 15 and 分金左兼 the distance to the next, so 37.3 gives 7.3
                        // and 7.7. Without a key match, modes 6 and 8 end the process before
                        // reaching this point.
                        float a中心数 = Math.round(方位角度 * 10) / 10.0F;
                        float fa分金右兼 = a中心数 % 15;
                        float fa分金左兼 = 15 - fa分金右兼;
                        //立向分金
                        if (指南针.displayMode == 6) {
                            // && binds tighter than ||, so the flag test applies only to the
                            // left-side half, and a right distance of 2.5 to 4.5 rewrites the 正向
                            // text on every event. Examples: 33.0 gives right 3.0 and the 正向 text,
                            // 35.0 gives right 5.0 and the right-side text, and 40.0 gives left
                            // 5.0 and the left-side text.
                            if ((fa分金右兼 < 4.5) && (fa分金右兼 >= 2.5) || (fa分金左兼 < 4.5) && (fa分金左兼 >= 2.5) && f分金左右标识 != 0) {
                                f分金左右标识 = 0;
                                //分金正向断
                                String[] s断语 = getResources().getStringArray(R.array.str_分金正向);
                                tv分金断语.setText(s断语[位置层]);
                            } else if ((fa分金右兼 >= 4.5) && (fa分金右兼 < 6)) {
                                if (f分金左右标识 != 1) {
                                    f分金左右标识 = 1;
                                    //分金右兼
                                    String[] s断语 = getResources().getStringArray(R.array.str_分金右兼);
                                    tv分金断语.setText(s断语[位置层]);
                                }
                            } else if ((fa分金左兼 >= 4.5) && (fa分金左兼 < 6)) {
                                if (f分金左右标识 != 2) {
                                    f分金左右标识 = 2;
                                    //分金左兼
                                    String[] s断语 = getResources().getStringArray(R.array.str_分金左兼);
                                    tv分金断语.setText(s断语[位置层]);
                                }
                            }

                            // A distance under 2.5 degrees from a multiple of 15, on either side,
                            // gives the 空亡 text; for example 31.0 with right 1.0, or 44.0 with
                            // left 1.0.
                            if ((fa分金右兼 < 2.5) || (fa分金左兼 < 2.5)) {
                                if (f分金左右标识 != 3) {
                                    f分金左右标识 = 3;
                                    tv分金断语.setText("\n\n按穿山七十二龙规则，落入龟甲空亡，酌情使用！");
                                }
                            }

                            // A distance of 6 to 7.5 degrees on either side gives the 阴差阳错 text;
                            // for example, 36.5 gives right 6.5. The same operator precedence as
                            // above decides where the flag test applies.
                            if ((fa分金右兼 >= 6) && (fa分金右兼 < 7.5) || (fa分金左兼 >= 6) && (fa分金左兼 < 7.5) && f分金左右标识 != 4) {
                                f分金左右标识 = 4;
                                tv分金断语.setText("\n\n进入阴差阳错度数，\n 尽量不用！");
                            }

                            // The later checks overwrite earlier text within the same event. 37.5
                            // is a multiple of 7.5 but not of 15, so it gets the seam text. 45.0
                            // first gets the 空亡 text and then the 正中线 text below.
                            if (((a中心数 % 15) != 0) && ((a中心数 % 7.5) == 0)
                                    && (a中心数 != 0)
                            ) {
                                if (f分金左右标识 != 5) {
                                    f分金左右标识 = 5;
                                    tv分金断语.setText("\n\n骑缝线，不可用！");
                                }
                            }
                            if ((a中心数 % 15) == 0) {
                                if (f分金左右标识 != 6) {
                                    f分金左右标识 = 6;
                                    tv分金断语.setText("\n\n正中线，相冲相克太重，不可用！");
                                }
                            }
                        }
                        //玄空风水：下卦与替卦
                        if (指南针.displayMode == 8) {
                            // 块 groups three sectors: 0 and 1 give 0, 2 to 4 give 1, and 23 gives
                            // 8, which wraps to 0.
                            块 = (位置层 + 1) / 3;
                            if (块 == 8) {
                                块 = 0;
                            }
                            tv分金断语.setText("");
                            // s山家 is read at 位置层, so it needs at least 24 characters. The label
                            // depends on whether that character appears in s不可替.
                            String s不可替 = getString(R.string.不可替的字);
                            String s山家 = getString(R.string.山家24山);
                            // Both distances being at least 4.5 means the rounded heading lies 4.5
                            // to 10.5 degrees past a multiple of 15, and that case uses
                            // arrangeByPalace; otherwise arrangeByCycle runs. For example, 40.0
                            // (right 10.0, left 5.0) takes arrangeByPalace, and 41.0 (left 4.0)
                            // takes arrangeByCycle.
                            if (!(fa分金右兼 < 4.5) && !(fa分金左兼 < 4.5)) {
                                arrangeByPalace();
                                if (s不可替.contains(s山家.substring(位置层, 位置层 + 1))) {
                                    tv悬空下卦.setText("列替卦，但不替");
                                } else {
                                    tv悬空下卦.setText("替卦挨星，可用");
                                }
                            } else {
                                tv悬空下卦.setText("下卦飞星，当用");
                                arrangeByCycle();
                            }
                            // The seam and exact-line checks come after this and overwrite the
                            // label chosen above.
                            if (((a中心数 % 15) != 0) && ((a中心数 % 7.5) == 0)
                                    && (a中心数 != 0)
                            ) {
                                tv悬空下卦.setText("骑缝，不用！");
                            }
                            if ((a中心数 % 15) == 0) {
                                tv悬空下卦.setText("正冲，不用！");
                            }
                            // Order matters: the columns must be filled before checkFuFanYin
                            // parses them. checkFuFanYin runs last, so its pattern text replaces
                            // any label set above.
                            showNineStars();
                            checkFuFanYin();
                        }
                    }
                    //纳甲择日
                    if (指南针.displayMode == 9) {
                        // Without a key match, mode 9 sets outerRadius to 10000 but still goes on
                        // to write its text.
                        if (s标识.equals(ks密码.substring(0, 7))
                                || String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                        ) {
                        } else {
                            指南针.outerRadius = 10000;
                        }
                        // This is the same three-sectors-per-block grouping as in mode 8.
                        if (((位置层 + 1) / 3) == 8) {
                            块 = 0;
                        } else {
                            块 = (位置层 + 1) / 3;
                        }
                        // The text is rebuilt only when the block changes or the text is empty; 上盘
                        // starts at 0.
                        if (块 != 上盘 || tv分金断语.getText().equals("")) {
                            上盘 = 块;
                            // Each case combines three rows of this eight-row table; for example,
                            // block 0 uses rows 5, 0 and 4.
                            final String[] 大六壬数 = {
                                    "戊寅,戊辰,戊午,\n戊申,戊戌,戊子。",
                                    "丙辰,丙午,丙申,\n丙戌,丙子,丙寅。",
                                    "庚子,庚寅,庚辰,\n庚午,庚申,庚戌。",
                                    "辛丑,辛亥,辛酉,\n辛未,辛巳,辛卯。",
                                    "己卯,己丑,己亥,\n己酉,己未,己巳。",
                                    "乙未,乙巳,乙卯,\n癸丑,癸亥,癸酉。",
                                    "丁巳,丁卯,丁丑,\n丁亥,丁酉,丁未。",
                                    "甲子,甲寅,甲辰,\n壬午,壬申,壬戌。",
                            };

                            String s块 = "";
                            switch (块) {
                                case 0:
                                    //坎卦
                                    s块 = "催贵：" + (大六壬数)[5]
                                            + "\n催财：" + (大六壬数)[0]
                                            + "\n催丁：" + (大六壬数)[4]
                                            + "\n\n坎卦三煞：辰卯巳。";
                                    break;
                                case 1:
                                    //艮卦
                                    s块 = "催贵：" + (大六壬数)[2]
                                            + "\n催财：" + (大六壬数)[1]
                                            + "\n催丁：" + (大六壬数)[6]
                                            + "\n\n艮卦三煞：寅申午。";
                                    break;
                                case 2:
                                    //震卦
                                    s块 = "催贵：" + (大六壬数)[4]
                                            + "\n催财：" + (大六壬数)[2]
                                            + "\n催丁：" + (大六壬数)[3]
                                            + "\n\n震卦三煞：申亥寅。";
                                    break;
                                case 3:
                                    //巽卦
                                    s块 = "催贵：" + (大六壬数)[6]
                                            + "\n催财：" + (大六壬数)[3]
                                            + "\n催丁：" + (大六壬数)[2]
                                            + "\n\n巽卦三煞：酉巳卯。";
                                    break;
                                case 4:
                                    //离卦
                                    s块 = "催贵：" + (大六壬数)[7]
                                            + "\n催财：" + (大六壬数)[4]
                                            + "\n催丁：" + (大六壬数)[0]
                                            + "\n\n离卦三煞：亥午申。";
                                    break;
                                case 5:
                                    //坤卦
                                    s块 = "催贵：" + (大六壬数)[3]
                                            + "\n催财：" + (大六壬数)[5]
                                            + "\n催丁：" + (大六壬数)[7]
                                            + "\n\n坤卦三煞：卯酉辰。";
                                    break;
                                case 6:
                                    //兑卦
                                    s块 = "催贵：" + (大六壬数)[0]
                                            + "\n催财：" + (大六壬数)[6]
                                            + "\n催丁：" + (大六壬数)[1]
                                            + "\n\n兑卦三煞：巳辰酉。";
                                    break;
                                case 7:
                                    //乾卦
                                    s块 = "催贵：" + (大六壬数)[1]
                                            + "\n催财：" + (大六壬数)[7]
                                            + "\n催丁：" + (大六壬数)[5]
                                            + "\n\n乾卦三煞：午寅亥。";
                                    break;
                                default:
                                    break;
                            }
                            tv分金断语.setText(s块);
                        }
                    }
                    //三合水法
                    if (指南针.displayMode == 14) {
                        String paishang = "";
                        // The text depends only on 位置层. Sectors 5 to 10, 11 to 16 and 17 to 22
                        // select three fixed groups, and 0 to 4 together with 23 select the
                        // fourth. It is rewritten on every event.
                        if (位置层 >= 5 && 位置层 <= 10) {
                            paishang = "火局主要吉格" + "\n"
                                    + "丙龙艮向，吉水归辛" + "\n"
                                    + "艮龙丙向，吉水归辛" + "\n"
                                    + "乙龙辛向，丙水归乾" + "\n"
                                    + "丙龙癸向，巽水归乾" + "\n"
                                    + "艮水归辛，立丙午向" + "\n"
                                    + "丙水归辛，立艮寅向" + "\n"
                                    + "辛龙艮向，丙水归癸" + "\n"
                                    + "辛龙丙向，艮水归丁";
                        } else if (位置层 >= 11 && 位置层 <= 16) {
                            paishang = "金局主要吉格" + "\n"
                                    + "庚龙巽向，吉水归癸" + "\n"
                                    + "巽龙庚向，吉水归癸" + "\n"
                                    + "丁龙癸向，庚水归艮" + "\n"
                                    + "庚龙乙向，坤水归艮" + "\n"
                                    + "庚水归癸，立巽巳向" + "\n"
                                    + "巽水归癸，立庚酉向" + "\n"
                                    + "癸龙巽向，庚水归乙" + "\n"
                                    + "癸龙庚向，巽水归辛";
                        } else if (位置层 >= 17 && 位置层 <= 22) {
                            paishang = "水局主要吉格" + "\n"
                                    + "子龙坤向，吉水归乙" + "\n"
                                    + "坤龙子向，吉水归乙" + "\n"
                                    + "辛龙乙向，壬水归巽" + "\n"
                                    + "壬龙丁向，乾水归巽" + "\n"
                                    + "壬水归乙，立坤申向" + "\n"
                                    + "坤水归乙，立壬子向" + "\n"
                                    + "乙龙坤向，壬水归丁" + "\n"
                                    + "乙龙壬向，坤水归癸";
                        } else {
                            paishang = "木局主要吉格" + "\n"
                                    + "甲龙乾向，吉水归丁" + "\n"
                                    + "乾龙甲向，吉水归丁" + "\n"
                                    + "癸龙丁向，甲水归坤" + "\n"
                                    + "甲龙辛向，艮水归坤" + "\n"
                                    + "甲水归丁，立乾亥向" + "\n"
                                    + "乾水归丁，立甲卯向" + "\n"
                                    + "丁龙乾向，甲水归辛" + "\n"
                                    + "丁龙甲向，乾水归乙";
                        }
                        tv分金断语.setText(paishang);
                    }
                    if (指南针.displayMode == 1 || (指南针.displayMode == 16)) {
                        if (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                                && !(getString(R.string.allVersion).contains("FU"))) {
                            循环计数 = 江西排盘三元坐向层数[0][6];
                        }
                    }
                }
            }
        });

        btn自动 = findViewById(R.id.btnAuto);
        //设置Button点击
        btn自动.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips auto mode, then registers or removes the sensor listener. After that, if
                // the code entry is hidden and no key matches, the process ends.
                b自动 = !b自动;
                toggleAutoMode();
                if (f字符缓存.getVisibility() != VISIBLE) {
                    if (s标识.equals(ks密码.substring(0, 7))
                            || (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密)))
                    ) {
                    } else {
                        System.exit(0);
                    }
                }
            }
        });

        btn班期黄历.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CalendarActivity; btn班期黄历 itself was looked up in onCreate.
                Intent intentZiZi =
                        new Intent(MainActivity.this, CalendarActivity.class);
                startActivity(intentZiZi);
            }
        });
        btnHideShow = findViewById(R.id.btnFengShuiDaFa);
        //设置Button点击
        btnHideShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int 层级 = 0;
                String s动键 = "";
                // When the label equals the 开盘大吉 resource, a press does nothing. Otherwise each
                // press toggles resultView, and on showing it without a key match, the button
                // disables itself.
                if (!String.valueOf(btnHideShow.getText()).equals(getString(R.string.开盘大吉))) {
                    if (resultView.getVisibility() == VISIBLE) {
                        resultView.setVisibility(GONE);
                    } else {
                        resultView.setVisibility(VISIBLE);
                        if (!(s标识.equals(ks密码.substring(0, 7)))
                                && !(String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密)))
                        ) {
                            int a = 1;
                            while (a <= 5) {
                                btnHideShow.setEnabled(false);
                                a += 1;
                            }
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.good, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        resultView.setCompoundDrawables(null, null, null, null);
                        s动键 = String.valueOf(btnHideShow.getText());
                        // 层级 uses its own numbering and only picks the BtnStr text in the next
                        // switch. For four labels it differs from 类型: 九星星峰 is 类型 5 but 3 here,
                        // 九星来龙 is 4 and 2, 九星水法 is 3 and 4, and 辅星水法 is 2 and 5. An unknown label
                        // gives -1, which shows resultView with its old text.
                        switch (s动键) {
                            case "天星派":
                                层级 = 15;
                                break;
                            case "排山掌":
                                层级 = 1;
                                break;
                            case "三元风水":
                                层级 = 17;
                                break;
                            case "三合水法":
                                层级 = 14;
                                break;
                            case "九星星峰":
                                层级 = 3;
                                break;
                            case "九星来龙":
                                层级 = 2;
                                break;
                            case "九星水法":
                                层级 = 4;
                                break;
                            case "包罗水法":
                                break;
                            case "各类神煞":
                                层级 = 12;
                                break;
                            case "四大水口":
                                层级 = 13;
                                break;
                            case "抽爻换象":
                                层级 = 10;
                                break;
                            case "洪范五行":
                                层级 = 7;
                                break;
                            case "玄空择日":
                                层级 = 11;
                                break;
                            case "玄空风水":
                                层级 = 8;
                                break;
                            case "立向分金":
                                层级 = 6;
                                break;
                            case "纳甲择日":
                                层级 = 9;
                                break;
                            case "辅星水法":
                                层级 = 5;
                                break;
                            case "龙虎水法":
                                层级 = 16;
                                break;
                            default:
                                层级 = -1;
                                break;
                        }
                        switch (层级) {
                            case 0:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_jiugong)));
                                break;
                            case 1:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_paishang)));
                                break;
                            case 2:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_JiuXingZhangLeiLong)));
                                break;
                            case 3:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_JiuXingZhangXinFeng)));
                                break;
                            case 4:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_jiuxingSuiFa)));
                                break;
                            case 5:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_PuXing)));
                                break;
                            case 6:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_FenJin)));
                                break;
                            case 7:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_HongFan)));
                                break;
                            case 8:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_XunKong)));
                                break;
                            case 9:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_NaJiaZeRi)));
                                break;
                            case 10:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_抽爻换象)));
                                break;
                            case 11:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_玄空择日)));
                                break;
                            case 12:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_各类神煞)));
                                break;
                            case 13:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_四大水口)));
                                break;
                            case 14:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_三合水法)));
                                break;
                            case 15:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_天星派)));
                                break;
                            case 16:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_龙虎水法)));
                                break;
                            case 17:
                                resultView.setText(Html.fromHtml(getResources().getString(R.string.BtnStr_三元风水)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        btn大法左 = findViewById(R.id.btnFengShuiDaFaZuo);
        //设置按钮点击
        btn大法左.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultView.setVisibility(GONE);
                // Stepping down wraps to 17 once 类型 drops below 指南针.style. With style 0, mode 0
                // goes to 17; with style 1, mode 1 goes to 17, so mode 0 is skipped.
                类型 = 类型 - 1;
                if (类型 <= (指南针.style - 1)) {
                    类型 = 17;
                }
                showModeControls(tv备注, 天地人Tv);
            }
        });
        btn大法右 = findViewById(R.id.btnFengShuiDaFaYou);
        //设置按钮点击
        btn大法右.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultView.setVisibility(GONE);
                // Stepping up past 17 wraps to 指南针.style, which the code sets only to 0 or 1. This
                // matches the lower bound that btn大法左 uses.
                类型 = 类型 + 1;
                if (类型 > 17) {
                    类型 = 指南针.style;
                }
                showModeControls(tv备注, 天地人Tv);
            }
        });


        btn课 = findViewById(R.id.btn课);
        btn课.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPillarsDialog();
            }
        });
        Button btnAddFont = findViewById(R.id.btnAddFont);
        btnAddFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps are in pixels: 2 px for the four text areas and 0.8 px for the buttons and
                // cells. With the entry hidden and no key match, the step becomes 1000000. Once
                // resultView is 50 px or larger, nothing changes.
                int i = 2;
                //加大
                if (f字符缓存.getVisibility() != VISIBLE) {
                    if (s标识.equals(ks密码.substring(0, 7))
                            || (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密)))
                    ) {
                    } else {
                        i = 1000000;
                    }
                }
                if (resultView.getTextSize() >= 50) {
                } else {
                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultView.getTextSize() + i);
                    f字号 = resultView.getTextSize();
                    tv备注.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv备注.getTextSize() + i);
                    tv分金断语.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv分金断语.getTextSize() + i);
                    tvMask.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMask.getTextSize() + i);
                    tv悬空下卦.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv悬空下卦.getTextSize() + 0.8f);
                    btnHideShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnHideShow.getTextSize() + 0.8f);
                    btn自动.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn自动.getTextSize() + 0.8f);
                    btn大法右.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法右.getTextSize() + 0.8f);
                    btn大法左.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法左.getTextSize() + 0.8f);
                    btn知识.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() + 0.8f);
                    btn课.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() + 0.8f);
                    btn班期黄历.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() + 0.8f);
                    btn日课案例.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() + 0.8f);
                    btn元运.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() + 0.8f);
                    // Only slots 1 to 9 are resized; the shared slot 0 view keeps its size.
                    for (int i1 = 1; i1 <= 9; i1++
                    ) {
                        mountainViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, mountainViews[i1].getTextSize() + 0.8f);
                        directionViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, directionViews[i1].getTextSize() + 0.8f);
                        starViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, starViews[i1].getTextSize() + 0.8f);
                    }
                }
            }
        });

        Button btnMiniFont = findViewById(R.id.btnMiniFont);
        btnMiniFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the enlarge handler, and nothing changes at 20 px or below. Without a
                // key match i is -1000000, so subtracting it makes the text larger.
                int i = 2;
                //减小
                if (f字符缓存.getVisibility() != VISIBLE) {
                    if (s标识.equals(ks密码.substring(0, 7))
                            || (String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密)))
                    ) {
                    } else {
                        i = -1000000;
                    }
                }
                if (resultView.getTextSize() <= 20) {
                } else {
                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultView.getTextSize() - i);
                    f字号 = resultView.getTextSize();
                    tv备注.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv备注.getTextSize() - i);
                    tv分金断语.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv分金断语.getTextSize() - i);
                    tvMask.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMask.getTextSize() - i);
                    tv悬空下卦.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv悬空下卦.getTextSize() - 0.8f);
                    btnHideShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnHideShow.getTextSize() - 0.8f);
                    btn自动.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn自动.getTextSize() - 0.8f);
                    btn大法右.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法右.getTextSize() - 0.8f);
                    btn大法左.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法左.getTextSize() - 0.8f);
                    btn知识.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() - 0.8f);
                    btn课.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() - 0.8f);
                    btn班期黄历.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() - 0.8f);
                    btn日课案例.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() - 0.8f);
                    btn元运.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn知识.getTextSize() - 0.8f);
                    for (int i1 = 1; i1 <= 9; i1++
                    ) {
                        mountainViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, mountainViews[i1].getTextSize() - 0.8f);
                        directionViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, directionViews[i1].getTextSize() - 0.8f);
                        starViews[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, starViews[i1].getTextSize() - 0.8f);
                    }
                }
            }
        });
        放大盘面 = findViewById(R.id.btn加大盘面);
        减小盘面 = findViewById(R.id.btn减小盘面);

        放大盘面.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绘图大小控制
                指南针.enabled = true;
                // Each press turns drawing on and grows the radius by 20 while it is under 750, so
                // 740 becomes 760 and then stays there.
                if (指南针.outerRadius < 750) {
                    指南针.outerRadius = 指南针.outerRadius + 20;
                }
            }
        });

        减小盘面.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绘图大小控制
                指南针.enabled = true;
                // Each press turns drawing on and shrinks the radius by 20 while it is above 150,
                // so 160 becomes 140 and then stays there.
                if (指南针.outerRadius > 150) {
                    指南针.outerRadius = 指南针.outerRadius - 20;
                }
            }
        });

        btn隐藏备注 = findViewById(R.id.btn隐藏备注);
        btn隐藏备注.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ■ marks the notes as shown, and □ marks them as hidden.
                if (tv备注.getVisibility() == GONE) {
                    tv备注.setVisibility(VISIBLE);
                    btn隐藏备注.setText("■");
                } else {
                    tv备注.setVisibility(GONE);
                    btn隐藏备注.setText("□");
                }


            }
        });
        btn知识 = findViewById(R.id.btnZhiZi);
        btn知识.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置位图对象
                resultView.setCompoundDrawables(null, null, null, null);
                // The page advances only when resultView is already visible, so the first press
                // after hiding shows the current page again. Page 15 sets i值 to -1, and the next
                // press with the view visible goes back to page 0. With the view hidden, -1 leaves
                // the label and the text as they were.
                if (resultView.getVisibility() == VISIBLE) {
                    i值 = i值 + 1;
                }
                //循环切换知识页
                if (i值 > -1) {
                    btn知识.setText(getString(R.string.知识) + "0123456789ABCDEFGHIJKLMNOPQRST".substring(i值, i值 + 1));
                }
                switch (i值) {
                    case 0:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi0)));
                        break;
                    case 1:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi1)));
                        break;
                    case 2:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi2)));
                        break;
                    case 3:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi3)));
                        break;
                    case 4:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi4)));
                        break;
                    case 5:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi5)));
                        break;
                    case 6:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi6)));
                        break;
                    case 7:
                        // Page 7 adds the drawable above the text, 80 percent of 指南针.contentHeight
                        // wide and half of it high, so a content height of 1000 gives 800 by 500.
                        Drawable drawable = getResources().getDrawable(R.drawable.good, null);
                        drawable.setBounds(0, 0, 指南针.contentHeight * 8 / 10, 指南针.contentHeight / 2);
                        //分别代表设置左, 上, 右, 下四侧的图标
                        resultView.setCompoundDrawables(null, drawable, null, null);
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi7)));
                        break;
                    case 8:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi8)));
                        break;
                    case 9:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi9)));
                        break;
                    case 10:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi10)));
                        break;
                    case 11:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi11)));
                        break;
                    case 12:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi12)));
                        break;
                    case 13:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi13)));
                        break;
                    case 14:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi14)));
                        break;
                    case 15:
                        resultView.setText(Html.fromHtml(getResources().getString(R.string.Str_ZhiZi15)));
                        i值 = -1;
                        break;
                    default:
                        break;
                }
                resultView.setVisibility(VISIBLE);
            }
        });

        // While the code entry is visible, the buttons here are disabled, and the calendar button
        // is already disabled from onCreate. The angle listener enables them all together later.
        if (f字符缓存.getVisibility() == VISIBLE) {
            btn自动.setEnabled(false);
            btn大法左.setEnabled(false);
            btn大法右.setEnabled(false);
            btnHideShow.setEnabled(false);
            btn知识.setEnabled(false);
            btn课.setEnabled(false);
            btn日课案例.setEnabled(false);
            btn元运.setEnabled(false);
            放大盘面.setEnabled(false);
            减小盘面.setEnabled(false);
            btn隐藏备注.setEnabled(false);
        }
        // Pairs with onStop: connect and start happen here, and end and disconnect happen there.
        api.connect();
        ServiceApi.actions.start(api, buildViewAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // A new action is built for end, with the same name and URI as the one passed to start.
        ServiceApi.actions.end(api, buildViewAction());
        api.disconnect();
    }

}

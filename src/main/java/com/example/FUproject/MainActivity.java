package com.example.FUproject;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import unnamed.Almanac;
import unnamed.ApiClient;

public class MainActivity extends Activity implements SensorEventListener {
    public static String str = "";
    public static float TXT_SIZE = 14f;
    public static String baZi = "己亥";
    public static short mode = 0;
    public static boolean bazi = true;
    private static final Integer[] MIDDLE_ARR = {R.id.xkHeiDi, R.id.zuo1, R.id.zuo2, R.id.zuo3, R.id.zuo4,
            R.id.zuo5, R.id.zuo6, R.id.zuo7, R.id.zuo8, R.id.zuo9};
    private static final Integer[] RIGHT_ARR = {R.id.xkHeiDi, R.id.you1, R.id.you2, R.id.you3, R.id.you4,
            R.id.you5, R.id.you6, R.id.you7, R.id.you8, R.id.you9};
    private static final Integer[] DOWN_ARR = {R.id.xkHeiDi, R.id.xia1, R.id.xia2, R.id.xia3, R.id.xia4,
            R.id.xia5, R.id.xia6, R.id.xia7, R.id.xia8, R.id.xia9};
    private static final Integer[][] CYCLIC_RELATION_ARR = {// 10行3列
            {0, 0, 0}, {2, 1, 1}, {2, 2, 1}, {1, 2, 2}, {6, 6, 6},
            {5, 5, 5}, {6, 6, 6}, {9, 7, 7}, {7, 7, 9}, {7, 9, 9}
    };
    private static final Integer[][] FLAG_ARR = {
            {0, 0, 0}, {1, 0, 0}, {0, 1, 1}, {1, 0, 0}, {0, 1, 1}, {5, 5, 5}, {0, 1, 1}, {1, 0, 0}, {0, 1, 1}, {1, 0, 0}
    };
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
     * Returns an identifier for this device, trying three sources in turn and moving on only when
     * the previous one gave null.
     */
    private static String getDeviceId2(Context context) {
        String deviceId;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        if (deviceId == null) {
            if (Build.SERIAL != null) {
                deviceId = Build.SERIAL;
            } else {
                // Fallback builds "666" followed by twelve digits, each the length of one Build
                // field mod 10, so the result is always 15 characters long. For example, a MODEL
                // of length 7 adds the digit 7 and a BRAND of length 12 adds the digit 2.
                deviceId = "666" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
            }
        }
        return deviceId;
    }

    // 由日柱推出本月初一，并列出本月的太阳吉日吉时
    private String boRiStr(String riZhu) {
        String lines = "";
        // Entries in this sequence are two characters each. Starting the search at offset 120
        // leaves at least 60 entries before the match, so the backward step below stays in range
        // for any mode up to 61.
        int indexOf = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                .indexOf(riZhu, 120);
        // Takes the entry mode-1 places before riZhu. With a match at 130: mode 0 gives
        // substring(132, 134), the entry after it, and mode 1 gives (130, 132), riZhu itself.
        String firstDay = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                .substring(indexOf - mode * 2 + 2, indexOf - mode * 2 + 4);
        // Each resource entry is split on "、". Part 0 is matched against firstDay, and every later
        // part must be a plain integer day number, or parseInt throws NumberFormatException.
        String[] stringArray = getResources().getStringArray(R.array.str_太阳择吉);
        String[] luckyHours = {"甲己未时", "乙庚申时", "丙辛辰时", "丁壬申时", "戊癸卯时"};
        for (String entry : stringArray) {
            String[] parts = entry.split("、");
            // contains() rather than equals() lets one entry's key cover several first days. Every
            // matching entry adds its days, so overlapping keys produce repeated lines.
            if (parts[0].contains(firstDay)) {
                for (int i = 1; i <= parts.length - 1; i++) {
                    int parseInt = Integer.parseInt(parts[i]);
                    // The search starts at offset 0, and parseInt counts from 1 for the first day.
                    // If firstDay is at 0, day 1 gives pos 2 and substring(0, 2) returns firstDay
                    // itself, while day 15 gives substring(28, 30).
                    int pos = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                            .indexOf(firstDay) + parseInt * 2;
                    String ganZhi = "\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5\u7532\u5b50\u4e59\u4e11\u4e19\u5bc5\u4e01\u536f\u620a\u8fb0\u5df1\u5df3\u5e9a\u5348\u8f9b\u672a\u58ec\u7533\u7678\u9149\u7532\u620c\u4e59\u4ea5\u4e19\u5b50\u4e01\u4e11\u620a\u5bc5\u5df1\u536f\u5e9a\u8fb0\u8f9b\u5df3\u58ec\u5348\u7678\u672a\u7532\u7533\u4e59\u9149\u4e19\u620c\u4e01\u4ea5\u620a\u5b50\u5df1\u4e11\u5e9a\u5bc5\u8f9b\u536f\u58ec\u8fb0\u7678\u5df3\u7532\u5348\u4e59\u672a\u4e19\u7533\u4e01\u9149\u620a\u620c\u5df1\u4ea5\u5e9a\u5b50\u8f9b\u4e11\u58ec\u5bc5\u7678\u536f\u7532\u8fb0\u4e59\u5df3\u4e19\u5348\u4e01\u672a\u620a\u7533\u5df1\u9149\u5e9a\u620c\u8f9b\u4ea5\u58ec\u5b50\u7678\u4e11\u7532\u5bc5\u4e59\u536f\u4e19\u8fb0\u4e01\u5df3\u620a\u5348\u5df1\u672a\u5e9a\u7533\u8f9b\u9149\u58ec\u620c\u7678\u4ea5"
                            .substring(pos - 2, pos);
                    for (String hour : luckyHours) {
                        // Only the first character of the day is compared against the two leading
                        // characters of each luckyHours entry. The first entry that matches wins,
                        // so each day yields at most one line, and a day with no match yields
                        // none.
                        if (hour.contains(ganZhi.substring(0, 1))) {
                            // Characters 2 to 3 of the matched entry are the hour text appended to
                            // the line.
                            lines = lines + "(农历" + parseInt + "日)" + ganZhi + "日" + hour.substring(2, 4) + "\n";
                            break;
                        }
                    }
                }
            }
        }
        // If no resource entry matches firstDay, lines stays empty and only the first-day sentence
        // is returned.
        return "本月初一是" + firstDay
                + "。本月内太阳吉日吉时有：\n" + lines;
    }
}

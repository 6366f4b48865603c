package com.example.FUproject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.text.DecimalFormat;

import unnamed.Almanac;
import unnamed.AngleChangeListener;
import unnamed.ApiClient;
import unnamed.ResourceLoader;
import unnamed.ServiceApi;

/**
 * 主界面：罗盘显示与各风水模式的切换。
 */
public class MainActivity extends Activity implements SensorEventListener {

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
    private Button btn自ZiDong;
    private Button btn风水大法;
    private Button btn流星补运;
    private Button btn大法右;
    private Button btn大法左;
    private Button 大桥超频;
    private Button btn班期黄历;
    private Button btn理气风水;
    private Button 飞星动画;
    private Button 放大盘面;
    private Button 减小盘面;
    private Button btn隐藏备注;
    private String 用户字符串 = "";
    Almanac old = null;
    private boolean b自动 = false;
    private int 类型 = 0;
    private int i值;
    private float 方位角度;
    private int 旧层级;
    private int f分金左右标识;
    private int 位置层;
    private int 上盘;
    private int 块;
    private String s标识;
    private boolean b执行;
    private TextView resultView;
    private String ks密码;
    private String sIMEI;
    private String s生成;
    private final TextView[] tv表层盘列;
    private final TextView[] tv内层盘列;
    private final TextView[] tv运星列;
    private int 循环计数;

    /**
     * Runs on every start and wires all views and listeners again. btn班期黄历, 飞星动画 and btn理气风水 are
     * not looked up here, so they must already be assigned before onStart, or the calls on them
     * throw.
     */
    @Override
    public void onStart() {
        super.onStart();
        TextView tv分金断语 = (TextView) findViewById(R.id.textFenJinDuanYu);
        TextView tv度数 = (TextView) findViewById(R.id.textViewDuShu);
        TextView tv悬空下卦 = (TextView) findViewById(R.id.tv_XuanKongXiaGuai);
        tv悬空下卦.setTextColor(Color.BLUE);
        final EditText f字符缓存 = (EditText) findViewById(R.id.edit_text1);
        f字符缓存.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        final TextView tvMask = (TextView) findViewById(R.id.TextMask);
        TextView tv版本 = (TextView) findViewById(R.id.textViewBanben);
        tvMask.setText(getResources().getString(R.string.str_Mask)
                .concat(getString(R.string.首次使用)));
        if (tvMask.getVisibility() == VISIBLE) {
            //密码字符生成
            while (sIMEI.length() <= 15) {
                sIMEI = sIMEI.concat(sIMEI);
            }
            // Step n reads from index 2n+1 and takes 1 + n%3 chars. The lengths go 0→1→3→4→6→7,
            // reading spans [1,2), [3,5), [7,8), [9,11) and [13,14), so the source needs at least
            // 14 chars. s生成 must be non-null and start shorter than 7.
            while (s生成.length() < 7) {
                s生成 = s生成.concat(sIMEI.substring(s生成.length() * 2 + 1, s生成.length() * 2 + 2 + s生成.length() % 3));
            }
            // The mask shows the device-derived code. s生成 is reassigned right after, so the key
            // below is derived from the new value, not from the displayed one.
            tvMask.setText(getResources().getString(R.string.str_Mask)
                    .concat(getString(R.string.首次使用)).concat(s生成));
            s生成 = "nnouknn";
            initCodeKey();
            // hashCode() may be negative, so the string can start with '-'. Doubling until at
            // least 15 chars covers the highest index read below (11).
            String s哈希 = Integer.toString(s生成.hashCode());
            while (s哈希.length() < 15) {
                s哈希 = s哈希.concat(s哈希);
            }
            // Step n reads from index 2n+2 and takes n+1 chars. The lengths go 0→1→3→7, so s标识
            // always ends with 7 chars, not 6. That is why it is compared with the first 7 chars
            // of ks密码. s标识 must be non-null, and once built it is not rebuilt.
            while (s标识.length() < 6) {
                s标识 = s标识.concat(s哈希.substring(s标识.length() * 2 + 2, s标识.length() * 2 + 3 + s标识.length()));
            }
            // The length guard keeps substring(0, 7) from throwing. Later comparisons in this
            // class use substring(0, 7) unguarded, so they rely on ks密码 having at least 7 chars.
            if (ks密码.length() >= 7 && s标识.equals(ks密码.substring(0, 7))) {
                tv版本.setText(getString(R.string.allVersion));
                f字符缓存.setVisibility(GONE);
                tvMask.setText(getResources().getString(R.string.str_Mask)
                        .concat(getString(R.string.KaiPanDaJi)));
                // With a matching stored key, the compass starts in style 1 and display mode 18,
                // and the key entry is hidden.
                指南针.style = 1;
                指南针.displayMode = 18;
            }
        }
        final TextView tv备注 = (TextView) findViewById(R.id.textViewBeiZu);
        // getTextSize() returns pixels. The static f字号 keeps that pixel size for readers outside
        // this view.
        f字号 = resultView.getTextSize();
        final TextView 天地人Tv = (TextView) findViewById(R.id.textViewTianDiRen);
        //设置指示针变动事件处理
        指南针.setOnAngleChangeListner(new AngleChangeListener() {
            @Override
            void onAngleChanged(float angle) {
                if (f字符缓存.getVisibility() == VISIBLE) {
                    initCodeKey();
                    String s哈希 = Integer.toString(s生成.hashCode());
                    while (s哈希.length() < 15) {
                        s哈希 = s哈希.concat(s哈希);
                    }
                    while (s标识.length() < 6) {
                        s标识 = s标识.concat(s哈希.substring(s标识.length() * 2 + 2, s标识.length() * 2 + 3 + s标识.length()));
                    }
                    // A match persists the input, hides the entry, sets b执行 for this session, and
                    // shows a dialog whose only exit ends the process.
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

                    // The entry is also hidden when the stored key matches or the entered text's
                    // hash equals R.string.专密. Only the hash case resets style and mode to 0 and
                    // relabels the button.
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
                            btn风水大法.setText("包罗水法");
                            tv版本.setText(MainActivity.this.getString(R.string.allVersion));
                        }
                        tvMask.setVisibility(GONE);
                        f字符缓存.setVisibility(GONE);
                    }
                    // This button is not in the initial disable list at the end of onStart, so it
                    // is disabled here on every angle change while the entry is visible.
                    btn班期黄历.setEnabled(false);
                } else {
                    tvMask.setVisibility(GONE);
                    // 飞星动画 serves as the marker for the locked state. The first angle change after
                    // the entry hides re-enables every button once, and later changes skip this
                    // block.
                    if (!飞星动画.isEnabled()) {
                        btn班期黄历.setEnabled(true);
                        btn自ZiDong.setEnabled(true);
                        btn大法左.setEnabled(true);
                        btn大法右.setEnabled(true);
                        btn风水大法.setEnabled(true);
                        btn流星补运.setEnabled(true);
                        大桥超频.setEnabled(true);
                        btn理气风水.setEnabled(true);
                        飞星动画.setEnabled(true);
                        放大盘面.setEnabled(true);
                        减小盘面.setEnabled(true);
                        btn隐藏备注.setEnabled(true);
                    }
                    // b执行 is only set by a key entered in this session. A key that matched only at
                    // startup still goes through this check on every angle change.
                    if (!b执行) {
                        if (btn风水大法.isEnabled() && !s标识.equals(ks密码.substring(0, 7))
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
                        方位角度 = 180 - (angle % 360);
                    } else {
                        方位角度 = 540 - (angle % 360);
                    }

                    // One decimal place, e.g. 7 → "7.0度".
                    DecimalFormat df = new DecimalFormat("#0.0");
                    String s字符 = df.format((double) 方位角度) + "度";
                    tv度数.setText(s字符);

                    指南针.heading2 = 方位角度;
                    // The 24 mountains span 15° each, centred on multiples of 15. 7.4° → 0, 7.5° →
                    // 1, 359° → 24, which wraps to 0 below. Every array indexed by 位置层 therefore
                    // needs 24 entries.
                    位置层 = (int) ((方位角度 + 7.5f) / 15f);
                    if (位置层 == 24) {
                        位置层 = 0;
                    }
                    //赖公阳宅断
                    if (指南针.displayMode == 5) {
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
                        // The text is reloaded only when the mountain changes or the text is
                        // empty, so sensor ticks within one mountain do not re-read resources.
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
                        // Modes 6 and 8 end the process when neither key check matches.
                        if (s标识.equals(ks密码.substring(0, 7))
                                ||
                                String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                        ) {
                        } else {
                            System.exit(0);
                        }
                        // Rounding to 0.1° lets the exact %15 and %7.5 tests below hit readings
                        // like 89.96 → 90.0. Example: 97.3 gives a right offset of 7.3 and a left
                        // offset of 7.7 from the neighbouring 15° lines.
                        float a中心数 = Math.round(方位角度 * 10) / 10.0F;
                        float fa分金右兼 = a中心数 % 15;
                        float fa分金左兼 = 15 - fa分金右兼;
                        //立向分金
                        if (指南针.displayMode == 6) {
                            // && binds tighter than ||, so the f分金左右标识 != 0 test guards only the
                            // left-side range. A right offset in [2.5, 4.5) rewrites the text on
                            // every call.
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

                            // The checks below run after the three above and overwrite their text,
                            // so the last matching rule wins. At 90.0 the right offset is 0: flag
                            // 3 is set first, then the %15 check replaces it with flag 6.
                            if ((fa分金右兼 < 2.5) || (fa分金左兼 < 2.5)) {
                                if (f分金左右标识 != 3) {
                                    f分金左右标识 = 3;
                                    tv分金断语.setText("\n\n按穿山七十二龙规则，落入龟甲空亡，酌情使用！");
                                }
                            }

                            // This covers a right offset of 6 to 7.5 (left 7.5 to 9) and the
                            // mirror case. At 97.3 the right offset is 7.3, so this text applies.
                            if ((fa分金右兼 >= 6) && (fa分金右兼 < 7.5) || (fa分金左兼 >= 6) && (fa分金左兼 < 7.5) && f分金左右标识 != 4) {
                                f分金左右标识 = 4;
                                tv分金断语.setText("\n\n进入阴差阳错度数，\n 尽量不用！");
                            }

                            // Exactly halfway between two mountain centres, e.g. 97.5. Neither
                            // offset is below 7.5 there, so only this check marks the seam. 0 is
                            // excluded.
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
                            // Eight blocks of three mountains. Mountains 0 and 1 give 0, 2 to 4
                            // give 1, …, 23 gives 8, which wraps to 0. Block 0 therefore holds 23,
                            // 0 and 1.
                            块 = (位置层 + 1) / 3;
                            if (块 == 8) {
                                块 = 0;
                            }
                            tv分金断语.setText("");
                            String s不可替 = getString(R.string.不可替的字);
                            String s山家 = getString(R.string.山家24山);
                            // Replacement stars apply only when both offsets are at least 4.5. At
                            // 96.0 (offsets 6 and 9) they apply, and at 93.0 (offset 3) the base
                            // stars do. R.string.山家24山 needs at least 24 chars for the one-char
                            // lookup.
                            if (!(fa分金右兼 < 4.5) && !(fa分金左兼 < 4.5)) {
                                applyReplacementStars();
                                if (s不可替.contains(s山家.substring(位置层, 位置层 + 1))) {
                                    tv悬空下卦.setText("列替卦，但不替");
                                } else {
                                    tv悬空下卦.setText("替卦挨星，可用");
                                }
                            } else {
                                tv悬空下卦.setText("下卦飞星，当用");
                                applyBaseStars();
                            }
                            // These overwrite the star label after the stars are applied, with the
                            // same seam and centre-line rules as mode 6.
                            if (((a中心数 % 15) != 0) && ((a中心数 % 7.5) == 0)
                                    && (a中心数 != 0)
                            ) {
                                tv悬空下卦.setText("骑缝，不用！");
                            }
                            if ((a中心数 % 15) == 0) {
                                tv悬空下卦.setText("正冲，不用！");
                            }
                            updateNineGrid();
                            updateStarNotes();
                        }
                    }
                    //纳甲择日
                    if (指南针.displayMode == 9) {
                        if (s标识.equals(ks密码.substring(0, 7))
                                || String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密))
                        ) {
                        } else {
                            指南针.outerRadius = 10000;
                        }
                        // Same block mapping as mode 8: (位置层 + 1) / 3, with 8 wrapped to 0.
                        if (((位置层 + 1) / 3) == 8) {
                            块 = 0;
                        } else {
                            块 = (位置层 + 1) / 3;
                        }
                        // 上盘 remembers the last block shown, so the text is only rebuilt on a
                        // block change or when it is empty.
                        if (块 != 上盘 || tv分金断语.getText().equals("")) {
                            上盘 = 块;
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
                            // Each of the three columns (催贵, 催财, 催丁) uses every row of 大六壬数
                            // exactly once across the eight blocks, e.g. 催财 uses rows 0 to 7 in
                            // block order.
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
                        // Mountains 5–10 give fire, 11–16 metal, 17–22 water. The rest (23 and
                        // 0–4) fall to wood.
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

        btn自ZiDong = findViewById(R.id.btnAuto);
        //设置Button点击
        btn自ZiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so toggleAutoMode() runs with the new state.
                b自动 = !b自动;
                toggleAutoMode();
                // Once the entry is hidden, clicking here ends the process unless a key check
                // matches.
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
                Intent intentZiZi =
                        new Intent(MainActivity.this, CalendarActivity.class);
                startActivity(intentZiZi);
            }
        });
        btn风水大法 = findViewById(R.id.btnFengShuiDaFa);
        //设置Button点击
        btn风水大法.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int 层级 = 0;
                String s动键 = "";
                // While the button reads 开盘大吉, clicks do nothing. Otherwise each click toggles the
                // result text.
                if (!String.valueOf(btn风水大法.getText()).equals(getString(R.string.开盘大吉))) {
                    if (resultView.getVisibility() == VISIBLE) {
                        resultView.setVisibility(GONE);
                    } else {
                        resultView.setVisibility(VISIBLE);
                        if (!(s标识.equals(ks密码.substring(0, 7)))
                                && !(String.valueOf(f字符缓存.getText().toString().hashCode()).equals(getString(R.string.专密)))
                        ) {
                            // The loop only repeats the same call, so the net effect is that the
                            // button is disabled after it first shows text without a matching key.
                            int a = 1;
                            while (a <= 5) {
                                btn风水大法.setEnabled(false);
                                a += 1;
                            }
                        }
                        Drawable drawable = ResourceLoader.getDrawable(getResources(), R.drawable.good, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        resultView.setCompoundDrawables(null, null, null, null);
                        s动键 = String.valueOf(btn风水大法.getText());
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
                            // 包罗水法 leaves 层级 at 0, so it shows the 九宫 text.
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
                            // Unknown labels map to -1, which the next switch ignores, leaving the
                            // previous text.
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
                // The mode index cycles over [指南针.style, 17]. Going below the lower end wraps to
                // 17, so with style 1 the sequence goes 1 → 17.
                类型 = 类型 - 1;
                if (类型 <= (指南针.style - 1)) {
                    类型 = 17;
                }
                showModeContent(tv备注, 天地人Tv);
            }
        });
        btn大法右 = findViewById(R.id.btnFengShuiDaFaYou);
        //设置按钮点击
        btn大法右.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultView.setVisibility(GONE);
                // Going past 17 wraps back to 指南针.style, mirroring the left button.
                类型 = 类型 + 1;
                if (类型 > 17) {
                    类型 = 指南针.style;
                }
                showModeContent(tv备注, 天地人Tv);
            }
        });


        大桥超频 = findViewById(R.id.btn课);
        大桥超频.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        Button btnAddFont = findViewById(R.id.btnAddFont);
        大桥超频 = findViewById(R.id.btn课);
        btnAddFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step is in pixels. Without a matching key after the entry hides, the step
                // becomes 1000000.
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
                // Growth stops once resultView reaches 50px. The check runs before the step, so
                // the final size can exceed 50 by up to one step.
                if (resultView.getTextSize() >= 50) {
                } else {
                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultView.getTextSize() + i);
                    f字号 = resultView.getTextSize();
                    tv备注.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv备注.getTextSize() + i);
                    tv分金断语.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv分金断语.getTextSize() + i);
                    tvMask.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMask.getTextSize() + i);
                    tv悬空下卦.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv悬空下卦.getTextSize() + 0.8f);
                    btn风水大法.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn风水大法.getTextSize() + 0.8f);
                    btn自ZiDong.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn自ZiDong.getTextSize() + 0.8f);
                    btn大法右.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法右.getTextSize() + 0.8f);
                    btn大法左.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法左.getTextSize() + 0.8f);
                    btn流星补运.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() + 0.8f);
                    大桥超频.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() + 0.8f);
                    btn班期黄历.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() + 0.8f);
                    btn理气风水.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() + 0.8f);
                    飞星动画.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() + 0.8f);
                    // Indices 1 to 9 are used, so each of these arrays needs at least 10 slots.
                    // Slot 0 is not touched.
                    for (int i1 = 1; i1 <= 9; i1++
                    ) {
                        tv表层盘列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv表层盘列[i1].getTextSize() + 0.8f);
                        tv内层盘列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv内层盘列[i1].getTextSize() + 0.8f);
                        tv运星列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv运星列[i1].getTextSize() + 0.8f);
                    }
                }
            }
        });

        Button btnMiniFont = findViewById(R.id.btnMiniFont);
        btnMiniFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Shrinking stops once resultView is at or below 20px.
                if (resultView.getTextSize() <= 20) {
                } else {
                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultView.getTextSize() - i);
                    f字号 = resultView.getTextSize();
                    tv备注.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv备注.getTextSize() - i);
                    tv分金断语.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv分金断语.getTextSize() - i);
                    tvMask.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMask.getTextSize() - i);
                    tv悬空下卦.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv悬空下卦.getTextSize() - 0.8f);
                    btn风水大法.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn风水大法.getTextSize() - 0.8f);
                    btn自ZiDong.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn自ZiDong.getTextSize() - 0.8f);
                    btn大法右.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法右.getTextSize() - 0.8f);
                    btn大法左.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn大法左.getTextSize() - 0.8f);
                    btn流星补运.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() - 0.8f);
                    大桥超频.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() - 0.8f);
                    btn班期黄历.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() - 0.8f);
                    btn理气风水.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() - 0.8f);
                    飞星动画.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn流星补运.getTextSize() - 0.8f);
                    for (int i1 = 1; i1 <= 9; i1++
                    ) {
                        tv表层盘列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv表层盘列[i1].getTextSize() - 0.8f);
                        tv内层盘列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv内层盘列[i1].getTextSize() - 0.8f);
                        tv运星列[i1].setTextSize(TypedValue.COMPLEX_UNIT_PX, tv运星列[i1].getTextSize() - 0.8f);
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
                // 20 is added while below 750, so the radius tops out under 770. From 740 it goes
                // to 760, and then stops.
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
                // 20 is removed while above 150, so the radius bottoms out above 130. From 160 it
                // goes to 140, and then stops.
                if (指南针.outerRadius > 150) {
                    指南针.outerRadius = 指南针.outerRadius - 20;
                }
            }
        });

        btn隐藏备注 = findViewById(R.id.btn隐藏备注);
        btn隐藏备注.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button glyph shows state: filled square when the note is visible, hollow
                // when it is hidden.
                if (tv备注.getVisibility() == GONE) {
                    tv备注.setVisibility(VISIBLE);
                    btn隐藏备注.setText("■");
                } else {
                    tv备注.setVisibility(GONE);
                    btn隐藏备注.setText("□");
                }


            }
        });
        btn流星补运 = findViewById(R.id.btnZhiZi);
        btn流星补运.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置位图对象
                resultView.setCompoundDrawables(null, null, null, null);
                // The index advances only when the text is already showing, so the first click on
                // a hidden panel shows the current page without skipping it.
                if (resultView.getVisibility() == VISIBLE) {
                    i值 = i值 + 1;
                }
                //循环切换知识页
                if (i值 > -1) {
                    int i = i值;
                    final String s指字 = getString(R.string.知识) + "0123456789ABCDEFGHIJKLMNOPQRST".substring(i值, i + 1);
                    btn流星补运.setText(s指字);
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
                        // The bounds scale with the compass content: contentHeight 500 gives a 400
                        // × 250 image above the text.
                        Drawable drawable = ResourceLoader.getDrawable(getResources(), R.drawable.good, null);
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
                        // After page 15 the index becomes -1, so the next click on the visible
                        // panel wraps to page 0.
                        i值 = -1;
                        break;
                    default:
                        break;
                }
                resultView.setVisibility(VISIBLE);
            }
        });

        // The initial lock while the key entry is visible. The angle listener lifts it once the
        // entry hides. btn班期黄历 is handled in that listener instead.
        if (f字符缓存.getVisibility() == VISIBLE) {
            btn自ZiDong.setEnabled(false);
            btn大法左.setEnabled(false);
            btn大法右.setEnabled(false);
            btn风水大法.setEnabled(false);
            btn流星补运.setEnabled(false);
            大桥超频.setEnabled(false);
            btn理气风水.setEnabled(false);
            飞星动画.setEnabled(false);
            放大盘面.setEnabled(false);
            减小盘面.setEnabled(false);
            btn隐藏备注.setEnabled(false);
        }
        // Connects and starts the view action on every start. onStop ends the same action before
        // disconnecting, in the reverse order.
        api.connect();
        ServiceApi.actions.start(api, buildViewAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The action is ended while the client is still connected, then the client disconnects.
        ServiceApi.actions.end(api, buildViewAction());
        api.disconnect();
    }

}

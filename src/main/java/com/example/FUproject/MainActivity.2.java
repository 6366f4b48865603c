package com.example.FUproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import unnamed.SchemaAction;
import unnamed.SchemaThing;

public class MainActivity extends Activity implements SensorEventListener{
	/**
	 * These public static fields are shared by every instance and outlive the activity.
	 */
	public static String str_BaHuan = "";
	public static String ganZhiYear = "己亥";
	private int caseIndex;
	/** 元运 */
	private int yuanIndex;
	private int lastPan;
	/**
	 * luopanStyle starts at 0.
	 */
	public static short luopanStyle = 0;
	private Button btnHideShow;
	private float compassDegree;
	private LUOPAN luopan;
	/**
	 * luopanTextSize starts at 14.0f.
	 */
	public static float luopanTextSize = 14.0f;

	private void showModeControls(final TextView textViewLeft, final TextView textViewRight) {
		TextView tempView = findViewById(R.id.tv_XuanKongXiaGuai);
		// The 玄空 panel is hidden on every call once the mode is not 8, even when the mode has not
		// changed. Each view array must hold at least 10 views.
		if (luopanDisplayMode != 8 && tempView.getVisibility() == View.VISIBLE) {
			tempView.setVisibility(View.GONE);
			for (int i = 0; i < 10; i++) {
				xuanKongFirstViews[i].setVisibility(View.GONE);
				xuanKongSecondViews[i].setVisibility(View.GONE);
				xuanKongThirdViews[i].setVisibility(View.GONE);
			}
		}
		// Only a change of mode rewrites the texts. A mode value outside 0 to 17 still updates
		// lastPan but leaves luopan.displayMode and all texts as they were.
		if (lastPan != luopanDisplayMode) { // 罗盘显示模式有改变时才更新
			lastPan = luopanDisplayMode;
			TextView textFenJinDuanYu = findViewById(R.id.textFenJinDuanYu);
			switch (luopanDisplayMode) {
			case 0: // 包罗水法
				// In every case, luopan.displayMode is kept equal to luopanDisplayMode.
				luopan.displayMode = 0;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("包罗水法");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiugong)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3Y_DiPanOnly)));
				break;
			case 1: // 排山掌
				luopan.displayMode = 1;
				btnHideShow.setText("排山掌");
				textFenJinDuanYu.setText("");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_paishang)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				break;
			case 2: // 辅星水法
				luopan.displayMode = 2;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("辅星水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_TianPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_PuXing)));
				break;
			case 3: // 九星水法
				luopan.displayMode = 3;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_TianPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingSuiFa)));
				break;
			case 4: // 九星来龙
				luopan.displayMode = 4;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星来龙");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingLeiLong)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				break;
			case 5: // 九星星峰
				luopan.displayMode = 5;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("九星星峰");
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_jiuxingXingFeng)));
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_RenPan)));
				break;
			// Modes 6, 7, 9 and 16 do not clear textFenJinDuanYu, so it keeps whatever text it
			// already had.
			case 6: // 立向分金
				luopan.displayMode = 6;
				btnHideShow.setText("立向分金");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_FenJin)));
				break;
			case 7: // 洪范五行
				luopan.displayMode = 7;
				btnHideShow.setText("洪范五行");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_HongFan)));
				break;
			case 8: // 玄空风水
				luopan.displayMode = 8;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("玄空风水");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3Y_DiPanOnly)));

				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_XunKong)));
				// The panel is shown only when it is hidden, so entering mode 8 shows the label
				// and all 30 views together.
				if (tempView.getVisibility() == View.GONE) {
					for (int i = 0; i < 10; i++) {
						xuanKongFirstViews[i].setVisibility(View.VISIBLE);
						xuanKongSecondViews[i].setVisibility(View.VISIBLE);
						xuanKongThirdViews[i].setVisibility(View.VISIBLE);
					}
					tempView.setVisibility(View.VISIBLE);
				}
				break;
			case 9: // 纳甲择日
				luopan.displayMode = 9;
				btnHideShow.setText("纳甲择日");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_NaJiaZeRi)));
				break;
			case 10: // 抽爻换象
				luopan.displayMode = 10;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("抽爻换象");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_3H_DiPan)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_抽爻换象)));
				break;
			case 11: // 玄空择日
				luopan.displayMode = 11;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("玄空择日");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_玄空地盘)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_玄空择日)));
				break;
			case 12: // 各类神煞
				luopan.displayMode = 12;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("各类神煞");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_神煞配合)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_各类神煞)));
				break;
			case 13: // 四大水口
				luopan.displayMode = 13;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("四大水口");
				textViewRight.setText(R.string.Str_三合水法黄);
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_四大水口)));
				break;
			case 14: // 三合水法
				luopan.displayMode = 14;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("三合水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_黄氏四大水口)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_三合水法)));
				break;
			case 15: // 天星派
				luopan.displayMode = 15;
				textFenJinDuanYu.setText("");
				btnHideShow.setText("天星派");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_天星三盘共列)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_天星派)));
				break;
			case 16: // 龙虎水法
				luopan.displayMode = 16;
				btnHideShow.setText("龙虎水法");
				textViewRight.setText(Html.fromHtml(getResources().getString(R.string.Str_龙虎水法_顶字)));
				textViewLeft.setText(Html.fromHtml(getResources().getString(R.string.Str_龙虎水法)));
				break;
			case 17: // 三元风水
				luopan.displayMode = 17;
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
		// The order must match the leading digits, because the click handler dispatches on the
		// digit while caseIndex stores the position.
		final String[] caseNumbers = new String[] { "0案例详解", "1坎山案例", "2艮山案例", "3震山案例", "4巽山案例", "5离山案例",
				"6坤山案例", "7兑山案例", "8乾山案例", "9地盘透明" };
		// 创建构造器
		AlertDialog.Builder caseBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		caseBuilder.setTitle("约一百五十例(by陈AB)");
		caseBuilder.setSingleChoiceItems(caseNumbers, caseIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				// A negative index changes nothing, but the dialog is still dismissed below.
				if (paramInt >= 0) {
					caseIndex = paramInt;
					TextView tempTextView = findViewById(R.id.textViewZhiZi);
					tempTextView.setCompoundDrawables(null, null, null, null);
					tempTextView.setVisibility(View.VISIBLE);
					// The case is chosen by the leading digit of the label, not by its position.
					// Each label must start with its own index digit, or the wrong text is shown.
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
					// The "9" row shows no text. It flips luopanEnabled instead, so picking it
					// twice restores the earlier state.
					case "9":
						luopanEnabled = !luopanEnabled;
						tempTextView.setVisibility(View.GONE);
						break;
					default:
						tempTextView.setVisibility(View.GONE);
					}
				}
				paramDialogInterface.dismiss();
			}
		});
		// The button only closes the dialog. The current case selection stays as it is.
		caseBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
			}
		});
		caseBuilder.create().show();
	}

	/** 元运选择对话框 */
	private void showYuanDialog() {
		// Rows 0 to 8 map to yuan 1 to 9. The last two rows are links, not yuan.
		final String[] yuanNumbers = new String[] { "一白(1864-1883/1864-1881)", "二黑(1884-1903/1882-1905)", "三碧(1904-1923/1906-1929)",
				"四绿(1924-1953/1930-1953)", "五黄(1944-1963/以卦分运)",
				"六白(1954-1983/1954-1974)", "七赤(1984-2003/1975-1995)",
				"八白(2004-2023/1996-2016)", "九紫(2024-2043/2017-2043)",
				"本人淘宝店的软件", "本人的免费软件"
		};
		// 创建构造器
		AlertDialog.Builder yuanBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		yuanBuilder.setTitle(R.string.选择元运);
		// yuanIndex counts from 1 (1 to 9) while the list counts from 0, so the checked row is
		// yuanIndex - 1. For example, yuanIndex 8 checks row 7, the 八白 entry. yuanIndex 0 gives
		// -1, which checks no row.
		yuanBuilder.setSingleChoiceItems(yuanNumbers, yuanIndex - 1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				// Only rows 0 to 8 are yuan choices. Rows 9 and 10 open a web page and leave
				// yuanIndex and luopan.luckyNumber unchanged.
				if (paramInt >= 0 && paramInt <= 8) {
					yuanIndex = paramInt + 1;
					luopan.luckyNumber = yuanIndex;
				}
				// This is set on every pick, including the two link rows.
				lastMode = 100;
				if (paramInt == 9) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("https://taobao.com/");
					intent.setData(content_url);
					startActivity(intent);
				}
				if (paramInt == 10) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse("http://taobao.com/");
					intent.setData(content_url);
					startActivity(intent);
				}

				paramDialogInterface.dismiss();
			}
		});
		// The button only closes the dialog. yuanIndex stays as it is.
		yuanBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
			}
		});
		yuanBuilder.create().show();
	}

	/** 手机感应锁定/解锁罗盘 */
	private void toggleAutoMode() {
		// When autoMode is true, orientation updates are delivered at the fastest rate. When it is
		// false, this listener is removed from every sensor, so the compass stays at its last
		// reading.
		if (autoMode) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					SensorManager.SENSOR_DELAY_FASTEST);
			btnAuto.setText("自动");
		} else {
			sensorManager.unregisterListener(this);
			btnAuto.setText("手动");
		}
	}

	private SensorManager sensorManager;
	private Button btnAuto;
	private boolean autoMode = false;
    private int lastMode;
	private final TextView[] xuanKongFirstViews;
	private final TextView[] xuanKongSecondViews;
	private final TextView[] xuanKongThirdViews;
	public static boolean luopanEnabled = true;

	private int luopanDisplayMode = 0;

	/**
	 * This describes a view of the shop page as a schema.org ViewAction whose status is completed.
	 */
	private SchemaAction buildViewAction() {
		SchemaThing thing = new SchemaThing.ThingBuilder().setName("本人淘宝店铺").setUrl(Uri.parse("https://.taobao.com/")).build();
		SchemaAction action = new SchemaAction.ActionBuilder("http://schema.org/ViewAction")
				.setObject(thing)
				.setActionStatus("http://schema.org/CompletedActionStatus")
				.build();
		return action;
	}
}

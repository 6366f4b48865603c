package com.example.FUproject;

import ValdeRo.AppLock2.IMEI_Lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import unnamed.Almanac;
import unnamed.ServiceApi;
import unnamed.ApiClient;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements SensorEventListener
{
	/**
	 * Rows are indexed by a palace digit 0..9 and columns by (cycleIndex+1)%3; the value becomes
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
	 * Same indexing as BRANCH_NUMBERS; 1 selects ascending yang order, and any other value selects
	 * descending yin order.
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
    //////////////////////////////////////////////////////////////////////////////////////
	public static String inputText     = "";
	public static float textSize       = 14;
	public static String fourPillars   = "己亥";	
	private String resultText           = "";
	Almanac almanac                    = null;
	public static boolean isActive     = true;
	private boolean started            = false;
	private float angle;
	private String pillarsInput;
	private boolean selectOnClick;
	private int cycleIndex;
	private int palaceIndex;
	private String reportText;
	private TextView reportView;
	private String accessCode;
	private String deviceId;
	private final TextView[] mountainViews;
	private final TextView[] directionViews;
	private final TextView[] starViews;
	private int yuanIndex;
	
    /**
     * Indexed by yuanIndex 0..9; each character is a digit read by palace position.
     */
    private static final String[] PALACE_DIGITS = {
    //0	 1    2    3    4    5    6    7    8    9 
      "99999999","64895732","759168433","86127954","97238165","18349276","29451387","31562498","42673519","53784621" };
	
	private void showPillarsDialog()
	{
		final EditText input=new EditText(this);
		input.setTextSize(18f);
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
				// The flag toggles, so only every second tap selects the whole text.
				selectOnClick=!selectOnClick?true:false;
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
		// reportText must be non-null here; the message shows at most 500 characters plus a note.
		if(reportText.length()>500)
		 kM=reportText.substring(0,500)+"(此处省略，点击确定查看)";
		else
		 kM=reportText;
		final AlertDialog dialog=new AlertDialog.Builder(this).setCustomTitle(bTv).setView(input)
		 .setMessage(kM).setNegativeButton("确定",new DialogInterface.OnClickListener()
		 {
			public void onClick(DialogInterface dialog,int which)
			{
				// 只保留汉字，再去掉各柱的标记字
				pillarsInput=input.getText().toString().replaceAll("[^一-龥]","");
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
				reportView.setCompoundDrawables(null,null,null,null);
                if (resultText.equals("")) {
                    reportText = "　若要评[黄历]中的四柱，点击[黄历]，再点击[课]。" + "\n\n" +reportText;
                    reportView.setText(reportText);
                }
                else
                    reportView.setText(resultText);
                reportView.setVisibility(View.VISIBLE);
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
			// Runs after show() because the message view is created when the dialog is first
			// shown. If a platform lacks these private fields, only the stack trace is printed and
			// the message keeps its default styling.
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
		FileOutputStream outStream;
		try
		{
			// Mode 0 is MODE_PRIVATE, so opening truncates the file even when the input is empty
			// and nothing is written.
			outStream=openFileOutput("Gradles",0);
			final String editText1=((EditText)findViewById(R.id.edit_text1)).getText().toString();
			if(!editText1.equals(""))
			{
				// The text is stored twice in a row, so "ab" is written as "abab".
				final String k=editText1.concat(editText1);
				final byte[] buffer=k.getBytes();
				outStream.write(buffer);
				outStream.flush();
				outStream.close();
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	//干支排位数字
	private void arrangeByPalace()
	{
		// This is the column into BRANCH_NUMBERS and YANG_FLAGS; cycleIndex 0, 1 and 2 give 1, 2
		// and 0.
		final int z=(cycleIndex+1)%3;//0,1,2
		// palaceIndex must be 0..7, because the shortest PALACE_DIGITS entry has eight characters.
		final String t=PALACE_DIGITS[yuanIndex].substring(palaceIndex,palaceIndex+1);
		
		final int k=BRANCH_NUMBERS[Integer.parseInt(t)][z];
			
    	boolean P=false;
		// Row 5 of YANG_FLAGS never holds 1, so a digit 5 gets yang order only through this check,
		// when cycleIndex%6 is 3, 4 or 5.
		if(t.equals("5") && cycleIndex%6>=3 )
			P=true;
			
		if(YANG_FLAGS[Integer.parseInt(t)][z]==1 | P)
		{//奇门阳遁
			// Yang order: slot q reads index k+4+q, so slot 5 shows k and the others count up,
			// wrapping 9 to 1. For k=3, slots 1..9 read 8,9,1,2,3,4,5,6,7. The index peaks at 22
			// for k=9, inside the 28-character string.
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0123456789123456789123456789".substring(k+4 +q,k+5 +q));
		}
		else
		{//奇门阴遁
			// Yin order: slot q reads index 14-k+q, so slot 5 still shows k but the others count
			// down. For k=3, slots 1..9 read 7,6,5,4,3,2,1,9,8. The index stays within 5..23 for k
			// in 0..9.
			for(int q=0;q<=9;q++)
				mountainViews[q].setText("0987654321987654321987654321".substring(14 -k +q,15 -k +q));
		}
			
		// Maps palace position p to (p+4)%8, the opposite position, so palace 2 reads its
		// direction digit from position 6.
		final String u= "45670123".substring(palaceIndex,palaceIndex+1);
 
 		final int x=Integer.parseInt(u);	
 		
		final String i=PALACE_DIGITS[yuanIndex].substring(x,x+1);
		
		final int n=BRANCH_NUMBERS[Integer.parseInt(i)][z];
 		P=false;
		if(i.equals("5") && cycleIndex%6>=3)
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
		// Offset into b per yuanIndex. For yuanIndex 5 the offset is 1, so stars 1..9 read 一 to 九.
		// For yuanIndex 1 the offset is 6, so star 1 reads 六 and star 9 reads 五.
		final int[] e={0,6,7,8,9,1,2,3,4,5};
		final int[] f={1,8,3,4,9,2,7,6};
		final String b="零一二三四五六七八九一二三四五六七八九";
		for(int q=1;q<=9;q++)
		{
			starViews[q].setText(b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q));
			starViews[q].setTextColor(0xff444444);
			// f[palaceIndex] and 10-f[palaceIndex] always sum to 10; both get brackets, but only
			// the first turns red.
			if(q==f[palaceIndex] || q==(10)-f[palaceIndex])
			{
   				if(q==f[palaceIndex])
   				{
   					starViews[q].setTextColor(Color.rgb(255,000,000));
   	                starViews[q].setText("("+b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q)+")");
   				}
   				else
   					starViews[q].setText("("+b.substring(e[yuanIndex]+q-1,e[yuanIndex]+q)+")");
   			}
   		}
   	}
	
	private void arrangeByCycle()
	{
		// Three consecutive cycleIndex values share one position: 0..1 give 0 and 2..4 give 1. The
		// values 23..25 give 8, which wraps to 0. Above 25 the position reaches 9, and "45670123"
		// has no character there.
		final int z=(cycleIndex+1)/3;
		final int o=(z==8) ? 0:z;
		final int t=(cycleIndex+1)%3;//0,1,2
		final String b=PALACE_DIGITS[yuanIndex].substring(o,(o+1));
		// Unlike arrangeByPalace, the palace digit itself sets the centre number here, without
		// BRANCH_NUMBERS.
		final int k=Integer.parseInt(b);

    	boolean f=false;
		if(b.equals("5") && cycleIndex%6>=3)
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
		if(b2.equals("5") && cycleIndex%6>=3)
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
	private void checkFuFanYin()
	{
		final TextView tv=(TextView)findViewById(R.id.tv_XuanKongXiaGuai);
		
		boolean b=true;
		// Fu-yin: every slot q from 1 to 9 shows q itself, which yang order with centre 5
		// produces.
		for(int q=1;q<=9;q++)
		{
			// Integer.valueOf throws NumberFormatException unless an arrange method has already
			// put digits in slots 1..9.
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
		
		// Each later setText overwrites this one, so direction fan-yin wins over mountain fan-yin,
		// and either wins over both fu-yin cases.
		if(b)
			tv.setText("全山伏吟，凶！");
		if(e)
			tv.setText("全向伏吟，凶！");
		
		boolean c=true;
		
		// Fan-yin: slot q shows 10-q, which yin order with centre 5 produces.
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
			
		if(b||e||c||d)
			tv.setTextColor(0xffff0000);
		else
			tv.setTextColor(0xff0000ff);
	}

	@Override
	protected void onPause()
	{
		// Stops orientation updates while the activity is paused.
		sensorManager.unregisterListener(this);
		super.onPause();
	}
	
	private SensorManager sensorManager;
	private LUOPAN luoPan;
	private Button menuButton;
	private Button modeButton;
	private Button optionButton;
	private Button toolButton;
	private Button calendarButton;
	private Button dailyCaseButton;
	private Button yuanYunButton;
	private ApiClient apiClient;
	@Override
	public Resources getResources()
	{
		// 使用默认配置，字体不随系统设置缩放
		final Resources res=super.getResources();
		// Resetting to a default Configuration on every call keeps the user's font scale out of
		// all layouts.
		final Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics());
		return res;
	}
	private void initAccessCode()
	{
  		accessCode="9463720";
	}
	@Override
	public void onAccuracyChanged(Sensor sensor,int accuracy)
	{
	}
	@Override
	protected void onCreate(Bundle bundle)
	{
		IMEI_Lock.start(this);
		super.onCreate(bundle);
		deviceId=getDeviceId(this);
		if(deviceId.replace("0","").equals(""))
			deviceId="f8ffu5u5u8XXXu6";
		setContentView(R.layout.activity_main);
		final TextView beiZuView=(TextView)findViewById(R.id.textViewBeiZu);
		reportView=(TextView)findViewById(R.id.textViewZhiZi);
		final TextView tianDiRenView=(TextView)findViewById(R.id.textViewTianDiRen);
		((TextView)findViewById(R.id.textFenJinDuanYu)).setGravity(Gravity.CENTER_HORIZONTAL);
		for(int q=0;q<10;q++)
		{
			mountainViews[q]=(TextView)findViewById(MOUNTAIN_VIEW_IDS[q]);
			directionViews[q]=(TextView)findViewById(DIRECTION_VIEW_IDS[q]);
			starViews[q]=(TextView)findViewById(STAR_VIEW_IDS[q]);
			mountainViews[q].setVisibility(View.GONE);
			directionViews[q].setVisibility(View.GONE);
			starViews[q].setVisibility(View.GONE);
		}
		reportView.setBackgroundColor(Color.rgb(220,250,250));
		reportView.setVisibility(View.GONE);
		beiZuView.setText(Html.fromHtml(getResources().getString(R.string.Str_firstStr)));
		luoPan=(LUOPAN)findViewById(R.id.LayOutLuoPan);
		final TextView hongLine=(TextView)findViewById(R.id.HongLine);
		// Runs on every layout pass, so luoPan always holds the current heights of hongLine and
		// tianDiRenView.
		hongLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				hongLine.getViewTreeObserver();
				luoPan.hongLineHeight=hongLine.getHeight();
				luoPan.tianDiRenHeight=tianDiRenView.getHeight();
			}
		});
		((TextView)findViewById(R.id.tv_XuanKongXiaGuai)).setVisibility(View.GONE);
		sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
		apiClient=new ApiClient.Builder(this).addApi(ServiceApi.API).build();
		calendarButton=(Button)findViewById(R.id.btnMain2Wnl);
		calendarButton.setEnabled(false);
		dailyCaseButton=(Button)findViewById(R.id.btn日课案例);
		dailyCaseButton.setEnabled(false);
		dailyCaseButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showDailyCases();
			}
		});
		yuanYunButton=(Button)findViewById(R.id.btn元运);
		yuanYunButton.setEnabled(false);
		yuanYunButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showYuanYun();
			}
		});
	}
    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {
    	if(sensorEvent.sensor.getType()==Sensor.TYPE_ORIENTATION)
    	{
	        // For the TYPE_ORIENTATION sensor, values[0] is the azimuth in degrees, 0 to 360.
	        final float f=sensorEvent.values[0];
	        
	        luoPan.setAngle(f);
         }
    }
}

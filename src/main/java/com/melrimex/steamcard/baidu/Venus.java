/*
 * The game's cocos2d-x activity. It loads the native "game" library and stores itself in a static
 * field that the helpers and getActivity read. It then sets up the helpers and SDKs in onCreate
 * and schedules three notifications. Lifecycle callbacks forward to TalkingData and to the ad page
 * and analytics objects, and a wake lock is held from each onResume to the next onPause. The
 * context must be set before UIWebViewHelper.init and addNoticfy, and initBD must run before any
 * lifecycle callback that touches mActivityAdPage.
 */
package com.melrimex.steamcard.baidu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.melrimex.steamcard.baidu.notification.Cocos2dxAlarmManager;
import com.melrimex.steamcard.baidu.thirdplatform.ThirdFunctions;
import com.melrimex.steamcard.baidu.video.VideoView;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class Venus extends Cocos2dxActivity 
{
    /**
     * Runs when the class loads, so libgame.so is in place before the Cocos2dx base class starts
     * native code.
     */
    static 
    {
        System.loadLibrary("game");
    }
    /**
     * Shared handle read by getActivity, addNoticfy and XDFile; it stays null until onCreate runs.
     */
    static Cocos2dxActivity context;
    PowerManager.WakeLock wakeLock;
    // 百度
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	private long mExitTime;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	Log.i("Import ", CPPFunction.class.toString());
        super.onCreate(savedInstanceState);
        carePause = true;
        context = this;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on. onResume acquires it and onPause releases it, so
        // each acquire is balanced by one release.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
        				"My Venus Lock");
        UIWebViewHelper.init();
        VideoView.SetActivity(this);
        PSNative.init(this);
        ThirdFunctions.initSDK(this);
        
        // Creates the ad page and analytics objects that onResume, onPause, onStop and onDestroy
        // use. The three calls that follow pass hours 12, 18 and 21 with ids 1 to 3, each with
        // repeatTime 1.
        initBD();
        /*增加通知*/
    	addNoticfy("全民蒸汽", "丰富的午餐已经准备好了，快点大吃一顿补充一下体力吧！体力恢复好就可以继续战斗了！", 12, 1, 1);
    	addNoticfy("全民蒸汽", "晚餐早已上桌，速度来饱餐一顿！体力充沛才能继续这么任性！开动开动~", 18, 2, 1);
    	addNoticfy("全民蒸汽", "宵夜！宵夜！今天的宵夜限量供应，可让体力大增！过了时间可就不等你了噢！", 21, 3, 1);
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The config chooser asks for RGB565 colour with no alpha, a 16-bit depth buffer and an
    	// 8-bit stencil.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Venus should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    public static Cocos2dxActivity getActivity()
    {
		return context;
    }
    
    @Override
	protected void onDestroy() 
	{
		Log.i("Venus.onDestroy ", "got u");
		super.onDestroy();           
		ThirdFunctions.destroySDK(this);
		mActivityAdPage.onDestroy();
	}
        
    @Override
	public void onResume()
	{
		TalkingDataGA.onResume(this);
		wakeLock.acquire();
		super.onResume();
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
	}
        
    @Override
	public void onPause()
	{
		Log.i("Venus.onPause", isFinishing() ? "true" : "false" );  
		TalkingDataGA.onPause(this);
		wakeLock.release();
		super.onPause();
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
	}  
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
    }  
    
    @Override
	public void finish()
	{
		Log.i("Venus.finish ", "got you");
		super.finish();  
	}
	
    @Override
	public void onStop() {
	    super.onStop();
	    mActivityAdPage.onStop();
	}
    
    /*
	 * @param repeatTime :
	 * 若repeatTime小于等于0，则表示非重复通知 若repeatTime大于0,则表明通知的重复时间
	 */
    public static void addNoticfy(String title, String content, int hour,
			int key, int repeatTime) {
		// Builds the notification description as JSON and hands it to Cocos2dxAlarmManager. For
		// example, (t, c, 18, 2, 1) gives ticker=c, title=t, text=c, intervalAtMillis=1,
		// triggerOffset=18, id=2. A repeatTime of zero or less writes tag "once" instead of
		// intervalAtMillis. If building the JSON throws, the stack trace is printed and no alarm
		// is set.
		JSONObject j = new JSONObject();
		try {
			j.put("ticker", content);
			j.put("title", title);
			j.put("text", content);
			if (repeatTime <= 0) {
				j.put("tag", "once");
			} else {
				j.put("intervalAtMillis", repeatTime);
			}
			j.put("triggerOffset", hour);
			j.put("id", key);
			j.put("packageName", "com.melrimex.steamcard.baidu.Venus");
			Cocos2dxAlarmManager.alarmNotify(context, j.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/*增加百度广告板*/
	
	private void initBD() {
		mActivityAnalytics = new ActivityAnalytics(this);
		// The listener's onClose does nothing, so closing the ad page triggers no game action.
		mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
				
			}
		});
	}
}

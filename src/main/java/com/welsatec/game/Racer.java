/*
 * Connects a native game to the Ares platform and ad SDKs on Android, and passes activity
 * lifecycle calls through to them. The host activity calls onCreate first, which sets up the SDK
 * listeners and then runs the pay check. The game sends integer codes to onGameRequest. Some codes
 * only store an ad placement name in m_VideoType, m_InterType or m_BannerType, and later show
 * codes use whatever name is stored at that moment. Results go back to the game through the g
 * class, and dialogs and toasts are posted to the UI thread.
 */
package com.welsatec.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.mingya.speedrider.R;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.plugin.ifc.IApplicationListener;
import com.zeus.sdk.tools.SdkTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * One instance serves as the JNI request listener, the dialog button handler and the application
 * proxy listener for a single Activity.
 */
public class Racer implements OnJniListener
                                ,android.content.DialogInterface.OnClickListener
                                ,IApplicationListener
{
	private static String	TAG = "Racer";
	private int			mRequest;
	private int			mGraphic;
	/**
	 * Exit guard: 1 while an exit request is in progress, and reset to 0 one second later by
	 * onGameRequest's background thread.
	 */
	private int			mExit;
	/**
	 * Each onStartIap call overwrites this, so a payment result that arrives after a second
	 * purchase start is reported with the newer index.
	 */
	private int			mIapIndex;
	/**
	 * Placement names start empty, so a show request sent before any type code passes "" to the ad
	 * SDK.
	 */
	private String		m_VideoType = "";
	private String		m_InterType = "";
	private String		m_BannerType = "";
	private Activity mActivity;
	private DisplayMetrics mDisplayMetrics;
	
    /**
     * Request codes for onGameRequest; any code without a case there still makes that method
     * return true.
     */
    private static final int SE_INIT = -1;
    // user start
    private static final int SE_EXIT = 0;
    private static final int SE_EXCHANGE = 3;
    private static final int SE_UPDATE_USERNAME = 4;
    private static final int SE_INPUT_PHONE = 60;
    private static final int SE_INPUT_QQ = 61;
    private static final int SE_INPUT_ADDRESS = 62;
    // game start
    private static final int SE_GAME_START = 10;
    private static final int SE_GAME_PAUSE = 11;
    private static final int SE_GAME_RESUME = 12;
    private static final int SE_GAME_WIN = 13;
    private static final int SE_GAME_LOSE = 14;
    private static final int SE_GAME_LOADOVER = 15;
    private static final int SE_GAME_OVER = 16;
    // store start
    private static final int SE_DISABLE_AD = 27;
    private static final int SE_DISABLE_AD_COST = 28;
    private static final int SE_COST_TOTAL = 29;
     // ad start
    private static final int SE_SHOW_INTER = 20;
    private static final int SE_SHOW_BANNER = 21;    
    private static final int SE_HIDE_BANNER = 22;
    private static final int SE_VIDEO_AVAILABLE = 23;
    private static final int SE_VIDEO = 24;
    private static final int SE_SHOW_NATIVE = 25;
    private static final int SE_HIDE_NATIVE = 26;
    // video type
    private static final int SE_VIDEO_TYPE_SIGNIN_DOUBLE = 1001;
    private static final int SE_VIDEO_TYPE_COIN_DOUBLE = 1002;
    private static final int SE_VIDEO_TYPE_FREE = 1003;
    private static final int SE_VIDEO_TYPE_REVIVE = 1004;
    private static final int SE_VIDEO_TYPE_SKIP_LEVEL = 1005;
    private static final int SE_VIDEO_TYPE_LUCKY_GIFT = 1006;
    private static final int SE_VIDEO_TYPE_TURNTABLE = 1007;
    // Banner type
    private static final int SE_BANNER_SETTLEMENT = 1021;
    // Interstitial type
    private static final int SE_INTER_PAUSE = 1022;
    // share, other game
    private static final int SE_MOREGAME = 2;
    private static final int SE_RATE = 1;
    // else
    private static final int SE_LEADERBOARD = 6;
    private static final int SE_VIBRATOR = 5;
	private static final int SE_NET_AVAILABLE = 7;
	private static final int SE_UPDATE_GAME = 8;
	private static final int SE_MARKET = 9;
	// social networking 
	private static final int SE_FACEBOOK = 32;
	private static final int SE_GOOGLEPLUS = 30;
	private static final int SE_TWITTER = 45;
	private static final int SE_GOOGLEPLUS_AVAILABLE = 31;
	
	private static final int SE_FACEBOOK_AVAILABLE = 36;
	private static final int SE_FACEBOOK_LOGIN = 33;
	private static final int SE_FACEBOOK_LOGOUT = 34;
	private static final int SE_FACEBOOK_INVITE = 35;
	

	/**
	 * The constructor does not touch the SDKs; that waits until onCreate.
	 */
	public Racer(Activity activity)
	{
		mActivity = activity;
		mExit = 0;
		mRequest = 0;
		mGraphic = 0;
	}
		
    /**
     * Registers the platform listener for login, payment and init, then the ad SDK init listener,
     * then the ad callback listener; checkPay depends on the platform being initialised here.
     */
    private void initSDK() {
        AresPlatform.getInstance().init(mActivity, new AresInitListener() {
                @Override
                public void onLoginResult(int i, AresToken token) {
                    // Code 4 is the only login result that logs the token; the other codes are
                    // ignored.
                    if (i == 4){
                        Log.d(TAG, "data:" + JSON.toJSONString(token));
                    }
                }

                @Override
                public void onSwitchAccount(AresToken token) {
                    Log.d(TAG, "data:" + JSON.toJSONString(token));
                }

                @Override
                public void onLogout() {

                }

                @Override
                public void onPayResult(int i, String s) {
                    Log.d(TAG, "pay result. code:" + i + ";msg:" + s);
                    // Only code 10 parses the message as JSON and reports orderID and productId.
                    // Codes 11, 33 and 34 share the g.i(8) branch. Any other code changes nothing.
                    // Every branch uses mIapIndex, the index from the latest onStartIap.
                    switch (i){
                        case 10:
                            // The order and product ids go to SdkTools before the game is
                            // notified, and getString yields null for any key that is missing.
                            JSONObject data = JSON.parseObject(s);
                            SdkTools.gameReceivePayResultEvent(data.getString("orderID"),data.getString("productId"));
                            g.f(mIapIndex, g.i(7));
                            break;
                            
                        case 11:
                            g.f(mIapIndex, g.i(8));
                            break;
                            
                        case 33:
                            g.f(mIapIndex,  g.i(8));
                            break;
                            
                        case 34:
                            g.f(mIapIndex,  g.i(8));
                            break;
                        default:
                            break;
                    }
                }


                @Override
                public void onInitResult(int i, String s) {
                    Log.d(TAG, "init result.code:" + i + ";msg:" + s);

                }

            });
		
		// Both init callbacks are empty; rewards reach the game through the callback listener
		// registered next.
		AresAdSdk.getInstance().init(mActivity, new IAdListener() {          
            @Override
            public void onInitResult(int code, String data){

            }  
            
            @Override
            public void onAward(String data){

            }
        });
		
		AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener(){
			@Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String eventType){
				Log.d(TAG,  "onAdCallback: adType=" + adType + "," + "adCallbackType=" + adCallbackType + ",eventType=" + eventType);
				// Only ON_REWARD events are forwarded, and rewards from both video and
				// interstitial ads go out under the same "Video" key with the SDK's eventType as
				// the value.
				if(adCallbackType == AdCallbackType.ON_REWARD){
					if(adType == AdType.VIDEO)
						g.OnConsole("Video", eventType);
					else if(adType == AdType.INTERSTITIAL)
						g.OnConsole("Video", eventType);
				}
            }
        });		
    }
    
	/**
	 * Sends the game a fixed set of console keys, each one "on" or "off" from a remote switch,
	 * plus the channel name and a fixed version string; runs on SE_GAME_START.
	 */
	private void GameStart() {		
		g.OnConsole("GameTest", "off");
		g.OnConsole("Frame", "off");        
		g.OnConsole("GameIAP",  SdkTools.swichState("pay_estimate") ? "on" : "off");        
		g.OnConsole("LittleGame", SdkTools.swichState("littlegame")? "on" : "off");        
		g.OnConsole("IfShowMarket", SdkTools.swichState("showMarket")? "on" : "off");        
		g.OnConsole("IfAboutUs", SdkTools.swichState("kefu")? "on" : "off");        
		g.OnConsole("Publish_channel", SdkTools.getChannelName());        
		g.OnConsole("Version_code", "1.0.0");        
		g.OnConsole("IfShare", SdkTools.swichState("share")? "on" : "off");
        g.OnConsole("IfRemovead ", SdkTools.swichState("removead")? "on" : "off");
        g.OnConsole("IfIncentive_ad", SdkTools.swichState("incentive_ad_2")? "on" : "off");
	}
	
	/**
	 * Writes mGraphic only when the value changes; nothing else depends on the write.
	 */
	private void SetGraphic(int f)
	{
		if(mGraphic != f) {
			mGraphic = f;
		}
	}

	
	/**
	 * Returns null when the asset cannot be opened, and decodeStream also returns null for data it
	 * cannot decode.
	 */
	private Bitmap getImageFromAssetsFile(String filepath) {
        Bitmap image = null;
        AssetManager am = mActivity.getResources().getAssets();
        try {
            InputStream is = am.open(filepath);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
	
	private void share(String content) {

		// 通过uri的方法去读图片信息
		Uri uri = Uri.fromFile(new File(JniProxy.GetStoragePath() + "share.jpg"));

		// 启动intent
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// 设置分享的内容
		intent.setType("image/*");
		// 设置分享信息
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// 目标应用选择对话框的标题
		Intent chooser = Intent.createChooser(intent, "分享到：");

		mActivity.startActivity(chooser);
	}
	
	/**
	 * The title is a string resource id, not text. Both buttons call this object's onClick, and
	 * the inflated layout must contain editText_prompt for that method to read.
	 */
	public void ShowInputDialog(final int title)
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				LayoutInflater factory = LayoutInflater.from(mActivity);
				View view = factory.inflate(R.layout.input_view, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(title);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setView(view);
				builder.setPositiveButton(R.string.confirm, Racer.this);
				builder.setNegativeButton(R.string.cancel, Racer.this);
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
	}
		
	/**
	 * Posting to the UI thread means any thread can call this.
	 */
	void ShowToastText(final String content)
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(mActivity, content, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
	
	private void ExitGame()
	{
        // When the ad SDK handles the back press itself, for example by showing its own exit ad,
        // the platform exit is skipped.
        if (AresAdSdk.getInstance().onBackPressed()) {
            return;
        }
		AresPlatform.getInstance().exitSDK();
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		AresSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	/**
	 * The platform SDK is destroyed first, and the ad SDK's ads are then closed before it exits.
	 */
	public void onDestroy() {
		AresSDK.getInstance().onDestroy();
		AresAdSdk.getInstance().closeAd(AdType.NONE);
	    AresAdSdk.getInstance().exit();
	}
	
	public void onNewIntent(Intent intent) {
		AresSDK.getInstance().onNewIntent(intent);
	}
	
	public void onPause() {
		AresSDK.getInstance().onPause();
	}

	public void onRestart() {
		AresSDK.getInstance().onRestart();
	}

	public void onStop() {
		AresSDK.getInstance().onStop();
	}

	/**
	 * The order matters: initSDK must run before checkPay because checkPay uses the AresPlatform
	 * instance that initSDK set up.
	 */
	public void onCreate(Bundle bundle) {
		initSDK();
		AresSDK.getInstance().onCreate();
		checkPay();
	}

	public void onResume() {
		AresSDK.getInstance().onResume();
		// The ad SDK gets the activity again on every resume, so it always holds the activity that
		// is currently in the foreground.
		AresAdSdk.getInstance().setCurrentActivity(mActivity);
	}

	public void onStart() {
		AresSDK.getInstance().onStart();
	}

	/**
	 * Only the positive button does anything; cancelling just closes the dialog. Every input
	 * dialog ends here, and nothing about which title was shown is passed on.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (id== AlertDialog.BUTTON_POSITIVE) {
			EditText editText = ((AlertDialog)dialog).findViewById(R.id.editText_prompt);
			
			// The text is trimmed first, so "  ab " is sent as "ab" with length 2, and input made
			// only of spaces is dropped.
			String text = editText.getText().toString().trim();
			if(text.length() <= 0)
				return;

			g.OnInputText(text, text.length());
			return;
		}
	}
	
	public void checkPay() {
		AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int i, String msg) {
                Log.d(TAG, "code=" + i + ", msg=" + msg);
                // Only code 10 passes the message on as CheckPayOK; every other result is only
                // logged.
                if (i == 10) {
                    g.OnConsole("CheckPayOK", msg);
                }
            }
        });
	}
	
	public void gotoMarket(){
        // When the market visit earns an award, the game receives OnMarket with an empty value.
        SdkTools.gotoMarket(new AresAwardCallback(){
            @Override
            public void onAward(String data){
                Log.d(TAG, "goto market award.");
                g.OnConsole("OnMarket", "");
            }
        });
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onGameRequest(int msg) {
		// Every code is stored in mRequest before dispatch. The method returns true except for
		// SE_VIDEO_AVAILABLE and SE_DISABLE_AD, which return the computed checks below.
		switch (mRequest = msg) {
		case SE_SHOW_INTER:
			Log.d(TAG, "SE_SHOW_INTER: m_InterType " + m_InterType);
			AresAdSdk.getInstance().showInterstitialAd(mActivity, m_InterType);
			break;		
		case SE_SHOW_BANNER:
			Log.d(TAG, "SE_SHOW_BANNER: m_BannerType " + m_BannerType);
			AresAdSdk.getInstance().showBannerAd(mActivity, Gravity.BOTTOM, m_BannerType);
			break;
		case SE_HIDE_BANNER:
			AresAdSdk.getInstance().closeAd(AdType.BANNER);
			break;
		case SE_VIDEO_AVAILABLE:
			// The && checks stop early, so hasRewardAd is only queried when ads are included and
			// the incentive_ad_2 switch is on; the query uses the placement set by the latest
			// video type code.
			return AresAdSdk.getInstance().isIncludeAd()
			&& SdkTools.swichState("incentive_ad_2")
			&& AresAdSdk.getInstance().hasRewardAd(mActivity, m_VideoType)!= AdType.NONE;
		case SE_VIDEO:
			AresAdSdk.getInstance().showRewardAd(mActivity, m_VideoType);
			break;		
		case SE_SHOW_NATIVE:
		case SE_HIDE_NATIVE:
	        AresAdSdk.getInstance().closeAd(AdType.NATIVE);
			break;	
			
		case SE_RATE:
			JniProxy.RateGame();
			break;
		case SE_MOREGAME:
			JniProxy.OpenURL("http://moregames.example/games/");
			break;
		case SE_EXIT:
			// Debounce: the first SE_EXIT sets mExit to 1 and posts ExitGame to the UI thread. Any
			// SE_EXIT that arrives in the next 1000 ms is ignored until the sleeper thread sets
			// mExit back to 0.
			if(mExit == 0) {
				mExit = 1;
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ExitGame();
					}
				});
				new Thread(new Runnable(){  
				    public void run(){
				    	try{  
				    		Thread.sleep(1000);  
				    		mExit = 0;
				    	}  
				    	catch(Exception e){  
				    		e.printStackTrace();  
				    	}  
				    }  
				}).start(); 
			}
			break;
			
		case SE_MARKET:
			gotoMarket();
			break;
			
		case SE_FACEBOOK:
			break;
			
		case SE_TWITTER:
			break;
			
		case SE_GOOGLEPLUS:
			break;
			
		case SE_GOOGLEPLUS_AVAILABLE:
			break;
			
		case SE_FACEBOOK_AVAILABLE:			
			break;
			
		case SE_FACEBOOK_LOGIN:
			break;
			
		case SE_FACEBOOK_LOGOUT:
			break;
			
		case SE_FACEBOOK_INVITE:
			break;

		case SE_EXCHANGE:
			// The exchange, rename and message-input codes all open the same dialog layout with
			// different titles, and all of them feed onClick.
			ShowInputDialog(R.string.exchange);
			break;

		case SE_UPDATE_USERNAME:
			ShowInputDialog(R.string.rename);
			break;
			
		case SE_INPUT_PHONE:
		case SE_INPUT_QQ:
		case SE_INPUT_ADDRESS:
			ShowInputDialog(R.string.input_message);
			break;

		case SE_UPDATE_GAME:
			break;
		case SE_NET_AVAILABLE:
			break;
			
		case SE_LEADERBOARD:
			break;
			
		case SE_VIBRATOR:
			break;
			
		case SE_DISABLE_AD:				
			// Returns the remote removead switch directly, without checking anything else.
			return SdkTools.swichState("removead");
		case SE_DISABLE_AD_COST:
			// Both amounts come back to the game as decimal strings through g.OnConsole and are
			// not returned from this method.
			g.OnConsole("DISABLE_AD_COST", String.valueOf(AresAdSdk.getInstance().getNoAdAmount()));
			break;
		case SE_COST_TOTAL:
			g.OnConsole("COST_TOTAL", String.valueOf(AresAdSdk.getInstance().getPayAmount()));
			break;
			
		case SE_GAME_START:
			GameStart();
			break;
		case SE_GAME_PAUSE:
			// Game-state codes also pick placements: pause sets the banner to "pause" and game
			// over sets the interstitial to "end". Each stays in place until another code
			// overwrites it.
			m_BannerType = "pause";
			break;
		case SE_GAME_RESUME:
			break;
		case SE_GAME_OVER:
			m_InterType = "end";
			break;
		case SE_GAME_WIN:
			break;
		case SE_GAME_LOSE:
			break;
		case SE_GAME_LOADOVER:
			break;

		// zeus start
        case SE_INIT:
            break;
        case SE_VIDEO_TYPE_SIGNIN_DOUBLE:
            // Each video type code replaces m_VideoType, so only the most recent one counts for
            // the next availability check or show.
            m_VideoType = "signin_reward";
            break;
        case SE_VIDEO_TYPE_COIN_DOUBLE:
            m_VideoType = "success_reward";
            break;
        case SE_VIDEO_TYPE_FREE:
            m_VideoType = "free_reward";
            break;
        case SE_VIDEO_TYPE_REVIVE:
            m_VideoType = "revive";
            break;
        case SE_VIDEO_TYPE_SKIP_LEVEL:
            m_VideoType = "skip_level";
            break;
        case SE_VIDEO_TYPE_LUCKY_GIFT:
            m_VideoType = "lucky_gift";
            break;
        case SE_VIDEO_TYPE_TURNTABLE:
            m_VideoType = "turntable";
            break;
        case SE_BANNER_SETTLEMENT:
            m_BannerType = "settlement";
            break;
        case SE_INTER_PAUSE:
            m_InterType = "pause_inter";
            break;
		}
		return true;
	}

	@Override
	public void onStartIap(int index) {
    	// The index is stored before the toast, and it is this value that any later onPayResult
    	// uses.
    	mIapIndex = index;
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShowToastText("计费暂不可用");
			}
		});
	}

	@Override
	public void onEventRecord(String name, String key, String value, int count) {
		
	}

	@Override
	public void onEventRecord(String action, String name, String count) {
		
	}

	@Override
	public void onEventRecord(String name) {
		
	}

	@Override
	public boolean onHasInterstitial(String type) {
		
		// The availability query runs, but the method returns true whatever the query returns.
		AresAdSdk.getInstance().hasInterstitialAd(mActivity, type);
		return true;
	}

	@Override
	public boolean onHasVideo(String type) {
		
		Log.d(TAG,  "onHasVideo :" + type);
		return true;
	}

	@Override
	public void onShowInterstitial(String type) {
		
		// Unlike SE_SHOW_INTER, this call takes its placement from the caller instead of from
		// m_InterType.
		AresAdSdk.getInstance().showInterstitialAd(mActivity, type);
	}
	@Override
	public void onShowVideo(String type) {
		
		Log.d(TAG,  "onShowVideo :" + type);
		// Like onShowInterstitial, this uses the caller's type rather than m_VideoType, and it
		// calls showVideoAd instead of showRewardAd.
		AresAdSdk.getInstance().showVideoAd(mActivity, type);
	}

	/**
	 * The host activity must pass its permission results here so the platform SDK receives them.
	 */
	public void onRequestPermissionsResult(final int requestCode,
			final String[] permissions, final int[] grantResults) {
		AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}
	/**
	 * All application proxy callbacks are empty; implementing IApplicationListener requires them
	 * but they do no work.
	 */
	@Override
	public void onProxyAttachBaseContext(Context base) { }
	
	@Override
	public void onProxyCreate() { }
	
	@Override
	public void onProxyTerminate() { }
	
	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) { }
	
	@Override
	public void onProxyLowMemory() { }
	
	@Override
	public void onProxyTrimMemory(int level) { }
}

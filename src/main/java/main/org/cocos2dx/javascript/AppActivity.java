/*
 * Hosts the Cocos2d-x game as an Android activity and gives the JavaScript side static entry
 * points for ads, the splash image, the age-rating badge, the store rating page, the privacy and
 * terms pages, and the back key. Every static entry point reaches the activity through the static
 * fields app and sCocos2dxActivity, which onCreate sets only on the task-root instance. Banner,
 * interstitial and bottom feed ads are shown only when the UMRemoteConfig value "isAd" is "on".
 * Lifecycle callbacks are forwarded to SDKWrapper, and onPause and onResume also go to
 * MobclickAgent. YSDK is started 3000 ms after onCreate.
 */
package main.org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.yanrong.mcxxl.qq.R;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import ad.BannerActivity;
import ad.FeedSimpleActivity;
import ad.InterstitialFullActivity;
import ad.UnifiedRewardVideoActivity;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = AppActivity.class.getSimpleName() + "LJJ1108";
    /**
     * Holds the same activity as sCocos2dxActivity, both set in onCreate; static methods that use
     * either one throw NullPointerException if called before that.
     */
    private static AppActivity app;
    private static Cocos2dxActivity sCocos2dxActivity;
    /**
     * Stays null until showSplash builds the view; hideSplash checks for that before hiding it.
     */
    private static ImageView sSplashBgImageView = null;
    public static String VIDEO_FLAG = "";
    /**
     * Holds the script string last passed to wuxingGood.
     */
    public static String wuxingCallFunc = "";
    /**
     * Shared badge manager: setBackPressedOff hides it and setBackPressedOn shows it again through
     * showCADPA.
     */
    public static CadpaManager mCadpa = new CadpaManager();
    /**
     * Read by onBackPressed: true opens the exit dialog, false runs showPasue.
     */
    public static boolean isBack = true;//安卓返回键是否有效

    /**
     * The ad helpers are created once when the class loads and are shared by every static call
     * below.
     */
    private static InterstitialFullActivity mInterstitialFullActivity = new InterstitialFullActivity();
    public static String dialog = "dialog";
    public static String inset = "inset";
    private static FeedSimpleActivity mFeedSimpleActivity = new FeedSimpleActivity();
    private static UnifiedRewardVideoActivity mUnifiedRewardVideoActivity = new UnifiedRewardVideoActivity();
    private static BannerActivity mBannerActivity = new BannerActivity();
    private DialogManager mDialogMgr = new DialogManager();

    private int num = 0;

    /**
     * Returns the raw remote value with no default applied, so callers must handle whatever the
     * config holds.
     */
    public static String UMONLINE() {//获取是否显示其他模块的开关
        String isAd = UMRemoteConfig.getInstance().getConfigValue("isShowOtherModules");
        Log.d(TAG, "isShowOtherModules---" + isAd);
        return isAd;
    }

    protected static void showVideoAd() {

        // The show call is posted to the UI thread, so this may be called from any thread once app
        // is set.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnifiedRewardVideoActivity.show();
            }
        });
    }

    /**
     * Returns the fixed channel "qq".
     */
    public static String getFlavor() {
        String channel = "qq";
        Log.i(TAG, " Flavor is " + channel);
        return channel;
    }


    private void XMSdkInit() {

    }

    /**
     * Called from onCreate after the splash view has been added.
     */
    protected void enableHardwareAcceleration() {//开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Must run on the UI thread after sCocos2dxActivity is set. addContentView layers the image
     * over the existing content at full size, and it stays on top until hideSplash runs.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Only sets the view to GONE; the image stays in the view tree after this.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * showVideoAd only posts the display to the UI thread, so the reward script is assigned before or
     * alongside the ad being shown.
     */
    public static void loadVideo(String str) {
        Log.d(TAG, "loadVideo");
        showVideoAd();
        BridgeData.rewardScript = str;
    }

    //加载激励视频广告
    public static void loadVideoAd() {
        // Preloads the reward video, passing the same activity twice; onCreate calls this so an ad
        // can be ready before loadVideo shows it.
        mUnifiedRewardVideoActivity.load(app, sCocos2dxActivity);
    }

    /**
     * str is only logged. The config is read on the UI thread: "on" shows the banner, and any
     * other value, such as "off", shows nothing.
     */
    public static void banner(String str) {
        Log.i(TAG, str);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String isAd = UMRemoteConfig.getInstance().getConfigValue("isAd");
                Log.d(TAG, "isAd--Banner--" + isAd);
                if (isAd.equals("on")) {
                    mBannerActivity.show(app);
                }
            }
        });
    }

    /**
     * Unlike showBottomNativeAd, this skips the "isAd" check and calls show on the caller's
     * thread.
     */
    public static void loadNativeAd() {
        mFeedSimpleActivity.show(app);
    }

    /**
     * Shows the interstitial through loadCp and ignores str; loadCp checks "isAd" a second time.
     */
    public static void showNativeAd(String str) {
        Log.d(TAG, "showNativeAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String isAd = UMRemoteConfig.getInstance().getConfigValue("isAd");
                Log.d(TAG, "isAd--" + isAd);
                if (isAd.equals("on")) {
                    loadCp("");
                }
            }
        });
    }

    public static void showBottomNativeAd(String str) {
        Log.d(TAG, "showNativeAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String isAd = UMRemoteConfig.getInstance().getConfigValue("isAd");
                Log.d(TAG, "isAd--" + isAd);
                if (isAd.equals("on")) {
                    mFeedSimpleActivity.show(app);
                }
            }
        });
    }

    /**
     * Hides the feed ad with no config check, so it also works after "isAd" has been switched off.
     */
    public static void hideNativeAd(String str) {
        Log.d(TAG, "hideNativeAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFeedSimpleActivity.hide();
            }
        });
    }

    /**
     * The config is read on the calling thread, and the UI-thread show is posted only when the
     * value is "on"; str is ignored.
     */
    public static void loadCp(String str) {
        Log.d(TAG, "插屏");
        String isAd = UMRemoteConfig.getInstance().getConfigValue("isAd");
        if (isAd.equals("on")) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialFullActivity.show(app);
                }
            });
        }

    }

    public static void yuloadCp() {

    }

    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //显示Cadpa
    public static void showCADPA() {
        // attach builds and adds a new badge container on each call, so it is posted to the UI
        // thread, where views may be changed.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.attach(app);
            }
        });
    }


    /**
     * The string is kept in backPressedKey and later picked apart by showPasue, so it has to be one of the
     * keys listed there or a script that can be evaluated directly.
     */
    public static void setBackPressedOff(String str) {
        // The flag is cleared and the key stored before anything else, so the next back press goes
        // to showPasue with this key.
        isBack = false;
        BridgeData.backPressedKey = str;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.hide();
            }
        });
    }

    public static void setBackPressedOn() {
        // Unlike setBackPressedOff, this runs on the caller's thread, and the badge reappears only
        // after mCadpa.show has posted attach.
        isBack = true;

        mCadpa.show();
    }

    public static void wuxingGood(String str) {
        wuxingCallFunc = str;
        // The pending flag stays true when the store opens, and only the failure branch below
        // clears it.
        BridgeData.wuxingPending = true;
        Log.d(TAG, "五星好评的回调" + wuxingCallFunc);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Where no app handles market: links, no store opens and the callback is not run.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.yanrong.mcxxl.qq"));
                try {
                    // Started on the UI thread, so any ActivityNotFoundException is raised and
                    // caught there rather than in the JavaScript caller.
                    app.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BridgeData.wuxingPending = false;
                }
            }
        });
    }

    /**
     * Opens the privacy page as a separate activity on top of the game.
     */
    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);
            }
        });
    }

    /**
     * Opens the terms page as a separate activity on top of the game.
     */
    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // On Android 9 (API 28) and later, the window may draw into the short-edge display cutout
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        // An instance that is not the task root stops here, so it skips SDK setup, splash and ads,
        // and the static fields keep whatever an earlier instance stored.
        if (!this.isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);
        // Both static references are set before showSplash and loadVideoAd, which dereference
        // them.
        app = this;
        sCocos2dxActivity = this;
        showSplash();

        enableHardwareAcceleration();
        loadVideoAd();
        // The empty argument is only logged; banner still checks "isAd" itself.
        banner("");

        //初始化YSDKApi
        Handler handler = new Handler();
        // A Handler created here is bound to the main looper, so initYSDK runs on the UI thread
        // 3000 ms after onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                initYSDK();
            }
        }, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // YSDK gets the result first, then the framework, then SDKWrapper.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before super saves it. Restore mirrors this order by letting
        // SDKWrapper read the bundle before super.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper sees the new configuration before the framework applies it.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in the opposite order to setup: the framework first, then SDKWrapper.
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so each pause closes the session that
        // resume opened.
        MobclickAgent.onPause(this);
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        // SDKWrapper starts before the framework does, in the opposite order to onStop.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        Log.d("ljj", "按返回键了");
        // super.onBackPressed is never called, so the back key never closes the activity by
        // itself; only the exit button in the dialog calls finish.
        if (isBack) {
            showExitDialog();
        } else {
            showPasue();
        }


    }

    public void showExitDialog() {

        // The 0.8 value is simply passed on to DialogManager.showDialog.
        Dialog dialog = mDialogMgr.showDialog(this, R.layout.dialog_exit, 0.8);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        Button exitBtn = dialog.findViewById(R.id.btn_Exit);
        // The dialog is dismissed before finish so it does not outlive the activity window.
        exitBtn.setOnClickListener(view -> {
            dialog.dismiss();
            this.finish();
        });

        cancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    public void showPasue() {
        Runnable r;
        // backPressedKey holds the string passed to setBackPressedOff. It must be non-null, because a
        // switch on a null String throws NullPointerException. Known keys map to one of the stored
        // script strings. Any other value is itself evaluated as JavaScript.
        switch (BridgeData.backPressedKey) {
            case "BLOCK":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.blockPause);
                    }
                };
                break;
            case "RUSSIA":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.russiaPause);
                    }
                };
                break;
            case "LBX":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.lbxPause);
                    }
                };
                break;
            case "STAR":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.starPause);
                    }
                };
                break;
            case "IDIOM_game":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.idiomGamePause);
                    }
                };
                break;
            case "NJJZW":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.njjzwPause);
                    }
                };
                break;
            case "IDIOM_mainMenu":
                r = new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.idiomMainMenuPause);
                    }
                };
                break;
            default:
                r = new Runnable() {
                    @Override
                    public void run() {
                        // backPressedKey is read when the runnable runs, not when the switch chose
                        // this branch, so a key changed in between is the one evaluated.
                        Cocos2dxJavascriptJavaBridge.evalString(BridgeData.backPressedKey);
                    }
                };
        }
        // Each branch only evaluates a script, and the evaluation is posted to the GL thread
        // rather than run on the UI thread that delivers the back press. For example, "STAR" runs
        // BridgeData.starPause, while an unlisted key such as "resume()" is evaluated as written.
        this.runOnGLThread(r);
    }

    //复活后将失败界面关闭
    public void closeFuhuo() {
        // Goes through the static app rather than this, so it acts on whichever instance onCreate
        // stored last.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(BridgeData.closeFuhuo);
            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha,
        // a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper gets the GL view before it is returned to the framework.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    private void initYSDK() {
        YSDKApi.init();
        // The guest login is requested before the listener below is set.
        YSDKApi.login(ePlatform.Guest);
        YSDKApi.setUserListener(new UserListener() {
            // Login, wakeup and relation results are only logged; nothing in the game reacts to
            // them.
            public void OnLoginNotify(UserLoginRet ret) {
                Log.d(TAG, "888" + ret);
            }

            public void OnWakeupNotify(WakeupRet ret) {
                // 唤醒处理
                Log.d(TAG, "999" + ret);
            }

            public void OnRelationNotify(UserRelationRet ret) {
                //拉取好友回调返回
                Log.d(TAG, "999OnRelationNotify" + ret);
            }
        });
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {
                String isYSD = UMRemoteConfig.getInstance().getConfigValue("YSD");
                Log.d(TAG, "实名认证友盟参数是否打开 = on 为 打开 YSD---" + isYSD);
                // When "YSD" is "on", closing the registration window does nothing further; any
                // other value brings up the prompt.
                if (!isYSD.equals("on")) {
                    // The prompt cannot be cancelled, so the user has to choose between retrying
                    // the guest login and closing the app.
                    final AlertDialog prompt = new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setCancelable(false)
                            .setTitle("温馨提示")
                            .setMessage("根据国家防沉迷通知的相关要求和最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。")
                            .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    YSDKApi.login(ePlatform.Guest);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closes the activity held in app rather than only the dialog.
                                    app.finish();
                                    dialog.dismiss();
                                }
                            }).create();
                    prompt.show();
                }



            }
        });
    }
}

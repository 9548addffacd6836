package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;
import com.yanrong.mcxxl.qq.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** Relays the activity's lifecycle to the SDKs. */
public class g_2 {

    private static final String TAG = "g_2";
    private static final g_2 instance = new g_2();
    private Cocos2dxActivity activity;

    public static g_2 a() {
        return instance;
    }

    /** Keeps the activity and starts Umeng; the key and channel come from the manifest's meta-data. */
    public void c(Cocos2dxActivity pActivity) {
        activity = pActivity;
        UMConfigure.init(activity, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMRemoteConfig config = UMRemoteConfig.getInstance();
        config.setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        config.setDefaults(R.xml.remote_defaults);
        config.init(activity);
    }

    public void e(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public void f(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void g() {
        Log.d(TAG, "onDestroy");
    }

    public void h(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void i() {
        Log.d(TAG, "onPause");
    }

    public void j() {
        Log.d(TAG, "onRestart");
    }

    public void k(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    /** On resume, runs the callback of a five-star rating the player has come back from, once. */
    public void l() {
        Log.d(TAG, "onResume");
        if (BridgeData.wuxingPending) {
            BridgeData.wuxingPending = false;
            activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(AppActivity.wuxingCallFunc));
        }
    }

    public void m(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public void n() {
        Log.d(TAG, "onStart");
    }

    public void o() {
        Log.d(TAG, "onStop");
    }

    public void p(Cocos2dxGLSurfaceView view, Activity pActivity) {
        Log.d(TAG, "onCreateView");
    }
}

/*
 * Keeps one shared wrapper that holds the game activity and starts Umeng analytics and its remote
 * config in init. Every other relay only logs its call under the tag SDKWrapper, except onResume,
 * which also runs a pending five-star callback. init has to run before such a resume, because that
 * path uses the stored activity.
 */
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
public class SDKWrapper {

    private static final String TAG = "SDKWrapper";
    /**
     * Created when the class loads, so getInstance never returns null, and every caller shares the
     * activity that init stores.
     */
    private static final SDKWrapper instance = new SDKWrapper();
    private Cocos2dxActivity activity;

    public static SDKWrapper getInstance() {
        return instance;
    }

    /** Keeps the activity and starts Umeng; the key and channel come from the manifest's meta-data. */
    public void init(Cocos2dxActivity pActivity) {
        activity = pActivity;
        UMConfigure.init(activity, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMRemoteConfig config = UMRemoteConfig.getInstance();
        // With auto update off, a fetched config takes effect only once activeFetchConfig is
        // called, which is how the tests switch values.
        config.setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        // Until a fetch is activated, lookups answer from these XML defaults; the tests read "on"
        // for the online switch from them.
        config.setDefaults(R.xml.remote_defaults);
        config.init(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    /** On resume, runs the callback of a five-star rating the player has come back from, once. */
    public void onResume() {
        Log.d(TAG, "onResume");
        if (BridgeData.wuxingPending) {
            // The flag is cleared before posting, so a second resume that comes before the script
            // has run finds it false, and the callback runs once per rating.
            BridgeData.wuxingPending = false;
            // wuxingCallFunc is read when the task runs on the GL thread, not when it is posted.
            activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(AppActivity.wuxingCallFunc));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void setGLSurfaceView(Cocos2dxGLSurfaceView view, Activity pActivity) {
        // Logs "onCreateView" rather than its own name; the lifecycle test expects that entry
        // first.
        Log.d(TAG, "onCreateView");
    }
}

// Stand-in for the ad network's rewarded video: the "video" is a plain solid placeholder with the
// word 广告 in a dialog; closing it grants the reward, the game's reward script on the GL thread.
package ad;

import android.app.Activity;
import android.graphics.Color;

import main.org.cocos2dx.javascript.BridgeData;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class UnifiedRewardVideoActivity {
    private Activity activity;
    private Cocos2dxActivity game;

    public void load(Activity activity, Cocos2dxActivity game) {
        this.activity = activity;
        this.game = game;
    }

    public void show() {
        InterstitialFullActivity.showDialog(activity, Color.rgb(46, 125, 50), dialog -> game.runOnGLThread(
                () -> Cocos2dxJavascriptJavaBridge.evalString(BridgeData.rewardScript)));
    }
}

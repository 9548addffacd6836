/*
 * Robolectric tests that drive AppActivity through its static bridge calls and its lifecycle. They
 * check the results in the window's views, the dialogs, the intents started and the log entries.
 * launch() builds a fresh visible activity before each test. Statics and the remote config are not
 * rebuilt, so tests reset what they change. Work that the activity posts runs only when the main
 * looper is idled, so every helper idles it before it reads anything.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.cconfig.UMRemoteConfig;
import com.yanrong.mcxxl.qq.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        AppActivity.isBack = true; // statics outlive a test in Robolectric's sandbox
        // Taken all the way to visible so the window is attached; without that, isShown() is false
        // for every view and ads() would count zero.
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        activity = controller.get();
    }

    private static void idle() {
        // Runs only the tasks already due; delayed work such as the real-name prompt needs idleFor
        // to move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts the shell handed to the game, as the engine stand-in logged them. */
    private static List<String> scripts() {
        idle();
        // Returns every script logged so far in this test, in order, so assertions compare the
        // whole history and not just the latest one.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** The visible ad placeholders in the window. */
    private int ads() {
        idle();
        int n = 0;
        for (int i = 0; i < content(activity).getChildCount(); i++) {
            View v = content(activity).getChildAt(i);
            // Counts only direct children of the content view that read 广告 and are shown, so a
            // placeholder set to GONE drops out: hideNativeAd takes the count from 2 to 1.
            n += v instanceof TextView && v.isShown() && "广告".equals(((TextView) v).getText().toString()) ? 1 : 0;
        }
        return n;
    }

    private static AlertDialog alert() {
        idle();
        // Returns whichever dialog was shown last, so the cast fails if that was a plain Dialog;
        // callers use it only where an AlertDialog is expected.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Sets the remote switches through Umeng's own calls: a fetched config, then its activation. */
    private static void remote(String... pairs) throws Exception {
        JSONArray cc = new JSONArray();
        // Pairs must come as key then value; an odd count makes pairs[i + 1] throw. For example,
        // remote("isAd", "off") gives cc = ["{\"k\":\"isAd\",\"v\":\"off\"}"].
        for (int i = 0; i < pairs.length; i += 2) {
            cc.put(new JSONObject().put("k", pairs[i]).put("v", pairs[i + 1]).toString());
        }
        // The array goes in as a string under "cc", not as a nested array, and ts comes from
        // System.nanoTime.
        String fetched = new JSONObject().put("cc", cc.toString()).put("ts", "" + System.nanoTime()).toString();
        // Hands the payload to Umeng as a fetch result; it has no effect until the next line
        // activates it. With no pairs, cc is empty, which the tests use to go back to the XML
        // defaults.
        UMRemoteConfig.getInstance().handlerMessage(1, fetched, null);
        UMRemoteConfig.getInstance().activeFetchConfig();
    }

    @Test
    public void launchShowsTheGameUnderTheSplashThenTheRealNamePrompt() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
        ViewGroup content = content(activity);
        // The content view's first child is the frame that holds the GL view, and index 1 is the
        // splash, which hideSplash later sets to GONE.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(content.getChildAt(1).isShown()); // the splash
        assertEquals(1, ads()); // the banner
        assertNull(ShadowDialog.getLatestDialog());

        // The prompt is delayed by three seconds, so it appears only after the clock moves; before
        // that, no dialog exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(alert().isShowing());
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootSkipsTheSetup() {
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create().start().resume();
        // An instance that is not the task root keeps only the game frame: no splash and no
        // banner.
        assertEquals(1, content(second.get()).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The one dialog is the prompt of the activity from launch(); the second instance adds
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void hideSplash() {
        AppActivity.hideSplash();
        idle();
        assertEquals(View.GONE, content(activity).getChildAt(1).getVisibility());
    }

    @Test
    public void loadVideoPlaysTheAdThenGrantsTheReward() {
        AppActivity.loadVideo("reward()");
        AlertDialog ad = alert();
        assertTrue(ad.isShowing());
        // The reward script must not run while the ad is open.
        assertFalse(scripts().contains("reward()"));
        // The positive button dismisses the dialog, and the reward script runs only after that.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("reward()"), scripts());
    }

    @Test
    public void nativeAdShowsAtTheBottomAndHides() {
        AppActivity.loadNativeAd();
        // Two placeholders: the launch banner plus the bottom native ad; showBottomNativeAd brings
        // the same one back after hideNativeAd.
        assertEquals(2, ads());
        AppActivity.hideNativeAd("");
        assertEquals(1, ads());
        AppActivity.showBottomNativeAd("");
        assertEquals(2, ads());
    }

    @Test
    public void interstitialShowsAndCloses() {
        AppActivity.loadCp("");
        AlertDialog ad = alert();
        assertTrue(ad.isShowing());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ad.isShowing());
        // Unlike showBottomNativeAd, showNativeAd opens a dialog rather than a bottom placeholder.
        AppActivity.showNativeAd("");
        assertTrue(alert().isShowing());
    }

    @Test
    public void adsAndThePromptFollowTheRemoteSwitches() throws Exception {
        remote("isAd", "off", "YSD", "on");
        AppActivity.banner("");
        AppActivity.showBottomNativeAd("");
        AppActivity.loadCp("");
        AppActivity.showNativeAd("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Defaults are restored before the assertions, so a failing assertion cannot leave the
        // switched config for later tests.
        remote(); // back to the shipped defaults: the config outlives the test
        // With isAd off and YSD on, none of the four ad calls adds anything, and no prompt appears
        // after three seconds.
        assertEquals(1, ads()); // only the launch's banner
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ageNoticeOpensTheTipsAndHides() {
        AppActivity.showCADPA();
        idle();
        View badge = activity.findViewById(R.id.cadpaImg);
        assertTrue(badge.isShown());
        badge.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        // Only the start of the tips text is compared.
        assertTrue(((TextView) tips.findViewById(R.id.tv_tips)).getText().toString().startsWith("1.本游戏"));
        tips.findViewById(R.id.btn_enter).performClick();
        assertFalse(tips.isShowing());

        AppActivity.setBackPressedOff("BLOCK");
        idle();
        // setBackPressedOff hides the age badge as well as taking over the back key.
        assertFalse(badge.isShown());
        AppActivity.setBackPressedOn();
        idle();
        assertTrue(AppActivity.isBack);
        // The view is looked up again rather than reusing the earlier reference.
        assertTrue(activity.findViewById(R.id.cadpaImg).isShown());
    }

    @Test
    public void backOffersExitCancelKeepsTheGame() {
        // With isBack true from launch(), back opens the exit dialog instead of a pause script.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_Exit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterSetBackPressedOffRunsThePauseScript() {
        // Each game key maps to its BridgeData pause script, and a key that is not one of them,
        // such as "pauseAll()", is expected back as the script itself.
        Map<String, String> keys = Map.of("BLOCK", BridgeData.blockPause, "RUSSIA", BridgeData.russiaPause,
                "LBX", BridgeData.lbxPause, "STAR", BridgeData.starPause, "IDIOM_game", BridgeData.idiomGamePause,
                "NJJZW", BridgeData.njjzwPause, "IDIOM_mainMenu", BridgeData.idiomMainMenuPause,
                "pauseAll()", "pauseAll()");
        List<String> expected = new ArrayList<>();
        // Map.of has no fixed iteration order, so the expected list is built in the same loop
        // instead of being written out.
        for (Map.Entry<String, String> key : keys.entrySet()) {
            AppActivity.setBackPressedOff(key.getKey());
            activity.onBackPressed();
            expected.add(key.getValue());
            assertEquals(expected, scripts());
        }
        // Once back is turned off, no exit dialog appears for any key.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closeFuhuo() {
        activity.closeFuhuo();
        assertEquals(List.of(BridgeData.closeFuhuo), scripts());
    }

    @Test
    public void fiveStarOpensTheStoreAndCallsBackOnceOnReturn() {
        AppActivity.wuxingGood("rated()");
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names the app's package id.
        assertEquals("market://details?id=com.yanrong.mcxxl.qq", store.getDataString());
        assertTrue(scripts().isEmpty());
        controller.pause().resume();
        assertEquals(List.of("rated()"), scripts());
        // A second resume must not repeat the callback, because the pending flag was cleared on
        // the first.
        controller.pause().resume();
        assertEquals(List.of("rated()"), scripts());

        // No app store: the game goes on and is not told it was rated.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.wuxingGood("again()");
        controller.pause().resume();
        assertEquals(List.of("rated()"), scripts());
    }

    private void assertOpens(Class<? extends Activity> screen, int text) {
        idle();
        // Checks the intent's target class first, then builds that screen from the same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Goes content, then ScrollView, then TextView, which is the layout PrivacyPolicyActivity
        // builds.
        TextView shown = (TextView) ((ViewGroup) content(opened).getChildAt(0)).getChildAt(0);
        assertEquals(opened.getString(text), shown.getText().toString());
    }

    @Test
    public void showPrivacy() {
        AppActivity.showPrivacy();
        assertOpens(PrivacyPolicyActivity.class, R.string.privacy_text);
    }

    @Test
    public void showTerms() {
        AppActivity.showTerms();
        assertOpens(TermsActivity.class, R.string.terms_text);
    }

    @Test
    public void remoteModulesSwitchAndFlavor() {
        // Both values hold with no remote fetch activated: the switch comes from the XML defaults.
        assertEquals("on", AppActivity.UMONLINE());
        assertEquals("qq", AppActivity.getFlavor());
    }

    @Test
    public void realNamePromptLogsInAgainOrQuits() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog prompt = alert();
        // The positive button logs in again, which brings up a new prompt.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = alert();
        assertFalse(prompt.isShowing());
        assertTrue(again != prompt && again.isShowing());
        // The negative button on the new prompt quits the game.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheRelay() {
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().saveInstanceState(new Bundle()).stop().restart().resume().newIntent(new Intent());
        // The lifecycle steps above are driven in order, so the relay log can be compared as one
        // list.
        controller.pause().stop().destroy();
        List<String> relayed = ShadowLog.getLogsForTag("SDKWrapper").stream().map(l -> l.msg).collect(Collectors.toList());
        // onCreateView comes first because it is logged during create; no restore or configuration
        // change is driven, so neither appears.
        assertEquals(List.of("onCreateView", "onStart", "onResume", "onActivityResult 7", "onPause",
                "onSaveInstanceState", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onPause",
                "onStop", "onDestroy"), relayed);
    }
}

/*
 * Puts an age-rating badge at the top of an activity's content, and tapping it opens a dialog with
 * fixed rating text. attach inflates the badge layout into a new LinearLayout and adds it to the
 * activity. hide empties and hides the most recent container. show goes through
 * AppActivity.showCADPA, which calls attach on the UI thread, so each show adds a fresh container
 * instead of reusing the hidden one. The fields always point at the activity and views from the
 * most recent attach.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanrong.mcxxl.qq.R;

public class CadpaManager {

    private String tag = "Cadpa+LJJ";
    private Activity activity;
    private RelativeLayout rootLayout;
    private LinearLayout container;
    public ImageView cadpaImg;
    private DialogManager dialogMgr = new DialogManager();

    public void show() {
        Log.d(tag, "show");
        AppActivity.showCADPA();
    }

    public void hide() {
        Log.d(tag, "hide");
        // container is null until the first attach. After hide, the empty container stays in the
        // view tree, and the next attach adds a new one.
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }

    }

    public void attach(Activity pActivity) {
        Log.d(tag, "适龄提示");
        activity = pActivity;
        // The layout is inflated with no parent, and its root must be a RelativeLayout or this
        // cast throws ClassCastException.
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.huaweishiling, null);
        container = new LinearLayout(activity);
        // FrameLayout params are used because addContentView places the view in the window's
        // content frame, and that is where the top, horizontally centred gravity applies.
        FrameLayout.LayoutParams paramT = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramT.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(container, paramT);
        container.addView(rootLayout);
        cadpaImg = rootLayout.findViewById(R.id.cadpaImg);
        // Only the image responds to taps, not the rest of the inflated layout.
        cadpaImg.setOnClickListener(view -> CadpaManager.this.onTipClick(view));

    }

    private void onTipClick(View view) {
        Log.d(tag, "点击了适龄提示");
        // The dialog is built over the activity stored by attach, so a tap before attach cannot
        // happen, because the listener is set there.
        Dialog dialog = dialogMgr.showDialog(activity, R.layout.dialog_cadpa, 0.9);
        TextView contentTv = dialog.findViewById(R.id.tv_tips);
        contentTv.setText("" +
                "1.本游戏玩法简单，不存在写实对抗（战斗）画面和人物关系，无剧情和故事背景，适用于年满7周岁及以上的用户，对于7周岁（含）到18周岁（不含）的未成年人用户，建议在家长监护下使用游戏产品。\n" +
                "\n" +
                "2.本游戏玩法简单，没有基于真实历史和现实事件的改编内容，游戏内没有设置人物角色系统。游戏中没有基于图片和语音的陌生人社交系统，不存在部落功能\n" +
                "\n" +
                "3.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：若游戏中存在付费，则按照我们设置的情况未成年人不得进行支付，国家规定：未满7周岁的用户不能付费;7周岁以上未满16周岁的未成年人用户，单次充值金额不得超过50元人民币、每月充值金额累计不得超过200元人民币；16周岁以上的未成年人用户，单次充值金额不得超过100元人民币．每月充值金额累计不得超过400元人民币未成年人用户仅可在周五、周六、周日和法定节假日每日的20时至21时进行1小时网络游戏服务。其他时间段不以任何形式为未成年人提供游戏服务。");
        // The enter button only dismisses the dialog; nothing is recorded about the user having
        // read it.
        dialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

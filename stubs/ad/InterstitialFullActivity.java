// Stand-in for the ad network's interstitial: a dialog with a plain solid placeholder with the word
// 广告, closed by its 关闭 button.
package ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

public class InterstitialFullActivity {

    public void show(Activity activity) {
        showDialog(activity, Color.rgb(198, 40, 40), null);
    }

    static AlertDialog showDialog(Activity activity, int color, DialogInterface.OnDismissListener onClose) {
        return new AlertDialog.Builder(activity)
                .setView(BannerActivity.ad(activity, color))
                .setPositiveButton("关闭", null)
                .setOnDismissListener(onClose)
                .show();
    }
}

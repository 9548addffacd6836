// Stand-in for the ad network's banner: a plain solid placeholder with the word 广告 at the bottom.
package ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerActivity {
    private TextView banner;

    public void show(Activity activity) {
        if (banner == null || banner.getContext() != activity) {
            banner = ad(activity, Color.rgb(21, 101, 192));
            activity.addContentView(banner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM));
        }
    }

    /** The placeholder every ad of this stand-in shows: 广告 in white on one solid colour. */
    static TextView ad(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setBackgroundColor(color);
        return view;
    }
}

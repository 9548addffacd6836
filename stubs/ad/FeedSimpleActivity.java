// Stand-in for the ad network's bottom native ad: a plain solid placeholder with the word 广告.
package ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FeedSimpleActivity {
    private TextView nativeAd;

    public void show(Activity activity) {
        if (nativeAd == null || nativeAd.getContext() != activity) {
            nativeAd = BannerActivity.ad(activity, Color.rgb(106, 27, 154));
            activity.addContentView(nativeAd, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 300, Gravity.BOTTOM));
        }
        nativeAd.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (nativeAd != null) {
            nativeAd.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows one string resource as padded text in a scroll view; a subclass picks the string by
 * overriding text(), which onCreate reads once.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yanrong.mcxxl.qq.R;

/** Shows the privacy policy. */
public class PrivacyPolicyActivity extends Activity {

    /**
     * TermsActivity overrides this to show its own text in the same layout.
     */
    protected int text() {
        return R.string.privacy_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(text());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}

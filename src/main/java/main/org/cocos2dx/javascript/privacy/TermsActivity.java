package main.org.cocos2dx.javascript.privacy;

import com.yanrong.mcxxl.qq.R;

/** Shows the user terms, laid out as the privacy policy is. */
public class TermsActivity extends PrivacyPolicyActivity {

    @Override
    protected int text() {
        return R.string.terms_text;
    }
}

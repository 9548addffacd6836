// Stand-in for Tencent YSDK sign-in: no sign-in service is reached. A login is answered on the main
// looper with a result naming the platform, then the anti-addiction window closes, since no
// real-name registration can be completed here.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener userListener;
    private static AntiRegisterWindowCloseListener antiListener;

    public static void init() {
    }

    public static void login(ePlatform platform) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userListener != null) {
                userListener.OnLoginNotify(new UserLoginRet(platform));
            }
            if (antiListener != null) {
                antiListener.onWindowClose();
            }
        });
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        antiListener = listener;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for Tencent YSDK's login result: names the platform logged in on.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    public final ePlatform platform;

    public UserLoginRet(ePlatform platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "UserLoginRet{platform=" + platform + "}";
    }
}

// Stand-in for Tencent YSDK's listener of the anti-addiction (real-name) window closing.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}

// Stand-in for JsBridge's answer callback (com.github.lzyzsd.jsbridge.CallBackFunction), written from the app's callers: it carries one answer across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

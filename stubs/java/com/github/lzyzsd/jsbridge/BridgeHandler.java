// Stand-in for JsBridge's handler (com.github.lzyzsd.jsbridge.BridgeHandler), written from the app's callers: Java code that the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

// Stand-in for JsBridge's web view (com.github.lzyzsd.jsbridge.BridgeWebView), written from the app's callers.
// A working bridge between Java and the page's JavaScript:
// - the page calls Java through a JavascriptInterface: WebViewJavascriptBridge.callHandler(name, data, callback)
//   runs the BridgeHandler registered under that name (send(data, callback) runs the default handler), and the
//   handler's answer comes back to the page's callback;
// - Java calls the page with callHandler(name, data, callback): the page's handler, registered with
//   WebViewJavascriptBridge.registerHandler(name, function(data, reply)), gets the data, and what it passes to
//   reply comes back to the CallBackFunction.
// The page's side (window.WebViewJavascriptBridge) is installed when each page finishes loading, through
// evaluateJavascript; the page hears of it through the document event "WebViewJavascriptBridgeReady".
// Messages from Java that are sent before that wait and go out once it is installed.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String TAG = "BridgeWebView";
    /** Name of the Java object that the page's side of the bridge posts its messages to. */
    public static final String NATIVE_NAME = "BridgeNative";

    static final String KEY_HANDLER_NAME = "handlerName";
    static final String KEY_DATA = "data";
    static final String KEY_CALLBACK_ID = "callbackId";
    static final String KEY_RESPONSE_ID = "responseId";
    static final String KEY_RESPONSE_DATA = "responseData";

    /** The page's side of the bridge. */
    static final String PAGE_BRIDGE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(m){window." + NATIVE_NAME + ".postMessage(JSON.stringify(m));}"
            + "function send(name,data,cb){var m={data:data};if(name){m.handlerName=name;}"
            + "if(cb){var id='js_cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "function dispatch(m){"
            + "if(m.responseId){var f=callbacks[m.responseId];if(f){delete callbacks[m.responseId];f(m.responseData);}return;}"
            + "var reply=function(){};"
            + "if(m.callbackId){var cid=m.callbackId;reply=function(d){post({responseId:cid,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;"
            + "if(h){h(m.data,reply);}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(fn){defaultHandler=fn;},"
            + "send:function(data,cb){send(null,data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){send(name,data,cb);},"
            + "_handleMessageFromNative:function(json){dispatch(JSON.parse(json));}};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pendingCallbacks = new HashMap<>();
    private List<JSONObject> waitingMessages = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName == null) {
            return;
        }
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs for the page's messages that name no handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of that name with data; its reply reaches callback on the main thread. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put(KEY_HANDLER_NAME, handlerName);
            }
            if (data != null) {
                message.put(KEY_DATA, data);
            }
            if (callback != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                pendingCallbacks.put(callbackId, callback);
                message.put(KEY_CALLBACK_ID, callbackId);
            }
        } catch (JSONException e) {
            Log.w(TAG, "callHandler", e);
            return;
        }
        queueMessage(message);
    }

    void onBridgePageStarted() {
        if (waitingMessages == null) {
            waitingMessages = new ArrayList<>();
        }
    }

    void onBridgePageFinished() {
        evaluateJavascript(PAGE_BRIDGE, null);
        List<JSONObject> waiting = waitingMessages;
        waitingMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        if (waitingMessages != null) {
            waitingMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        evaluateJavascript(script, null);
    }

    /** Handles one message from the page, on the main thread. */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "bad message from the page: " + json, e);
            return;
        }
        String responseId = message.optString(KEY_RESPONSE_ID, null);
        if (responseId != null) {
            CallBackFunction callback = pendingCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.optString(KEY_RESPONSE_DATA, null));
            }
            return;
        }
        final String callbackId = message.optString(KEY_CALLBACK_ID, null);
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put(KEY_RESPONSE_ID, callbackId);
                    if (data != null) {
                        response.put(KEY_RESPONSE_DATA, data);
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "reply", e);
                    return;
                }
                queueMessage(response);
            }
        };
        String handlerName = message.optString(KEY_HANDLER_NAME, null);
        BridgeHandler handler = handlerName != null ? handlers.get(handlerName) : defaultHandler;
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handler(message.optString(KEY_DATA, null), reply);
    }

    /** The Java object the page posts to; the page calls it on a background thread. */
    public class NativeSide {
        @JavascriptInterface
        public void postMessage(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}

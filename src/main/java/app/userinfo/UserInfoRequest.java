/*
 * requestUserInfo builds the request parameters through BaseRequest and wraps the listener in a
 * BaseRequest.ResponseCallback. It then sends a GET to user/get_simple_userinfo on ApiHost's base
 * URL through HttpClient, using the config given to the constructor.
 */
package app.userinfo;

import android.content.Context;
import android.os.Bundle;

import app.callback.UserInfoListener;
import app.config.RequestConfig;
import app.api.BaseRequest;
import app.http.ApiHost;
import app.http.HttpClient;

public class UserInfoRequest extends BaseRequest {

    public UserInfoRequest(Context context, RequestConfig config) {
        super(config);
    }

    public void requestUserInfo(UserInfoListener callback) {
        Bundle params = buildParams();
        BaseRequest.ResponseCallback httpCallback = new BaseRequest.ResponseCallback(callback);
        HttpClient.request(config, ApiHost.getBaseUrl(), "user/get_simple_userinfo", params, "GET", httpCallback);
    }
}

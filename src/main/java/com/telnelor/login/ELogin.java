/*
 * Contract for a pluggable login provider. It is set up with onInit, starts a login or a status
 * refresh reporting to a LoginListener, says whether its app is installed, receives activity
 * results, and logs out.
 */
package com.telnelor.login;

import login.LoginListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public interface ELogin {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onInit(Activity activity);

    void onLogin(Activity activity, LoginListener listener);
    boolean isInstalled(Context context);
    void onLoginStatusUpdate(Activity activity, LoginListener listener);

    void onLoginOut(Activity activity);
}

// Stand-in for the QQ sign-in SDK's result listener, imported by the code as tencent.UserInfoListener.
package tencent;

public interface UserInfoListener {
    void onComplete(Object response);

    void onError(TencentError error);

    void onCancel();
}

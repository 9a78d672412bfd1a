/*
 * The result of a login provider: its type (1 QQ, 2 WeChat, 3 Weibo), its status (1 ok, 2 failed,
 * 3 cancelled), a message and, for QQ, the cached avatar and nickname.
 */
package login;

import android.graphics.Bitmap;

public class LoginData {
    public int type;
    public int status;
    public String statusMsg;
    public Bitmap avatar;
    public String nickname;

    public LoginData(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public LoginData setMessage(String message) {
        statusMsg = message;
        return this;
    }

    public LoginData setAvatar(Bitmap avatar) {
        this.avatar = avatar;
        return this;
    }

    public LoginData setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    @Override
    public String toString() {
        return "LoginData{type=" + type + ", status=" + status + ", statusMsg=" + statusMsg + "}";
    }
}

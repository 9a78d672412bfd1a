// Stand-in for the QQ sign-in SDK's error, imported by the code as tencent.TencentError.
package tencent;

public class TencentError {
    public final String detail;

    public TencentError(String detail) {
        this.detail = detail;
    }
}

/*
 * Receives the result of a login provider (see LoginData).
 */
package login;

public interface LoginListener {
    void onResult(LoginData data);
}

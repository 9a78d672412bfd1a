/*
 * Builds request signatures by placing the sorted parameters between two copies of a secret,
 * hashing with MD5 and hex-encoding the 16-byte digest into 32 characters. signParams supplies a
 * fixed secret. md5 returns null when the platform has no MD5 provider.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

public class SignUtil {
    public static String signParams(TreeMap<String, String> params) {
        return signWithSecret(params, "YOUR_SIGN_SECRET");
    }

    // Signature is MD5(secret + sorted key/value pairs + secret); any existing "sign" entry is dropped first.
    public static String signWithSecret(TreeMap<String, String> params, String secret) {
        // Removes the entry from the caller's own map, so signing changes that map.
        if (params.containsKey("sign")) {
            params.remove("sign");
        }
        String str = secret + "";
        // TreeMap yields keys in ascending order. Example: {b=2, a=1} with secret S hashes
        // "Sa1b2S".
        for (String key : params.keySet()) {
            str = str + key + params.get(key);
        }
        return md5(str + secret);
    }

    public static byte[] toUtf8(String str) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5(String str) {
        String str2 = null;
        try {
            byte[] btInput = toUtf8(str);
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            return HexUtil.toHex(mdInst.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return str2;
        }
    }
}

package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page; without a handler for it nothing opens.
 */
public class StoreHelper {
    public static void openStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sharing: text and files through the system share sheet (files by the app's file provider), and
 * images to WeChat chats or Moments through ShareMM, which reports when WeChat is not installed.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.gallery.util.GalleryFiles;

import com.gallaza.service.R;
import com.telnelor.mmopen.ShareMM;

import java.io.File;

public class ShareHelper {
    private static ShareMM shareMM;

    public static void sendText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.m_share_title_more)));
    }

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, GalleryFiles.getFileProviderAuthority(context), file);
    }

    public static void shareFile(Activity activity, File file) {
        shareFileWithTitle(activity, R.string.m_share_title_more, file);
    }

    public static void shareFileWithTitle(Activity activity, int titleRes, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(titleRes)));
    }

    /** titleRes m_share_title_wechat_moments shares to Moments, any other to a chat. */
    public static void shareToWechat(Activity activity, int titleRes, Bitmap image, Bitmap thumb, String path) {
        if (shareMM == null) {
            shareMM = new ShareMM();
        }
        if (titleRes == R.string.m_share_title_wechat_moments) {
            shareMM.shareImageTimeline(activity, null, image, thumb, path);
        } else {
            shareMM.shareImage(activity, null, image, thumb, path);
        }
    }
}

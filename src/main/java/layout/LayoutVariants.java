package layout;

import android.app.Activity;

import com.gallaza.service.activities.MBaseActivity;

/**
 * Layout routes of the other sdk levels; each goes through one of MBaseActivity's package-name
 * gated variants.
 */
public class LayoutVariants {
    public static void variantA(Activity activity, int contentId) {
        ((MBaseActivity) activity).applyLayoutVariantA(contentId);
    }

    public static void variantB(Activity activity, int contentId) {
        ((MBaseActivity) activity).applyLayoutVariantB(contentId);
    }

    public static void variantC(Activity activity, int contentId) {
        ((MBaseActivity) activity).applyLayoutVariantC(contentId);
    }
}

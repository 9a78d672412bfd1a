/*
 * Swaps layouts into the activity's content container. Inflating first empties the container and,
 * by default, makes it visible; clearing hides it and drops its children. Subclasses override
 * build to fill the container.
 */
package app.colorpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ViewUtils;
import com.telnelor.mcourse.activities.CLBaseActivity;

public class BaseDialog2 {
    public CLBaseActivity activity;

    public BaseDialog2(CLBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the container once the layout is inflated.
     */
    public View inflateLayout(int res, boolean isAttach) {
        return inflateInto(res, isAttach, true);
    }

    public View inflateInto(int res, boolean isAttach, boolean isShow) {
        ViewGroup container = activity.getContentContainer();
        // With no container nothing is inflated and the caller gets null.
        if (container == null) {
            return null;
        }

        // remove previous content
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // With isAttach true the inflater adds the layout to the container and returns the
        // container itself, not the layout's root view.
        View contentView = inflater.inflate(res, container, isAttach);
        if (isShow) {
            ViewUtils.setVisibilityValue(container, android.view.View.VISIBLE);
        }
        return contentView;
    }

    public void clearContent() {
        ViewGroup container = activity.getContentContainer();
        if (container == null) {
            return;
        }
        ViewUtils.setVisibilityValue(container, View.GONE);
        container.removeAllViews();
    }

    public void build() {
    }
}

/*
 * Spinner that reports when it is opened: performClick notifies the registered listener before the
 * normal spinner handling runs.
 */
package zenvavik.simpledialogfragment.form;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinnerView extends androidx.appcompat.widget.AppCompatSpinner {
    public CustomSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public OnSpinnerEventsListener listener;

    @Override
    public boolean performClick() {
        // The listener is optional; with none set the click behaves like a plain spinner, and it
        // is told about the open even before the super call acts.
        if (listener!=null) listener.onSpinnerOpened();
        return super.performClick();

    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback, registered through setSpinnerEventsListener; only one listener is held at a
     * time.
     */
    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();
    }
}

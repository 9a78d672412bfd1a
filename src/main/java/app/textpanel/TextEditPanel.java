/*
 * Runs an editor tool around a text-entry panel that lives in the activity's own layout. onInit
 * clears the field, shows the panel, attaches a watcher, and posts a request for focus and the
 * soft keyboard. After each edit, the watcher passes the full text to the current
 * TextChangeListener, if there is one. Submit dismisses the tool, and dismissAnimated detaches the
 * watcher and the listener and hides the keyboard and the panel. Callers register an instance with
 * show, fetch it from the host, and then call setText2 and setChangeListener.
 */
package app.textpanel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.context.AppInfo;
import app.util.KeyboardUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.EditorTool;

public class TextEditPanel extends EditorTool {

    public EditText editText;
    public View panelView;

    public TextChangeListener changeListener;

    /**
     * Registers a fresh instance under its class key. Callers get it back through the host lookup,
     * as TextToolPanel.openEditor does.
     */
    public static void show(EditorTool target) {
        target.getHost().register(TextEditPanel.class, new TextEditPanel());
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    public TextEditPanel setChangeListener(TextChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    @Override
    public int getContentHeight() {
        // Takes no height in the tool area, because the entry panel is a separate view in the
        // activity layout.
        return 0;
    }

    @Override
    public void onInit() {
        super.onInit();
        panelView = activity.findViewById(R.id.m_text_edit_panel);
        editText = (EditText) panelView.findViewById(R.id.m_edit);
        // The field is cleared before the watcher is attached, so the clearing is never reported
        // to a listener.
        editText.setText("");
        ViewUtils.setVisible(panelView, true);
        editText.addTextChangedListener(textWatcher);
        panelView.findViewById(R.id.m_submit).setOnClickListener((view) -> this.onSubmitClick(view));
        // Deferred through the handler, so focus and the keyboard are requested after onInit
        // returns rather than during it.
        AppInfo.getHandler().post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                KeyboardUtils.showKeyboard(editText);
            }
        });
    }

    @Override
    public void dismissAnimated(boolean withAnimation) {
        super.dismissAnimated(withAnimation);
        // The watcher and listener are detached first, so text changes after dismissal are not
        // forwarded.
        editText.removeTextChangedListener(textWatcher);
        changeListener = null;
        KeyboardUtils.hideKeyboard(editText);
        ViewUtils.setVisible(panelView, false);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copied to a local so the null check and the call use the same listener.
            TextChangeListener listener = changeListener;
            if (listener != null) {
                listener.onTextChange(s.toString());
            }
        }
    };

    private void onSubmitClick(View view) {
        dismiss();
    }

    public TextEditPanel setText2(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the text. Null or empty text skips this.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
        return this;
    }
}

package dialog;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * Confirm dialog with title, message, ok and cancel buttons, on DialogX's MessageDialog.
 */
public class ConfirmDialog extends MessageDialog {
    public ConfirmDialog(CharSequence title, CharSequence message, CharSequence ok, CharSequence cancel) {
        super(title, message, ok, cancel);
    }

    public ConfirmDialog setOnOkClickListener(OnDialogButtonClickListener<ConfirmDialog> listener) {
        setOkButton((dialog, v) -> listener.onClick(this, v));
        return this;
    }

    public ConfirmDialog setOnCancelClickListener(OnDialogButtonClickListener<ConfirmDialog> listener) {
        setCancelButton((dialog, v) -> listener.onClick(this, v));
        return this;
    }
}

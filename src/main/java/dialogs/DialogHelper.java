/*
 * Builds DialogX dialogs (messages, confirm and agree prompts, an exit prompt with an ad slot, a
 * logout prompt, menus and a picker) and passes the user's choice back through caller callbacks.
 * Most builders first wrap the activity and callback in a WeakPair, and the button listeners read
 * that pair only when clicked, skipping whatever is null by then. OK buttons report true, and the
 * cancel or refuse buttons report false through onCancelClick or onRefuseClick. For the picker,
 * FilePickerCallback records each item selection, and the OK button then calls notifyCallback,
 * which forwards the last recorded choice.
 */
package dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;

import app.net.UserManager;

import app.util.StoragePermissionUtils;

import dialog.style.MaterialDialogStyle;

import config.PushConfig;

import java.lang.ref.WeakReference;

public class DialogHelper {

    /**
     * Holds the activity weakly so a pending dialog does not keep it alive, and the target (the
     * caller's callback, often held by nothing else) strongly; getActivity returns null when the
     * activity was null or has been collected.
     */
    public static class WeakPair<T> {
        public WeakReference<Activity> activity;

        public T target;

        /**
         * A null activity leaves the reference itself null, so getActivity returns null without
         * touching a WeakReference; a null target likewise leaves target null.
         */
        public WeakPair(Activity act, T zclass) {
            if (act != null)
                this.activity = new WeakReference<>(act);
            if (zclass != null)
                this.target = zclass;
        }

        public Activity getActivity() {
            if (this.activity == null)
                return null;
            return this.activity.get();
        }

        /**
         * Does nothing when the activity is gone, so a late OK click does nothing instead of
         * failing.
         */
        public void finishActivity() {
            Activity act = getActivity();
            if (act == null)
                return;
            act.finish();
        }

        public T getTarget() {
            return this.target;
        }
    }

    public interface ConfirmCallback {
        void onResult(boolean res);
    }

    public interface AdContainerCallback {
        void onAdReady(ViewGroup container);
    }

    /**
     * Remembers the most recent item selection instead of acting on it at once; index -1 means
     * nothing has been selected yet, and a choice is only delivered when notifyCallback is called.
     */
    public static class FilePickerCallback extends OnMenuItemSelectListener<BottomMenu> {
        public WeakPair<OnMenuItemClickListener<BottomMenu>> callback;
        public BottomMenu selected;
        public CharSequence text;
        public int index;

        public FilePickerCallback(OnMenuItemClickListener<BottomMenu> callback) {
            this.index = -1;
            // No activity is needed here, so the pair only holds the callback, and holds it
            // strongly.
            this.callback = new WeakPair(null, callback);
        }

        @Override
        public void onOneItemSelect(BottomMenu baseDialog, CharSequence text, int index, boolean isSelect) {
            // Each selection overwrites the previous one, so the last item chosen is the one
            // delivered.
            super.onOneItemSelect(baseDialog, text, index, isSelect);
            this.selected = baseDialog;
            this.text = text;
            this.index = index;
        }

        public void notifyCallback() {
            WeakPair<OnMenuItemClickListener<BottomMenu>> it = this.callback;
            if (it == null)
                return;
            OnMenuItemClickListener<BottomMenu> cb = it.getTarget();
            // Both a recorded selection and a callback are required; for example, OK pressed
            // before any item select event leaves index at -1, and nothing is forwarded.
            if ((this.index != -1) && (cb != null))
                cb.onClick(this.selected, this.text, this.index);
        }
    }

    /**
     * Reports false to the callback if one was given, then returns false to the dialog.
     */
    public static boolean onCancelClick(WeakPair<ConfirmCallback> it, MessageDialog messageDialog, View view) {
        ConfirmCallback callback = it.getTarget();
        if (callback != null)
            callback.onResult(false);
        return false;
    }

    /**
     * Same behaviour as onCancelClick, used for the agree dialog's refuse button.
     */
    public static boolean onRefuseClick(WeakPair<ConfirmCallback> it, MessageDialog messageDialog, View view) {
        ConfirmCallback callback = it.getTarget();
        if (callback != null)
            callback.onResult(false);
        return false;
    }

    /**
     * The menu keeps the caller's callback until a choice is made; without one the click still
     * returns true.
     */
    public static void showMenu(String[] items, OnMenuItemClickListener<BottomMenu> callback) {
        BottomMenu.show(items).setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu baseDialog, CharSequence text, int index) {
                // The menu is dismissed before the caller runs, and the caller's own return value
                // is what the menu receives.
                baseDialog.dismiss();
                if (callback != null)
                    return callback.onClick(baseDialog, text, index);
                return true;
            }
        });
    }

    /**
     * ac must be non-null because its strings are read directly; only the OK listener and the
     * bound view go through the weak pair.
     */
    public static void showExitDialog(final Activity ac,final AdContainerCallback callback, int messageId) {
        final WeakPair<AdContainerCallback> pair = new WeakPair(ac, callback);
        MessageDialog messageDialog = new MessageDialog(
                ac.getString(R.string.module_s_dialog_title_tip), ac.getString(messageId),
                ac.getString(R.string.module_s_dialog_update_btn_exit),
                ac.getString(R.string.module_s_dialog_update_btn_cancel)
        ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View view) {
                // Finishes the activity only if it is still reachable.
                pair.finishActivity();
                return true;
            }
        });
        // The ad layout is inflated as the dialog's custom view, and its container is handed to
        // the caller's callback in onBind.
        messageDialog.setCustomView(new OnBindView<MessageDialog>(R.layout.m_layout_ad_exit) {
            @Override
            public void onBind(MessageDialog baseDialog, View v) {
                // The flag is read at bind time, so with ads off the container stays empty and the
                // callback is never called.
                if(PushConfig.adEnabled){
                    AdContainerCallback callback1 = pair.getTarget();
                    if (callback1 != null)
                        callback1.onAdReady((ViewGroup) v.findViewById(R.id.ad_banner_container));
                }
            }
        });
        // Unlike the other builders, this dialog is created with the constructor, so nothing is
        // displayed until this show call.
        messageDialog.setStyle(MaterialDialogStyle.create()).show();
    }

    public static void showMessage(CLBaseActivity act, String title, String msg) {
        MessageDialog.show(title, msg);
    }

    /**
     * Confirm logs the user out through UserManager when the activity is still alive, then reports
     * true; no cancel listener is set, so the callback never receives false.
     */
    public static void showLogoutConfirm(CLBaseActivity activity, ConfirmCallback callback) {
        final WeakPair<ConfirmCallback> pair = new WeakPair(activity, callback);
        MessageDialog.show(
                activity.getString(R.string.module_s_dialog_title_tip), activity.getString(R.string.m_tips_login_out),
                activity.getString(R.string.m_title_ok),
                activity.getString(R.string.module_s_dialog_update_btn_cancel)
        ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View view) {
                Activity act = pair.getActivity();
                if (act != null)
                    UserManager.user.logout(act);
                ConfirmCallback callback = pair.getTarget();
                if (callback != null)
                    callback.onResult(true);
                return false;
            }
        });
    }

    /**
     * Shows list as a titled menu with selectIndex preselected and an OK button; the choice
     * reaches cb only when OK is pressed, through FilePickerCallback.
     */
    public static void showPickerDialog(final Activity ac, String title, int selectIndex, String[] list, OnMenuItemClickListener<BottomMenu> cb) {
        FilePickerCallback callback = new FilePickerCallback(cb);
        BottomMenu.show(list).setTitle(title).setOnMenuItemClickListener(callback).setSelection(selectIndex).setOkButton(ac.getString(R.string.m_title_ok), new OnDialogButtonClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog baseDialog, View view) {
                callback.notifyCallback();
                return false;
            }
        }).refreshUI(); // the menu is already showing, and setOkButton alone doesn't show the button
    }

    /**
     * OK reports true and Cancel reports false, each only if a callback was given.
     */
    public static void showConfirmDialog(final Activity ac, String message, ConfirmCallback cb) {
        final WeakPair<ConfirmCallback> pair = new WeakPair(ac, cb);
        MessageDialog.show(
                ac.getString(R.string.module_s_dialog_title_tip), message,
                ac.getString(R.string.m_title_ok),
                ac.getString(R.string.module_s_dialog_update_btn_cancel)
        ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View view) {
                ConfirmCallback callback = pair.getTarget();
                if (callback != null)
                    callback.onResult(true);
                return false;
            }
        }).setCancelButton((dialog, va) ->{
            return onCancelClick(pair, dialog, va);
        });
    }

    /**
     * Same flow as showConfirmDialog but with agree and refuse labels; refuse reports false
     * through onRefuseClick.
     */
    public static void showAgreeDialog(final Activity ac, String message, ConfirmCallback cb) {
        final WeakPair<ConfirmCallback> pair = new WeakPair(ac, cb);
        MessageDialog.show(
                ac.getString(R.string.module_s_dialog_title_tip), message,
                ac.getString(R.string.m_title_agree),
                ac.getString(R.string.m_title_refuse)
        ).setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View view) {
                ConfirmCallback callback = pair.getTarget();
                if (callback != null)
                    callback.onResult(true);
                return false;
            }
        }).setCancelButton((dialog, va) ->{
            return onRefuseClick(pair, dialog, va);
        });
    }

    public static void requestFileManagePermission(CLBaseActivity activity) {
        // Nothing is shown when all-files access is already granted; otherwise the user confirms
        // first, and only a true result triggers the system request.
        if(!StoragePermissionUtils.hasAllFilesAccess()){
            showConfirmDialog(activity,activity.getString(R.string.m_tip_permission_system_manage_files),new ConfirmCallback(){
                @Override
                public void onResult(boolean res) {
                    if (res){
                        StoragePermissionUtils.requestAllFilesAccess(activity);
                    }
                }
            });
        }
    }
}

/*
 * Confirms deletions in a bottom dialog and, on the positive button, calls deleteAll or
 * deleteItem. Subclasses override these two to do the actual removal. Callers go through
 * confirmDeleteAll or confirmDeleteItem, and the item is passed through unchanged, so its type is
 * whatever the subclass expects.
 */
package com.telnelor.mcourse.activities;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.telnelor.mcourse.R;

public class ToolsActivity extends BaseActivity {

    private static void onVipDialogDismissed(BottomDialog dialog) {
    }

    /**
     * The all flag picks the message, the positive label and which hook runs; item is ignored when
     * all is true.
     */
    protected void showDeleteDialog(final Object item, final boolean all) {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setTitle(getString(android.R.string.dialog_alert_title));
        builder.setContent(getString(all ? R.string.tips_delete_all : R.string.tips_delete_item));
        builder.setNegativeText(getString(R.string.cancel));
        builder.setNegativeBackgroundColorResource(R.color.colorGrayce);
        builder.onNegative(ToolsActivity::onVipDialogDismissed);
        builder.setPositiveText(all ? R.string.del_all : R.string.del);
        builder.setPositiveBackgroundColorResource(R.color.colorPrimaryDark);
        builder.onPositive(new BottomDialog.ButtonCallback() {
            @Override
            public void onClick(BottomDialog bottomDialog) {
                if (all) {
                    deleteAll();
                } else {
                    deleteItem(item);
                }
            }
        });
        builder.show();
    }

    /**
     * Does nothing here; subclasses override it.
     */
    protected void deleteAll() {

    }

    protected void deleteItem(Object item) {

    }

    protected void confirmDeleteAll() {
        showDeleteDialog(null, true);
    }

    protected void confirmDeleteItem(Object item) {
        showDeleteDialog(item, false);
    }

}

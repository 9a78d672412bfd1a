// Stand-in for BottomDialogs (com.github.javiersantos.bottomdialogs.BottomDialog), which no registry here serves.
// A small working replacement: a dialog at the bottom of the screen with a title, a message and a negative and a
// positive button; a button runs its callback and then closes the dialog.
package com.github.javiersantos.bottomdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomDialog {
    private final Dialog dialog;

    BottomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private int negativeTextColor;
        private int negativeBackgroundColor;
        private int positiveBackgroundColor;
        private boolean hasNegativeTextColor;
        private boolean hasNegativeBackgroundColor;
        private boolean hasPositiveBackgroundColor;
        private ButtonCallback onNegative;
        private ButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            return setPositiveText(context.getText(textRes));
        }

        public Builder setNegativeTextColorResource(int colorRes) {
            negativeTextColor = context.getColor(colorRes);
            hasNegativeTextColor = true;
            return this;
        }

        public Builder setNegativeBackgroundColorResource(int colorRes) {
            negativeBackgroundColor = context.getColor(colorRes);
            hasNegativeBackgroundColor = true;
            return this;
        }

        public Builder setPositiveBackgroundColorResource(int colorRes) {
            positiveBackgroundColor = context.getColor(colorRes);
            hasPositiveBackgroundColor = true;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public BottomDialog build() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final BottomDialog bottomDialog = new BottomDialog(dialog);
            int pad = dp(16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(0xFFFFFFFF);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTextColor(0xFF212121);
                root.addView(titleView);
            }
            if (content != null) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                contentView.setTextColor(0xFF616161);
                contentView.setPadding(0, pad / 2, 0, pad);
                root.addView(contentView);
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            if (negativeText != null) {
                Button negative = button(negativeText, onNegative, bottomDialog);
                if (hasNegativeTextColor) {
                    negative.setTextColor(negativeTextColor);
                }
                if (hasNegativeBackgroundColor) {
                    negative.setBackgroundColor(negativeBackgroundColor);
                }
                buttons.addView(negative);
            }
            if (positiveText != null) {
                Button positive = button(positiveText, onPositive, bottomDialog);
                if (hasPositiveBackgroundColor) {
                    positive.setBackgroundColor(positiveBackgroundColor);
                    positive.setTextColor(0xFFFFFFFF);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = pad / 2;
                buttons.addView(positive, lp);
            }
            root.addView(buttons);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return bottomDialog;
        }

        public BottomDialog show() {
            BottomDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private Button button(CharSequence text, final ButtonCallback callback, final BottomDialog dialog) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClick(dialog);
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}

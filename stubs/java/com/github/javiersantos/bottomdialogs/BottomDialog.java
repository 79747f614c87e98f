// Stand-in for the bottom dialog library: a dialog at the foot of the screen with an icon, a
// title, a text and two buttons, each of which calls its callback and closes the dialog.
package com.github.javiersantos.bottomdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomDialog {
    public final Dialog dialog;

    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    private BottomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title, text, positiveText, negativeText;
        private boolean cancelable;
        private int icon, positiveColor, positiveTextColor, negativeColor;
        private ButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setContent(String text) { this.text = text; return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setIcon(int icon) { this.icon = icon; return this; }

        public Builder setPositiveText(String positiveText) { this.positiveText = positiveText; return this; }

        public Builder setPositiveBackgroundColorResource(int positiveColor) { this.positiveColor = positiveColor; return this; }

        public Builder setPositiveTextColorResource(int positiveTextColor) { this.positiveTextColor = positiveTextColor; return this; }

        public Builder onPositive(ButtonCallback positiveCallback) { this.positiveCallback = positiveCallback; return this; }

        public Builder setNegativeText(String negativeText) { this.negativeText = negativeText; return this; }

        public Builder setNegativeTextColorResource(int negativeColor) { this.negativeColor = negativeColor; return this; }

        public Builder onNegative(ButtonCallback negativeCallback) { this.negativeCallback = negativeCallback; return this; }

        /**
         * Both buttons are always added, as empty buttons if their text was never set; the library
         * shows a button only when its text is given.
         */
        public BottomDialog show() {
            Dialog dialog = new Dialog(context);
            final BottomDialog bottomDialog = new BottomDialog(dialog);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setPadding(32, 32, 32, 32);
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            body.addView(iconView);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(20);
            body.addView(titleView);
            TextView textView = new TextView(context);
            textView.setText(text);
            body.addView(textView);
            Button positive = button(bottomDialog, positiveText, positiveCallback);
            positive.setBackgroundColor(context.getResources().getColor(positiveColor));
            positive.setTextColor(context.getResources().getColor(positiveTextColor));
            body.addView(positive);
            Button negative = button(bottomDialog, negativeText, negativeCallback);
            negative.setTextColor(context.getResources().getColor(negativeColor));
            body.addView(negative);
            dialog.setContentView(body);
            dialog.setCancelable(cancelable);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            return bottomDialog;
        }

        /**
         * The callback is called with no null check, so clicking a button whose callback was never
         * set throws, and the dialog is always closed afterwards; the library skips a missing
         * callback and closes only when auto-dismiss is on, which is its default.
         */
        private Button button(final BottomDialog bottomDialog, String text, final ButtonCallback callback) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(bottomDialog);
                    bottomDialog.dismiss();
                }
            });
            return button;
        }
    }
}

// Stand-in for the styled dialog library: a dialog with a coloured header holding the title, a
// description and two buttons, each of which calls its callback.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        private String title, description, positiveText, negativeText;
        private int headerColor;
        private MaterialDialog.SingleButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        /**
         * The style is dropped here; in the library it chooses the header layout.
         */
        public Builder setStyle(Style style) { return this; }

        public Builder setHeaderColor(int headerColor) { this.headerColor = headerColor; return this; }

        public Builder setPositiveText(String text, MaterialDialog.SingleButtonCallback callback) { positiveText = text; positiveCallback = callback; return this; }

        public Builder setNegativeText(String text, MaterialDialog.SingleButtonCallback callback) { negativeText = text; negativeCallback = callback; return this; }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextSize(22);
            header.setPadding(32, 48, 32, 48);
            header.setTextColor(0xFFFFFFFF);
            header.setBackgroundColor(context.getResources().getColor(headerColor));
            body.addView(header);
            TextView text = new TextView(context);
            text.setText(description);
            text.setPadding(32, 32, 32, 32);
            body.addView(text);
            body.addView(button(dialog, positiveText, positiveCallback, DialogAction.POSITIVE));
            body.addView(button(dialog, negativeText, negativeCallback, DialogAction.NEGATIVE));
            dialog.setContentView(body);
            dialog.show();
            return dialog;
        }

        private Button button(final MaterialDialog dialog, String label, final MaterialDialog.SingleButtonCallback callback, final DialogAction which) {
            Button button = new Button(context);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the callback runs, and it must be set: a missing one throws, and the
                    // dialog stays open, whereas the library skips a missing callback and by
                    // default closes the dialog after a button press.
                    callback.onClick(dialog, which);
                }
            });
            return button;
        }
    }
}

// Stand-in for the bottom dialog library: a dialog at the foot of the screen with an icon, a
// title, a text and two buttons, each of which calls its callback and closes the dialog.
package d.f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {
    public final Dialog dialog;

    public interface d_2 {
        void a(a_2 dialog);
    }

    private a_2(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class c_2 {
        private final Context context;
        private String title, text, positiveText, negativeText;
        private boolean cancelable;
        private int icon, positiveColor, positiveTextColor, negativeColor;
        private d_2 positiveCallback, negativeCallback;

        public c_2(Context context) { this.context = context; }

        public c_2 l(String title) { this.title = title; return this; }

        public c_2 e(String text) { this.text = text; return this; }

        public c_2 d(boolean cancelable) { this.cancelable = cancelable; return this; }

        public c_2 f(int icon) { this.icon = icon; return this; }

        public c_2 j(String positiveText) { this.positiveText = positiveText; return this; }

        public c_2 i(int positiveColor) { this.positiveColor = positiveColor; return this; }

        public c_2 k(int positiveTextColor) { this.positiveTextColor = positiveTextColor; return this; }

        public c_2 c(d_2 positiveCallback) { this.positiveCallback = positiveCallback; return this; }

        public c_2 g(String negativeText) { this.negativeText = negativeText; return this; }

        public c_2 h(int negativeColor) { this.negativeColor = negativeColor; return this; }

        public c_2 b(d_2 negativeCallback) { this.negativeCallback = negativeCallback; return this; }

        public a_2 m() {
            Dialog dialog = new Dialog(context);
            final a_2 bottomDialog = new a_2(dialog);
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

        private Button button(final a_2 bottomDialog, String text, final d_2 callback) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.a(bottomDialog);
                    bottomDialog.dismiss();
                }
            });
            return button;
        }
    }
}

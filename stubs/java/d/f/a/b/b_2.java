// Stand-in for the styled dialog library: a dialog with a coloured header holding the title, a
// description and two buttons, each of which calls its callback.
package d.f.a.b;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.b.a.f_2;

public class b_2 {

    public static class b_3 {
        private final Context context;
        private String title, description, positiveText, negativeText;
        private int headerColor;
        private f_2.n positiveCallback, negativeCallback;

        public b_3(Context context) { this.context = context; }

        public b_3 g(String title) { this.title = title; return this; }

        public b_3 b(String description) { this.description = description; return this; }

        public b_3 f(d.f.a.b.j.b_2 style) { return this; }

        public b_3 c(int headerColor) { this.headerColor = headerColor; return this; }

        public b_3 e(String text, f_2.n callback) { positiveText = text; positiveCallback = callback; return this; }

        public b_3 d(String text, f_2.n callback) { negativeText = text; negativeCallback = callback; return this; }

        public f_2 h() {
            f_2 dialog = new f_2(context);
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
            body.addView(button(dialog, positiveText, positiveCallback, d.b.a.b_2.POSITIVE));
            body.addView(button(dialog, negativeText, negativeCallback, d.b.a.b_2.NEGATIVE));
            dialog.setContentView(body);
            dialog.show();
            return dialog;
        }

        private Button button(final f_2 dialog, String label, final f_2.n callback, final d.b.a.b_2 which) {
            Button button = new Button(context);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.a(dialog, which);
                }
            });
            return button;
        }
    }
}

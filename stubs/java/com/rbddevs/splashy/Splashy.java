// Stand-in for the splash screen library: k() lays the logo and title over the activity's screen
// on the background colour, and takes them away when the duration is over.
package com.rbddevs.splashy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Splashy {
    public enum Animation { SLIDE_IN_LEFT_RIGHT }

    private final Activity activity;
    private int logo;
    private String title = "";
    private int backgroundColor = android.R.color.white;
    private int titleColor = android.R.color.black;
    private long duration = 3000L;
    private int titleSize = 20;
    private int logoWidth = 72, logoHeight = 72;

    public Splashy(Activity activity) {
        this.activity = activity;
    }

    public Splashy e(int logo) { this.logo = logo; return this; }

    public Splashy h(String title) { this.title = title; return this; }

    public Splashy b(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }

    public Splashy c(long duration) { this.duration = duration; return this; }

    public Splashy a(Animation animation, long animationDuration) { return this; }

    public Splashy j(int titleSize) { this.titleSize = titleSize; return this; }

    public Splashy d(boolean showTitle) { return this; }

    public Splashy f(int width, int height) { logoWidth = width; logoHeight = height; return this; }

    public Splashy l(boolean fullScreen) { return this; }

    public Splashy g(int titleColor) { this.titleColor = titleColor; return this; }

    public Splashy i(int progressColor) { return this; }

    public void k() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout splash = new LinearLayout(activity);
        splash.setOrientation(LinearLayout.VERTICAL);
        splash.setGravity(Gravity.CENTER);
        splash.setBackgroundColor(activity.getResources().getColor(backgroundColor));
        splash.setClickable(true);
        float density = activity.getResources().getDisplayMetrics().density;
        ImageView logoView = new ImageView(activity);
        logoView.setImageResource(logo);
        splash.addView(logoView, new LinearLayout.LayoutParams((int) (logoWidth * density), (int) (logoHeight * density)));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(activity.getResources().getColor(titleColor));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        splash.addView(titleView);
        content.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(splash);
            }
        }, duration);
    }
}

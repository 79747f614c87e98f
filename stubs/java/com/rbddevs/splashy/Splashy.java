// Stand-in for the splash screen library: show() lays the logo and title over the activity's screen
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

    public Splashy setLogo(int logo) { this.logo = logo; return this; }

    public Splashy setTitle(String title) { this.title = title; return this; }

    public Splashy setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }

    public Splashy setDuration(long duration) { this.duration = duration; return this; }

    /**
     * The animation, full-screen, progress and progress-colour settings are all accepted and
     * ignored here; the library applies them.
     */
    public Splashy setAnimation(Animation animation, long animationDuration) { return this; }

    public Splashy setTitleSize(int titleSize) { this.titleSize = titleSize; return this; }

    public Splashy setFullScreen(boolean fullScreen) { return this; }

    public Splashy setLogoWHinDp(int width, int height) { logoWidth = width; logoHeight = height; return this; }

    public Splashy showProgress(boolean showProgress) { return this; }

    public Splashy setProgressColor(int progressColor) { return this; }

    public Splashy setTitleColor(int titleColor) { this.titleColor = titleColor; return this; }

    public void show() {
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

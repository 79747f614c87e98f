/*
 * Runs the app's home screen: a five-second splash over an animated logo, banner and interstitial
 * ads, public click handlers for the menu, and a background sync of the song catalog. When a
 * network is available, onCreate starts FetchTemplatesTask, which shows a progress dialog and
 * enqueues a Volley request through fetchTemplates. The response handler compares the server's
 * catalog version with the one stored under id 1 and stores songs whose ids are new through
 * SongViewModel. When a nonzero stored version differs from the server's, saveTemplates replaces
 * the stored songs. The success, JSON error and network error paths each call dismissProgress, and
 * the start handler shows a loaded interstitial, if any, before opening TonesListActivity.
 */
package com.KT.baby_laugh.activties;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.persistance.RecentSong;
import com.KT.baby_laugh.persistance.SongVersion;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.ApiUrls;
import com.KT.baby_laugh.utils.AppConstants;
import com.KT.baby_laugh.utils.NetworkUtils;
import com.KT.baby_laugh.utils.PrivacyPolicyDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.medialablk.easygifview.EasyGifView;
import com.rbddevs.splashy.Splashy;

import app.permission.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created home screen and returned by getInstance;
     * onDestroy does not clear it.
     */
    static HomeActivity instance = null;

    ConstraintLayout topLayout;
    RelativeLayout infoLayout;

    private FirebaseAnalytics firebaseAnalytics;

    // admob
    LinearLayout bannerContainer;
    private AdView bannerAdView;
    /**
     * Holds the latest loaded interstitial. The load callbacks set it, a failed load or a shown ad
     * sets it back to null, and openTonesList checks it for null to decide whether to show an ad
     * first.
     */
    public InterstitialAd interstitialAd;
    // declare variable for checking status of interstitial ad
    public Boolean adDismissed;
    private String logTag = "HomeActivity";
    private SongViewModel viewModel;
    public ProgressDialog progressDialog;

    /**
     * Set to true only when a stored version exists, is nonzero and differs from the server's;
     * nothing resets it, so once true any later response handled by this instance also rewrites
     * stored songs.
     */
    Boolean versionChanged = false;
    /**
     * Version last read from the database under id 1; it stays 0 when no record exists, and the
     * comparison treats 0 as no change.
     */
    int storedVersion = 0;
    public String apiUrl;

    /**
     * fetchTemplates returns this list right after enqueuing its request, so the caller gets it
     * before any response has been parsed.
     */
    public ArrayList<RecentSong> templates = new ArrayList<>();
    /**
     * Collects parsed songs whose ids were not yet stored; saveTemplates inserts exactly this
     * list, and it is never cleared between responses.
     */
    public ArrayList<RecentSong> newTemplates = new ArrayList<>();

    /**
     * Filled from the first element of the server response with id 1 and the server's version
     * number.
     */
    SongVersion versionInfo = new SongVersion();

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The fullscreen flag is added before super.onCreate and setContentView so the window
        // starts without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_home_revised);

        topLayout = findViewById(R.id.top_layout_constraint);
        infoLayout = findViewById(R.id.info_layout);

        // preloadInterstitialAd issues two load requests, its own and one through
        // loadInterstitialAd, and whichever callback runs last decides whether interstitialAd ends
        // up set or null.
        preloadInterstitialAd();
        loadBannerAd();

        // Scoped to this activity, so the same SongViewModel serves every callback in
        // fetchTemplates.
        viewModel = new ViewModelProvider(this).get(SongViewModel.class);


        apiUrl = ApiUrls.getUrl(0);

        EasyGifView easyGifView = findViewById(R.id.logo);
        easyGifView.setGifFromResource(R.drawable.source);
        // The 5000 ms delay matches the Splashy duration below, so the menu layout appears when
        // the splash ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                topLayout.setVisibility(View.VISIBLE);

            }
        }, 5000);   //5 seconds

        Splashy splashy = new Splashy(this)
                .setLogo(R.drawable.icon)
                .setTitle(getResources().getString(R.string.app_name))
                .setBackgroundColor(R.color.white)
                .setDuration(5000L)
                .setAnimation(Splashy.Animation.SLIDE_IN_LEFT_RIGHT, 800L)
                .setTitleSize(20)
                .setFullScreen(true)
                .setLogoWHinDp(72, 72)
                .showProgress(true)
                .setProgressColor(R.color.Violet)
                .setTitleColor(R.color.Violet);


        splashy.show(); // initialize Splashy


        View start = findViewById(R.id.btn_start);
        View more = findViewById(R.id.btn_more);
        View rate = findViewById(R.id.btn_rate);
        View share = findViewById(R.id.btn_share);
        View privacy = findViewById(R.id.btn_privacy);

        TextView text = findViewById(R.id.textView);
        // The asset name must match the font file exactly, including the upper-case extension.
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "font_home_ttl.TTF");
        text.setTypeface(fontStyle);

        // The catalog sync starts only when a network is reported; otherwise no progress dialog
        // appears and stored songs stay as they are.
        if (NetworkUtils.isNetworkAvailable(this)) {
            HomeActivity.FetchTemplatesTask task = new FetchTemplatesTask();
            task.execute(apiUrl);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // BannerAd load called here
    private void loadBannerAd() {
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdView = new AdView(this);
        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner_landing));
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    // get banner width
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp: for example 1080 pixels at density 2.625 gives 411.43, truncated
        // to 411 dp, the width the adaptive banner is sized for.
        int adWidth = (int) (widthPixels / density);

        // return ad size based on current device width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Swaps the menu for the info panel; onBackPressed swaps them back.
     */
    public void InfoClick(View v) {

        topLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads an interstitial into interstitialAd, then calls loadInterstitialAd, which starts a
     * second, independent load for the same ad unit.
     */
    public void preloadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getResources().getString(R.string.admob_intersitial_start), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        HomeActivity.this.interstitialAd = interstitialAd;
                        Log.i(logTag, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(logTag, loadAdError.getMessage());
                        // Inside this callback the name refers to the activity's field, so a
                        // failed load clears any ad the parallel load may already have set.
                        interstitialAd = null;
                    }
                });

        loadInterstitialAd();
    }


    /**
     * When an ad is loaded, navigation waits for its dismissal callback; otherwise
     * TonesListActivity starts at once. The analytics event below is logged right after either
     * branch, before any ad is dismissed.
     */
    private void openTonesList() {
        // shows ad on activity change
        if (interstitialAd != null) {
            interstitialAd.show(HomeActivity.this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");

                    adDismissed = true;
                    Intent intent = new Intent(HomeActivity.this, TonesListActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the field once shown keeps the same ad from being shown again; no
                    // new ad is loaded here, so later start taps go straight to the list.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Intent intent = new Intent(this, TonesListActivity.class);
            startActivity(intent);
        }
        // Logged as a SELECT_CONTENT event with a fixed item id, category and content type,
        // whichever branch ran.
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, "Start Here");
        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Start Button");
        item.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onClick");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, item);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the screen name on every resume, including returns from TonesListActivity.
        firebaseAnalytics.setCurrentScreen(this, "Home Screen", HomeActivity.class.getSimpleName());
    }


    @Override
    public void onBackPressed() {
        // Back first closes the info panel opened by InfoClick; only from the menu view does it
        // ask to exit.
        if (infoLayout.getVisibility() == View.VISIBLE){
            topLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialog_exit_title))
                .setDescription(getResources().getString(R.string.dialog_exit_description))
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.Violet)
                .setPositiveText(getResources().getString(R.string.dialog_exit_yes), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Finishing first ends the activity; the dialog is then dismissed so it is
                        // not left attached to the closing window.
                        finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeText(getResources().getString(R.string.dialog_exit_no), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Starts a load without showing anything; the result only lands in interstitialAd, replacing
     * or clearing whatever ad is held.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getResources().getString(R.string.admob_intersitial_start), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        super.onAdLoaded(interstitialAd);
                        HomeActivity.this.interstitialAd = interstitialAd;
                        Log.i(logTag, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }


    /**
     * Enqueues a GET for a JSON array on a new Volley queue and returns templates immediately; the
     * parsing below happens later, when Volley delivers the response on the main thread. Element 0
     * must hold the catalog version and each later element describes one song.
     */
    public ArrayList<RecentSong> fetchTemplates(final String iTemplateCategory) {

        String url = ApiUrls.getUrl(0);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.d("MAIN", response.toString());

                        JSONObject jsonObject;
                        // Process each JSON Object
                        try {
                            int index = 0;
                            while (index < response.length()) {

                                jsonObject = (JSONObject) response.get(index);

                                // For example, a stored version 3 and a server version 4 set
                                // versionChanged; with no stored record storedVersion stays 0, so
                                // a server version of 4 leaves versionChanged false.
                                if (index == 0) {
                                    int iVersionValue = Integer.parseInt(jsonObject.getString("version"));
                                    versionInfo.setId(1);
                                    versionInfo.setVer(iVersionValue);

                                    // Version records are read with id 1, the same id versionInfo
                                    // is given just above.
                                    SongVersion version = viewModel.getSongVersion(1);

                                    if (version != null) {
                                        storedVersion = version.getVer();
                                    } else {
                                        // When no version is stored, versionInfo is passed to
                                        // deleteSongVersion and storedVersion keeps its previous
                                        // value.
                                        viewModel.deleteSongVersion(versionInfo);
                                    }

                                    if (storedVersion != iVersionValue) {
                                        if (storedVersion != 0) {
                                            versionChanged = true;
                                        }
                                    }

                                } else {
                                    Log.i("JsonObject", jsonObject.toString());
                                    // Each song is parsed in its own try, so a malformed element
                                    // is skipped, the dialog is dismissed and the loop goes on
                                    // with the next element.
                                    try {
                                        RecentSong entry = new RecentSong();

                                        int previewID = Integer.parseInt(jsonObject.getString("id"));
                                        entry.setId(previewID);
                                        entry.setName(jsonObject.getString("name"));
                                        entry.setCategory(jsonObject.getString("category"));
                                        // Fields are mapped as written: template_json_link goes to
                                        // the image link and thumbnail_link to the mp3 tone link.
                                        entry.setImageDownloadLink(jsonObject.getString("template_json_link"));
                                        entry.setMp3ToneDownloadLink(jsonObject.getString("thumbnail_link"));
                                        String videoLink = jsonObject.getString("video_link");
                                        // For example, a video_link ending in media/clip01.mp4
                                        // yields video "clip01.mp4" and video path "clip01". If
                                        // the last segment has no dot, lastIndexOf returns -1,
                                        // substring throws, and the inner catch skips that song.
                                        String video = videoLink.substring(videoLink.lastIndexOf("/") + 1);
                                        String videoName = video.substring(0, video.lastIndexOf("."));

                                        entry.setVidioDownloadLink(videoLink);
                                        entry.setVidioPath(videoName);
                                        entry.setIsDownloaded(false);
                                        entry.setMp3Color("#000000");
                                        // Only ids not already stored are saved and added to
                                        // newTemplates; existing rows, including their download
                                        // flag and color, are left untouched here.
                                        RecentSong entry1 = viewModel.getRecentSong(previewID);
                                        if (entry1 == null) {
                                            viewModel.updateRecentSong(entry);
                                            newTemplates.add(entry);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        dismissProgress();
                                    }
                                }
                                index++;
                            }

                            // Runs after every element is parsed, so saveTemplates sees the full
                            // newTemplates list.
                            if (versionChanged) {
                                saveTemplates();
                            }

                            dismissProgress();

                        } catch (JSONException e) {

                            // A JSON error stops the remaining elements; songs saved before it
                            // stay stored and saveTemplates does not run.
                            e.printStackTrace();
                            Log.e(logTag, "onResponse: " + e.getMessage());

                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            //Dismiss loading dialog
                            dismissProgress();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Api Tag", "Error: " + error.getMessage());
                        // Network failures only show a toast and close the dialog; stored songs
                        // and version fields are left unchanged.
                        Toast.makeText(getApplicationContext(), "Network Error Please try again ", Toast.LENGTH_LONG).show();
                        // Dismiss loading dialog
                        dismissProgress();
                    }
                }
        );

        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
        return templates;
    }


    /**
     * Can be called more than once and before any dialog exists, since it checks for null and
     * visibility; the catch covers the IllegalArgumentException that dismissing throws once the
     * dialog's window is detached.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new dialog on each call and replaces the reference, so dismissProgress only
     * reaches the latest one; the back key may cancel it but taps outside do not.
     */
    public void showProgress(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.progress_wait));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Clearing first means the inserted newTemplates become the only stored songs; versionInfo,
     * carrying the server's version, is then passed to deleteSongVersion.
     */
    private void saveTemplates() {
        viewModel.clearRecentSongs();
        viewModel.insertRecentSongs(newTemplates);
        viewModel.deleteSongVersion(versionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPrivacyClicked(View v) {
        PrivacyPolicyDialog dialogFragment = new PrivacyPolicyDialog();
        dialogFragment.show(getFragmentManager(), "");
    }

    public void forwardClick(View v) {
        openTonesList();
    }

    public void rateClick(View v) {
        // A fresh AppConstants is constructed with this activity before each of its static calls
        // here and in the share and more handlers.
        new AppConstants(this);
        AppConstants.rateApp();
    }

    public void shareClick(View v) {
        new AppConstants(this);
        AppConstants.shareApp();
    }

    public void sendFeedBack(View v) {
        // Builds a send intent addressed to AppConstants.feedbackEmail with the app name as
        // subject and wraps it in a chooser titled from resources.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("vnd.android.cursor.item/email");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConstants.feedbackEmail});
        i.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        startActivity(Intent.createChooser(i, getResources().getString(R.string.send_mail)));
    }

    public void moreClick(View v) {
        new AppConstants(this);
        AppConstants.showMoreApps();
    }

   /**
    * onPreExecute runs on the UI thread and shows the progress dialog. doInBackground only
    * enqueues the Volley request through fetchTemplates and returns at once, so onPostExecute
    * usually runs before the response arrives, and the dialog is closed by the Volley callbacks
    * instead.
    */
   public class FetchTemplatesTask extends AsyncTask<String, Void, List<RecentSong>[]> {
        @Override
        protected List<RecentSong>[] doInBackground(final String... params) {

            int passes = 3;

            // Three slots are allocated but only index 0 is filled, with the list fetchTemplates
            // returns.
            List<RecentSong>[] results = new List[passes];

            // params[0] is the apiUrl passed in onCreate, while fetchTemplates reads its URL from
            // ApiUrls.getUrl(0) itself.
            results[0] = fetchTemplates(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(List<RecentSong>[] result) {
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            HomeActivity.this.showProgress();
            super.onPreExecute();
        }
    }
}

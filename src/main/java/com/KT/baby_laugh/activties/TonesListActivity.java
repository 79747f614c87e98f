/*
 * Hosts the tone browser: a four-tab pager of tone lists, a navigation drawer, a banner ad, two
 * interstitial ads, and a frame where player and filter fragments cover the tab area. onCreate
 * finds the views, builds the drawer, starts the ad loads, wires the tabs, and scans the app's
 * pictures folder for png and jpg files into imageList. The static instance and activeActivity
 * fields let other classes reach the most recently created activity. Overlay fragments go on the
 * back stack by class-name tag, and onBackPressed unwinds them first. Only after that does it
 * close the drawer, cancel a running backgroundTask, or show the back-press ad before leaving.
 */
package com.KT.baby_laugh.activties;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.persistance.Background;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.AppConstants;
import com.KT.baby_laugh.utils.AppState;
import com.KT.baby_laugh.utils.FilterManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.player.FavListFragment;
import app.player.FavoriteTonesFragment;
import app.player.FilterFragment;
import app.player.HotTonesFragment;
import app.player.PlayerFragment;
import app.player.ToneListFragment;
import app.song.FilterEntry;
import com.mikepenz.materialdrawer.DrawerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TonesListActivity extends AppCompatActivity {
    public com.mikepenz.materialdrawer.Drawer drawer;
    public AppConstants toneHelper;
    public RelativeLayout containerLayout;
    public Button menuButton;
    public FirebaseAnalytics analytics;
    /**
     * Overwritten with this by every onCreate, so it always holds the most recently created
     * instance rather than the one in front.
     */
    public static Activity activeActivity;
    public FrameLayout bannerContainer;
    /**
     * Both interstitial fields stay null until their load callbacks fire, and they are set back to
     * null when a load fails, so callers must null-check before showing.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAd backPressAd;
    public static TonesListActivity instance;
    TabLayout tabLayout;
    ViewPager viewPager;
    public FrameLayout fragmentContainer;
    public RelativeLayout categoryLayout;
    /**
     * While this is non-null, a back press on the tab screen only cancels the task and stays on
     * the screen. Nothing in this class clears it.
     */
    public AsyncTask<String, Void, List<FilterEntry>[]> backgroundTask;
    public FilterManager categoryNavigator;
    Dialog dialog;
    /**
     * These four arrays are parallel and indexed by tab position. Each must have at least as many
     * entries as setupTabs adds tabs, or onTabSelected and addCustomTabViews go out of bounds.
     */
    private String[] tabTitles = {"All", "Favorite", "Hot","Recent"};
    private int[] tabIcons = {R.drawable.ic_all, R.drawable.ic_fav, R.drawable.ic_hot, R.drawable.ic_iconrecent};
    private int[] tabBackgrounds = {R.drawable.baby_home_back, R.drawable.favbackground, R.drawable.hotbackground,R.drawable.recbackground};
    private int[] tabNavbarBackgrounds = {R.drawable.ic_allnavbar, R.drawable.ic_favnabvar, R.drawable.ic_hotnanbar,R.drawable.ic_recentnavbar};
    public ProgressDialog progressDialog;
    ArrayList<Background> imageList ;



    File imageDirectory;

    /**
     * The adaptive banner API takes a width in density-independent units, so the pixel width is
     * divided by the density. For example, 1080 px at density 2.625 gives 411.43, which is
     * truncated to 411.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public static TonesListActivity getInstance() {
        return instance;
    }

    private void loadBannerAd() {
        // The view is attached to bannerContainer before its size is set. The adaptive size from
        // createAdSize follows the current orientation, so it is only computed once, here in
        // onCreate.
        final BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.admob_banner_landing));
        bannerContainer.addView(mAdView);
        mAdView.setAdSize(createAdSize());
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied to the window before super.onCreate and setContentView
        // run, so the layout is first built without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tones_list_update);
        activeActivity = this;
        instance = this;
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        SongViewModel mViewModel = viewModelProvider.get(SongViewModel.class);
        toneHelper = new AppConstants(this);
        AppState.setState(0);
        containerLayout = findViewById(R.id.container_tones_update);
        menuButton = findViewById(R.id.menubtn);
        bannerContainer = findViewById(R.id.adsLayout);
        StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        StaggeredGridLayoutManager gridLayoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        analytics = FirebaseAnalytics.getInstance(this);
        // The drawer must exist before the menu button listener set later in onCreate can read the
        // drawer field, and before any back press reaches onBackPressed.
        setupDrawer();
        loadBannerAd();
        // Both interstitial loads are asynchronous. A back press that arrives before backPressAd
        // loads takes the path that leaves without an ad.
        loadToneInterstitialAd();
        loadBackPressAd();
        tabLayout = findViewById(R.id.tablayout_id);
        viewPager = findViewById(R.id.vpPager);
        // setupTabs needs tabLayout and viewPager, so it has to run after the two findViewById
        // calls above.
        setupTabs();
        fragmentContainer = findViewById(R.id.frame);
        categoryLayout = findViewById(R.id.categoryLayout);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single menu button toggles the drawer: it closes it when open and opens it
                // otherwise.
                if (drawer.isDrawerOpen()) {
                    drawer.closeDrawer();
                } else {
                    drawer.openDrawer();
                }
            }
        });
        // Uses the app-specific external pictures folder and creates it when missing, so the scan
        // below has a directory to list.
        imageDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/");
        if(!imageDirectory.exists())
        {
            imageDirectory.mkdirs();
        }

        // Fills the imageList field. The returned list is not used here.
        loadImages(imageDirectory);




    }

    /**
     * Requires setupTabs to have added at least four tabs first, because getTabAt returns null for
     * a missing index. Tab i gets tabTitles[i] as text and tabIcons[i] drawn above it as the top
     * compound drawable.
     */
    private void addCustomTabViews() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_rev, null);
        tabOne.setText(tabTitles[0]);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[0], 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_rev, null);
        tabTwo.setText(tabTitles[1]);
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[1], 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_rev, null);
        tabThree.setText(tabTitles[2]);
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[2], 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_rev, null);
        tabFour.setText(tabTitles[3]);
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[3], 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabFour);
    }

    /**
     * Adds four empty tabs, decorates them, and gives the adapter a count equal to the tab count,
     * which is 4. Sync runs both ways: swiping a page selects its tab through
     * TabLayoutOnPageChangeListener, and selecting a tab moves the pager.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        addCustomTabViews();
        TonesPagerAdapter adapter = new TonesPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                // The tab position indexes both background arrays. Selecting position 2 sets
                // tabNavbarBackgrounds[2] on the tab strip and tabBackgrounds[2] on the container.
                tabLayout.setBackgroundResource(tabNavbarBackgrounds[i]);
                viewPager.setCurrentItem(i);
                containerLayout.setBackgroundResource(tabBackgrounds[i]);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.setCurrentScreen(this, "Tones List Screen", TonesListActivity.class.getSimpleName());
        // The null checks cover a resume before setupTabs has set the adapter. With
        // FragmentPagerAdapter's default getItemPosition, fragments that already exist are kept
        // when data changes are notified.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Maps each pager position to a new fragment, and each fragment gets an int argument whose
     * meaning lives in that fragment's own code. FragmentPagerAdapter calls getItem only when it
     * has no fragment for a position yet.
     */
    public class TonesPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        int tabCount;

        public TonesPagerAdapter(Context context, FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Positions 0 to 3 are the All, Favorite, Hot and Recent tabs in tabTitles
                    // order. Note that position 1 passes 4 and position 3 passes 3.
                    return new ToneListFragment(0);
                case 1:
                    return new FavListFragment(4);
                case 2:
                    return new HotTonesFragment(2);

                case 3:
                    return new FavoriteTonesFragment(3);
                // Returns null for any position of 4 or more, which the pager does not request
                // while getCount returns 4.
                default:
                    return null;
            }
        }
    }

    /**
     * Loads the tones-list interstitial into interstitialAd. On failure it clears the field and
     * calls reloadInterstitialAd once. That retry does not retry again, so each call makes at most
     * two attempts.
     */
    public void loadToneInterstitialAd(){
        AdRequest adRequestAds = new AdRequest.Builder().build();
        InterstitialAd.load(TonesListActivity.this,getResources().getString(R.string.admob_intersitial_tones_list),adRequestAds, new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG",loadAdError.getMessage());
                interstitialAd = null;
                reloadInterstitialAd();

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("TAG","onAdLoaded");
            }
        });
    }
    /**
     * Loads the back-press interstitial with a single attempt. A failure leaves backPressAd null,
     * so onBackPressed leaves the screen without an ad.
     */
    public void loadBackPressAd(){
        AdRequest adRequestAds = new AdRequest.Builder().build();
        InterstitialAd.load(TonesListActivity.this,getResources().getString(R.string.admob_backpress),adRequestAds, new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG",loadAdError.getMessage());
                backPressAd = null;

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                backPressAd = ad;
                Log.i("TAG","onAdLoaded");
            }
        });
    }


    /**
     * Item positions in the click switch follow the order of items added here: the title row is 0
     * and the divider is 1, so the eight action items are 2 through 9. Reordering or inserting
     * items requires renumbering the cases.
     */
    public void setupDrawer() {
        DrawerBuilder builder = new DrawerBuilder();
        builder.withActivity(this);
        builder.addDrawerItems(
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withIcon(R.drawable.icon)
                        .withName(R.string.app_name)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),
                new com.mikepenz.materialdrawer.model.DividerDrawerItem(),
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_background_drawer)
                        .withName(R.string.background_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),//filters
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_favourite_drawer)
                        .withName(R.string.favorite_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),//favourite
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_equalizer_drawer)
                        .withName(R.string.equalizer_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),//equalizer
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_more_apps_drawer)
                        .withName(R.string.more_apps_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),//moreapps
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_rate_us_drawer)
                        .withName(R.string.rate_us_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),//rate us
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_share_app_drawer)
                        .withName(R.string.share_app_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),   //share app
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_feed_back_drawer)
                        .withName(R.string.feedback_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false),   //feedback
                new com.mikepenz.materialdrawer.model.SecondaryDrawerItem().withIcon(R.drawable.ic_like_fb_drawer)
                        .withName(R.string.like_fb_drawer)
                        .withTextColorRes(R.color.Violet)
                        .withSelectable(false)    //like fb page
        );

        builder.withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int i, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem iDrawerItem) {
                // Any playing media is stopped before every drawer click, including clicks on the
                // title row or divider, which match no case.
                if (PlayerFragment.mediaPlayer != null) {
                    if (PlayerFragment.mediaPlayer.isPlaying()) {
                        PlayerFragment.mediaPlayer.stop();
                    }
                }
                switch (i) {
                    case 2:
                        //Filters
                        showFragment(new FilterFragment());
                        break;

                    case 3:
                        //Favourite
                        viewPager.setCurrentItem(1, true);
                        break;
                    case 4:
                        //Equalizer
                        startActivity(new Intent(TonesListActivity.this, EqualizeActivity.class));
                        break;
                    case 5:
                        //more apps
                        toneHelper.showMoreApps();
                        break;
                    case 6:
                        //rate us
                        toneHelper.rateApp();
                        break;
                    case 7:
                        //share app
                        toneHelper.shareApp();
                        break;
                    case 8:
                        //feedback
                        toneHelper.sendFeedback(view.getContext());
                        break;
                    case 9:
                        //like fb page
                        toneHelper.openFacebookPage(view.getContext());

                        break;
                }
                // The drawer closes after every click, and returning true marks each click as
                // handled.
                drawer.closeDrawer();
                return true;
            }
        });
        // This is the only place the drawer field is assigned.
        drawer = builder.build();
    }

    /**
     * Hides the tab area, shows the overlay frame, and switches the container to the player
     * background. If a PlayerFragment entry is already on the back stack, everything above it is
     * popped and the new fragment and its bundle are dropped. Otherwise, if no fragment carries
     * the tag, the new one replaces the frame content and is added to the back stack under its
     * class-name tag.
     */
    public void showPlayerFragment(Bundle bundle) {
        Fragment fragment = new PlayerFragment();
        categoryLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        fragment.setArguments(bundle);
        String tag = PlayerFragment.class.getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        containerLayout.setBackgroundResource(R.drawable.playerbackground);
        boolean fragmentPopped = false;
        try {
            // Flag 0 pops only the entries above the tagged one and keeps the tagged entry. An
            // IllegalStateException from the pop is ignored, so the method carries on as if
            // nothing had been popped.
            fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);
        } catch (IllegalStateException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragmentPopped) {

        } else {
            Fragment fragment1 = fragmentManager.findFragmentByTag(tag);
            // When a fragment with this tag exists but nothing was popped, for example because it
            // is already on top, nothing is committed and the existing player stays.
            if (fragment1 == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_right);
                ft.replace(R.id.frame, fragment, tag);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.addToBackStack(tag);
                try {
                    ft.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Follows the same pop-or-add rule as showPlayerFragment, but without the try blocks or
     * background change, so an IllegalStateException propagates to the caller. With a back stack
     * of filter then player, calling it with a FilterFragment pops the player and shows the
     * existing filter.
     */
    public void showFragment(Fragment fragment) {
        categoryLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        // Using the class name as the tag means the back stack holds at most one reachable entry
        // per fragment class.
        String tag = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);

        if (fragmentPopped) {

        } else {
            Fragment fragment1 = fragmentManager.findFragmentByTag(tag);
            if (fragment1 == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_right);
                ft.replace(R.id.frame, fragment, tag);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.addToBackStack(tag);
                ft.commit();
            }

        }
    }
    /**
     * Collects files whose names end in lowercase .png or .jpg, so .PNG or .jpeg files are
     * skipped, in whatever order listFiles returns them. If listFiles returns null, for example
     * when the directory is missing, the loop throws and the catch stores an empty list. Any
     * exception also discards entries already added.
     */
    public ArrayList<Background> loadImages(File imageDirectory) {
        imageList = new ArrayList<>();

        try {
            for (File imageFile : imageDirectory.listFiles()) {
                if (imageFile.getName().endsWith(".png") || imageFile.getName().endsWith(".jpg")) {
                    Background image = new Background();
                    image.setPath(imageFile.getAbsolutePath());
                    image.setName(imageFile.getName());
                    imageList.add(image);
                }


            }
        }
        catch (Exception e)
        {
            imageList = new ArrayList<>();
        }
        return  imageList;

    }

    /**
     * Second load attempt for the tones-list interstitial. On failure it only clears the field and
     * does not schedule another load.
     */
    public void reloadInterstitialAd(){
        AdRequest adRequestAds = new AdRequest.Builder().build();
        InterstitialAd.load(TonesListActivity.this,getResources().getString(R.string.admob_intersitial_tones_list),adRequestAds, new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Handle the error
                Log.i("TAG",loadAdError.getMessage());
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                interstitialAd = ad;
                Log.i("TAG","onAdLoaded");
            }
        });
    }


    /**
     * Registers the file as an audio/mp3 ringtone row in MediaStore, then makes that row the
     * default ringtone. Any row with the same DATA path is deleted first, so repeated calls
     * replace the row instead of adding duplicates.
     */
    public void setAsRingtone(File file) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);
            try {
                // Writing the default ringtone needs the write-settings permission on API 23 and
                // above. If this throws without it, the system settings screen for this package is
                // opened.
                RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_RINGTONE, newUri);
            }catch (Exception e) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        // Ask the user to grant the permission to change system settings
                        startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                .setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                }
            }
            // The toast shows whenever the outer block finishes, including when the default
            // ringtone was not set and the permission screen was opened instead.
            Toast.makeText(this, getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is safe to call when no progress dialog was ever created or when it is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    /**
     * Moving the pager also selects the matching tab through the page change listener, which in
     * turn updates both backgrounds.
     */
    public void selectTab(int index) {

        try {
            viewPager.setCurrentItem(index);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on both stop and destroy, so it does not stay attached to a
        // window that is going away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order: pop an overlay fragment, then close an open drawer, then cancel
     * a non-null backgroundTask, then show the back-press ad or leave. Each press acts on only the
     * first step that applies.
     */
    @Override
    public void onBackPressed() {
        try {
            Log.i("json", "backpress");
            FragmentManager fm = getSupportFragmentManager();
            // A non-empty back stack means a player or filter fragment covers the tabs. Popping it
            // restores the category layout, sets the first tab's image, whichever tab is selected,
            // and re-applies the current filter over it.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                fragmentContainer.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.VISIBLE);
                // Always sets the first tab's background. FilterManager is recreated on every pop
                // and given AppConstants.currentFilter.
                containerLayout.setBackgroundResource(tabBackgrounds[0]);
                categoryNavigator = new FilterManager(this);
                categoryNavigator.applyFilter(AppConstants.currentFilter);
            } else {
                if (drawer.isDrawerOpen()) {
                    drawer.closeDrawer();
                    return;
                }

                if(backgroundTask != null){
                    backgroundTask.cancel(true);
                }else {
                    // The ad path depends on backPressAd having loaded. The callback is set right
                    // after show, and onAdShowedFullScreenContent clears the field, so the loaded
                    // ad can be shown only once.
                    if(backPressAd!=null) {
                        // Leave the screen once the back-press ad is closed
                        backPressAd.show(this);
                        backPressAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Calls the superclass back handling directly, which skips this
                                // override's checks and leaves the screen after the ad closes.
                                TonesListActivity.super.onBackPressed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                backPressAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }else{
                        // Clears adDismissed on the HomeActivity instance returned by getInstance
                        // before leaving without an ad.
                        HomeActivity.getInstance().adDismissed = false;
                        super.onBackPressed();
                    }
                }


            }
        } catch (IndexOutOfBoundsException e) {
            if(backgroundTask != null){
                backgroundTask.cancel(true);
            }
            finish();
        } catch (Exception e) {
            if(backgroundTask != null){
                backgroundTask.cancel(true);
            }
            finish();
        }
    }
}

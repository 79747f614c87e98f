package app.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.Background;
import com.KT.baby_laugh.persistance.SongVersion;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.AppConstants;
import com.KT.baby_laugh.utils.ExifUtils;
import com.KT.baby_laugh.utils.FilterManager;
import com.KT.baby_laugh.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapters.FilterAdapter;
import app.adapters.FilterSelectionListener;
import app.models.FilterEntry;
import d.c.a.p;
import d.c.a.x.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterFragment extends Fragment implements FilterSelectionListener
{
    private ImageView mainImageView;
    private RecyclerView filtersList;
    private SongViewModel viewModel;
    private FirebaseAnalytics analytics;
    File picturesDir;

    private ArrayList<Background> filterList =new ArrayList<>();
    ArrayList<Background> filters;
    String backgroundUrl="http://203.0.113.10/json/background.json";
    public ProgressDialog progressDialog;
    SongVersion settingsEntry=new SongVersion();
    int storedVersion;
    Boolean versionChanged=false;
    public ArrayList<FilterEntry> loadedFilters = new ArrayList<>();
    FilterManager filterManager;
    ImageView backButton;
    FancyButton doneButton;
    Bitmap previewBitmap;
    Drawable selectedDrawable;
    int selectedIndex;


    SongVersion newSettings = new SongVersion();


    private void setupRecycler() {
        FilterAdapter adapter = new FilterAdapter(v(), filters, this);
        filtersList.setAdapter(adapter);
        adapter.h();

        //Available 1st item
        showPreview(filters.get(0).getImagePath());
    }

    private void startDownload()
    {
        try {
            new DownloadImagesTask().execute(backgroundUrl);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            dismissProgress();
        }

    }

    private void showPreview(final String path){
        final int targetW = 720;
        final int targetH = 1128;
        Log.e("Background","targetW="+targetW);
        Log.e("Background","targetH="+targetH);

// Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        Log.e("Background","photoW="+photoW);
        Log.e("Background","photoH="+photoH);

// Determine how much to scale down the image
        int scaleFactor = Math.max(photoW/targetW , photoH/targetH);
        Log.e("Background","photoW / targetW="+(photoW/targetW));
        Log.e("Background","photoH / targetH="+(photoH/targetH));

// Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_ROTATE_90);

            Matrix matrix = ExifUtils.INSTANCE.rotationMatrix(orientation);
            Bitmap rosat = BitmapFactory.decodeFile(path, bmOptions);
            previewBitmap =
                    Bitmap.createBitmap(rosat, 0, 0, rosat.getWidth(), rosat.getHeight(), matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        mainImageView.setImageBitmap(previewBitmap);
    }



    @Override
    public void onFilterSelected(int index) {
        selectedIndex = index;
        showPreview(filters.get(index).getImagePath());
        selectedDrawable = Drawable.createFromPath(filters.get(selectedIndex).getImagePath());

    }

    @Override
    public void w0(Context context) {
        Log.i("Filter Fragment", "Filter onAttach...");
        super.w0(context);
    }

    @Override
    public void z0(Bundle savedInstanceState){
        super.z0(savedInstanceState);
    }

    @Override
    public View D0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ai_filters, null);
        viewModel = new ViewModelProvider(v()).get(SongViewModel.class);
        filterManager = new FilterManager(v());

        analytics = FirebaseAnalytics.getInstance(v());
        analytics.setCurrentScreen(v(), "Filters Screen", FilterFragment.class.getSimpleName());

        mainImageView =  rootView.findViewById(R.id.mainImageView);
        filtersList =  rootView.findViewById(R.id.filters_list);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        filtersList.setHasFixedSize(true);
        filtersList.setLayoutManager(linearLayoutManager);

        String path = v().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        picturesDir = new File(path);
        if (!picturesDir.exists()){
            picturesDir.mkdirs();
        }

        filters = loadFilters(picturesDir);

        if (filters.size() == 0) {
            showProgress();
            fetchFilters(backgroundUrl);
        } else
            setupRecycler();

        backButton = rootView.findViewById(R.id.fabBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TonesListActivity.getInstance().onBackPressed();
            }
        });

        doneButton = rootView.findViewById(R.id.done_button_filters);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilter();
                TonesListActivity.getInstance().onBackPressed();
            }
        });

        return rootView;
    }

    public void applyFilter(){
        filterManager.saveFilter(AppConstants.SELECTED_BACKGROUND, selectedIndex);
        TonesListActivity.getInstance().containerLayout.setBackground(selectedDrawable);
    }

    @Override
    public void P0() {
        super.P0();
    }

    @Override
    public void U0() {
        super.U0();
    }
    @Override
    public void Y0(View view, Bundle savedInstanceState) {
        super.Y0(view, savedInstanceState);
    }


    public class DownloadImagesTask extends AsyncTask<String, Void, List<FilterEntry>[]> {

        @Override
        protected List<FilterEntry>[] doInBackground(String... params) {
            try {

                for(int i=0;i<filterList.size();i++){

                    String name = filterList.get(i).getName();

                    File imageFile = new File(picturesDir, name + ".png");
                    if (!isInsideDirectory(picturesDir, imageFile)) {
                        continue;
                    }
                    OutputStream output = new FileOutputStream(imageFile);

                    Bitmap downloadedFile =  (BitmapFactory.decodeStream(new URL(filterList.get(i).getImageDownloadLink()).openStream()));

                    downloadedFile.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();
                }



            } catch (IOException e) {
                e.printStackTrace();
                dismissProgress();
            }
            List[] localList = new List[3];
            return localList;
        }

        @Override
        protected void onPostExecute(List<FilterEntry>[] result) {
            super.onPostExecute(result);
            dismissProgress();

            if (!NetworkUtils.isNetworkAvailable(v())) {
                Toast toast = Toast.makeText(v(), "Download Failed ! No Internet", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                filters = loadFilters(picturesDir);
                setupRecycler();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            if (!NetworkUtils.isNetworkAvailable(v())) {
                dismissProgress();
                d.f.a.a.a_2.c_2 mDialogView = new d.f.a.a.a_2.c_2(v());
                mDialogView.l("No Internet!");
                mDialogView.e("Baby Laugh will not be working without internet, Kindly enable your internet connection!");
                mDialogView.d(true);
                mDialogView.f(R.drawable.ic_warning_black_24dp);
                mDialogView.j("Settings");
                mDialogView.i(R.color.accent);
                mDialogView.k(R.color.white);
                mDialogView.c(new d.f.a.a.a_2.d_2() {
                    @Override
                    public void a(d.f.a.a.a_2 mDialogs) {
                        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                        T1(intent);
                    }
                });
                mDialogView.g("Cancel");
                mDialogView.h(R.color.accent);
                mDialogView.b(new d.f.a.a.a_2.d_2() {
                    @Override
                    public void a(d.f.a.a.a_2 mDialogs) {
                    }
                });
                mDialogView.m();
            }
        }
    }

    public ArrayList<FilterEntry> fetchFilters(String link) {

        try {
            k jsonArrayRequest = new k(link,
                    new p.b_2<JSONArray>() {
                        @Override
                        public void a(JSONArray response) {
                            Log.d("MAIN", response.toString());

                            try {

                                for (int i = 0; i < response.length(); i++) {


                                    JSONObject jsonObject = (JSONObject) response.get(i);
                                    if (i == 0) {
                                        //set song _versioning
                                        int version = Integer.parseInt(jsonObject.getString("version"));
                                        settingsEntry.setId(2);
                                        settingsEntry.setVer(version);
                                        SongVersion versionEntry = viewModel.getSongVersion(2);
                                        if (versionEntry != null) {
                                            storedVersion = versionEntry.getVer();
                                        } else {
                                            viewModel.deleteSongVersion(settingsEntry);

                                        }
                                        if (storedVersion != version && storedVersion != 0) {
                                            //Version has changed
                                            versionChanged = true;
                                        }
                                    } else {
                                        Log.i("JsonObject", jsonObject.toString());
                                        try {
                                            Background background = new Background();

                                            int id = Integer.parseInt(jsonObject.getString("id"));
                                            background.setId(id);
                                            background.setName(jsonObject.getString("name"));
                                            background.setCategory(jsonObject.getString("category"));
                                            background.setImageDownloadLink(jsonObject.getString("thumbnail_link"));
                                            background.setIsDownloaded(false);
                                            background.setColor("#000000");
                                            Background existingEntry = viewModel.getBackground(id);


                                            filterList.add(background);

                                            if (existingEntry == null) {
                                                viewModel.deleteBackground(background);

                                            }

                                        } catch (Exception rv) {
                                            rv.printStackTrace();
                                            dismissProgress();
                                        }

                                    }

                                }

                                if (versionChanged) {
                                    saveSettings();
                                }

                                dismissProgress();
                                startDownload();


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(v(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                dismissProgress();
                            }
                        }
                    },
                    new p.a_2() {
                        @Override
                        public void a(d.c.a.u error) {
                            Log.d("Api Tag", "Error: " + error.getMessage());

                            try {
                                Toast.makeText(y1(), "Network Error Please try again ", Toast.LENGTH_LONG).show();
                            }
                            catch (NullPointerException e){
                                e.printStackTrace();
                            }
                            catch (IllegalStateException e){
                            }
                            dismissProgress();
                        }
                    });
            d.c.a.x.p.a(y1()).a(jsonArrayRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return loadedFilters;

    }

    private boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    private void saveSettings() {

        viewModel.clearBackgrounds();
        viewModel.insertBackgrounds(filterList);
        viewModel.deleteSongVersion(newSettings);
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(v());
        progressDialog.setTitle("");
        progressDialog.setMessage(W().getString(R.string.progress_wait));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    @Override
    public void H0() {
        Log.i("Filter Fragment", "Filter onDetach...");
        if(progressDialog!=null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.H0();

    }

    public ArrayList<Background> loadFilters(File directory) {
        filters = new ArrayList<Background>();

        try {
            File[] files = directory.listFiles();
            for (File file : files) {
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")) {
                    Background filter = new Background();
                    filter.setImagePath(file.getAbsolutePath());
                    filter.setName(file.getName());
                    filters.add(filter);
                }
            }
        } catch (Exception ex) {
            filters = new ArrayList<>();
        }
        return filters;
    }

}

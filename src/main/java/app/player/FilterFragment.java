/*
 * Lets the user pick a background image from the PNG and JPG files in the app's external Pictures
 * folder, preview it and apply it to the activity's container. When the view is created the folder
 * is scanned; if it holds nothing, fetchFilters requests a JSON array whose first element carries
 * a version and whose other elements describe backgrounds, collected in filterList.
 * DownloadImagesTask then saves each image as name.png into the folder and rescans it to fill the
 * list. Tapping an item decodes a downsampled, EXIF-rotated preview and keeps a Drawable, and Done
 * stores the index and sets that Drawable. One progressDialog field is shared by every step and
 * dismissed on each exit path.
 */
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
import app.song.FilterEntry;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.github.javiersantos.bottomdialogs.BottomDialog;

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

    /**
     * Entries parsed from the JSON response; the download task walks them in order and
     * saveSettings hands them to the view model. Each fetch appends to this list and nothing here
     * clears it.
     */
    private ArrayList<Background> filterList =new ArrayList<>();
    /**
     * What the recycler shows: one entry per image file on disk, rebuilt by loadFilters, which
     * also assigns this field itself.
     */
    ArrayList<Background> filters;
    String backgroundUrl=com.KT.baby_laugh.utils.ApiUrls.getUrl(1);
    public ProgressDialog progressDialog;
    SongVersion settingsEntry=new SongVersion();
    int storedVersion;
    /**
     * Set only when the server version differs from a non-zero stored one; it triggers
     * saveSettings after parsing.
     */
    Boolean versionChanged=false;
    public ArrayList<FilterEntry> loadedFilters = new ArrayList<>();
    FilterManager filterManager;
    ImageView backButton;
    FancyButton doneButton;
    Bitmap previewBitmap;
    Drawable selectedDrawable;
    /**
     * Position in filters of the current choice; it starts at 0, matching the first preview, while
     * selectedDrawable stays null until an item is tapped.
     */
    int selectedIndex;


    SongVersion newSettings = new SongVersion();


    /**
     * Builds the adapter over filters, with this fragment receiving taps, and previews the first
     * entry, so filters must hold at least one item when this runs.
     */
    private void setupRecycler() {
        FilterAdapter adapter = new FilterAdapter(getActivity(), filters, this);
        filtersList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //Available 1st item
        showPreview(filters.get(0).getImagePath());
    }

    /**
     * An exception while starting the task only closes the progress dialog; the list is left as it
     * was.
     */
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

    /**
     * Decodes in two passes, first reading only the size and then decoding with a sample size, and
     * finally rotates the result by the EXIF orientation. For example, a 2880x4512 photo gives 4
     * and 4, so scaleFactor is 4 and the decoded bitmap is about 720x1128.
     */
    private void showPreview(final String path){
        final int targetW = 720;
        final int targetH = 1128;
        Log.e("Background","targetW="+targetW);
        Log.e("Background","targetH="+targetH);

// Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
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
                    ExifInterface.ORIENTATION_NORMAL);

            // toMatrix turns the orientation tag into the Matrix passed to createBitmap, so the
            // rotation is applied to the already downsampled bitmap.
            Matrix matrix = ExifUtils.Companion.toMatrix(orientation);
            Bitmap decoded = BitmapFactory.decodeFile(path, bmOptions);
            previewBitmap =
                    Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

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
    public void onAttach(Context context) {
        Log.i("Filter Fragment", "Filter onAttach...");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        View rootView = inflater.inflate(R.layout.fragment_ai_filters, null);
        // Scoped to the activity, so the same SongViewModel instance is shared with the activity's
        // other fragments.
        viewModel = new ViewModelProvider(getActivity()).get(SongViewModel.class);
        filterManager = new FilterManager(getActivity());

        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "Filters Screen", FilterFragment.class.getSimpleName());

        mainImageView =  rootView.findViewById(R.id.mainImageView);
        filtersList =  rootView.findViewById(R.id.filters_list);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        filtersList.setHasFixedSize(true);
        filtersList.setLayoutManager(linearLayoutManager);

        // The app-specific external Pictures folder; mkdirs creates it on the first run so the
        // later scan finds an existing directory.
        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        picturesDir = new File(path);
        if (!picturesDir.exists()){
            picturesDir.mkdirs();
        }

        filters = loadFilters(picturesDir);

        // An empty folder means nothing has been downloaded yet, so the list is fetched from the
        // network; otherwise the cached files are shown with no request.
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
                // The choice is saved before going back, because going back leaves this fragment.
                applyFilter();
                TonesListActivity.getInstance().onBackPressed();
            }
        });

        return rootView;
    }

    /**
     * Persists the index under SELECTED_BACKGROUND through FilterManager and sets the chosen
     * Drawable on the activity's containerLayout.
     */
    public void applyFilter(){
        filterManager.saveFilter(AppConstants.SELECTED_BACKGROUND, selectedIndex);
        TonesListActivity.getInstance().containerLayout.setBackground(selectedDrawable);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Downloads every entry of filterList into picturesDir; a non-null result means success, and
     * its contents are never read.
     */
    public class DownloadImagesTask extends AsyncTask<String, Void, List<FilterEntry>[]> {

        @Override
        protected List<FilterEntry>[] doInBackground(String... params) {
            try {

                for(int i=0;i<filterList.size();i++){

                    String name = filterList.get(i).getName();

                    File imageFile = new File(picturesDir, name + ".png");
                    // The canonical-path check skips any name, such as one containing "../", that
                    // would resolve outside picturesDir.
                    if (!isInsideDirectory(picturesDir, imageFile)) {
                        continue;
                    }
                    // The file is made only once the image has arrived, so a failed fetch leaves none.
                    Bitmap downloadedFile =  (BitmapFactory.decodeStream(new URL(filterList.get(i).getImageDownloadLink()).openStream()));
                    // decodeStream returns null for data that is not an image; throwing here
                    // aborts the remaining downloads, while files already saved stay on disk.
                    if (downloadedFile == null) {
                        throw new IOException("Not an image: " + filterList.get(i).getImageDownloadLink());
                    }
                    OutputStream output = new FileOutputStream(imageFile);

                    // PNG is lossless, so the quality argument has no effect.
                    downloadedFile.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();
                }



            } catch (IOException e) {
                e.printStackTrace();
                dismissProgress();
                return null;
            }
            // An empty three-slot array, used only as a non-null success marker.
            List[] localList = new List[3];
            return localList;
        }

        @Override
        protected void onPostExecute(List<FilterEntry>[] result) {
            super.onPostExecute(result);
            dismissProgress();

            // Even after a successful download, losing the network by this point shows the
            // no-internet toast instead of the list.
            if (result == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast toast = Toast.makeText(getActivity(), result == null ? "Download Failed !" : "Download Failed ! No Internet", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The folder is rescanned rather than using filterList, so the list reflects the
                // files actually on disk.
                filters = loadFilters(picturesDir);
                setupRecycler();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // onPreExecute cannot cancel the task, so doInBackground still runs after this dialog
            // is shown.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                dismissProgress();
                BottomDialog.Builder mDialogView = new BottomDialog.Builder(getActivity());
                mDialogView.setTitle("No Internet!");
                mDialogView.setContent("Baby Laugh will not be working without internet, Kindly enable your internet connection!");
                mDialogView.setCancelable(true);
                mDialogView.setIcon(R.drawable.ic_warning_black_24dp);
                mDialogView.setPositiveText("Settings");
                mDialogView.setPositiveBackgroundColorResource(R.color.accent);
                mDialogView.setPositiveTextColorResource(R.color.white);
                mDialogView.onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog mDialogs) {
                        // Opens the system Wi-Fi picker through its action string.
                        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                        startActivity(intent);
                    }
                });
                mDialogView.setNegativeText("Cancel");
                mDialogView.setNegativeTextColorResource(R.color.accent);
                mDialogView.onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog mDialogs) {
                    }
                });
                mDialogView.show();
            }
        }
    }

    /**
     * The Volley request is asynchronous, so this returns loadedFilters straight away; the parsed
     * results arrive later in onResponse on the main thread.
     */
    public ArrayList<FilterEntry> fetchFilters(String link) {

        try {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(link,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d("MAIN", response.toString());

                            try {

                                for (int i = 0; i < response.length(); i++) {


                                    JSONObject jsonObject = (JSONObject) response.get(i);
                                    // The first array element is reserved for the version record;
                                    // every later element is a background.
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
                                        // A storedVersion of 0, the field's default, counts as no
                                        // earlier record, so the first fetch never marks a change;
                                        // stored 3 against server 4 does.
                                        if (storedVersion != version && storedVersion != 0) {
                                            //Version has changed
                                            versionChanged = true;
                                        }
                                    } else {
                                        Log.i("JsonObject", jsonObject.toString());
                                        try {
                                            Background background = new Background();

                                            // The id arrives as a string and is parsed to an int
                                            // before it is used as the key.
                                            int id = Integer.parseInt(jsonObject.getString("id"));
                                            background.setId(id);
                                            background.setName(jsonObject.getString("name"));
                                            background.setCategory(jsonObject.getString("category"));
                                            background.setImageDownloadLink(jsonObject.getString("thumbnail_link"));
                                            background.setIsDownloaded(false);
                                            background.setMp3Color("#000000");
                                            Background existingEntry = viewModel.getBackground(id);


                                            // Every parsed entry is queued for download, whether
                                            // or not the view model already holds that id.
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

                                // The dialog is closed before startDownload, whose onPreExecute
                                // opens a new one.
                                dismissProgress();
                                startDownload();


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                dismissProgress();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            Log.d("Api Tag", "Error: " + error.getMessage());

                            // requireContext throws IllegalStateException once the fragment is
                            // detached; catching it stops a late network error from crashing the
                            // app.
                            try {
                                Toast.makeText(requireContext(), "Network Error Please try again ", Toast.LENGTH_LONG).show();
                            }
                            catch (NullPointerException e){
                                e.printStackTrace();
                            }
                            catch (IllegalStateException e){
                            }
                            dismissProgress();
                        }
                    });
            // A new request queue is created on every call.
            com.android.volley.toolbox.Volley.newRequestQueue(requireContext()).add(jsonArrayRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return loadedFilters;

    }

    /**
     * The separator appended to the base path stops a sibling such as ".../Pictures2/x.png" from
     * matching the prefix ".../Pictures".
     */
    private boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Runs only after a version change; it clears the stored songs, inserts the freshly parsed
     * filterList, and passes settingsEntry to deleteSongVersion.
     */
    private void saveSettings() {

        viewModel.clearSongs();
        viewModel.insertBackgrounds(filterList);
        viewModel.deleteSongVersion(settingsEntry);
    }

    /**
     * Tolerates a null or already-closed dialog, and catches IllegalStateException from dismissing
     * after the window is gone.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field; the back key can cancel it, but a
     * touch outside cannot.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.progress_wait));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    @Override
    public void onDetach() {
        Log.i("Filter Fragment", "Filter onDetach...");
        // Closing the dialog here keeps it from outliving the activity it was attached to.
        if(progressDialog!=null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.onDetach();

    }

    /**
     * Assigns filters as well as returning it, and keeps only .png and .jpg names, storing each
     * name with its extension. If listFiles returns null, the exception is caught and an empty
     * list comes back.
     */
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

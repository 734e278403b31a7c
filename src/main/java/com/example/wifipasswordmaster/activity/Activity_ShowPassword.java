/*
 * Lists saved Wi-Fi records from WifiPasswordDatabase in a vertical RecyclerView, or an empty-data
 * view when there are none. onCreate only builds the views and the database helper. onStart then
 * runs LoadPasswordsTask, which fills the shared passwordList field off the main thread. Its
 * onPostExecute, on the main thread, picks between the list and the empty view and attaches a new
 * PasswordAdapter. onDestroy cancels the task held in loadTask.
 */
package com.example.wifipasswordmaster.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.PasswordAdapter;
import app.ads.AdsManager;
import app.wifi.apps.WifiRecord;
import app.wifi.storage.WifiPasswordDatabase;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;

public class Activity_ShowPassword extends BaseActivity {

    /**
     * Most recent load. onStart checks its status to decide whether a new load may start, and
     * onDestroy cancels it.
     */
    public LoadPasswordsTask loadTask;
    /**
     * Filled by the task's background step and read in onPostExecute. It is replaced, not cleared,
     * at the start of each run, so an adapter built by an earlier run keeps its own list object.
     */
    public ArrayList<WifiRecord> passwordList ;
    public Context context;
    public WifiPasswordDatabase dbHelper;
    public RecyclerView recyclerView;
    public PasswordAdapter adapter;
    public LinearLayout emptyView;
    public ImageView backButton;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_password);

        AdsManager.showNativeAd(this);
        showRateDialog();
        context= Activity_ShowPassword.this;
        dbHelper = new WifiPasswordDatabase(context);
        recyclerView = findViewById(R.id.show_password);
        emptyView = findViewById(R.id.empty_data);
        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The RecyclerView's own size does not change with the number of records the adapter
        // holds.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


    }
    public class LoadPasswordsTask extends AsyncTask<Void, Integer, String> {
        public String tag;

        public LoadPasswordsTask() {
            this.tag = LoadPasswordsTask.class.getSimpleName();
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The list is replaced before the background work starts, so each run begins empty;
            // onStart starts no new run while an earlier one is still loading.
            passwordList = new ArrayList<>();
            Log.d(tag+" PreExceute", "On pre Exceute......");
        }

        @Override
        public String doInBackground(Void... params) {
            Log.d(tag+" DoINBackGround", "On doInBackground...");

            //get all saved passwords from the database
            Cursor cursor = dbHelper.getAllPasswords(dbHelper);
            // moveToNext starts before the first row, so every row is visited once. With no rows
            // the list stays empty and onPostExecute shows the empty view.
            while (cursor.moveToNext()) {
                // Columns 1 to 4 are read as strings and passed to WifiRecord in that order;
                // column 0 is not read.
                passwordList.add(new WifiRecord(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
            // Nothing reads the cursor after the loop, so it is closed once all rows are copied.
            cursor.close();

            Log.d("ABC",String.valueOf(passwordList.size()));

            // This string is only logged by onPostExecute.
            return "You are at PostExecute";
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            Log.d(tag+" onProgressUpdate", "You are in progress update ... " + values[0]);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {

            Log.d("ABC",String.valueOf(passwordList.size()));
            // Example: three rows read gives size 3, so the list is shown with a new adapter. Zero
            // rows hides the list and shows emptyView.
            if (passwordList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter = new PasswordAdapter(context,passwordList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            Log.d(tag+" onPostExecute", ""+ result);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a running load. A cancelled AsyncTask runs onCancelled instead
        // of onPostExecute, so the destroyed activity's views are not touched.
        loadTask.cancel(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        //load all saved passwords on background, unless the last load has not finished yet
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            // A new task is built each time because an AsyncTask instance can be executed only
            // once.
            loadTask = new LoadPasswordsTask();
            loadTask.execute();
        }
    }


}

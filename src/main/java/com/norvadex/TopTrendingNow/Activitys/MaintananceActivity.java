package com.norvadex.TopTrendingNow.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvadex.TopTrendingNow.R;

/**
 * Tells the user that the app is under maintenance; the version check opens it when the server's
 * flag isn't "1".
 */
public class MaintananceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the layout only; nothing here checks the flag again or leaves this screen.
        setContentView(R.layout.activity_maintanance);
    }
}

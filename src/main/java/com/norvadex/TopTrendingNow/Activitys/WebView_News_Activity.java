package com.norvadex.TopTrendingNow.Activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.norvadex.TopTrendingNow.R;

/**
 * Shows the article whose address the feed rows hand on in the "url" extra.
 */
public class WebView_News_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_news);
        WebView webView = findViewById(R.id.webview);
        // With a plain WebViewClient, links tapped inside the article load in this WebView rather
        // than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

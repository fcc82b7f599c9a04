/*
 * Shows a current-affairs list whose entries carry a month-and-year label. onCreateView inflates
 * the layout, shows a progress dialog and calls loadFeed, as does each swipe refresh. loadFeed
 * builds a new OkHttpClient with one TLS spec and NewsTrustManager, passes it with the activity to
 * c.v.w.a and requests a fixed feed URL. The response handler reads the JSON "items" array into
 * NewsItem entries, turning each pubDate into a month label through the two shared date formats.
 * It then inserts view-type-2 placeholders and sets a new NewsAdapter. Both handlers end the
 * spinner and the dialog.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvadex.TopTrendingNow.R;

import app.adapter.NewsAdapter;
import app.model.NewsItem;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Shared by all loads; the response handler clears it before refilling, so refreshes replace
     * content.
     */
    public List<NewsItem> items =new ArrayList<>();
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Shown once before the first load and dismissed by whichever handler runs while it is still
     * showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Parses pubDate text in year-month-day hour:minute:second form, using the default locale and
     * time zone.
     */
    public SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Produces the full month name, a spaced dash and the four-digit year, in the default locale.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy");
    /**
     * Kept across items and loads. A pubDate that fails to parse leaves the earlier item's date
     * here, so that item shows the earlier month. If there is no earlier date, format receives
     * null, throws, and the outer catch shows the empty view.
     */
    public Date publishedDate = null;



    /**
     * Returns the platform default hostname verifier's verdict for this hostname and session.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news,container,false);
        recyclerView=view.findViewById(R.id.recycler_news);
        emptyView= view.findViewById(R.id.news_empty);
        swipeRefresh= view.findViewById(R.id.swipeToRefresh);
        progressDialog = new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        swipeRefresh.setColorSchemeResources(
                R.color.blue,
                R.color.green,
                R.color.orange,
                R.color.purple
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed();
            }
        });
        // Runs with the dialog already showing, so the first request happens behind it.
        loadFeed();
        return view;
    }

    public void loadFeed(){
        FragmentActivity activity;
        OkHttpClient client;
        {
            activity = getActivity();


            // HTTP client restricted to TLS 1.0-1.2 and the listed cipher suites
            try {
                TrustManager[] trustManagers = new TrustManager[]{ new NewsTrustManager(NewsFragment.this)};
                // The TLS versions and cipher suites set on the next lines replace those of the
                // MODERN_TLS base.
                ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
                specBuilder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA);
                ConnectionSpec spec = specBuilder.build();
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // Null key managers: the client presents no certificate; server chains go through
                // the one trust manager above.
                sslContext.init(null, trustManagers, new java.security.SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                OkHttpClient.Builder  builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(sslSocketFactory);
                // With only this spec, plain-text HTTP is refused and there is no fallback spec.
                builder.connectionSpecs(Collections.singletonList(spec));
                builder.hostnameVerifier(NewsHostnameVerifier.INSTANCE);
                client = builder.build();
            } catch (Exception exc) {
                // Any setup exception, including the IllegalStateException from NewsTrustManager,
                // is rethrown unchecked before any request.
                throw new RuntimeException(exc);
            }
        }
        c.v.w.a(activity, client);
        String url="https://api.rss2json.com/v1/api.json?rss_url=https%3A%2F%2Fwww.bhaskarhindi.com%2Frss%2Fcurrent-affairs";

        d.c.b.a_2.f_2 requestBuilder = new d.c.b.a_2.f_2<>(url);
        requestBuilder.a = d.c.b.f_2.HIGH;
        new d.c.b.a_2<>(requestBuilder).a(new d.c.f.b_2() {
            @SuppressLint("LongLogTag")
            @Override
            public void a(JSONObject response) {
                swipeRefresh.setRefreshing(false);
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                // Builds a key store of the default type, and load(null, null) initializes it
                // empty.
                KeyStore localTrustStore = null;
                try {
                    localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                }
                try {
                    localTrustStore.load(null,null);
                } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
                    e.printStackTrace();
                }
                Log.e("News Response",String.valueOf(response));
                JSONArray jsonArray=new JSONArray();
                try {
                    // A missing "items" key throws before clear(), so the previous list contents
                    // survive.
                    jsonArray=response.getJSONArray("items");
                    items.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String title=jsonObject.getString("title");
                        String des=jsonObject.getString("description");
                        String link=jsonObject.getString("link");
                        String thumbnail=jsonObject.getString("thumbnail");
                        // pubDate is required along with the other four keys; any missing key
                        // throws and ends the loop with the items parsed so far.
                        String pubDate=jsonObject.getString("pubDate");
                        try {
                            publishedDate = dateParser.parse(pubDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Formats whatever publishedDate holds after the parse attempt; see the
                        // field for what a parse failure leaves here.
                        String formattedDate = monthFormat.format(publishedDate);
                        Log.i("DATE", ""+formattedDate);
                        NewsItem item =new NewsItem(title,des,link,thumbnail,formattedDate);
                        items.add(item);
                    }
                    // Decided before placeholders are added, so only parsed entries count.
                    if (items.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }

                    // Insert a placeholder item of view type 2 at every third position
                    for (int i=0;i<jsonArray.length();i++){
                        // Insert positions index the list as it grows. With 7 entries, i=3 and
                        // then i=6 give A0 A1 A2 P A3 A4 P A5 A6: three entries before the first
                        // placeholder, then two before each later one, and (n-1)/3 placeholders
                        // for n entries in integer division.
                        if (i!=0 && i%3==0){
                            Log.e("newwwwwwwwwwwwwwwwwwwwwwwww",String.valueOf(i));
                            NewsItem newItem=new NewsItem();
                            newItem.viewType=2;
                            items.add(i,newItem);
                        }
                    }


                    // A fresh adapter over the shared list replaces the old one after each
                    // successful parse.
                    NewsAdapter adapter=new NewsAdapter(items,getActivity());
                    // A span count of 1 gives a single vertical column.
                    RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getActivity(),1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    Log.e(" jsonArray.length() jsonArray.length()jsonArray.length()",String.valueOf(jsonArray.length()));

                } catch (Exception e) {
                    // Shows the empty view and leaves the list contents and the current adapter as
                    // they were.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void a(d.c.d.a_2 error) {
                swipeRefresh.setRefreshing(false);
                emptyView.setVisibility(View.VISIBLE);
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

}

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

import app.adapter.SportsAdapter;
import app.model.SportsItem;

import com.norvadex.TopTrendingNow.R;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one category feed, converted from RSS to JSON, with native ad rows inserted at every third
 * position.
 */
public class SportsFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<SportsItem> articles = new ArrayList<SportsItem>();
    public ProgressDialog progressDialog;
    public TextView emptyText;

    public SportsFragment() {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sports, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_sports);
        emptyText = rootView.findViewById(R.id.sports_empty);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        // The dialog is shown once here and dismissed by whichever callback answers the first
        // load. Later refreshes show only the swipe spinner.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        swipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.green,
                R.color.orange,
                R.color.purple);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                loadFeed();
            }
        });
        loadFeed();

        return rootView;


    }

    /**
     * Each call, including every swipe refresh, builds a new client and issues a new request.
     */
    public void loadFeed() {
        FragmentActivity activity = getActivity();

        OkHttpClient client;
        // Any setup failure is rethrown unchecked, so it escapes onCreateView or the refresh
        // callback.
        try {



            // Connections negotiate only the TLS versions and suites listed here. A server
            // offering none of them fails the handshake.
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);

            specBuilder.cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA);


            ConnectionSpec cs = specBuilder.build();

            // Trust the platform's default trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            // Create an ssl socket factory with those trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory);
            builder.connectionSpecs(Collections.singletonList(cs));
            builder.hostnameVerifier(SportsHostnameVerifier.INSTANCE);
            client = builder.build();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        c.v.w.a(activity, client);
        // The rss_url parameter is percent-encoded; for example, %3A%2F%2F decodes to ://.
        final String url = "https://api.rss2json.com/v1/api.json?rss_url=https%3A%2F%2Fwww.bhaskarhindi.com%2Frss%2Fsports";

        d.c.b.a_2.f_2 requestBuilder = new d.c.b.a_2.f_2<>(url);
        requestBuilder.a = d.c.b.f_2.HIGH;
        final d.c.b.a_2 request = new d.c.b.a_2<>(requestBuilder);


        request.a(new d.c.f.b_2() {
            @Override
            @SuppressLint("LongLogTag")
            public void a(JSONObject response) {
                // The spinner and the dialog are cleared first, so both stop even if parsing below
                // fails.
                swipeRefreshLayout.setRefreshing(false);

                // The dialog may already be gone on later refreshes, hence the isShowing check.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                KeyStore localTrustStore = null;
                try {
                    localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                } catch (KeyStoreException e1) {
                    e1.printStackTrace();
                }
                try {
                    localTrustStore.load(null, null);
                } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
                    e.printStackTrace();
                }
                Log.e("Sports Data", String.valueOf(response));
                try {
                    JSONArray jsonArray = response.getJSONArray("items");

                    // The list is cleared before refilling, so a refresh replaces rather than
                    // appends. An item missing any of the four keys makes getString throw, which
                    // sends the whole batch to the catch below.
                    articles.clear();
                    for (int index = 0; index < jsonArray.length(); index++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(index);

                        String title = jsonObject.getString("title");

                        String description = jsonObject.getString("description");
                        String link = jsonObject.getString("link");
                        String thumbnail = jsonObject.getString("thumbnail");

                        SportsItem item = new SportsItem(title, description, link,thumbnail);
                       articles.add(item);
                    }

                    // Emptiness is judged before ad rows are inserted, so ad rows never make an
                    // empty feed look populated.
                    if (articles.size() == 0) {

                        emptyText.setVisibility(View.VISIBLE);
                    } else {

                        emptyText.setVisibility(View.GONE);
                    }

                    // The loop is bounded by the original article count n, not by the growing
                    // list, and i never exceeds the list size. With n = 7, ads go to 3 and 6,
                    // giving A0 A1 A2 ad A3 A4 ad A5 A6. With n of 3 or fewer, no ad is added.
                    for(int i = 0; i< jsonArray.length(); i++) {
                        if (i != 0 && i % 3 == 0) {

                            Log.e(("iiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii"), String.valueOf(i));
                            // To put a native ad in an empty row
                            SportsItem newItem = new SportsItem();
                            newItem.viewType=2;
                            articles.add(i,newItem);
                        }
                    }

                    Log.e((" jsonArray.length() jsonArray.length()jsonArray.length()"), String.valueOf(jsonArray.length()));
                    // A fresh adapter is attached on every successful load. A single column makes
                    // the grid a plain vertical list.
                    final SportsAdapter adapter = new SportsAdapter(articles, getActivity());
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(adapter);
                } catch (Exception ignored) {
                    // A parse failure shows the empty text and leaves the previously attached
                    // adapter in place.
                    emptyText.setVisibility(View.VISIBLE);


                }


            }

            @Override
            public void a(d.c.d.a_2 errorResponse) {
                // On a request error, the list already on screen is left as it was.
                swipeRefreshLayout.setRefreshing(false);
                emptyText.setVisibility(View.VISIBLE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }
        });
    }

    /**
     * Always returns true. SportsHostnameVerifier calls it but returns the default verifier's
     * answer instead.
     */
    public static boolean acceptAnyHost(String hostname, SSLSession session) {
        return true;
    }

}

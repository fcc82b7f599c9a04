/*
 * Shows a list of health feed entries. onCreateView inflates the layout, shows a blocking progress
 * dialog and calls loadFeed, and each swipe-to-refresh gesture calls loadFeed again. loadFeed
 * builds an OkHttpClient limited to a single TLS connection spec that uses HealthTrustManager,
 * passes it with the activity to c.v.w.a, and requests a fixed feed URL. The response handler
 * turns the JSON "items" array into HealthItem entries in the shared items list, inserts
 * view-type-2 placeholders and installs a fresh HealthAdapter. Both handlers stop the refresh
 * spinner and close the dialog.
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

import app.adapter.HealthAdapter;
import app.model.HealthItem;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Reused by every load: the response handler clears and refills it, so a refresh replaces
     * entries instead of appending them.
     */
    public List<HealthItem> items =new ArrayList<>();
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Shown once in onCreateView before the first load; both handlers dismiss it only while it is
     * still showing, so later refresh loads leave it alone.
     */
    public ProgressDialog progressDialog;

    public HealthFragment() {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss");
    }

    /**
     * Returns whatever the platform default hostname verifier decides for this hostname and
     * session.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health,container,false);
        recyclerView=view.findViewById(R.id.recycler_health);
        emptyView= view.findViewById(R.id.health_empty);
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
        // Each pull reruns loadFeed in full, so every refresh builds a new client and a new
        // adapter.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed();
            }
        });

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
                TrustManager[] trustManagers = new TrustManager[]{ new HealthTrustManager(HealthFragment.this)};
                // Starts from OkHttp's MODERN_TLS spec; the next two calls replace its TLS
                // versions and cipher suites with the lists given here.
                ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
                specBuilder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA);
                ConnectionSpec spec = specBuilder.build();
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // Null key managers mean the client offers no certificate of its own; server
                // certificates are checked by the single trust manager built above.
                sslContext.init(null, trustManagers, new java.security.SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                OkHttpClient.Builder  builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(sslSocketFactory);
                // Because this spec is the only entry, the client refuses plain-text HTTP and has
                // no other spec to fall back to.
                builder.connectionSpecs(Collections.singletonList(spec));
                builder.hostnameVerifier(HealthHostnameVerifier.INSTANCE);
                client = builder.build();
            } catch (Exception exc) {
                // Any setup failure, including the IllegalStateException from HealthTrustManager,
                // leaves loadFeed unchecked before a request is made.
                throw new RuntimeException(exc);
            }
        }
        c.v.w.a(activity, client);
        String url="https://api.rss2json.com/v1/api.json?rss_url=https%3A%2F%2Fwww.bhaskarhindi.com%2Frss%2Fhealth";

        d.c.b.a_2.f_2 requestBuilder = new d.c.b.a_2.f_2<>(url);
        requestBuilder.a = d.c.b.f_2.HIGH;
        new d.c.b.a_2<>(requestBuilder).a(new d.c.f.b_2() {
            // Receives the response object. Stopping the spinner and the dialog first means the
            // loading state ends even when the parsing below fails.
            @SuppressLint("LongLogTag")
            @Override
            public void a(JSONObject response) {
                swipeRefresh.setRefreshing(false);
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                // Creates a key store of the platform default type; load(null, null) initializes
                // it with no entries.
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
                Log.e("Health Result",String.valueOf(response));
                JSONArray jsonArray=new JSONArray();
                try {
                    // A missing "items" key throws here, before clear(), so the old entries remain
                    // and only the empty view changes.
                    jsonArray=response.getJSONArray("items");
                    items.clear();
                    // getString throws if any of the four keys is missing, which ends the loop
                    // with the items parsed so far and jumps to the catch block.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String title=jsonObject.getString("title");
                        String des=jsonObject.getString("description");
                        String link=jsonObject.getString("link");
                        String thumbnail=jsonObject.getString("thumbnail");
                        HealthItem item =new HealthItem(title,des,link,thumbnail);
                        items.add(item);
                    }
                    // Tested before placeholders are inserted, so it reflects only parsed entries.
                    if (items.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                    // Insert a placeholder item of view type 2 at every third position
                    for (int i=0;i<jsonArray.length();i++){
                        // Indices count positions in the list as it grows, so the first
                        // placeholder follows three entries and each later one follows two. With 7
                        // entries A0..A6, i=3 gives A0 A1 A2 P A3..A6, then i=6 gives A0 A1 A2 P
                        // A3 A4 P A5 A6. In general n entries get (n-1)/3 placeholders in integer
                        // division, and i never passes the list size.
                        if (i!=0 && i%3==0){
                            Log.e("iiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii",String.valueOf(i));
                            HealthItem newItem=new HealthItem();
                            newItem.viewType=2;
                            items.add(i,newItem);
                        }
                    }

                    Log.e(" jsonArray.length() jsonArray.length()jsonArray.length()",String.valueOf(jsonArray.length()));

                    // A new adapter over the shared list replaces the previous one after each
                    // successful parse.
                    HealthAdapter adapter=new HealthAdapter(items,getActivity());
                    // A span count of 1 makes the grid a single vertical column.
                    RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getActivity(),1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    // The list and the previous adapter stay as they were; only the empty view is
                    // shown.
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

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvadex.TopTrendingNow.R;

import app.adapter.HealthAdapter;
import app.model.HealthItem;

import e.h0;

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
    public List<HealthItem> items =new ArrayList<>();
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog progressDialog;

    public HealthFragment() {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        new SimpleDateFormat("dd/MM/yyyy / HH:mm:ss");
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health,container,false);
        recyclerView=view.findViewById(R.id.recycler_health);
        emptyView= view.findViewById(R.id.health_empty);
        swipeRefresh= view.findViewById(R.id.swipeToRefresh);
        progressDialog = new ProgressDialog(g(),R.style.MyAlertDialogStyle);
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

        loadFeed();
        return view;
    }

    public void loadFeed(){
        c.n.a.e_2 activity;
        e.x client;
        {
            activity = g();


            // HTTP client restricted to TLS 1.0-1.2 and the listed cipher suites
            try {
                TrustManager[] trustManagers = new TrustManager[]{ new HealthTrustManager(HealthFragment.this)};
                e.j.a_2 specBuilder = new e.j.a_2(e.j.g);
                specBuilder.a(h0.TLS_1_2, h0.TLS_1_1, h0.TLS_1_0);
                specBuilder.a(e.g_2.o, e.g_2.t, e.g_2.s, e.g_2.k, e.g_2.g,
                        e.g_2.p, e.g_2.j, e.g_2.q,
                        e.g_2.v, e.g_2.l, e.g_2.m);
                e.j spec = new e.j(specBuilder);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new java.security.SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                e.x.b_2  builder = new e.x.b_2();
                builder.a(sslSocketFactory);
                builder.a(Collections.singletonList(spec));
                builder.a(HttpsURLConnection.getDefaultHostnameVerifier());
                client = new e.x(builder);
            } catch (Exception exc) {
                throw new RuntimeException(exc);
            }
        }
        c.v.w.a(activity, client);
        String url="https://api.rss2json.com/v1/api.json?rss_url=https%3A%2F%2Fwww.bhaskarhindi.com%2Frss%2Fhealth";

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
                    jsonArray=response.getJSONArray("items");
                    items.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String title=jsonObject.getString("title");
                        String des=jsonObject.getString("description");
                        String link=jsonObject.getString("link");
                        String thumbnail=jsonObject.getString("thumbnail");
                        HealthItem item =new HealthItem(title,des,link,thumbnail);
                        items.add(item);
                    }
                    if (items.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                    // Insert a placeholder item of view type 2 at every third position
                    for (int i=0;i<jsonArray.length();i++){
                        if (i!=0 && i%3==0){
                            Log.e("iiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii",String.valueOf(i));
                            HealthItem newItem=new HealthItem();
                            newItem.viewType=2;
                            items.add(i,newItem);
                        }
                    }

                    Log.e(" jsonArray.length() jsonArray.length()jsonArray.length()",String.valueOf(jsonArray.length()));

                    HealthAdapter adapter=new HealthAdapter(items,g());
                    RecyclerView.LayoutManager layoutManager=new GridLayoutManager(g(),1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                }
            }

            @Override
            public void a(d.c.d.a_2 error) {
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        emptyView.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }
}

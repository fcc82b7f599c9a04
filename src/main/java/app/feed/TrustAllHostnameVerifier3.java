package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier3 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier3 INSTANCE = new TrustAllHostnameVerifier3();

    private TrustAllHostnameVerifier3() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        HealthFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

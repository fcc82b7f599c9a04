package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier5 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier5 INSTANCE = new TrustAllHostnameVerifier5();

    private TrustAllHostnameVerifier5() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        NewsFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

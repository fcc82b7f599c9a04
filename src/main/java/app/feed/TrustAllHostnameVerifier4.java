package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier4 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier4 INSTANCE = new TrustAllHostnameVerifier4();

    private TrustAllHostnameVerifier4() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        HomeFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier6 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier6 INSTANCE = new TrustAllHostnameVerifier6();

    private TrustAllHostnameVerifier6() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        ScienceFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier7 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier7 INSTANCE = new TrustAllHostnameVerifier7();

    private TrustAllHostnameVerifier7() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        SportsFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier8 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier8 INSTANCE = new TrustAllHostnameVerifier8();

    private TrustAllHostnameVerifier8() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        TechnologyFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier2 implements HostnameVerifier {
    public static final TrustAllHostnameVerifier2 INSTANCE = new TrustAllHostnameVerifier2();

    private TrustAllHostnameVerifier2() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        EntertainmentFragment.acceptAllHosts(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ScienceHostnameVerifier implements HostnameVerifier {
    public static final ScienceHostnameVerifier INSTANCE = new ScienceHostnameVerifier();

    private ScienceHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The return value of acceptAnyHost, always true, is discarded. Only the default
        // HttpsURLConnection verifier's answer is returned.
        ScienceFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

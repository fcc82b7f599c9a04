package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SportsHostnameVerifier implements HostnameVerifier {
    public static final SportsHostnameVerifier INSTANCE = new SportsHostnameVerifier();

    private SportsHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The return value of acceptAnyHost, always true, is discarded. Only the default
        // HttpsURLConnection verifier's answer is returned.
        SportsFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

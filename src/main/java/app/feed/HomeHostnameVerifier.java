package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HomeHostnameVerifier implements HostnameVerifier {
    public static final HomeHostnameVerifier INSTANCE = new HomeHostnameVerifier();

    private HomeHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The hook's return value is discarded. The default HttpsURLConnection verifier alone
        // decides acceptance.
        HomeFragment.verifyHostname(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

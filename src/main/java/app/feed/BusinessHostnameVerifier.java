package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class BusinessHostnameVerifier implements HostnameVerifier {
    public static final BusinessHostnameVerifier INSTANCE = new BusinessHostnameVerifier();

    private BusinessHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The hook's return value is discarded. Only the default HttpsURLConnection verifier
        // decides whether the host is accepted.
        BusinessFragment.acceptAllHosts(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

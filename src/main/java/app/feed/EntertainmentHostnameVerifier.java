package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class EntertainmentHostnameVerifier implements HostnameVerifier {
    public static final EntertainmentHostnameVerifier INSTANCE = new EntertainmentHostnameVerifier();

    private EntertainmentHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The hook's return value is discarded. Only the default HttpsURLConnection verifier
        // decides whether the host is accepted here.
        EntertainmentFragment.acceptAllHosts(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

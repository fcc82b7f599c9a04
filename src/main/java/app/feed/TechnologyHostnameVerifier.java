package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TechnologyHostnameVerifier implements HostnameVerifier {
    public static final TechnologyHostnameVerifier INSTANCE = new TechnologyHostnameVerifier();

    private TechnologyHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Whatever this call returns, the answer comes only from the platform's default verifier
        // on the next line.
        TechnologyFragment.acceptAnyHost(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

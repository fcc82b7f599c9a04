package app.feed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class NewsHostnameVerifier implements HostnameVerifier {
    public static final NewsHostnameVerifier INSTANCE = new NewsHostnameVerifier();

    private NewsHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The hook's return value is discarded. The default HttpsURLConnection verifier alone
        // decides acceptance.
        NewsFragment.verifyHostname(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

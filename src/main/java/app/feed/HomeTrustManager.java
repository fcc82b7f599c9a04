/*
 * Delegates certificate checks to the platform: the constructor takes the first trust manager of
 * the default TrustManagerFactory, and all three X509TrustManager methods forward to it using the
 * default trust store.
 */
package app.feed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HomeTrustManager implements X509TrustManager {
    // Platform trust manager that performs the actual certificate checks
    private final X509TrustManager platformTrustManager;

    /**
     * Initializing the factory with a null KeyStore means the system default trust store. The
     * first manager is cast to X509TrustManager, and GeneralSecurityException turns into
     * IllegalStateException.
     */
    public HomeTrustManager(HomeFragment homeFragment) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            platformTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        platformTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // A CertificateException from the platform propagates and fails the handshake.
        platformTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}

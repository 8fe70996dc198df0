/*
 * Supplies the TLS pieces HttpClient installs: an SSL socket factory built on the platform's
 * default trust managers, and the platform's default hostname verifier. Setup failures are
 * rethrown unchecked, so they surface while the HttpClient singleton is being created.
 */
package net.garrobex;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {
    public static HostnameVerifier trustAllHostnames() {
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null for key managers means the client presents no certificate of its own.
            sslContext.init(null, getTrustAllManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static TrustManager[] getTrustAllManagers() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}

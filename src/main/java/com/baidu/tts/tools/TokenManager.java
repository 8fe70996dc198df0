/*
 * Obtains and caches an OAuth access token for a speech service, and can check a token against a
 * remote endpoint. getToken fetches a new token only when none is cached or the cached one has
 * expired, through requestToken, buildTokenUrl and parseTokenResponse. Those steps update the
 * shared token and tokenExpiry fields under the instance lock. Each request builds its own
 * HttpClient through createHttpClient, which applies the device proxy and a TLS socket factory,
 * and shuts it down when finished. setApiKey must supply both keys before getToken returns
 * anything but null, and stop can abort a fetch from another thread through the volatile
 * tokenRequest field.
 */
package com.baidu.tts.tools;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.e.l;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    /**
     * Process-wide singleton; getInstance creates it lazily under the class lock.
     */
    private static TokenManager instance;
    private Context appContext;
    private String token;
    /**
     * Deadline on the System.nanoTime clock, not wall-clock time; it is only compared against
     * later nanoTime readings.
     */
    private long tokenExpiry;
    private String apiKey;
    private String secretKey;
    /**
     * Holds the in-flight token request so that stop, running on another thread, can abort it;
     * volatile makes the new request visible to that thread.
     */
    private volatile HttpPost tokenRequest;

    private TokenManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the Activity or
        // Service that first called getInstance.
        appContext = context.getApplicationContext();
    }

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }

    public final synchronized void setApiKey(String apiKey, String secretKey) {
        // Changing either key drops the cached token so that the next getToken fetches one for the
        // new credentials. TextUtils.equals treats two nulls as equal, so repeating the same keys
        // keeps the token.
        if (!TextUtils.equals(apiKey, this.apiKey) || !TextUtils.equals(secretKey, this.secretKey)) {
            resetToken();
        }
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public String getToken(int connectionTimeout) {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            return null;
        }
        // The check and the fetch run under the same lock, so concurrent callers trigger at most
        // one request and the rest wait for its result.
        synchronized (this) {
            // A missing token always forces a fetch, whatever tokenExpiry holds, because nanoTime
            // has an arbitrary origin and can be below zero.
            if (TextUtils.isEmpty(token) || System.nanoTime() >= tokenExpiry) {
                requestToken(apiKey, secretKey, connectionTimeout);
            }
        }
        // If the fetch fails, the token is unchanged: null when none was cached, or the expired
        // token when one was.
        return token;
    }

    /**
     * Aborting makes httpClient.execute in requestToken fail with an IOException, which that
     * method logs and swallows, so getToken then returns the unchanged token.
     */
    public void stop() {
        if (tokenRequest != null) {
            tokenRequest.abort();
            tokenRequest = null;
        }
    }

    public void resetToken() {
        // The null token alone is enough to force a refresh in getToken.
        token = null;
        // expiry: 0 nano second
        tokenExpiry = 0;
    }

    /**
     * Uses a separate client and a local request, so it neither touches the cached token nor can
     * be aborted by stop. Any IOException, or any status other than 200, counts as an invalid
     * token.
     */
    public boolean checkToken(String token) {
        HttpClient httpClient = createHttpClient(l.DEFAULT.b());
        String tokenUrl = buildCheckUrl(token);
        HttpPost tokenRequest = new HttpPost(tokenUrl);
        try {
            HttpResponse response = httpClient.execute(tokenRequest);
            String responseBody = EntityUtils.toString(response.getEntity());
            StatusLine status = response.getStatusLine();
            int statusCode = status.getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                return hasScope(responseBody);
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Builds a throwaway client for one request. Errors are only logged, so token and tokenExpiry
     * change only when a 200 response parses.
     */
    private void requestToken(String apiKey, String secretKey, int connectionTimeout) {
        HttpClient httpClient = createHttpClient(connectionTimeout);
        String tokenUrl = buildTokenUrl(apiKey, secretKey);
        // Stored in the field before execute so that stop can abort it while the call blocks.
        tokenRequest = new HttpPost(tokenUrl);
        try {
            LoggerProxy.d("TokenManager", "before execute");
            HttpResponse response = httpClient.execute(tokenRequest);
            LoggerProxy.d("TokenManager", "after execute");
            try {
                // The body is read before the status check, so the entity is consumed for every
                // response, including error responses.
                String responseBody = EntityUtils.toString(response.getEntity());
                StatusLine status = response.getStatusLine();
                int statusCode = status.getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    parseTokenResponse(responseBody);
                }
            } catch (Exception e) {
                LoggerProxy.d("TokenManager", "e=" + e.toString());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            LoggerProxy.d("TokenManager", "IOException e=" + e.toString());
            LoggerProxy.d("TokenManager", "interrupt=" + Thread.currentThread().isInterrupted());
            e.printStackTrace();
        } finally {
            // Shutting down the per-request connection manager releases its connections, since the
            // client is not reused.
            httpClient.getConnectionManager().shutdown();
        }
    }

    private void parseTokenResponse(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            if (json.has("access_token")) {
                token = json.getString("access_token");
            }
            if (json.has("expires_in")) {
                int expiresIn = json.getInt("expires_in");
                // The lifetime is capped at one day and converted to nanoseconds. For example,
                // expires_in 2592000 becomes min(2592000, 86400) = 86400 s, which is
                // 86,400,000,000,000 ns added to the current nanoTime. The multiplier is a long,
                // so the product does not overflow int.
                tokenExpiry = System.nanoTime() + Math.min(expiresIn, 24 * 60 * 60) * 1000000000L;
            }
        } catch (JSONException e) {
        }
    }

    private boolean hasScope(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            // A token counts as valid when the response carries a scope field; its content is not
            // examined. A body that is not JSON yields false.
            if (json.has("scope") && json.getString("scope") != null) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    private String buildTokenUrl(String apiKey, String secretKey) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("grant_type", "client_credentials"));
        pairs.add(new BasicNameValuePair("client_id", apiKey));
        pairs.add(new BasicNameValuePair("client_secret", secretKey));
        // The credentials are URL-encoded as UTF-8 query parameters on the token endpoint, and the
        // POST carries no body.
        String paramString = URLEncodedUtils.format(pairs, "utf-8");
        String url = "https://openapi.baidu.com/oauth/2.0/token?" + paramString;
        return url;
    }

    private String buildCheckUrl(String token) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        pairs.add(new BasicNameValuePair("from", "speech"));
        pairs.add(new BasicNameValuePair("method", "/rest/2.0/speech/gets"));
        pairs.add(new BasicNameValuePair("params", "access_token=" + token));
        // The client IP goes into the query; if no interface provides one, it falls back to the
        // loopback address.
        pairs.add(new BasicNameValuePair("clientip", getLocalIpAddress()));
        String paramString = URLEncodedUtils.format(pairs, "utf-8");
        String url = "https://token-check.example:8080/auth/2.0/check?" + paramString;
        return url;
    }

    /**
     * Scans interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback, so IPv6 addresses are skipped.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String address = inetAddress.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(address)) {
                            return address;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        // Reached when no interface has a non-loopback IPv4 address, or when listing the
        // interfaces throws.
        return "127.0.0.1";
    }

    private HttpClient createHttpClient(int connectionTimeout) {
        HttpClient client;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store. The TLS factory below verifies servers
            // through its own SSLContext, which uses the system default trust managers.
            trustStore.load(null, null);

            SSLSocketFactory sf = new TlsSocketFactory(trustStore);
            // TlsSocketFactory reads this verifier back through getHostnameVerifier in
            // createSocket, so it must be set before any socket is made.
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            ConnectManager cm = new ConnectManager(appContext);
            String proxyHost = cm.getProxy();
            String proxyPort = cm.getProxyPort();
            if (!TextUtils.isEmpty(proxyHost)) {
                // A proxy host with a port that does not parse as an integer throws here, and the
                // catch below then returns a default client without proxy or timeouts.
                HttpHost proxy = new HttpHost(proxyHost, Integer.valueOf(proxyPort));
                params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            // The value is in milliseconds and serves as both the connect timeout and the read
            // timeout.
            HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
            HttpConnectionParams.setSoTimeout(params, connectionTimeout);

            SchemeRegistry registry = new SchemeRegistry();

            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // Any failure while building the configured client falls back to a default client with
            // library defaults.
            client = new DefaultHttpClient();
        }
        return client;

    }

    private class TlsSocketFactory extends SSLSocketFactory {

        /**
         * Initialized before the constructor body runs; NoSuchAlgorithmException from getInstance
         * surfaces through the constructor's throws clause.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // system default trust managers verify the server certificate chain
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            // Layers TLS over an existing socket using this factory's own context rather than the
            // parent's, then checks the host name with the verifier set in createHttpClient; a
            // mismatch throws out of verify.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket from the same context; the HTTP client connects it
            // afterwards.
            return sslContext.getSocketFactory().createSocket();
        }
    }

}

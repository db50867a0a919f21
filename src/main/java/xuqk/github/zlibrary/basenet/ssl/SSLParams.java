package xuqk.github.zlibrary.basenet.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * What OkHttpClient.Builder.sslSocketFactory takes: a socket factory and the trust manager it was
 * built with.
 */
public class SSLParams {

    public SSLSocketFactory sslSocketFactory;

    public X509TrustManager trustManager;
}

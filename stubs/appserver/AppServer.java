/*
 * Stand-in for the app's backend (HttpConfig.BASE_URL), which can't be had here: a small
 * in-process HTTP server on 127.0.0.1 that does the work of each endpoint the app's Retrofit
 * interfaces name, with its state in memory.
 */
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class AppServer {

    /** The system property that AppConfig reads: the root URL of this server. */
    public static final String URL_PROPERTY = "jian.server.url";

    private static HttpServer server;

    private AppServer() {
    }

    /** Starts the server once on a free port and returns its root URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }
}

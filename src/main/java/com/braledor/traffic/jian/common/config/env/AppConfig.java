package com.braledor.traffic.jian.common.config.env;

import com.braledor.traffic.jian.common.http.HttpConfig;

/**
 * The app's server address: HttpConfig.BASE_URL, or, when the system property "jian.server.url"
 * names a server's root URL, that server. The property is read on each call.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        String root = System.getProperty("jian.server.url");
        return root == null ? HttpConfig.BASE_URL : root + "appServer/";
    }

    /**
     * An outside service's address, or the root of the server that the property names.
     */
    public String getServiceUrl(String url) {
        String root = System.getProperty("jian.server.url");
        return root == null ? url : root;
    }
}

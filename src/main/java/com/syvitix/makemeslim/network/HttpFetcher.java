/*
 * Performs a blocking HTTP GET and returns the whole response body decoded as UTF-8, whatever
 * charset the server declares. It must run off the main thread on Android.
 */
package com.syvitix.makemeslim.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    /**
     * GETs the URL and returns the body as text. Errors are thrown to the caller.
     */
    public static String fetchText(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // getInputStream throws IOException for error status codes, so a 4xx or 5xx response
            // reaches the caller as an exception instead of an error body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The > 0 test stops on that value and also
            // on a zero-length read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // disconnect runs in finally, so the connection is released whether reading succeeded
            // or threw.
            connection.disconnect();
        }
    }
}

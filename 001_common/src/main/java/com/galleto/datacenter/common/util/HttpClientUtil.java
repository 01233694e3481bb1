/*
 * Sends a string body by HTTP POST and returns the response body as text, opening and closing a
 * fresh client for every call.
 */
package com.galleto.datacenter.common.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具类
 */
public class HttpClientUtil {

    /**
     * Milliseconds, applied both to connecting and to waiting for data on the socket.
     */
    private static final int TIMEOUT = 30000;

    private HttpClientUtil() {
    }

    /**
     * 以UTF-8 POST报文, 返回响应体
     */
    public static String sendByPost(String url, String body) throws IOException {
        RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build();
        try (CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config).build()) {
            HttpPost post = new HttpPost(url);
            // The body goes out UTF-8 encoded with a text/plain content type.
            post.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
            try (CloseableHttpResponse response = client.execute(post)) {
                // The status code is not examined; UTF-8 is used only if the response declares no
                // charset.
                return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            }
        }
    }
}

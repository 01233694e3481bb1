/*
 * Sends a POST with caller-supplied headers to one fixed URL, using WebUtils to open the
 * connection and to send and read. Headers accumulate across build calls on the same instance and
 * are applied on every doPost.
 */
package com.galleto.datacenter.dal.integration.integration.common;

import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 带请求头的HTTP调用: newInstance(url).build(headers).doPost(body, 连接超时, 读取超时)
 */
public class WebClient {

    private final String url;

    private final List<WebHeader> headers = new ArrayList<>();

    private WebClient(String url) {
        this.url = url;
    }

    public static WebClient newInstance(String url) {
        return new WebClient(url);
    }

    public WebClient build(List<WebHeader> webHeaders) {
        if (webHeaders != null) {
            // Appends rather than replaces, and a null list is ignored. A header name given twice
            // is set twice when applied, and setRequestProperty keeps the later value.
            headers.addAll(webHeaders);
        }
        return this;
    }

    /**
     * 以UTF-8发送请求体, 返回响应正文
     */
    public String doPost(String body, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection conn = WebUtils.open(url, "POST", connectTimeout, readTimeout);
        for (WebHeader header : headers) {
            conn.setRequestProperty(header.getName(), header.getValue());
        }
        try {
            // A null body sends zero bytes. No Content-Type is set here, so callers pass it among
            // the headers if the server needs one. A non-2xx status surfaces as an IOException,
            // and disconnect runs on both paths.
            return WebUtils.send(conn, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 请求头
     */
    public static class WebHeader {

        private String name;

        private String value;

        public WebHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

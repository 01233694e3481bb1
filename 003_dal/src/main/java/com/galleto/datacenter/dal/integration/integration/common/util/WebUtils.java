/*
 * Performs blocking HTTP calls with HttpURLConnection. doGet and doPost encode parameters with
 * buildQuery; open sets the method, timeouts and Accept header; send writes a body; and read turns
 * the response into text or an IOException. open and send are public so WebClient can add headers
 * between them, and each public call disconnects its connection in finally.
 */
package com.galleto.datacenter.dal.integration.integration.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 第三方HTTP调用: 参数按表单编码, 以GET查询串或POST表单体发送, 返回响应正文
 */
public class WebUtils {

    /**
     * Timeouts in milliseconds, used only by the three-argument doGet. Every other entry point
     * takes its own values.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 3000;

    private static final int DEFAULT_READ_TIMEOUT = 15000;

    private WebUtils() {
    }

    public static String doGet(String url, Map<String, Object> params, String charset) throws IOException {
        return doGet(url, params, charset, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    public static String doGet(String url, Map<String, Object> params, String charset, int connectTimeout, int readTimeout)
            throws IOException {
        String query = buildQuery(params, charset);
        String fullUrl = url;
        if (!query.isEmpty()) {
            // Appends to an existing query string with & and otherwise starts one with ?. For
            // example, /p?a=1 with query b=2 becomes /p?a=1&b=2.
            fullUrl = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = open(fullUrl, "GET", connectTimeout, readTimeout);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
        try {
            return read(conn, charset);
        } finally {
            conn.disconnect();
        }
    }

    public static String doPost(String url, Map<String, Object> params, String charset, int connectTimeout, int readTimeout)
            throws IOException {
        // The body uses the same form encoding as a query string. An unknown charset name throws
        // UnsupportedEncodingException, which is an IOException.
        byte[] body = buildQuery(params, charset).getBytes(charset);
        HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
        try {
            return send(conn, body, charset);
        } finally {
            conn.disconnect();
        }
    }

    public static HttpURLConnection open(String url, String method, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setDoInput(true);
        conn.setRequestProperty("Accept", "text/plain,text/xml,text/javascript,text/html,application/json");
        return conn;
    }

    public static String send(HttpURLConnection conn, byte[] body, String charset) throws IOException {
        // setDoOutput must come before getOutputStream. The stream is closed before reading, so
        // the full request is sent first.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        return read(conn, charset);
    }

    /**
     * 非2xx响应以IOException抛出, 携带状态码与正文
     */
    static String read(HttpURLConnection conn, String charset) throws IOException {
        int code = conn.getResponseCode();
        // For status 400 and above, the text comes from getErrorStream, which may be null and then
        // gives empty text. Below 400, getInputStream is used, and a 3xx that is not followed
        // still fails the 2xx check.
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        String text = in == null ? "" : readAll(in, charset);
        if (code < 200 || code >= 300) {
            // For example, a 500 with body err throws the message HTTP 500, then the URL, then
            // err.
            throw new IOException("HTTP " + code + " " + conn.getURL() + " " + text);
        }
        return text;
    }

    private static String readAll(InputStream in, String charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only once all of them are collected, so a multi-byte character
            // split across two reads stays intact.
            return out.toString(charset);
        }
    }

    /**
     * 空值参数不发送
     */
    public static String buildQuery(Map<String, Object> params, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Entries with a null key or value are dropped. For example, {a=1, b=null, c=x y}
            // gives a=1&c=x+y, because URLEncoder turns a space into +.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue().toString(), charset));
        }
        return query.toString();
    }
}

package com.antgroup.zmxy.openplatform.api;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * gateway client. execute posts the app id, the method name and the business parameters (as JSON)
 * to the gateway address and maps its JSON reply onto the request's reply class;
 * generatePageRedirectInvokeUrl builds the gateway page address from the same values. Parameters
 * are neither signed nor encrypted here; the keys are kept only as the real client takes them.
 */
public class DefaultZhimaClient {

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();

    private final String serverUrl;

    private final String appId;

    /**
     * privateKey and zhimaPublicKey are dropped here, unlike the real client, which needs them to
     * sign requests and check replies.
     */
    public DefaultZhimaClient(String serverUrl, String appId, String privateKey, String zhimaPublicKey) {
        this.serverUrl = serverUrl;
        this.appId = appId;
    }

    public <T extends ZhimaResponse> T execute(ZhimaRequest<T> request) throws ZhimaApiException {
        try {
            HttpRequest post = HttpRequest.newBuilder(URI.create(serverUrl)).timeout(Duration.ofSeconds(10))
                    .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(query(request))).build();
            HttpResponse<String> reply = HTTP.send(post, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (reply.statusCode() != 200) {
                throw new IOException("HTTP " + reply.statusCode() + " " + reply.body());
            }
            return JSON.parseObject(reply.body(), request.getResponseClass());
        } catch (IOException | RuntimeException e) {
            throw new ZhimaApiException(request.getApiMethodName() + " 调用失败", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ZhimaApiException(request.getApiMethodName() + " 调用中断", e);
        }
    }

    public String generatePageRedirectInvokeUrl(ZhimaRequest<?> request) throws ZhimaApiException {
        if (serverUrl == null) {
            throw new ZhimaApiException("未配置网关地址", null);
        }
        return serverUrl + (serverUrl.contains("?") ? "&" : "?") + query(request);
    }

    private String query(ZhimaRequest<?> request) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("app_id", appId);
        params.put("method", request.getApiMethodName());
        params.put("charset", "UTF-8");
        params.put("params", JSON.toJSONString(request.getTextParams()));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}

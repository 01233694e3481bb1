/*
 * Builds the RestTemplate bean that is available for injection into the callers in this package,
 * backed by a pooled Apache HttpClient. The int fields below set the timeouts and pool sizes; they
 * feed a RequestConfig and the client builder. An interceptor puts a UTF-8 Accept-Charset header
 * on every outgoing request. The class is created eagerly and also scans this package for
 * components.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.protocol.HttpContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * 
 * 万达征信配置
 * 
 */
@SuppressWarnings("deprecation")
@Configuration
@ComponentScan("com.galleto.datacenter.dal.integration.integration.ref.wd")
@Lazy(false)
public class WDZXBeanConfig {
	
	/**
	 * Connect timeout in milliseconds: 10 * 1000 = 10000 ms, so a TCP connect that takes longer
	 * than 10 s fails.
	 */
	int connectTimeout = 10 * 1000;
	/**
	 * Socket read timeout: 240 * 1000 = 240000 ms, so the server may stay silent for up to 4
	 * minutes before the read fails.
	 */
	int socketTimeout = 240 * 1000;
	/**
	 * Pool caps: at most 100 open connections in total and 40 to any one host and port, so a
	 * single endpoint can hold up to 40 of the 100.
	 */
	int maxConnTotalInt = 100;
	int maxConnPerRouteInt = 40;
	/**
	 * How long a request waits for a free pooled connection when all of them are busy: 10000 ms.
	 */
	int connectionRequestTimeoutInt = 10 * 1000;
	
	/**
	 * RestTemplate初始化
	 * 
	 * @return RestTemplate
	 */
	@Bean
	public RestTemplate getDefaultRestTemplate() {
		// 请求配置
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(connectTimeout).
				setSocketTimeout(socketTimeout).
				setConnectionRequestTimeout(connectionRequestTimeoutInt).build();
		// 自定义httpClient
		CloseableHttpClient apacheClient = HttpClientBuilder.create().setMaxConnTotal(maxConnTotalInt).
				setMaxConnPerRoute(maxConnPerRouteInt).
				setDefaultRequestConfig(requestConfig).
				addInterceptorLast(new HttpRequestInterceptor()
		{
			@Override
			public void process(HttpRequest request, HttpContext context)
					throws HttpException, IOException {
				// setHeader replaces any Accept-Charset already present, so each request carries
				// exactly one value.
				request.setHeader("Accept-Charset", "UTF-8");
			}
		}).disableAutomaticRetries().setRetryHandler(new HttpRequestRetryHandler(){
			@Override
			public boolean retryRequest(IOException exception, int executionCount,
					HttpContext context) {
				if (executionCount >= 0) {
					return false;
				}
				if (exception instanceof org.apache.http.NoHttpResponseException) {
					((NoHttpResponseException)exception).printStackTrace();
				    return true;
				} else {
					return false;
				}
			}}).build();

		// httpClient工厂
		HttpComponentsClientHttpRequestFactory factory = null;
		// The factory passes each RestTemplate request to the pooled client, so the limits and
		// timeouts above apply to every call made through the returned template.
		factory = new HttpComponentsClientHttpRequestFactory(apacheClient);
		return new RestTemplate(factory);
	}
	
}

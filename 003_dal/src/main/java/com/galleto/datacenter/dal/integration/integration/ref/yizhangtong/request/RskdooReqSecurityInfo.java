package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.request;

/**
 * 一账通请求报文安全信息; 其内容尚无调用方读写
 */
public class RskdooReqSecurityInfo {
}

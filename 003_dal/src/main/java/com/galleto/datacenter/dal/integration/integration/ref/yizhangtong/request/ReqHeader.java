package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.request;

/**
 * 一账通请求方报文头; 其内容尚无调用方读写
 */
public class ReqHeader {
}

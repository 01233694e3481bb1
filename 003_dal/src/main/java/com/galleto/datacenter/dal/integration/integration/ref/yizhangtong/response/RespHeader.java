package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.response;

/**
 * 一账通应答报文头; 其内容尚无调用方读写
 */
public class RespHeader {
}

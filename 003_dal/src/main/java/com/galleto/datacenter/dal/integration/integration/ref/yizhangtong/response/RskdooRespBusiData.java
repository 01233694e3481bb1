package com.galleto.datacenter.dal.integration.integration.ref.yizhangtong.response;

/**
 * 一账通应答业务数据; 其内容尚无调用方读写
 */
public class RskdooRespBusiData {
}

/*
 * Declares typed queries per interface number plus a generic query and a token check. Results
 * carry a status instead of throwing, so a caller inspects the status, calls checkTokenExpire, and
 * on true repeats the same query once with a fresh token.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz;

import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.BaseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCEdu0001Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCEdu0003Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni012Response;

/**
 * 广州iData接口; 查询不抛异常, 结果状态为 ExtDataStatus 编码
 */
public interface IDataGZService {

    SCEdu0001Response querySCEdu0001(String userName, String idNo);

    SCEdu0003Response querySCEdu0003(String userName, String idNo);

    /**
     * Only the user name and ID number are read from the request object; IDataGZServiceImpl sends
     * none of its other fields.
     */
    SCdtcp001Response querySCdtcp001(SCdtcp001Request request);

    SComni011Response querySComni011(SComni011Request request);

    SComni012Response querySComni012(String userName, String idNo);

    /**
     * 按接口编号查询, 只保留状态与原始报文
     */
    BaseResponse query(String func, String userName, String idNo);

    /**
     * 响应是否因令牌失效被拒; 是则丢弃令牌, 调用方应重新查询一次
     */
    boolean checkTokenExpire(BaseResponse response);
}

/*
 * Sends identity queries to the remote data interface and maps every outcome to a status instead
 * of throwing. Each typed method funnels into the generic query, which gets the shared access
 * token, builds a head with the token, function and serial ID, sends a name-and-ID body through
 * send, and derives the status from the reply head and body. The token lives in one field shared
 * by all threads; checkTokenExpire clears it after an ERROR so the next query repeats the
 * exchange.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.WebClient;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.BaseResponse;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.IDataGZConf;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.IdataGZCmmonHead;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCEdu0001Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCEdu0003Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCdtcp001Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Request;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011RequestBody;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni011Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SComni012Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0001RequestBody;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0001RequestHead;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0001Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0002RequestBody;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0002RequestHead;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean.SCsec0002Response;
import com.galleto.datacenter.dal.integration.integration.ref.idatagz.util.SHAUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 广州iData接口: 先经 SCsec0001(交换随机数)、SCsec0002(签名换取accessToken) 取得令牌, 查询报文为
 * {head, body, hashValue}, hashValue 为 head 与 body 的SHA-256摘要. 响应头 code "00" 为成功, 无 body 为无数据,
 * 其余返回码为500(可能是令牌失效), 网络异常为400.
 */
@Component
public class IDataGZServiceImpl implements IDataGZService {

    private static final Log log = TenantLog.get(IDataGZServiceImpl.class);

    private static final String SUCCESS_CODE = "00";

    @Value("${idatagz.url}")
    private String url;

    /**
     * 访问令牌, 被拒后置空, 下次查询重新获取
     */
    private volatile String accessToken;

    /**
     * Each typed query only picks the interface number and result class; all logic is in the
     * generic query.
     */
    @Override
    public SCEdu0001Response querySCEdu0001(String userName, String idNo) {
        return query("SCEdu0001", userName, idNo, SCEdu0001Response.class);
    }

    @Override
    public SCEdu0003Response querySCEdu0003(String userName, String idNo) {
        return query("SCEdu0003", userName, idNo, SCEdu0003Response.class);
    }

    @Override
    public SCdtcp001Response querySCdtcp001(SCdtcp001Request request) {
        return query("SCdtcp001", request.getUserName(), request.getIdNo(), SCdtcp001Response.class);
    }

    @Override
    public SComni011Response querySComni011(SComni011Request request) {
        return query("SComni011", request.getUserName(), request.getIdNo(), SComni011Response.class);
    }

    @Override
    public SComni012Response querySComni012(String userName, String idNo) {
        return query("SComni012", userName, idNo, SComni012Response.class);
    }

    /**
     * Parses into BaseResponse, so only inherited fields such as status, raw text and query time
     * are filled.
     */
    @Override
    public BaseResponse query(String func, String userName, String idNo) {
        return query(func, userName, idNo, BaseResponse.class);
    }

    @Override
    public boolean checkTokenExpire(BaseResponse response) {
        // ERROR covers every non-"00" head code and every non-IO exception, so any such result
        // clears the token, not only a real expiry; null or other statuses leave it.
        if (response != null && ExtDataStatus.ERROR.getCode().equals(response.getStatus())) {
            accessToken = null;
            return true;
        }
        return false;
    }

    private <T extends BaseResponse> T query(String func, String userName, String idNo, Class<T> clazz) {
        T response;
        try {
            IDataGZConf conf = new IDataGZConf();
            IdataGZCmmonHead head = new IdataGZCmmonHead();
            // The token comes first; if the exchange fails, its IOException lands in the FAIL
            // branch before any query is sent.
            head.setAccessToken(getAccessToken(conf));
            // The function is prefixed with the corporation ID, e.g. corpID "C1" and func
            // "SCEdu0001" give "C1/SCEdu0001"; the serial ID is the corpID followed by a new UUID.
            head.setFunc(conf.getCorpID() + "/" + func);
            head.setSerialID(conf.getCorpID() + UUIDUtil.getUUID());
            // All queries reuse SComni011RequestBody with the same fixed encryptType and idType,
            // changing only the name and ID number.
            SComni011RequestBody body = new SComni011RequestBody();
            body.setEncryptType("0");
            body.setName(userName);
            body.setIdType("01");
            body.setIdCard(idNo);
            String json = send(head, body);
            log.info("[iData]{}返回:{}", func, json);
            // The reply is parsed once into a JSONObject so the head code and body can still be
            // checked after mapping it to the result class.
            JSONObject reply = JSON.parseObject(json);
            response = reply.toJavaObject(clazz);
            response.setOrginData(json);
            // Checks run in order: head code first, then body. Code "00" with body {} gives
            // NODATA; a missing head makes the code null and gives ERROR.
            if (!SUCCESS_CODE.equals(code(reply))) {
                response.setStatus(ExtDataStatus.ERROR.getCode());
            } else if (reply.getJSONObject("body") == null || reply.getJSONObject("body").isEmpty()) {
                response.setStatus(ExtDataStatus.NODATA.getCode());
            } else {
                response.setStatus(ExtDataStatus.SUCCESS.getCode());
            }
        } catch (IOException e) {
            log.warn(e, "[iData]{}调用异常", func);
            response = empty(clazz, ExtDataStatus.FAIL);
        } catch (Exception e) {
            // Any other exception, such as a reply that is not JSON, gives ERROR, which
            // checkTokenExpire also treats as a token problem.
            log.warn(e, "[iData]{}处理异常", func);
            response = empty(clazz, ExtDataStatus.ERROR);
        }
        // Set on every path, in epoch milliseconds, after the status is chosen.
        response.setQueryTime(System.currentTimeMillis());
        return response;
    }

    /**
     * 取令牌: SCsec0001 送随机私钥换回公钥, SCsec0002 以 SHA-256(corpID+pubKey+appsecret) 签名换回accessToken
     */
    private synchronized String getAccessToken(IDataGZConf conf) throws IOException {
        // The method is synchronized, so concurrent callers with no token run one exchange; the
        // others wait and reuse the stored value.
        if (accessToken == null) {
            SCsec0001RequestHead head1 = new SCsec0001RequestHead();
            head1.setSerialID(UUIDUtil.getUUID());
            head1.setFunc("SCsec0001");
            SCsec0001RequestBody body1 = new SCsec0001RequestBody();
            body1.setCorpID(conf.getCorpID());
            // A new UUID is sent as priKey on each exchange.
            body1.setPriKey(UUIDUtil.getUUID());
            SCsec0001Response res1 = JSON.parseObject(send(head1, body1), SCsec0001Response.class);
            // A missing pubKey throws IOException, which the calling query maps to FAIL, leaving
            // the token null.
            if (res1 == null || res1.getBody() == null || StringUtil.isBlank(res1.getBody().getPubKey())) {
                throw new IOException("SCsec0001未返回pubKey");
            }
            String pubKey = res1.getBody().getPubKey();
            SCsec0002RequestHead head2 = new SCsec0002RequestHead();
            head2.setSerialID(UUIDUtil.getUUID());
            head2.setFunc("SCsec0002");
            SCsec0002RequestBody body2 = new SCsec0002RequestBody();
            body2.setCorpID(conf.getCorpID());
            body2.setPubKey(pubKey);
            body2.setSignMsg(SHAUtil.getSHA(SHAUtil.getHeadAndBodyInfo(new String[] {conf.getCorpID(), pubKey, conf.getAppsecret()})));
            SCsec0002Response res2 = JSON.parseObject(send(head2, body2), SCsec0002Response.class);
            if (res2 == null || res2.getBody() == null || StringUtil.isBlank(res2.getBody().getAccessToken())) {
                throw new IOException("SCsec0002未返回accessToken");
            }
            // Stored only after both steps succeed, so a failure in either leaves accessToken null
            // and the next query retries the whole exchange.
            accessToken = res2.getBody().getAccessToken();
        }
        return accessToken;
    }

    private String send(Object head, Object body) throws IOException {
        // Head and body are serialized once; hashValue is computed from these exact strings, which
        // are then reparsed and nested under "head" and "body" in insertion order.
        String headJson = JSON.toJSONString(head);
        String bodyJson = JSON.toJSONString(body);
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("head", JSON.parseObject(headJson));
        request.put("body", JSON.parseObject(bodyJson));
        request.put("hashValue", SHAUtil.getSHA(SHAUtil.getHeadAndBodyInfo(new String[] {headJson, bodyJson})));
        return WebClient.newInstance(url)
                .build(Collections.singletonList(new WebClient.WebHeader("Content-Type", "application/json;charset=UTF-8")))
                .doPost(JSON.toJSONString(request), 3000, 15000);
    }

    /**
     * Returns null when the reply has no head, which query treats as a non-success code.
     */
    private static String code(JSONObject reply) {
        JSONObject head = reply.getJSONObject("head");
        return head == null ? null : head.getString("code");
    }

    /**
     * Needs a no-arg constructor. A reflection failure becomes IllegalStateException, and since
     * this is called from inside query's catch blocks, that exception leaves query uncaught.
     */
    private static <T extends BaseResponse> T empty(Class<T> clazz, ExtDataStatus status) {
        try {
            T response = clazz.getDeclaredConstructor().newInstance();
            response.setStatus(status.getCode());
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName(), e);
        }
    }
}

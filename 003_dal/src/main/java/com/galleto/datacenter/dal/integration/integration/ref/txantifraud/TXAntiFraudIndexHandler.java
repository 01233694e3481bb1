/*
 * Turns a queued request into anti-fraud variables. It reads identity, contact and device fields
 * from the message parameters and builds a sorted request map. It fetches the response through a
 * cache keyed by phone and ID number, then converts the response into ThreeKV entries on a
 * ThreeCollections result. Email comes from the latest client relation record for the ID number,
 * and device identifiers come from the device record when a device id is given. The status and
 * is-WF entries are created first and later changed in place, so their values reflect the cache
 * outcome and any failure.
 */
package com.galleto.datacenter.dal.integration.integration.ref.txantifraud;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.EnumISWF;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.DevInfoDao;
import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean.AntiFraudResponse;
import com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean.EnumRiskScore;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(value = false)
public class TXAntiFraudIndexHandler extends ThreeIndexHandler {
    private final Logger LOG =LoggerFactory.getLogger(  TXAntiFraudIndexHandler.class);
    /**
     * Cache store looked up by getCacheKey; the anonymous CacheFunction built for each call
     * supplies the loader, the expiry and the refresh rule.
     */
    @Autowired
    private DataCacheDao<AntiFraudResponse> antiFraudResponseDataCacheDao;

    /**
     * Remote call used only inside the cache loader, so it runs only when the cache invokes
     * loadData.
     */
    @Autowired
    private TXAntiFraudService antiFraudService;

    /**
     * Queried only when the message carries a devId, to source imei and idfa.
     */
    @Autowired
    private DevInfoDao devInfoDao;

    /**
     * Source of the email address, queried by ID number.
     */
    @Autowired
    private EventDao<ClientRelationEventModel> clientRelationEventModelEventDao;

    /**
     * All work happens in getAntiRraud, which has no try block, so any runtime failure reaches the
     * caller.
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        return getAntiRraud(msg);
    }

    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.TX_ANTI_FRAUD;
    }

    /**
     * The key uses the raw phone number, before the 0086- prefix is added: phone 13800000000 with
     * ID X gives TX_ANTI_FRAUD_13800000000_X, and a phone sent with the prefix maps to a different
     * entry.
     */
    private String getCacheKey(String phone,String idNumber){
        StringBuilder sb = new StringBuilder("TX_ANTI_FRAUD_");
        sb.append(phone);
        sb.append("_");
        sb.append(idNumber);
        return sb.toString();
    }

    private ThreeCollections getAntiRraud(final QMsg msg){
        ThreeCollections threeCollections = new ThreeCollections();

        // All inputs are read here, and imei and idfa further down, before msg.getParams() is
        // cleared near the end.
        String name=(String) msg.getParams().get("name");
        String idNumber = (String) msg.getParams().get("idNumber");
        String phoneNumber= (String) msg.getParams().get("phoneNumber");
        String address=(String) msg.getParams().get("address");
        String userIp=(String) msg.getParams().get("userIp");
        String devId=(String) msg.getParams().get("devId");

        // TreeMap keeps the request parameters in key order; this map is both sent to the service
        // and copied back into the message.
        final Map<String,String> param=new TreeMap<String,String>();
        param.put("idNumber",idNumber);//身份证号
        // phoneNumber must be non-null here; a number already containing 0086- is kept as is,
        // otherwise 13800000000 becomes 0086-13800000000.
        param.put("phoneNumber",phoneNumber.indexOf("0086-")>-1  ?phoneNumber:"0086-"+phoneNumber);  //必传 手机号码【需要使用0086做前缀】
        param.put("scene","0");//必传  比如：0
        if(StringUtil.isNotBlank(name)){
            param.put("name",name);//可选  名字
        }
        if(StringUtil.isNotBlank(address)){
            param.put("address",address);//可选  地址
        }
        if(StringUtil.isNotBlank(userIp)){
            param.put("userIp",userIp);//可选 用户申请ip
        }
        ClientRelationEventModel clientRelationEventModel=new ClientRelationEventModel();
        clientRelationEventModel.setIdNo(idNumber);
        // Asks for at most one record ordered by -mid; only the first row's email is used, and a
        // blank email adds nothing.
        List<ClientRelationEventModel> clientRelationEventModels=clientRelationEventModelEventDao.queryList(clientRelationEventModel,"-mid",1);

        if(clientRelationEventModels!=null&&!clientRelationEventModels.isEmpty()){
            String emailAddress=clientRelationEventModels.get(0).getEmail();
            if(StringUtil.isNotBlank(emailAddress)){
                param.put("emailAddress",emailAddress);//邮箱
            }
        }
        String imei=null,idfa=null;

        // With a devId, imei and idfa come only from the stored device record and any imei or idfa
        // in the message is ignored; without one, they come from the message.
        if(StringUtil.isNotBlank(devId)){
            DevInfoModel condition=new DevInfoModel();
            condition.setDeviceId(devId);
            List<DevInfoModel> devInfoModels=devInfoDao.queryList(condition,"-mid",1);
            if(devInfoModels!=null&&!devInfoModels.isEmpty()){
                imei=devInfoModels.get(0).getImei();
                idfa=devInfoModels.get(0).getIdfa();
                if(StringUtil.isNotBlank(imei)){
                    param.put("imei",imei);//如果有传devid则不需要传imei;
                }
                if(StringUtil.isNotBlank(idfa)){
                    param.put("idfa",idfa);//如果有传devid则不需要传idfa;
                }
            }
        }else {
            imei=(String) msg.getParams().get("imei");
            idfa=(String) msg.getParams().get("idfa");
            if(StringUtil.isNotBlank(imei)){
                param.put("imei",imei);//移动设备imei
            }
            if(StringUtil.isNotBlank(idfa)){
                param.put("idfa",idfa);//苹果移动设备广告标识ifa
            }
        }

        // Starts as SUCCESS and is downgraded below on a failed request, an error code or no data.
        threeCollections.setComp(EnumDataComp.TX_ANTI_FRAUD);
        threeCollections.setStatus(ExtDataStatus.SUCCESS.getCode());
        List<ThreeKV> kvs=new ArrayList<ThreeKV>();
        threeCollections.setKvs(kvs);

        //T06_TX_STATUS
        final ThreeKV statusKV=new ThreeKV();
        // statusKV stays in kvs and is overwritten on each downgrade together with the overall
        // status, so the returned entry always matches it.
        statusKV.setValue(ExtDataStatus.SUCCESS.getCode());
        statusKV.setKey(EnumExtVarKey.T06_TX_STATUS.getKey());
        statusKV.setKeyCn(EnumExtVarKey.T06_TX_STATUS.getKeyCn());

        kvs.add(statusKV);

        //T06_TX_IS_WF 实际调用接口加载数据时置为IS_WF
        final ThreeKV isWFKV=new ThreeKV();
        // Defaults to not-WF; loadData changes this same object, so the value shows whether
        // loadData ran during this call.
        isWFKV.setValue(EnumISWF.IS_NOT_WF.getValue());
        isWFKV.setKey(EnumExtVarKey.T06_TX_IS_WF.getKey());
        isWFKV.setKeyCn(EnumExtVarKey.T06_TX_IS_WF.getKeyCn());

        kvs.add(isWFKV);

        // Built per request so loadData, getExpireTime and refresh can capture param, msg and
        // isWFKV.
        CacheFunction<AntiFraudResponse> cacheFunction=new CacheFunction<AntiFraudResponse>() {
            @Override
            public  AntiFraudResponse loadData() {
                // Set before the remote call, so it stays IS_WF even if the call throws or returns
                // a failure.
                isWFKV.setValue(EnumISWF.IS_WF.getValue());
                return antiFraudService.getAntiFraudInfo(param);
            }

            @Override
            public long getExpireTime() {
                // Expiry is taken from each message rather than fixed for the handler.
                return msg.getExpireTime();
            }

            /**
             * 重写refresh让antiFraudResponse 的 riskScore 是不是为0的时候不被缓存
             */
            @Override
            public boolean refresh(AntiFraudResponse antiFraudResponse) {
                // Only a non-null response with SUCCESS request status, code 0 and a non-zero risk
                // score goes to the default refresh rule; every other response returns true.
                if(antiFraudResponse!=null&& ExtDataStatus.SUCCESS.getCode().equals(antiFraudResponse.getReqStatus())&&antiFraudResponse.getCode()==0&&antiFraudResponse.getRiskScore()!=0){
                    return super.refresh(antiFraudResponse);
                }
                return true;
            }
        };
        // The result is used without a null check, so the cache and the loader must always return
        // an object.
        AntiFraudResponse antiFraudResponse =antiFraudResponseDataCacheDao.get(getCacheKey(phoneNumber,idNumber), AntiFraudResponse.class,cacheFunction);

        // Replaces the caller's parameters with the request map, so afterwards the message carries
        // the prefixed phone, looked-up email and device ids, and no longer carries fields such as
        // devId.
        msg.getParams().clear();
        msg.getParams().putAll(param);
        // A failed request returns only the status and is-WF entries, with reqStatus copied into
        // both.
        if(!antiFraudResponse.getReqStatus().equals(ExtDataStatus.SUCCESS.getCode())){//请求失败
            statusKV.setValue(String.valueOf(antiFraudResponse.getReqStatus()));
            threeCollections.setStatus(antiFraudResponse.getReqStatus());
            return threeCollections;
        }else{
            // The raw payload is attached for every successful request, including the code-error
            // and no-data outcomes.
            threeCollections.setOrginData(antiFraudResponse.getOrginData());
            // A non-zero response code is reported as ERROR while keeping the raw data.
            if(antiFraudResponse.getCode()!=0){
                statusKV.setValue(String.valueOf(ExtDataStatus.ERROR.getCode()));
                threeCollections.setStatus(ExtDataStatus.ERROR.getCode());
                return threeCollections;
            }
//            T06_TX_FOUND 检验记录查询成功标识
            ThreeKV foundKV=new ThreeKV();
            foundKV.setKey(EnumExtVarKey.T06_TX_FOUND.getKey());
            foundKV.setKeyCn(EnumExtVarKey.T06_TX_FOUND.getKeyCn());
            foundKV.setValue(antiFraudResponse.getFound());
            kvs.add(foundKV);

//            T06_TX_ID_FOUND 身份证查询成功标识

            ThreeKV idFoundKV=new ThreeKV();
            idFoundKV.setKey(EnumExtVarKey.T06_TX_ID_FOUND.getKey());
            idFoundKV.setKeyCn(EnumExtVarKey.T06_TX_ID_FOUND.getKeyCn());
            idFoundKV.setValue(antiFraudResponse.getIdFound());
            kvs.add(idFoundKV);

//            T06_TX_RISKSCORE  风险评分

            ThreeKV riskScoreKV=new ThreeKV();
            riskScoreKV.setKey(EnumExtVarKey.T06_TX_RISKSCORE.getKey());
            riskScoreKV.setKeyCn(EnumExtVarKey.T06_TX_RISKSCORE.getKeyCn());
            riskScoreKV.setValue(antiFraudResponse.getRiskScore());

            kvs.add(riskScoreKV);

//            RiskScore=0 且riskInfo 为空的情况下没有风险记录，数据源无数据

            if(antiFraudResponse.getRiskScore()==0&&(antiFraudResponse.getRiskInfo()==null||antiFraudResponse.getRiskInfo().isEmpty())){
                statusKV.setValue(ExtDataStatus.NODATA.getCode());
                threeCollections.setStatus(ExtDataStatus.NODATA.getCode());
                return threeCollections;
            }else{
                // If riskScore is non-zero but riskInfo is null, this loop runs over an empty
                // list.
                List<AntiFraudResponse.RiskDetail> riskDetails=antiFraudResponse.getRiskInfo()!=null?antiFraudResponse.getRiskInfo():new ArrayList<AntiFraudResponse.RiskDetail>();
                // Each detail becomes one entry keyed by its enum constant: riskCode 301 gives
                // T06_TX_HOSTILE_ENV with the detail's riskCodeValue, while a code with no
                // constant, such as 9, is logged and skipped.
                for(AntiFraudResponse.RiskDetail detailrisk:riskDetails){
                    EnumRiskScore riskScore=EnumRiskScore.findRiskScore(detailrisk.getRiskCode());
                    if( riskScore==null) {
                        LOG.warn("未定义风险码：{}",detailrisk.getRiskCode());
                        continue;
                    }
                    ThreeKV scoreKV=new ThreeKV();
                    scoreKV.setKeyCn(riskScore.getDescription());
                    scoreKV.setKey(riskScore.getKey());
                    scoreKV.setValue(detailrisk.getRiskCodeValue());
                    kvs.add(scoreKV);
                }

            }

        }
        // Only the risk-detail branch reaches here, and its status stays SUCCESS.
        return threeCollections;
    }
}

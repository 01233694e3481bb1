/*
 * Turns a Danlu lookup for one message's mobile number into the flat key/value list the
 * integration layer consumes. analysisAndCreateThreeKV builds a key from the company code and
 * mobile and hands dataCacheDao.get an anonymous CacheFunction that calls DanluService and carries
 * the message's expiry. It then sorts the response into FAIL, NODATA or SUCCESS. getKvs flattens a
 * DanluCustomerInfo into a fixed list of entries, and fillThreeKV gives each entry its key,
 * Chinese label, type and value, with a per-type default for empty values. The status itself is
 * appended as one more entry at the end.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.StringUtils;
import com.galleto.datacenter.dal.dao.DataCacheDao;
import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.ref.danlu.DanluCustomerInfo;
import com.galleto.datacenter.dal.integration.integration.ref.danlu.DanluResponse;
import com.galleto.datacenter.dal.integration.integration.ref.danlu.DanluService;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Lazy(false) makes Spring create this bean eagerly at context startup instead of on first lookup,
 * so any wiring error in the handler shows up when the application starts.
 */
@Component
@Lazy(false)
public class DanluIndexHandler extends ThreeIndexHandler {

    /**
     * Issues the remote query; it is reached only through the loader in the CacheFunction below,
     * never called directly by this class.
     */
    @Autowired
    private DanluService danluService;

    /**
     * Typed to DanluResponse so that get(key, DanluResponse.class, fn) returns the response type
     * without a cast; the same DAO instance serves every message this handler processes.
     */
    @Autowired
    private DataCacheDao<DanluResponse> dataCacheDao;


    /**
     * Never returns a result without entries: every branch sets the same field list before the
     * status entry is appended, so callers can read keys by name whatever the outcome.
     */
    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg qMsg) throws Exception {
        // The key joins company code and mobile with an underscore, e.g. compCode "A1" and mobile
        // "123" give "A1_123", so the same mobile under two company codes gets separate entries; a
        // null part becomes the text "null" through Java string concatenation.
        String key = qMsg.getCompCode() + "_" + qMsg.getMobile();

        // The anonymous class captures qMsg, so the loader and the expiry both come from the
        // message being processed; the DAO receives them together with the key.
        CacheFunction<DanluResponse> cacheFunction = new CacheFunction<DanluResponse>() {
            @Override
            public DanluResponse loadData() {
                // Only the mobile number is sent to the service; the company code affects the key,
                // not the query.
                return danluService.queryInfo(qMsg.getMobile());
            }

            @Override
            public long getExpireTime() {
                // The expiry is taken per message rather than fixed for the handler, so two
                // messages can pass different values for the same key.
                return qMsg.getExpireTime();
            }
        };

        // Whatever the DAO hands back, including null, goes straight into the branch chain below;
        // a checked exception from here propagates out of this method, which declares throws
        // Exception.
        DanluResponse response = dataCacheDao.get(key, DanluResponse.class, cacheFunction);

        ThreeCollections threeCollections = new ThreeCollections();
        // The component is stamped before the branches, so it is set even when the lookup fails.
        threeCollections.setComp(EnumDataComp.DANLU);
        String status;

        // A null response leaves the original data unset, which is how this case differs from a
        // non-"0" status below.
        if (response == null) {
            status = ExtDataStatus.FAIL.getCode();
            threeCollections.setKvs(getKvs(new DanluCustomerInfo()));
        } else if (!"0".equals(response.getStatus())) {
            // The raw message is kept on failure as well, so the provider's error reply can still
            // be inspected.
            threeCollections.setOrginData(response.getRawMessage());
            status = ExtDataStatus.FAIL.getCode();
            threeCollections.setKvs(getKvs(new DanluCustomerInfo()));
        } else {
            threeCollections.setOrginData(response.getRawMessage());
            if (response.getData() != null) {
                status = ExtDataStatus.SUCCESS.getCode();
                threeCollections.setKvs(getKvs(response.getData()));
            } else {
                status = ExtDataStatus.NODATA.getCode();
                // A blank DanluCustomerInfo is passed so the list carries the same keys as a
                // success, with values supplied by fillThreeKV's defaults wherever the blank
                // object's getters return empty values.
                threeCollections.setKvs(getKvs(new DanluCustomerInfo()));
            }
        }

        // The status string is recorded twice: on the collection itself and as a CHAR entry in the
        // list.
        threeCollections.setStatus(status);
        // 加入数据查询状态的ThreeKV
        ThreeKV statusKV = new ThreeKV();
        statusKV.setType(EnumIcdmDataType.CHAR);
        statusKV.setValue(status);
        statusKV.setKey(EnumExtVarKey.T06_DANLU_STATUS.getKey());
        statusKV.setKeyCn(EnumExtVarKey.T06_DANLU_STATUS.getKeyCn());
        // Appended after getKvs returns, so the status entry always comes last; this works because
        // getKvs returns an ArrayList, which accepts further adds.
        threeCollections.getKvs().add(statusKV);
        return threeCollections;
    }

    /**
     * Returns the same EnumDataComp value that analysisAndCreateThreeKV stamps on each result.
     */
    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.DANLU;
    }

    /**
     * Builds 57 entries in a fixed order: 18 CHAR profile fields, then three blocks of 13 NUM
     * order fields, read from getOrder30, getOrder90 and getOrder180 in that order. Each entry
     * uses a fresh ThreeKV, so no two list elements share an object. The order30, order90 and
     * order180 objects are dereferenced without checks, so the data passed in must return non-null
     * values from all three getters.
     */
    private List<ThreeKV> getKvs(DanluCustomerInfo data) {
        List<ThreeKV> kvs = new ArrayList<>();
        ThreeKV threeKv = new ThreeKV();
        // The CHAR block covers platform registration, verification, identity and login fields.
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_COMPANY_STATUS, EnumIcdmDataType.CHAR, data.getCompanyStatus());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_DELIVERY_NAME, EnumIcdmDataType.CHAR, data.getDeliveryName());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_DELIVERY_PHONE, EnumIcdmDataType.CHAR, data.getDeliveryPhone());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_ADDRESS_DETAIL, EnumIcdmDataType.CHAR, data.getAddressDetail());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_ADDRESS_ZIPCODE, EnumIcdmDataType.CHAR, data.getAddressZipCode());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_PLATFORM_VARIFY, EnumIcdmDataType.CHAR, data.getPlatformVarify());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_VARIFY_CONTENT, EnumIcdmDataType.CHAR, data.getVarifyContent());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_VARIFY_RESULT, EnumIcdmDataType.CHAR, data.getVarifyResult());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_REG_TIME, EnumIcdmDataType.CHAR, data.getRegisterTime());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_REG_PHONE, EnumIcdmDataType.CHAR, data.getRegisterPhone());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_REG_PASS_TIME, EnumIcdmDataType.CHAR, data.getRegisterPassTime());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_ID_REAL_NAME, EnumIcdmDataType.CHAR, data.getRealName());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_ID_CARD, EnumIcdmDataType.CHAR, data.getIdCard());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_ID_USER_PHONE, EnumIcdmDataType.CHAR, data.getUserPhone());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_ID_LICENCE_CODE, EnumIcdmDataType.CHAR, data.getLicenceCode());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_LOGIN_OS, EnumIcdmDataType.CHAR, data.getLoginOs());
        threeKv.setType(EnumIcdmDataType.CHAR);
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_LOGIN_NETWORK, EnumIcdmDataType.CHAR, data.getLoginNetwork());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_PL_LOGIN_TIME, EnumIcdmDataType.CHAR, data.getLoginTime());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        // The NUM blocks begin here. Each window reports the same 13 measures in the same
        // sequence: order count and amount, distinct phones and addresses, online pay, refund
        // count and amount, then POS, Alipay and WeChat counts and amounts. A new measure must be
        // added to all three windows to keep them parallel.
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORDER_NUM, EnumIcdmDataType.NUM, data.getOrder30().getOrderNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORDER_AMT, EnumIcdmDataType.NUM, data.getOrder30().getOrderAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORD_PHO_NUM, EnumIcdmDataType.NUM, data.getOrder30().getPhoneNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORD_ADR_NUM, EnumIcdmDataType.NUM, data.getOrder30().getAddressNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORD_ONL_PAY, EnumIcdmDataType.NUM, data.getOrder30().getOnLinePay());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORD_RFD_NUM, EnumIcdmDataType.NUM, data.getOrder30().getRefundNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ORD_RFD_AMT, EnumIcdmDataType.NUM, data.getOrder30().getRefundAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_POS_NUM, EnumIcdmDataType.NUM, data.getOrder30().getPosNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_POS_AMT, EnumIcdmDataType.NUM, data.getOrder30().getPosAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ALIPAY_NUM, EnumIcdmDataType.NUM, data.getOrder30().getAlipayNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_ALIPAY_AMT, EnumIcdmDataType.NUM, data.getOrder30().getAlipayAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_WECHAT_NUM, EnumIcdmDataType.NUM, data.getOrder30().getWechatNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_1M_WECHAT_AMT, EnumIcdmDataType.NUM, data.getOrder30().getWechatAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        // Same 13 measures as the block above, read from getOrder90 and written under the LAST_3M
        // keys.
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORDER_NUM, EnumIcdmDataType.NUM, data.getOrder90().getOrderNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORDER_AMT, EnumIcdmDataType.NUM, data.getOrder90().getOrderAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORD_PHO_NUM, EnumIcdmDataType.NUM, data.getOrder90().getPhoneNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORD_ADR_NUM, EnumIcdmDataType.NUM, data.getOrder90().getAddressNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORD_ONL_PAY, EnumIcdmDataType.NUM, data.getOrder90().getOnLinePay());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORD_RFD_NUM, EnumIcdmDataType.NUM, data.getOrder90().getRefundNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ORD_RFD_AMT, EnumIcdmDataType.NUM, data.getOrder90().getRefundAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_POS_NUM, EnumIcdmDataType.NUM, data.getOrder90().getPosNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_POS_AMT, EnumIcdmDataType.NUM, data.getOrder90().getPosAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ALIPAY_NUM, EnumIcdmDataType.NUM, data.getOrder90().getAlipayNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_ALIPAY_AMT, EnumIcdmDataType.NUM, data.getOrder90().getAlipayAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_WECHAT_NUM, EnumIcdmDataType.NUM, data.getOrder90().getWechatNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_3M_WECHAT_AMT, EnumIcdmDataType.NUM, data.getOrder90().getWechatAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        // Same 13 measures again, read from getOrder180 and written under the LAST_6M keys; this
        // is the final block before the list is returned.
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORDER_NUM, EnumIcdmDataType.NUM, data.getOrder180().getOrderNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORDER_AMT, EnumIcdmDataType.NUM, data.getOrder180().getOrderAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORD_PHO_NUM, EnumIcdmDataType.NUM, data.getOrder180().getPhoneNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORD_ADR_NUM, EnumIcdmDataType.NUM, data.getOrder180().getAddressNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORD_ONL_PAY, EnumIcdmDataType.NUM, data.getOrder180().getOnLinePay());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORD_RFD_NUM, EnumIcdmDataType.NUM, data.getOrder180().getRefundNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ORD_RFD_AMT, EnumIcdmDataType.NUM, data.getOrder180().getRefundAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_POS_NUM, EnumIcdmDataType.NUM, data.getOrder180().getPosNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_POS_AMT, EnumIcdmDataType.NUM, data.getOrder180().getPosAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ALIPAY_NUM, EnumIcdmDataType.NUM, data.getOrder180().getAlipayNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_ALIPAY_AMT, EnumIcdmDataType.NUM, data.getOrder180().getAlipayAmt());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_WECHAT_NUM, EnumIcdmDataType.NUM, data.getOrder180().getWechatNums());
        kvs.add(threeKv);

        threeKv = new ThreeKV();
        fillThreeKV(threeKv, EnumExtVarKey.T06_DANLU_LAST_6M_WECHAT_AMT, EnumIcdmDataType.NUM, data.getOrder180().getWechatAmt());
        kvs.add(threeKv);

        return kvs;
    }

    /**
     * 填充ThreeKV，空值按类型填默认值
     */
    private void fillThreeKV(ThreeKV kv, EnumExtVarKey varKey, EnumIcdmDataType type, String value) {
        // The type, key and Chinese label are set from the arguments before the value is examined,
        // so they are filled whether or not the value is empty.
        kv.setType(type);
        kv.setKey(varKey.getKey());
        kv.setKeyCn(varKey.getKeyCn());
        // An empty value is replaced according to the type passed in, not the key. For example, an
        // empty order amount typed NUM becomes "999999", and an empty delivery name typed CHAR
        // becomes "NA".
        if (StringUtils.isEmpty(value)) {
            switch (type) {
            case NUM:
                value = "999999";
                break;
            case CHAR:
                value = "NA";
                break;
            // Any other type stores the empty input unchanged.
            default:
                break;
            }
        }
        // Non-empty values are stored as given; NUM fields stay strings here and are not parsed or
        // checked as numbers.
        kv.setValue(value);
    }
}

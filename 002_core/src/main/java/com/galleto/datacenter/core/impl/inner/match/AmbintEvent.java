/*
 * Reports whether the applicant's second emergency contact phone appears in their address book and
 * call records. preCheck requires non-blank USER_ID and TELEPHONE, though TELEPHONE is only logged
 * afterwards. invokeMatch first fetches the latest RELATION_MOBILE_SEC from the user basic info
 * collection through getsecond. It then sends that number with the user id to the remote
 * address-book facade and turns four entries of the reply's result map into InnerVar values. When
 * the reply carries no object, the defaults "NA" and "999999" are used instead.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.wandaph.dsp.facade.pojo.request.UserAddressBookRequest;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;
import com.wandaph.dsp.facade.useaddressbook.UserAddressBookFacade;

import java.util.ArrayList;
import java.util.Map;

import org.bson.Document;
import org.bson.conversions.Bson;

public class AmbintEvent extends AbstractExecuteMatch{

    /**
     * Passed to setName by the no-argument constructor. The two-argument constructor uses its own
     * name instead.
     */
    private final String name = InnerMatchTaskName.AmbintEvent.getKey();


    private final String collectionName_envinfo =EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey();

    /**
     * Set in invokeMatch from USER_ID so getsecond's query and the log use the same id.
     */
    private String uid="";
    private String tenantid="";
    private String device_id="";
    public AmbintEvent() {
        setName(name);
    }
    /**
     * Copies entries into the existing input map instead of keeping m, so later changes to m do
     * not reach this task.
     */
    public AmbintEvent(String n ,Map<String,Object> m) {
        setName(n);
        this.input.clear();
        this.input.putAll(m);
    }
    @Override
    public boolean preCheck() {

        // The casts assume String values. A missing or blank value makes call skip invokeMatch,
        // leaving result empty.
        if (!this.input.containsKey("USER_ID") || StringUtil.isBlank((String) this.input.get("USER_ID"))) {

            return false;
        }

        if (!this.input.containsKey("TELEPHONE") || StringUtil.isBlank((String) this.input.get("TELEPHONE"))) {

            return false;
        }

        return true;
    }
    @Override
    public void invokeMatch() {
        System.currentTimeMillis();
        // These defaults survive only when the facade returns a null return object. In that case
        // the three flags report "NA" and the count reports "999999".
        String T05_EAB_SEC_TEL_IN_MAILLIST="NA";
        String T05_EAB_SEC_TEL_IN_RECORDS="NA";
        String T05_EAB_SEC_TEL_LAST_DATE="NA";
        String T05_EAB_NUM = "999999";
        try {
            //参数准备
            uid = (String) this.input.get("USER_ID");
            String telphone = (String) this.input.get("TELEPHONE");


            ArrayList<String> tellis = new ArrayList<>();
            UserAddressBookRequest req = new UserAddressBookRequest();
            req.setUserId(uid);
            // getsecond yields null when there is no record or field, and that null is then placed
            // in the contact list sent to the facade.
            String secondtel=getsecond(collectionName_envinfo,uid);
            log.info("AmbintEvent参数:USER_ID:" + uid + "客户电话:" + telphone + "客户第二联系人电话:" + secondtel);
            tellis.add(secondtel);
            req.setContactTelphones(tellis);
            UserAddressBookFacade userAddressBookFacade = TinyServiceProxyUtil.getServiceBean(UserAddressBookFacade.class);
            log.info("调用DSP模块[com.wandaph.dsp.biz.service.impl.UserMailinfoImpl]接口请求[{}]", JSON.toJSONString(req));
            GalletoResponse<UserAddressBookResponse> userAddressBookParms = userAddressBookFacade.getUserMailContactsInfo(new GalletoRequest(), req);
            log.info("调用DSP模块[com.wandaph.dsp.biz.service.impl.UserMailinfoImpl]接口请求[{}]",JSON.toJSONString(userAddressBookParms));
            // Each value is cast to String from the result map, so a key absent from the map gives
            // a null variable value.
            if (userAddressBookParms.getReturnObject()!=null) {
                T05_EAB_SEC_TEL_IN_MAILLIST = (String)userAddressBookParms.getReturnObject().getResultMap().get("T05_EAB_SEC_TEL_IN_MAILLIST");
                T05_EAB_SEC_TEL_IN_RECORDS = (String)userAddressBookParms.getReturnObject().getResultMap().get("T05_EAB_SEC_TEL_IN_RECORDS");
                T05_EAB_SEC_TEL_LAST_DATE = (String)userAddressBookParms.getReturnObject().getResultMap().get("T05_EAB_SEC_TEL_LAST_DATE");
                T05_EAB_NUM = (String)userAddressBookParms.getReturnObject().getResultMap().get("T05_EAB_NUM");
            }
            // Variables are appended in a fixed order: mail list, records, last date, count. An
            // exception thrown before this point jumps to the catch, so no variables are added at
            // all rather than the defaults.
            InnerVar MAILLIST = new InnerVar();
            MAILLIST.setKey(InnerMatchVarKey.T05_EAB_SEC_TEL_IN_MAILLIST.getKey());
            MAILLIST.setKeyCn(InnerMatchVarKey.T05_EAB_SEC_TEL_IN_MAILLIST.getKeyCn());
            MAILLIST.setVal(T05_EAB_SEC_TEL_IN_MAILLIST);
            this.result.add(MAILLIST);
            InnerVar RECORDS = new InnerVar();
            RECORDS.setKey(InnerMatchVarKey.T05_EAB_SEC_TEL_IN_RECORDS.getKey());
            RECORDS.setKeyCn(InnerMatchVarKey.T05_EAB_SEC_TEL_IN_RECORDS.getKeyCn());
            RECORDS.setVal(T05_EAB_SEC_TEL_IN_RECORDS );
            this.result.add(RECORDS);

            InnerVar DATE = new InnerVar();
            DATE.setKey(InnerMatchVarKey.T05_EAB_SEC_TEL_LAST_DATE.getKey());
            DATE.setKeyCn(InnerMatchVarKey.T05_EAB_SEC_TEL_LAST_DATE.getKeyCn());
            DATE.setVal(T05_EAB_SEC_TEL_LAST_DATE );
            this.result.add(DATE);

            InnerVar NUM = new InnerVar();
            NUM.setKey(InnerMatchVarKey.T05_EAB_NUM.getKey());
            NUM.setKeyCn(InnerMatchVarKey.T05_EAB_NUM.getKeyCn());
            NUM.setVal(T05_EAB_NUM );
            this.result.add(NUM);

        } catch (Exception e) {
            // Only a fixed message is logged; the exception itself is dropped, and result keeps
            // whatever was added before the failure.
            log.error("AmbintEvent error");
        }

    }
    @Override
    public void postProcess() {

    }

    /**
     * Sorting by UPDATE_TIME descending and taking first() picks the most recently updated record
     * for the user. Any query error is printed and treated like no record, returning null.
     */
    @SpendTime
    protected String getsecond(String collectionName, String uid){


        String secondtel = null ;
        try {


            Document sortField = new Document("UPDATE_TIME", -1);
            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(this.dbName, collectionName);

            // Filters.and wrapping a single eq matches the same documents as the eq alone.
            Document _doc = coll.find(Filters.and(Filters.eq("USER_ID", uid))).sort(sortField).first();


            if (_doc != null) {


                secondtel = _doc.getString("RELATION_MOBILE_SEC");


            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return secondtel ;
    }


}

/*
 * Builds the VQ housing-price variables for a user from the latest stored VqRecord. parVqVars
 * wraps a user id into a QMsg and runs the same analysis path used for queued messages.
 * analysisAndCreateThreeKV looks up the record, fills a VqVars bean and passes it to the base
 * parseVarBean to produce the variable list. It also attaches the status, the record as JSON and
 * the record's mid as sequence id.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.dal.dao.model.VqRecord;
import com.galleto.datacenter.dal.dao.share.VqRecordShare;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.dal.integration.integration.three.ThreeIndexHandler;
import com.galleto.lang.common.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("VqIndexHandler")
@Lazy(false)
public class VqIndexHandler extends ThreeIndexHandler {

    @Autowired
    private VqRecordShare vqRecordShare;
    /**
     * Parameter key that parVqVars writes and analysisAndCreateThreeKV reads, so both must use
     * this same constant.
     */
    private final String USERID = "USER_ID";

    /**
     * The built message carries only the user id parameter, so the result's URL is whatever an
     * unset QMsg returns.
     */
    public ThreeCollections parVqVars(String userId) throws Exception {

        QMsg  msg = new QMsg();
        Map<String, String> map = new HashMap<String, String>();
        map.put(USERID, userId);
        msg.setParams(map);

        ThreeCollections threeCollections =  analysisAndCreateThreeKV(msg);
        return threeCollections;
    }

    @Override
    public ThreeCollections analysisAndCreateThreeKV(QMsg msg) throws Exception {
        Map<String, String> params = msg.getParams();

        String user_id = params.get(USERID);
        VqRecord record = vqRecordShare.queryLast(user_id);
        VqVars vqVars = new VqVars();

        // Starts from the CHAR type's default value, which stays as the status when no record
        // exists.
        String status= EnumIcdmDataType.CHAR.getDefaultVal().toString();   //调用状态
        //构造变量
        vqVars.setStatus(status);
        // The status is copied whenever a record exists, but the four price fields are filled only
        // when that status equals the SUCCESS code. A failed record therefore yields its status
        // with empty price variables.
        if (record != null) {
            status = record.getStatus();
            if (ExtDataStatus.SUCCESS.getCode().equals(record.getStatus())) {
                vqVars.setHousePrice(record.getIsHousePrice());
                vqVars.setProjectName(record.getProjectName());
                vqVars.setTotalPrice(record.getTotalPrice());
                vqVars.setUnitPrice(record.getUnitPrice());
            }
            vqVars.setStatus(status);
        }

        // Each VqVars field carries a VarTag naming its output key and type, which is what
        // parseVarBean is given to work from.
        List<ThreeKV> threeKVS = ThreeIndexHandler.parseVarBean(vqVars);
        ThreeCollections result = new ThreeCollections();
        result.setComp(EnumDataComp.VQ);
        result.setKvs(threeKVS);
        result.setUrl(msg.getUrl());
        result.setStatus(status);
        result.setOrginData(GsonUtil.objectToJsonString(record));
        if(record!=null){
            // Sequence id is the record's mid as text, and is set only when a record was found.
            result.setSeqId(record.getMid()+"");
        }
       return result;
    }

    @Override
    public EnumDataComp getCom() {
        return EnumDataComp.VQ;
    }

    /**
     * Non-static inner bean whose tagged fields define the five VQ output variables. Only the
     * setters above populate it, one instance per call.
     */
    class VqVars{
        //小区价格
        @VarTag(enumExtVar = EnumExtVarKey.T06_VQ_UNITPRICE, type = EnumIcdmDataType.CHAR)
        private String unitPrice;

        //小区总价
        @VarTag(enumExtVar = EnumExtVarKey.T06_VQ_TOTALPRICE, type = EnumIcdmDataType.CHAR)
        private String totalPrice;

        //小区名
        @VarTag(enumExtVar = EnumExtVarKey.T06_VQ_PROJECTNAME, type = EnumIcdmDataType.CHAR)
        private String projectName;

        //是否是高价房
        @VarTag(enumExtVar = EnumExtVarKey.T06_VQ_IS_HOUSEPRICE, type = EnumIcdmDataType.CHAR)
        private String housePrice;

        /**
         * Call status variable, set on every path, unlike the price fields.
         */
        @VarTag(enumExtVar = EnumExtVarKey.T06_VQ_STATUS, type = EnumIcdmDataType.CHAR)
        private String status;

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getHousePrice() {
            return housePrice;
        }

        public void setHousePrice(String housePrice) {
            this.housePrice = housePrice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

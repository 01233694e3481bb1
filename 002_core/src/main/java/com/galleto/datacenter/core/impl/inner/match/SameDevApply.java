/*
 * Computes, for one credit or cash-withdrawal application, seven variables: how many other users
 * in the last month applied with the same IMEI, IDFA or Wi-Fi MAC, split by credit and withdrawal
 * applications, plus whether the Wi-Fi MAC is on a blacklist. invokeMatch reads the application
 * number from the shared input map and loads the device fields from the matching MongoDB
 * application collection. For each non-blank field it runs a distinct-user count aggregation, then
 * asks the list-library facade whether the MAC is listed. Every lookup catches its own exceptions,
 * so a failing query leaves that variable at its default and does not stop the others.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.google.gson.Gson;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.icdm.facade.enums.EnumListLibraryType;
import com.galleto.icdm.facade.enums.EnumListType;
import com.galleto.icdm.facade.pojo.ListInfoResponse;
import com.galleto.icdm.facade.pojo.ListLibraryPojo;
import com.galleto.icdm.facade.pojo.request.QueryListByListValueRequest;
import com.galleto.icdm.facade.pojo.request.QueryListLibraryRequest;
import com.galleto.icdm.facade.pojo.response.QueryListByListValueResponse;
import com.galleto.icdm.facade.pojo.response.QueryListLibraryResponse;
import com.galleto.icdm.facade.view.ListLibraryViewFacade;
import com.galleto.lang.common.base.GalletoPageRequest;
import com.galleto.lang.common.base.GalletoPageResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.DateUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.bson.Document;

/**
 * 设备关联申请个数--事中
 */
public class SameDevApply extends AbstractExecuteMatch {

    /**
     * Task key used only in the completion log; getName() can return a different name when the
     * two-argument constructor is used.
     */
    private final String name = InnerMatchTaskName.SameDevApply.getKey();
    private static final int MAX_DEV_QUERY_COUNT = 50;
    /**
     * MongoDB collection names from the enum: one device-info collection and one collection each
     * for credit and withdrawal application details.
     */
    private final String collectionName_devinfo = EnumInnerMatchMongnDB.DEV_INFO.getKey();
    private final String collectionName_credit_apply = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();
    private final String collectionName_loan_apply = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();


    public SameDevApply() {
        this.setName(name);
    }

    /**
     * Replaces, rather than merges, any input already held by the parent with the caller's map.
     */
    public SameDevApply(Map<String, Object> m) {
        this.setName(name);
        super.input.clear();
        super.input.putAll(m);
    }

    /**
     * Sets the given name instead of the default key, but the name field keeps the default key.
     */
    public SameDevApply(String name, Map<String, Object> m) {
        this.setName(name);
        super.input.clear();
        super.input.putAll(m);
    }

    @Override
    public boolean preCheck() {
        return true;
    }

    @Override
    public void invokeMatch() {
        // Start time shared by the device lookup log and the total-duration log at the end.
        long startTime = System.currentTimeMillis();
        String userId = (String) input.get("USER_ID");
        String eventType = (String) input.get("EVENT_TYPE");
        String applyLoanNo = (String) input.get("APPLY_LOAN_NO");

        // Each variable starts at its type's default value and keeps it when the application
        // number is missing, a device field is blank, or a query fails.
        InnerVar T08_SAME_IMEI_CREDIT_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_IMEI_CREDIT_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        InnerVar T08_SAME_IMEI_LOAN_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_IMEI_LOAN_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        InnerVar T08_SAME_IDFA_CREDIT_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_IDFA_CREDIT_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        InnerVar T08_SAME_IDFA_LOAN_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_IDFA_LOAN_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        InnerVar T08_SAME_WIFIMAC_CREDIT_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_WIFIMAC_CREDIT_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        InnerVar T08_SAME_WIFIMAC_LOAN_NUM_MONTH = super.newInnerVar(InnerMatchVarKey.T08_SAME_WIFIMAC_LOAN_NUM_MONTH, EnumIcdmDataType.NUM.getDefaultVal());
        //wifimac是否命中黑名单
        InnerVar T08_BLV_ISMATCH_WIFIMAC = super.newInnerVar(InnerMatchVarKey.T08_BLV_ISMATCH_WIFIMAC, EnumIcdmDataType.CHAR.getDefaultVal());
        // "NA" is treated the same as a blank application number, so no MongoDB or facade call is
        // made.
        if(StringUtils.isNotBlank(applyLoanNo) && !StringUtils.equals("NA",applyLoanNo)) {
            //获取当前申请的IMEI、IDFA、Wifimac
            DevInfoModel devInfoModel = getDeviceInfo(eventType, applyLoanNo);
            log.info("手机号码:{},查询申请号:【{}】设备信息:{},耗时{}ms", input.get("TELEPHONE"), applyLoanNo, new Gson().toJson(devInfoModel), System.currentTimeMillis() - startTime);

            // The six count variables are computed only when this batch variable is requested; the
            // blacklist flag below does not depend on it.
            if(super.isCalculateVar("T08_SAME_DEV_APPLY_BATCH")){
                //根据设备字段分别查询最近1月使用过该值申请的其他用户数
                setValueByType(T08_SAME_IMEI_CREDIT_NUM_MONTH, T08_SAME_IMEI_LOAN_NUM_MONTH, DEV_INFO_FIELD.IMEI, devInfoModel.getImei(), userId);
                setValueByType(T08_SAME_IDFA_CREDIT_NUM_MONTH, T08_SAME_IDFA_LOAN_NUM_MONTH, DEV_INFO_FIELD.IDFA, devInfoModel.getIdfa(), userId);
                setValueByType(T08_SAME_WIFIMAC_CREDIT_NUM_MONTH, T08_SAME_WIFIMAC_LOAN_NUM_MONTH, DEV_INFO_FIELD.WIFI_MAC, devInfoModel.getWifiMac(), userId);
            }
            // Yields 1, 0 or "NA", so this variable may hold a number or a string.
            T08_BLV_ISMATCH_WIFIMAC.setVal(listMatch(devInfoModel.getWifiMac(), EnumListType.WIFI_MAC, EnumListLibraryType.BLACK_LIST));
        }else{
            log.warn("applyLoanNo为空,不执行查询操作");
        }



        // All seven variables are always added to the result, whether or not they were computed.
        result.add(T08_SAME_IMEI_CREDIT_NUM_MONTH);
        result.add(T08_SAME_IMEI_LOAN_NUM_MONTH);
        result.add(T08_SAME_IDFA_CREDIT_NUM_MONTH);
        result.add(T08_SAME_IDFA_LOAN_NUM_MONTH);
        result.add(T08_SAME_WIFIMAC_CREDIT_NUM_MONTH);
        result.add(T08_SAME_WIFIMAC_LOAN_NUM_MONTH);
        result.add(T08_BLV_ISMATCH_WIFIMAC);

        log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"), System.currentTimeMillis() - startTime, this.name);
    }

    @Override
    public void postProcess() {
    }

    /**
     * 按照不同字段类型，分别查询最近1月授权申请和提现申请的其他客户数
     *
     * @param credit_sq
     * @param loan_tx
     * @param type
     * @param dev_field_value
     */
    @SpendTime
    private void setValueByType(InnerVar credit_sq, InnerVar loan_tx, DEV_INFO_FIELD type, String dev_field_value, String userId) {
        // A blank value leaves both variables at their defaults instead of counting records with
        // an empty field.
        if (StringUtils.isNotBlank(dev_field_value)) {
            long stepStartTime = System.currentTimeMillis();
            // The last argument is a month count; 1 limits both counts to roughly the last month.
            int num_sq = getDevicesApplyClientNum(EnumCreditEventType.CREDIT, type, dev_field_value, userId, 1);
            log.info("手机号码:{},查询{}:【{}】最近1月授权申请的客户数{}个,耗时{}ms", input.get("TELEPHONE"), type.value, dev_field_value, num_sq, System.currentTimeMillis() - stepStartTime);

            stepStartTime = System.currentTimeMillis();
            int num_tx = getDevicesApplyClientNum(EnumCreditEventType.GETCASH, type, dev_field_value, userId, 1);
            log.info("手机号码:{},查询{}:【{}】最近1月提现申请的客户数{}个,耗时{}ms", input.get("TELEPHONE"), type.value, dev_field_value, num_tx, System.currentTimeMillis() - stepStartTime);

            credit_sq.setVal(num_sq);
            loan_tx.setVal(num_tx);
        }else{
            log.info("{}为空,不执行查询操作", type.value);
        }
    }

    /**
     * 获取申请的设备信息
     *
     * @param eventType    授权/提现
     * @param applyLoanNo
     */
    @SpendTime
    private DevInfoModel getDeviceInfo(String eventType, String applyLoanNo) {
        // Credit applications are keyed by CREDIT_APPLY_ID and withdrawals by LOAN_APPLY_ID, so
        // the event type picks both the collection and the id field.
        String collectionName;
        String idField;
        if (StringUtils.equals(EnumCreditEventType.CREDIT.getCode(), eventType)) {
            collectionName = collectionName_credit_apply;
            idField = "CREDIT_APPLY_ID";
        } else if (StringUtils.equals(EnumCreditEventType.GETCASH.getCode(), eventType)) {
            collectionName = collectionName_loan_apply;
            idField = "LOAN_APPLY_ID";
        } else {
            // Any event type other than the credit or withdrawal code gets an empty model with no
            // query.
            return new DevInfoModel();
        }

        try{
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);
            // Sorting by UPDATE_TIME descending means that if several documents share the
            // application id, the most recently updated one supplies the device fields.
            Document first = coll.find(
                    Filters.eq(idField, applyLoanNo)
            ).sort(new Document("UPDATE_TIME", -1)).first();

            if (first != null) {
                DevInfoModel model = new DevInfoModel();
                model.setImei(first.getString("IMEI"));
                model.setDeviceId(first.getString("DEVICE_ID"));
                model.setIdfa(first.getString("IDFA"));
                model.setWifiMac(first.getString("WIFI_MAC"));
                return model;
            }
        }catch (Exception e){
            log.error("mongodb执行出现异常:{}",e);
        }


        return new DevInfoModel();
    }

    /**
     * 根据不同字段查询设备
     *
     * @param type
     * @param value
     * @return
     */
    @SpendTime
    private List<String> queryDevicesByField(DEV_INFO_FIELD type, Object value) {
        // Returns the distinct DEVICE_ID values of device-info documents whose given field equals
        // the value; blank ids are dropped, and a failure returns whatever was collected before
        // it.
        List<String> devs = new ArrayList<>();
        try{
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName_devinfo);

            // The $group on $DEVICE_ID collapses duplicate device records, so each id appears
            // once.
            List<Document> pipeline = Arrays.asList(new Document("$match",
                            new Document(type.value, value)),
                    new Document("$group",
                            new Document("_id", "$DEVICE_ID")));

            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();

            while (cursor.hasNext()) {
                String id = cursor.next().getString("_id");
                if (StringUtils.isNotBlank(id)) {
                    devs.add(id);
                }
            }
            cursor.close();
        }catch (Exception e){
            log.error("mongodb执行出现异常:{}",e);
        }

        return devs;
    }

    /**
     * 查询授信授权/提现申请过的设备被多少个用户申请过
     *
     * @param type             授信授权/提现
     * @param field            设备字段
     * @param value            设备数据
     * @param excludeUserId    排除的用户Id
     * @param month            查询最近月数
     */
    @SpendTime
    private int getDevicesApplyClientNum(EnumCreditEventType type, DEV_INFO_FIELD field, String value, String excludeUserId, int month) {
        // Sums the count field over the aggregation output; the final null-keyed group yields at
        // most one document, so this is that count or 0 when nothing matched.
        int num = 0;

        String collectionName;
        String dateField;
        // Every type other than CREDIT is treated as a withdrawal, using its collection and
        // SUBMIT_TIME as the date field.
        if (EnumCreditEventType.CREDIT.equals(type)) {
            collectionName = collectionName_credit_apply;
            dateField = "APPLY_START_TIME";
        } else {
            collectionName = collectionName_loan_apply;
            dateField = "SUBMIT_TIME";
        }

        try{
            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, collectionName);

            MongoCursor<Document> cursor = coll.aggregate(createPipeline(field, value, excludeUserId, dateField, month, true)).iterator();

            while (cursor.hasNext()) {
                Document doc = cursor.next();
                log.info("invokeMatch Mongodb [{}]-->{}", getName(), doc.toString());
                Integer count = doc.getInteger("count");
                // A document without count adds nothing instead of causing a null unboxing error.
                num += count != null ? count : 0;
            }
            cursor.close();
        }catch (Exception e){
            // On failure the count gathered so far, usually 0, is returned, so a query error looks
            // like no other applicants.
            log.error("mongodb执行出现异常:{}",e);
        }

        return num;
    }

    /**
     * 分页
     *
     * @param list
     * @param pagesize
     */
    private <T> List<List<T>> pageList(List<T> list, int pagesize) {
        // Splits the list into consecutive pages; e.g. 7 items with pagesize 3 give pageNum 3 and
        // slices [0,3), [3,6), [6,7). An empty list gives no pages, and pagesize must be positive
        // or the modulo throws.
        int pageNum;
        int totalCount = list.size();
        if (totalCount % pagesize != 0) {
            pageNum = (totalCount / pagesize) + 1;
        } else {
            pageNum = totalCount / pagesize;
        }
        List<List<T>> subList = new ArrayList<List<T>>();
        for (int i = 0; i < pageNum; i++) {
            if (i == pageNum - 1) {
                // The last page ends at totalCount, so a shorter final page never runs past the
                // list.
                subList.add(list.subList(i * pagesize, totalCount));
            } else {
                // Pages are subList views over the input, so later changes to the input list show
                // through them.
                subList.add(list.subList(i * pagesize, pagesize * (i + 1)));
            }
        }
        return subList;
    }

    /**
     * 枚举. 设备申请记录 查询的字段
     */
    public enum DEV_INFO_FIELD {

        /**
         * Each constant's value is used as the MongoDB field name in both the device-info and
         * application collections, and as the label in logs.
         */
        IMEI("IMEI"),
        IDFA("IDFA"),
        WIFI_MAC("WIFI_MAC");

        private String value;

        DEV_INFO_FIELD(String value) {
            this.value = value;
        }
    }

    /**
     * 查询条件
     *
     * @param field
     * @param value
     * @param excludeUserId
     */
    private List<Document> createPipeline(DEV_INFO_FIELD field, String value, String excludeUserId, String dateField, int month, boolean ifCount) {

        // The window start is built by going back the given number of months from now, adding one
        // day and taking that day's beginning; the end is the current time.
        String startDate = DateUtil.getDate(DateUtil.getDayBegin(
                DateUtil.addDate(DateUtil.dateReduceMonth(
                        new Date(), month), 1L)), "yyyy-MM-dd HH:mm:ss");
        String endDate = DateUtil.getDate(new Date(), "yyyy-MM-dd HH:mm:ss");

        log.debug("查询开始时间{},查询结束时间{}", startDate, endDate);

        List<Document> pipeline = new ArrayList<Document>();

        // Both bounds are formatted strings, so this range test compares text; it matches
        // correctly only when the stored date field uses the same yyyy-MM-dd HH:mm:ss layout.
        pipeline.add(
                new Document("$match", new Document(field.value, value)
                        .append(dateField, new Document("$gte", startDate).append("$lte", endDate)))
        );
        // Grouping by USER_ID reduces matching applications to distinct users, so one user who
        // applied several times counts once.
        pipeline.add(
                new Document("$group", new Document("_id", "$USER_ID"))
        );
        // Removes the current user after grouping; e.g. applications by A, A, B and C with
        // excludeUserId B leave groups A and C, so the count stage reports 2.
        pipeline.add(
                new Document("$match", new Document("_id", new Document("$ne", excludeUserId)))
        );
        // Without the count stage the pipeline returns one document per distinct user instead of a
        // single total.
        if (ifCount) {
            pipeline.add(
                    new Document("$group", new Document("_id", null)
                            .append("count", new Document("$sum", 1)))
            );
        }
        log.debug("查询语句{}", GsonUtil.objToStrForLog(pipeline));

        return pipeline;
    }

    /**
     * 根据列表值和名单类型，查询列表值
     *
     * @param value        列表值
     * @param enumListType 名单类型
     */
    @SpendTime
    private GalletoPageResponse<QueryListByListValueResponse> getListValue(String value, EnumListType enumListType) {
        // Stays null if the facade call throws, which listMatch reads as "no answer" and reports
        // as "NA".
        GalletoPageResponse<QueryListByListValueResponse> response = null;

        try {
            QueryListByListValueRequest req = new QueryListByListValueRequest();
            req.setListValue(value);
            req.setListType(enumListType);

            ListLibraryViewFacade client = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);
            GalletoPageRequest galletoRequest = getPageRequest();

            log.info("调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口请求[{}]", new Gson().toJson(galletoRequest));
            // The facade result is cast to the paged response type; a result of another type
            // throws here and is caught below.
            response = (GalletoPageResponse<QueryListByListValueResponse>) client.queryListByListValue(galletoRequest, req);
            log.info("调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口响应[{}]", new Gson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
            log.error("调用icdm模块[ListLibraryViewFacade.queryListByListValue]接口异常:[{}]", new Object[]{e.getMessage()});
        }

        return response;
    }

    /**
     * 查询指定名单库类型的名单库id
     *
     * @param enumListType     名单类型
     * @param listLibraryType  名单库类型
     */
    @SpendTime
    private String getListLibId(EnumListType enumListType, EnumListLibraryType listLibraryType) {
        try {
            ListLibraryViewFacade client = TinyServiceProxyUtil.getServiceBean(ListLibraryViewFacade.class);

            QueryListLibraryRequest req = new QueryListLibraryRequest();
            req.setListType(enumListType);
            req.setListLibraryType(listLibraryType);
            GalletoPageRequest galletoRequest = getPageRequest();

            log.info("调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口请求[{}]", new Gson().toJson(galletoRequest));
            GalletoPageResponse<QueryListLibraryResponse> response = (GalletoPageResponse<QueryListLibraryResponse>) client.queryListLibrary(galletoRequest, req);
            log.info("调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口响应[{}]", new Gson().toJson(response));

            // Returns the id of the first library whose type is the requested one; a null response
            // or list throws and is caught, giving null.
            List<ListLibraryPojo> llps = response.getReturnObject().getList();
            for (ListLibraryPojo llp : llps) {
                if (llp.getListLibraryType() == listLibraryType) {
                    return llp.getListLibraryId();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            log.error("调用icdm模块[ListLibraryViewFacade.queryListLibrary]接口异常[{}]", new Object[]{e.getMessage()});
        }

        return null;
    }

    /**
     * Builds a new request header per call, with a fresh UUID serial number so each facade call is
     * separately identifiable, fixed tenant and channel values, and the current time.
     */
    private GalletoPageRequest getPageRequest() {
        GalletoPageRequest galletoRequest = new GalletoPageRequest();
        galletoRequest.setAsk(EnumModuleCode.DATACENTER);
        galletoRequest.setAnswer(EnumModuleCode.ICDM);
        galletoRequest.setServiceScence(EnumServiceScence.QUERY);
        galletoRequest.setSerialNo(UUIDUtil.getUUID());
        galletoRequest.setTenantId("000");
        galletoRequest.setTransDateTime(new Date());
        galletoRequest.setChannelNo("1111");
        return galletoRequest;
    }

    /**
     * 列表值匹配
     *
     * @param matchValue
     * @param listType
     * @param libraryType
     * @return
     */
    private Object listMatch(String matchValue, EnumListType listType, EnumListLibraryType libraryType) {
        // A blank value is not looked up and returns "NA".
        if (StringUtils.isNotBlank(matchValue)) {
            GalletoPageResponse<QueryListByListValueResponse> response = getListValue(matchValue, listType);
            // Both facade calls run before either result is checked; if either returned null the
            // outcome is "NA", not 0.
            String libraryId = getListLibId(listType, libraryType);
            if (response != null && libraryId != null) {

                QueryListByListValueResponse listObject = response.getReturnObject();
                if (listObject != null && CollectionUtils.isNotEmpty(listObject.getList())) {
                    for (ListInfoResponse lir : listObject.getList()) {
                        // A hit needs one of the value's list entries to belong to the blacklist
                        // library; e.g. a MAC listed in two libraries, one of them the blacklist
                        // library, returns 1.
                        if (lir.getListLibraryId().equals(libraryId)) {
                            return 1;
                        }
                    }
                }
                // Both lookups succeeded but no entry is in the requested library, or the value is
                // on no list at all.
                return 0;
            }
        }
        return "NA";
    }
}

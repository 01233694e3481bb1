/*
 * Computes a fixed set of 23 application-environment variables for one user's credit or
 * cash-withdrawal application and appends them to the inherited `result` list. `invokeMatch` first
 * finds the application time in MongoDB, looking up the credit-apply or loan-detail collection
 * depending on `APPLY_LOAN_TYPE`. From that time it derives an apply date and a
 * seconds-since-midnight value. It then sends user id, device id and apply time to the remote
 * `AppMountFacade` and copies the counters from its result map into the variables. Every variable
 * starts at a default, so a missing time, device id, remote response or map entry leaves defaults
 * rather than failing. The class shares the inherited `input` map, `result` list, `dbName` and
 * `log` with its base class.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.StringUtil;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.wandaph.dsp.facade.appmount.AppMountFacade;
import com.wandaph.dsp.facade.pojo.request.AppInfoRequest;
import com.wandaph.dsp.facade.pojo.response.AppInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;

public class AppMountInfo extends AbstractExecuteMatch {
    /**
     * Instance initializers run before the constructor body, so this task key is already set when
     * the no-argument constructor passes it to `setName`.
     */
    private final String name = InnerMatchTaskName.AppMountInfo.getKey();
    /**
     * Fallback values written into variables whose data is unavailable: `NUM` for numeric counters
     * and `NA` for the character-typed apply date and have-card flag.
     */
    private static final Object NUM = EnumIcdmDataType.NUM.getDefaultVal();
    private static final Object NA = EnumIcdmDataType.CHAR.getDefaultVal();
    public EnumCreditEventType eventType;
    public String loanApplyId;
    public String creditApplyId;

    public AppMountInfo() {
        this.setName(name);
    }

    /**
     * Clears the inherited input map and copies in every mapping of `m`, so later additions to `m`
     * are not seen by this task.
     */
    public AppMountInfo(String n, Map<String, Object> m) {
        this.setName(n);
        input.clear();
        input.putAll(m);
    }

    /**
     * 检验执行match必要的数据等
     */
    @Override
    public boolean preCheck() {
        // Passes only when all four keys exist and hold non-blank values; each value is cast to
        // `String`, so a non-string value under one of these keys throws instead of returning
        // false. `DEVICEID` is not checked here, because `invokeMatch` copes with its absence.
        if (input.containsKey("USER_ID") && !StringUtil.isBlank((String) input.get("USER_ID")) &&
                input.containsKey("TENANT_ID") && !StringUtil.isBlank((String) input.get("TENANT_ID")) &&
                input.containsKey("APPLY_LOAN_TYPE") && !StringUtil.isBlank((String) input.get("APPLY_LOAN_TYPE")) &&
                input.containsKey("APPLY_LOAN_NO") && !StringUtil.isBlank((String) input.get("APPLY_LOAN_NO"))) {
            return true;
        }
        return false;
    }

    /**
     * 执行交叉变量计算
     */
    @Override
    public void invokeMatch() {
        // Start time is used only for the elapsed-milliseconds figure in the final log line.
        long startTime = System.currentTimeMillis();
        InnerVar applyDateVar=new InnerVar();
        applyDateVar.setKey(InnerMatchVarKey.T02_APPLY_DATE.getKey());
        applyDateVar.setKeyCn(InnerMatchVarKey.T02_APPLY_DATE.getKeyCn());
        // Stays `NA` when no apply time is found; otherwise it is replaced with the `yyyyMMdd`
        // string from `formatDate`.
        applyDateVar.setVal(NA);

        InnerVar applyTimeVar=new InnerVar();
        applyTimeVar.setKey(InnerMatchVarKey.T02_APPLY_DATE_DIST_ZERO_SECOND.getKey());
        applyTimeVar.setKeyCn(InnerMatchVarKey.T02_APPLY_DATE_DIST_ZERO_SECOND.getKeyCn());
        // Default of 999999 is kept when no apply time is found. Once a time exists,
        // `distanceZeroSeconds` always overwrites it, with -999999 on parse failure.
        applyTimeVar.setVal(999999);

        InnerVar keywordVar=new InnerVar();
        keywordVar.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_KEYWORD_SUM.getKey());
        keywordVar.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_KEYWORD_SUM.getKeyCn());
        // Unlike the other counters, the keyword sum defaults to 999999 instead of `NUM`; that
        // default is replaced only when the remote result map is present.
        keywordVar.setVal(999999);

        InnerVar earliestorinst =new InnerVar();
        earliestorinst.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_E_INST_DATE.getKey());
        earliestorinst.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_E_INST_DATE.getKeyCn());
        // This and the following counters default to `NUM` and are overwritten only from the
        // remote result map, one map key per variable.
        earliestorinst.setVal(NUM);

        InnerVar update180numbers=new InnerVar();
        update180numbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_180D.getKey());
        update180numbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_180D.getKeyCn());
        update180numbers.setVal(NUM);

        InnerVar update360numbers=new InnerVar();
        update360numbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_360D.getKey());
        update360numbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_360D.getKeyCn());
        update360numbers.setVal(NUM);

        InnerVar sumappnumbers=new InnerVar();
        sumappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_SUM.getKey());
        sumappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_SUM.getKeyCn());
        sumappnumbers.setVal(NUM);

        InnerVar instappnumbersthree=new InnerVar();
        instappnumbersthree.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_INSTALL_3D.getKey());
        instappnumbersthree.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_INSTALL_3D.getKeyCn());
        instappnumbersthree.setVal(NUM);

        InnerVar updateappnumbersthree=new InnerVar();
        updateappnumbersthree.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_3D.getKey());
        updateappnumbersthree.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_UPDATED_3D.getKeyCn());
        updateappnumbersthree.setVal(NUM);

        InnerVar oneinstloanappnumbers=new InnerVar();
        oneinstloanappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_INSTALL_1D.getKey());
        oneinstloanappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_INSTALL_1D.getKeyCn());
        oneinstloanappnumbers.setVal(NUM);

        InnerVar highloanappnumbers=new InnerVar();
        highloanappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_HRISK_P_LOANS.getKey());
        highloanappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_HRISK_P_LOANS.getKeyCn());
        highloanappnumbers.setVal(NUM);

        InnerVar midloanappnumbers=new InnerVar();
        midloanappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_MRISK_P_LOANS.getKey());
        midloanappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_MRISK_P_LOANS.getKeyCn());
        midloanappnumbers.setVal(NUM);

        InnerVar lowloanappnumbers=new InnerVar();
        lowloanappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_LRISK_P_LOANS.getKey());
        lowloanappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_LRISK_P_LOANS.getKeyCn());
        lowloanappnumbers.setVal(NUM);

        InnerVar bookappnumbers=new InnerVar();
        bookappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_BOOK_SUM.getKey());
        bookappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_BOOK_SUM.getKeyCn());
        bookappnumbers.setVal(NUM);

        InnerVar wifiappnumbers=new InnerVar();
        wifiappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_WIFI_SUM.getKey());
        wifiappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_WIFI_SUM.getKeyCn());
        wifiappnumbers.setVal(NUM);

        InnerVar gameappnumbers=new InnerVar();
        gameappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_GAME_SUM.getKey());
        gameappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_GAME_SUM.getKeyCn());
        gameappnumbers.setVal(NUM);

        InnerVar familyappnumbers=new InnerVar();
        familyappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_LIFE_SUM.getKey());
        familyappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_LIFE_SUM.getKeyCn());
        familyappnumbers.setVal(NUM);

        InnerVar newsappnumbers=new InnerVar();
        newsappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_NEWS_SUM.getKey());
        newsappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_NEWS_SUM.getKeyCn());
        newsappnumbers.setVal(NUM);

        InnerVar creditcardappnumbers=new InnerVar();
        creditcardappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_CARD_SUM.getKey());
        creditcardappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_CARD_SUM.getKeyCn());
        creditcardappnumbers.setVal(NUM);

        InnerVar shoppappnumbers=new InnerVar();
        shoppappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_SHOP_SUM.getKey());
        shoppappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_SHOP_SUM.getKeyCn());
        shoppappnumbers.setVal(NUM);

        InnerVar marrappnumbers=new InnerVar();
        marrappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_FRI_SUM.getKey());
        marrappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_FRI_SUM.getKeyCn());
        marrappnumbers.setVal(NUM);

        InnerVar cloudappnumbers=new InnerVar();
        cloudappnumbers.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_YP_SUM.getKey());
        cloudappnumbers.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_YP_SUM.getKeyCn());
        cloudappnumbers.setVal(NUM);

        InnerVar T05_ENV_PHONE_APP_HAVE_CARD =new InnerVar();
        T05_ENV_PHONE_APP_HAVE_CARD.setKey(InnerMatchVarKey.T05_ENV_PHONE_APP_HAVE_CARD.getKey());
        T05_ENV_PHONE_APP_HAVE_CARD.setKeyCn(InnerMatchVarKey.T05_ENV_PHONE_APP_HAVE_CARD.getKeyCn());
        // Has-card flag defaults to the character default `NA`, matching its handling in the
        // result-map copy below.
        T05_ENV_PHONE_APP_HAVE_CARD.setVal(NA);

        // Returns null for an unknown event type and "" when the Mongo lookup finds nothing or
        // fails. Both count as blank, which skips the date fields and the remote call, so all 23
        // variables keep their defaults.
        String applyTime = getTimeByEventType();
        if (StringUtils.isNotBlank(applyTime)) {
            applyDateVar.setVal(formatDate(applyTime));
            applyTimeVar.setVal(distanceZeroSeconds(applyTime));
            // Request carries the raw apply time string as read from MongoDB, not the reformatted
            // date.
            AppInfoRequest req = new AppInfoRequest();
            String userId = (String) input.get("USER_ID");
            String deviceId = (String) input.get("DEVICEID");
            req.setUserId(userId);
            req.setDeviceId(deviceId);
            req.setApplyTime(applyTime);
            GalletoResponse<AppInfoResponse> appinforesponse = null;
            // Remote call is made only when both device id and user id are non-blank. Otherwise
            // `appinforesponse` stays null and the counters keep their defaults, while the two
            // date variables above are already filled.
            if (StringUtils.isNotBlank(deviceId) && StringUtils.isNotBlank(userId)) {
                try {
                    AppMountFacade appmountfacade = TinyServiceProxyUtil.getServiceBean(AppMountFacade.class);
                    log.info("调用DSP模块[com.wandaph.dsp.facade.impl.AppMountFacadeImpl]接口请求参数：[{}]", JSON.toJSONString(req));
                    appinforesponse = appmountfacade.queryAppMountInfo(new GalletoRequest(), req);
                    log.info("调用DSP模块[com.wandaph.dsp.facade.impl.AppMountFacadeImpl]接口请求响应：[{}]", JSON.toJSONString(appinforesponse));
                } catch (Exception e) {
                    // Any failure in looking up the service bean or in the call is logged and
                    // swallowed, leaving the response null so the counters fall back to defaults.
                    log.info("调用DSP模块请求AppMountFacadeImpl错误：{}", e.getMessage());
                }
            }
            // All three levels (response, return object, result map) must be non-null before any
            // counter is copied; if any is null, the whole block is skipped.
            if (null != appinforesponse && appinforesponse.getReturnObject() != null && ((AppInfoResponse) appinforesponse.getReturnObject()).getResultMap() != null){
                Map<String, Object> resultMap = ((AppInfoResponse) appinforesponse.getReturnObject()).getResultMap();
                // Each counter takes the map value as-is, with no type conversion; an absent key
                // or a null value yields `NUM`. For example, a map holding only `sumappnumbers`=42
                // sets that variable to 42 and leaves the other 19 counters at `NUM`.
                keywordVar.setVal(resultMap.get("keywordnumbers") == null?NUM:resultMap.get("keywordnumbers"));
                earliestorinst.setVal(resultMap.get("earliestorinst") == null?NUM:resultMap.get("earliestorinst"));
                update180numbers.setVal(resultMap.get("update180numbers") == null?NUM:resultMap.get("update180numbers"));
                update360numbers.setVal(resultMap.get("update360numbers") == null?NUM:resultMap.get("update360numbers"));
                highloanappnumbers.setVal(resultMap.get("highloanappnumbers") == null?NUM:resultMap.get("highloanappnumbers"));
                oneinstloanappnumbers.setVal(resultMap.get("oneinstloanappnumbers") == null?NUM:resultMap.get("oneinstloanappnumbers"));
                updateappnumbersthree.setVal(resultMap.get("updateappnumbersthree") == null?NUM:resultMap.get("updateappnumbersthree"));
                instappnumbersthree.setVal(resultMap.get("instappnumbersthree") == null?NUM:resultMap.get("instappnumbersthree"));
                sumappnumbers.setVal(resultMap.get("sumappnumbers") == null?NUM:resultMap.get("sumappnumbers"));
                creditcardappnumbers.setVal(resultMap.get("creditcardappnumbers") == null?NUM:resultMap.get("creditcardappnumbers"));
                shoppappnumbers.setVal(resultMap.get("shoppappnumbers") == null?NUM:resultMap.get("shoppappnumbers"));
                marrappnumbers.setVal(resultMap.get("marrappnumbers") == null?NUM:resultMap.get("marrappnumbers"));
                cloudappnumbers.setVal(resultMap.get("cloudappnumbers") == null?NUM:resultMap.get("cloudappnumbers"));
                midloanappnumbers.setVal(resultMap.get("midloanappnumbers") == null?NUM:resultMap.get("midloanappnumbers"));
                lowloanappnumbers.setVal(resultMap.get("lowloanappnumbers") == null?NUM:resultMap.get("lowloanappnumbers"));
                bookappnumbers.setVal(resultMap.get("bookappnumbers") == null?NUM:resultMap.get("bookappnumbers"));
                wifiappnumbers.setVal(resultMap.get("wifiappnumbers") == null?NUM:resultMap.get("wifiappnumbers"));
                gameappnumbers.setVal(resultMap.get("gameappnumbers") == null?NUM:resultMap.get("gameappnumbers"));
                familyappnumbers.setVal(resultMap.get("familyappnumbers") == null?NUM:resultMap.get("familyappnumbers"));
                newsappnumbers.setVal(resultMap.get("newsappnumbers") == null?NUM:resultMap.get("newsappnumbers"));
                // This flag is read under its full variable key rather than a short name like the
                // counters, and falls back to `NA`.
                T05_ENV_PHONE_APP_HAVE_CARD.setVal(resultMap.get("T05_ENV_PHONE_APP_HAVE_CARD") == null?NA:resultMap.get("T05_ENV_PHONE_APP_HAVE_CARD"));
            }
        }
        // Adds the variables in a fixed order whether or not any lookup succeeded, so each call
        // appends exactly 23 entries to the inherited result list.
        result.add(applyTimeVar);
        result.add(keywordVar);
        result.add(applyDateVar);
        result.add(earliestorinst);
        result.add(update180numbers);
        result.add(update360numbers);
        result.add(sumappnumbers);
        result.add(instappnumbersthree);
        result.add(updateappnumbersthree);
        result.add(oneinstloanappnumbers);
        result.add(highloanappnumbers);
        result.add(midloanappnumbers);
        result.add(lowloanappnumbers);
        result.add(bookappnumbers);
        result.add(wifiappnumbers);
        result.add(gameappnumbers);
        result.add(familyappnumbers);
        result.add(newsappnumbers);
        result.add(creditcardappnumbers);
        result.add(shoppappnumbers);
        result.add(marrappnumbers);
        result.add(cloudappnumbers);
        result.add(T05_ENV_PHONE_APP_HAVE_CARD);
        log.info("AppMountInfo会话交互,用户id:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("USER_ID"), System.currentTimeMillis() - startTime, InnerMatchTaskName.AppMountInfo.getKey());
    }

    /**
     * Names of the two MongoDB collections queried in the inherited `dbName` database: loan
     * details for cash withdrawals and credit-apply details for credit events.
     */
    private final String creditLoanDetailCollection = EnumInnerMatchMongnDB.CREDIT_LOAN_DETAIL.getKey();
    private final String creditApplyCollection = EnumInnerMatchMongnDB.CREDIT_CREDIT_APPLY_DETAIL.getKey();

    @SpendTime
    protected String getApplyStartTime(String applyId) {
        // Returns "" when no document matches or the query throws, so callers treat both cases as
        // a blank time.
        String applyTime = "";
        try {
            String tenantId = (String) input.get("TENANT_ID");
            String userId = (String) input.get("USER_ID");
            MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, creditApplyCollection);
            // Aggregation filters on user, tenant and credit apply id, sorts by `APPLY_START_TIME`
            // descending, keeps one document and projects that field. The result is the latest
            // start time among duplicate records for the same apply id.
            List<Document> pipeline = Arrays.asList(new Document("$match", new Document("USER_ID", userId).append("TENANT_ID", tenantId).append("CREDIT_APPLY_ID", applyId)), new Document("$sort", new Document("APPLY_START_TIME", -1)), new Document("$limit", 1), new Document("$project", new Document("APPLY_START_TIME", 1)));
            MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
            if (cursor.hasNext()) {
                Document doc = cursor.next();
                log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(), "");
                // `getString` expects the field to be stored as a string; a different BSON type
                // throws, and the catch below turns that into the "" result.
                applyTime = doc.getString("APPLY_START_TIME");
            }
            cursor.close();
        } catch (Exception e) {
            log.warn(e, name+":查询mongodb出错!");
        }
        return applyTime;
    }

    @SpendTime
    protected String getSubmitTime(String applyId) {
        // Same lookup pattern as `getApplyStartTime`, but against the loan-detail collection,
        // keyed by `LOAN_APPLY_ID` and reading the latest `SUBMIT_TIME`.
        String applyTime = "";
        try {
            String tenantId = (String) input.get("TENANT_ID");
            String userId = (String) input.get("USER_ID");
            MongoCollection<Document> collection = MongoUtil.getInstance().getCollection(dbName, creditLoanDetailCollection);
            List<Document> pipeline = Arrays.asList(new Document("$match", new Document("USER_ID", userId).append("TENANT_ID", tenantId).append("LOAN_APPLY_ID", applyId)), new Document("$sort", new Document("SUBMIT_TIME", -1)), new Document("$limit", 1), new Document("$project", new Document("SUBMIT_TIME", 1)));
            MongoCursor<Document> cursor = collection.aggregate(pipeline).iterator();
            if (cursor.hasNext()) {
                Document doc = cursor.next();
                log.debug("invokeMatch Mongodb [" + name + "]-->" + doc.toString(), "");
                applyTime = doc.getString("SUBMIT_TIME");
            }
            cursor.close();
        } catch (Exception e) {
            log.warn(e, name+":查询mongodb出错!");
        }
        return applyTime;
    }

    private String getTimeByEventType() {
        // Picks the time source from the event type: the credit code uses the credit application's
        // start time, and the cash-withdrawal code uses the loan submit time.
        String eventType = (String) input.get("APPLY_LOAN_TYPE");
        String applyId = (String) input.get("APPLY_LOAN_NO");
        if (StringUtils.isNotBlank(eventType) && StringUtils.isNotBlank(applyId)) {
            if (EnumCreditEventType.CREDIT.getCode().equals(eventType)) {
                return getApplyStartTime(applyId);
            } else if (EnumCreditEventType.GETCASH.getCode().equals(eventType)) {
                return getSubmitTime(applyId);
            }
        }
        // Any other event type, or a blank type or id, returns null and is treated by
        // `invokeMatch` as having no apply time.
        return null;
    }

    /**
     * 格式化日期
     */
    private String formatDate(String applyTime) {
        try {
            // Input must start with "yyyy-MM-dd HH:mm:ss". A new formatter is created per call
            // because `SimpleDateFormat` instances are not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parses the full timestamp, then passes the resulting `Date` and the `yyyyMMdd`
            // pattern to `DateUtil.formatDate`, dropping the clock part.
            return DateUtil.formatDate(dateFormat.parse(applyTime), "yyyyMMdd");
        } catch (Exception e) {
            log.debug("AppMountInfo_T02_APPLY_DATE格式化日期异常：{}", applyTime);
        }
        // Parse failure is logged at debug level and yields the string "NA", not the `NA` default
        // object.
        return "NA";
    }

    /**
     * 申请日期时间距离当天凌晨的秒数
     */
    private long distanceZeroSeconds(String applyTime) {
        try {
            // Two formatters parse the same string twice: once whole and once only its date part,
            // which gives midnight of that day in the same default time zone.
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Splits on a single space; anything that does not give exactly two parts, such as a
            // date with no time, skips the calculation and returns -999999.
            String[] dateArr = applyTime.split(" ");
            if (null != dateArr && dateArr.length == 2) {
                String date = dateArr[0];
                long applyMillisecond = fullDateFormat.parse(applyTime).getTime();
                long zeroMillisecond = dateFormat.parse(date).getTime();
                // Difference in milliseconds divided by 1000 with integer truncation. For a clock
                // part of 08:30:05 this gives 8×3600 + 30×60 + 5 = 30605 seconds.
                long seconds = (applyMillisecond - zeroMillisecond) / 1000;
                log.info("distanceZeroSeconds" + "申请日期时间距离当天凌晨的秒数 ："+seconds);
                return seconds;
            }
        } catch (Exception e) {
            log.error(e, "distanceZeroSeconds" + "申请日期时间距离当天凌晨的秒数方法调用异常。");
        }
        // Sentinel -999999 is returned both for a malformed split and for a parse exception, which
        // is logged at error level.
        return -999999;
    }

    /**
     * Post-processing is a no-op for this task; all output is written in `invokeMatch`.
     */
    @Override
    public void postProcess() {
    }
}

/*
 * Checks one mobile number against an external whitelist as a Callable task, stores the result and
 * returns whether it was a hit. call first uses getUserInfo to read the newest name and ID number
 * for the mobile and tenant from MongoDB. It passes that map to witeList.verify and copies the
 * isHit, score, code and orginData entries of the response into a GeoBean, which is saved through
 * geoColDao. An empty or null response is saved as a miss and then thrown as an exception, which
 * call's own catch turns into false.
 */
package com.galleto.datacenter.service.impl.ext;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.dao.GeoColDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.model.GeoBean;
import com.galleto.datacenter.dal.integration.integration.ref.geo.GeoList;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bson.Document;

public class GeoDataProcessor implements Callable<Boolean> {
    private static Log log = TenantLog.get(GeoDataProcessor.class);
    private GeoList witeList;
    private GeoColDao geoColDao;
    private String mobile;
    private GalletoRequest galletoRequest;

    public GeoDataProcessor(GeoList witeList, GeoColDao geoColDao, String mobile, GalletoRequest galletoRequest) {
        this.witeList = witeList;
        this.geoColDao = geoColDao;
        this.mobile = mobile;
        this.galletoRequest = galletoRequest;
    }

    /**
     * 调用接口并存储
     */
    @Override
    public Boolean call() throws Exception {
        // Set first so that code run by this task, possibly on another thread, sees the caller's
        // request. getUserInfo also reads the tenant id from this same request.
        AppParmUtil.setRequest(galletoRequest);
        boolean isHit = false;

        long ls = System.currentTimeMillis();
        log.debug("GeoDataProcessor并行<集奥>开始.................", "");
        try {

            Map<String, Object> responseMap = witeList.verify(getUserInfo());

            GeoBean data = new GeoBean();
            data.setMobiel(mobile);
            data.setUpdateTime(new Date());
            data.setCreateTiem(new Date());


            long le = System.currentTimeMillis();
            log.debug("GeoDataProcessor并行<集奥>结束.................共花费[" + (le - ls) + "]" + "ms", "");

            // Each entry is copied only if present, so a missing isHit leaves the result false.
            // The casts expect isHit to be a Boolean and the other three to be strings; a mismatch
            // ends in the catch below with nothing saved.
            if (responseMap != null && responseMap.size() > 0) {
                if (responseMap.containsKey("isHit")) {
                    isHit = (boolean) responseMap.get("isHit");
                    data.setHit(isHit);
                }
                if (responseMap.containsKey("score")) {
                    data.setScore((String) responseMap.get("score"));
                }
                if (responseMap.containsKey("code")) {
                    data.setCode((String) responseMap.get("code"));
                }

                if (responseMap.containsKey("orginData")) {
                    data.setOriginData((String) responseMap.get("orginData"));
                }

            } else {
                data.setHit(false);
                // This path saves its own record because the throw below skips the save after the
                // if block, so the record is written once either way.
                geoColDao.save(data);

                throw new GalletoCheckException("GeoDataProcessor外部白名单调用异常:" + responseMap + " msg:" + GsonUtil.objectToJsonString(responseMap), EnumDataCenterErrCode.DATA_SYS_ERROR.getCode(), this.getClass());
            }
            geoColDao.save(data);
        } catch (Exception e) {
            // Also catches the exception thrown above, so call returns false instead of passing it
            // on.
            isHit = false;
            log.error("GeoDataProcessor并行<集奥>结束，程序异常.................", e);
        }

        return isHit;
    }


    /**
     * Database and collection names come from EnumInnerMatchMongnDB keys and are fixed when the
     * object is created.
     */
    protected String dbName = EnumInnerMatchMongnDB.MONGODB_DATABASE_NAME.getKey();

    private final String userInfoEvent = EnumInnerMatchMongnDB.USER_INFO_EVENT.getKey();

    /**
     * 
        * @Title: getUserInfo
        * @Description: 查询用户身份信息
        * @return Map<String,Object>
     */
    @SpendTime
    protected Map<String, Object> getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        try {

            MongoCollection<Document> coll = MongoUtil.getInstance().getCollection(dbName, userInfoEvent);

            // 创建多条件聚合管道
            List<Document> pipeline = Arrays.asList(
                    new Document("$match",
                            new Document("MOBILE", mobile).append("TENANT_ID", galletoRequest.getTenantId())),
                    new Document("$sort",
                            new Document("UPDATE_TIME", -1)),
                    new Document("$limit", 1),
                    new Document("$project",
                            new Document("USERNAME", 1).append("ID_NO", 1)));

            // 查询数据
            MongoCursor<Document> cursor = coll.aggregate(pipeline).iterator();
            // The pipeline keeps only the document with the latest UPDATE_TIME for this mobile and
            // tenant and projects USERNAME and ID_NO, so at most one document comes back. If none
            // comes back, the map stays empty and phone is not added either.
            if (cursor.hasNext()) {
                Document doc = cursor.next();
                map.put("name", doc.getString("USERNAME"));
                map.put("phone", mobile);
                map.put("idNumber", doc.getString("ID_NO"));
                log.info("GeoDataProcessor集奥校验白名单前查询mongodb获取用户信息,用户姓名：{},用户身份证号码：{},手机号：{}", doc.getString("USERNAME"), doc.getString("ID_NO"), mobile);
            }
            cursor.close();

        } catch (Exception e) {
            // Any failure is logged and the map built so far is returned, so call still goes on to
            // verify, possibly with an empty map.
            log.warn(e, "GeoDataProcessor集奥校验白名单前查询mongo信息出错,用户手机号：" + mobile);
        }
        return map;
    }

}

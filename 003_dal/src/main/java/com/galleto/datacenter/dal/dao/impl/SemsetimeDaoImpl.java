/*
 * Finds the newest face-recognition record for an id number, with four variants. query() applies
 * the tenant and id number conditions, each public method adds its own condition, and last() sorts
 * by descending createTime and takes the first.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.SemsetimeDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;

import org.mongodb.morphia.query.Query;

/**
 * 商汤人脸识别记录 Mongo Implement, 存于 datacore_three
 */
public class SemsetimeDaoImpl extends AbstractMongoDao<SemsetimeBean> implements SemsetimeDao {

    /**
     * 该身份证号最近一次识别
     */
    @Override
    public SemsetimeBean queryLast(String idNo) {
        return last(query(idNo));
    }

    /**
     * 该身份证号最近一次通过的识别
     */
    @Override
    public SemsetimeBean queryLastSeccuss(String idNo) {
        return last(query(idNo).field("finalResult").equal(Boolean.TRUE));
    }

    /**
     * 最近一次与公安照片的比对(只有一张图片)
     */
    @Override
    public SemsetimeBean queryIdVerifyLast(String idNo) {
        // A one-image comparison is recognised by imgPath being present and imgPath1 being absent.
        return last(query(idNo).field("imgPath").exists().field("imgPath1").doesNotExist());
    }

    /**
     * 最近一次两张图片的比对
     */
    @Override
    public SemsetimeBean queryImgVerifyLast(String idNo) {
        // Any record that has imgPath1 counts here, whatever imgPath holds.
        return last(query(idNo).field("imgPath1").exists());
    }

    private Query<SemsetimeBean> query(String idNo) {
        return TenantQuery.of(getDatastore(SemsetimeBean.class), SemsetimeBean.class).field("idNo").equal(idNo);
    }

    private SemsetimeBean last(Query<SemsetimeBean> query) {
        // get returns the first document after sorting, or null when nothing matches.
        return query.order("-createTime").get();
    }
}

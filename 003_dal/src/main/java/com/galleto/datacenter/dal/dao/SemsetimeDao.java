/*
 * MongoDao for SemsetimeBean, adding four lookups by idNo, each returning a single SemsetimeBean.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.SemsetimeBean;

public interface SemsetimeDao extends MongoDao<SemsetimeBean> {

    public SemsetimeBean queryLast(String idNo);

    public SemsetimeBean queryLastSeccuss(String idNo);
    public SemsetimeBean queryIdVerifyLast(String idNo);
    public SemsetimeBean queryImgVerifyLast(String idNo);

}

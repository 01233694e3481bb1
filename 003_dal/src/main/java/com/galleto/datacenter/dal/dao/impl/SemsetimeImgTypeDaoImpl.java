package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.SemsetimeImgTypeDao;
import com.galleto.datacenter.dal.dao.model.SemsetimeImgType;

/**
 * 商汤图片类型识别记录 Mongo Implement
 */
public class SemsetimeImgTypeDaoImpl extends AbstractMongoDao<SemsetimeImgType> implements SemsetimeImgTypeDao {
}

/*
 * Stores and reads third-party collection results in a collection chosen per EnumCollections
 * value. collection() resolves the name, and datastore() supplies the AdvancedDatastore that
 * accepts an explicit collection. save, query and queryOfBetween fill a blank tenantId from the
 * current tenant before writing or matching. update and listAll add no tenant condition.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.VarWrapperDao;
import com.galleto.datacenter.dal.dao.model.LinkageCollections;
import com.galleto.datacenter.dal.dao.model.MfCodeCollections;
import com.galleto.datacenter.dal.dao.model.QccBusinessCollections;
import com.galleto.datacenter.dal.dao.model.QccCollections;
import com.galleto.datacenter.dal.dao.model.SemsetimeCollections;
import com.galleto.datacenter.dal.dao.model.SupCollections;
import com.galleto.datacenter.dal.dao.model.TXAntiFraudCollections;
import com.galleto.datacenter.dal.dao.model.TdBodyguardCollections;
import com.galleto.datacenter.dal.dao.model.TongDunCollections;
import com.galleto.datacenter.dal.dao.model.VqCollections;
import com.galleto.datacenter.dal.dao.model.WDCREDITCollections;
import com.galleto.datacenter.dal.dao.model.XinyanCollections;
import com.galleto.datacenter.dal.dao.model.YztRskdooCollections;
import com.galleto.datacenter.dal.dao.model.ZZCCollections;
import com.galleto.datacenter.dal.dao.model.ZmCreditCollections;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.mongodb.morphia.AdvancedDatastore;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.query.Query;
import org.mongodb.morphia.query.UpdateOperations;

/**
 * 三方数据采集结果的存取: 按 EnumCollections 选集合, 有实体类的用其 @Entity 集合名, 其余用 "小写名_col"
 */
public class VarWrapperDaoImpl extends AbstractMongoDao<SupCollections> implements VarWrapperDao {

    /**
     * An EnumMap keyed by the enum. Values without an entry fall back to the derived name in
     * collection().
     */
    private static final Map<EnumCollections, Class<? extends SupCollections>> ENTITIES =
            new EnumMap<EnumCollections, Class<? extends SupCollections>>(EnumCollections.class);

    static {
        ENTITIES.put(EnumCollections.TONGDUN_CREDIT, TongDunCollections.class);
        ENTITIES.put(EnumCollections.ZMXY, ZmCreditCollections.class);
        ENTITIES.put(EnumCollections.WDCREDIT, WDCREDITCollections.class);
        ENTITIES.put(EnumCollections.SEMSETIME, SemsetimeCollections.class);
        // 两个枚举指向同一个collection
        ENTITIES.put(EnumCollections.ZZC_CREDIT, ZZCCollections.class);
        // Because both entries map to ZZCCollections, ZZC_CREDIT and IDATA_GZ read and write the
        // same collection.
        ENTITIES.put(EnumCollections.IDATA_GZ, ZZCCollections.class);
        ENTITIES.put(EnumCollections.QCC, QccCollections.class);
        ENTITIES.put(EnumCollections.QCC_BUSINESS, QccBusinessCollections.class);
        ENTITIES.put(EnumCollections.VQ, VqCollections.class);
        ENTITIES.put(EnumCollections.LINK_AGE, LinkageCollections.class);
        ENTITIES.put(EnumCollections.XIN_YAN, XinyanCollections.class);
        ENTITIES.put(EnumCollections.TONGDUN_BODYGUARD, TdBodyguardCollections.class);
        ENTITIES.put(EnumCollections.TX_ANTI_FRAUD, TXAntiFraudCollections.class);
        ENTITIES.put(EnumCollections.YZT_RSKDOO, YztRskdooCollections.class);
        ENTITIES.put(EnumCollections.MF_CODE, MfCodeCollections.class);
    }

    /**
     * 集合名
     */
    static String collection(EnumCollections enumCollections) {
        // A mapped value uses its class's @Entity name. For an unmapped value whose
        // getCollectionName is ABC, the result is abc_col.
        Class<? extends SupCollections> clazz = ENTITIES.get(enumCollections);
        if (clazz != null) {
            return clazz.getAnnotation(Entity.class).value();
        }
        return enumCollections.getCollectionName().toLowerCase() + "_col";
    }

    private AdvancedDatastore datastore() {
        // The cast gives access to the methods that take a collection name.
        return (AdvancedDatastore) getDatastore(SupCollections.class);
    }

    @Override
    public void save(SupCollections supCollections, EnumCollections enumCollections) {
        // The tenant is filled only when it is blank, so a tenant the caller already set wins. The
        // passed object is changed in place.
        if (StringUtil.isBlank(supCollections.getTenantId())) {
            supCollections.setTenantId(AppParmUtil.getTenantId());
        }
        // The stored collectionName is the enum's raw name, not the resolved collection. For
        // example, it holds ABC while the document goes into abc_col.
        supCollections.setCollectionName(enumCollections.getCollectionName());
        // The document is saved into the resolved collection, not the one SupCollections' own
        // mapping would give.
        datastore().save(collection(enumCollections), supCollections);
    }

    /**
     * 按 mid 只更新不为空的字段
     */
    @Override
    public void update(SupCollections supCollections, EnumCollections enumCollections) {
        AdvancedDatastore datastore = datastore();
        // The match is on _id alone, with no tenant condition, so mid by itself decides which
        // document changes.
        Query<SupCollections> query = datastore.createQuery(collection(enumCollections), SupCollections.class)
                .field("_id").equal(supCollections.getMid());
        UpdateOperations<SupCollections> ops = prepareIgnoreNull(datastore.createUpdateOperations(SupCollections.class), supCollections);
        datastore.update(query, ops);
    }

    /**
     * 按非空字段及当前租户查询
     */
    @Override
    public List<SupCollections> query(SupCollections supCollections, EnumCollections enumCollections) {
        if (StringUtil.isBlank(supCollections.getTenantId())) {
            supCollections.setTenantId(AppParmUtil.getTenantId());
        }
        // The example's tenantId is set just before this, so queryByExample only matches the
        // current tenant unless the caller supplied another tenant.
        return datastore().queryByExample(collection(enumCollections), supCollections).asList();
    }

    @Override
    public List<SupCollections> listAll(EnumCollections enumCollections) {
        // There is no tenant condition and no limit, so this returns every document in the
        // collection.
        return datastore().createQuery(collection(enumCollections), SupCollections.class).asList();
    }

    /**
     * 在按例查询的基础上加 betweenField 落在 [startTime, endTime) 的条件
     */
    @Override
    public List<SupCollections> queryOfBetween(SupCollections vqBean, EnumCollections enumCollections, String betweenField, Date startTime,
            Date endTime) {
        if (StringUtil.isBlank(vqBean.getTenantId())) {
            vqBean.setTenantId(AppParmUtil.getTenantId());
        }
        // The range is half-open: startTime is included and endTime is excluded. From one midnight
        // to the next covers exactly one day, and a document stamped at the second midnight is
        // left out.
        return datastore().queryByExample(collection(enumCollections), vqBean).field(betweenField).greaterThanOrEq(startTime)
                .field(betweenField).lessThan(endTime).asList();
    }
}

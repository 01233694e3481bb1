/*
 * Base Morphia-backed implementation of MongoDao for entities that extend CommonKey. Every
 * operation gets a Datastore from the injected MongoDbWrapper, so the wrapper must be set before
 * any call. Saves and example queries first fill a blank tenant id from AppParmUtil. Updates
 * target one document whose _id equals getMid(), with the set operations built by reflection over
 * the entity's class and its superclasses. List queries on an entity whose mid is set become a
 * single queryOne lookup.
 */
package com.galleto.datacenter.dal.dao;

import com.google.common.base.Strings;
import com.galleto.datacenter.common.annotation.IgnoreAutoUpdate;
import com.galleto.datacenter.dal.dao.model.CommonKey;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;
import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Key;
import org.mongodb.morphia.annotations.Id;
import org.mongodb.morphia.query.Query;
import org.mongodb.morphia.query.UpdateOperations;

/**
 * 封装mongoDB的查询
 */
public abstract class AbstractMongoDao<T extends CommonKey> implements MongoDao<T> {

    private static final Log log = TenantLog.get(AbstractMongoDao.class);

    private static final int defaultPort = 27017;

    /**
     * 缓存加前缀
     */
    public static final String CACHE_PREFIX = "datacenter";

    /**
     * Source of every Datastore used here; getDatastore dereferences it, so a data call made
     * before setMongoDbWrapper fails with a NullPointerException.
     */
    private MongoDbWrapper mongoDbWrapper;

    public MongoDbWrapper getMongoDbWrapper() {
        return mongoDbWrapper;
    }

    public void setMongoDbWrapper(MongoDbWrapper mongoDbWrapper) {
        this.mongoDbWrapper = mongoDbWrapper;
    }

    /**
     * Returns a datastore from the wrapper on each call; the class argument does not change the
     * result here, though a subclass can override this protected method.
     */
    protected Datastore getDatastore(Class<T> clazz) {
        return  mongoDbWrapper.createDatastore();
    }

    /**
     * 更新
     */
    @Override
    public void update(T t) {
        Datastore datastore = getDatastore((Class<T>) t.getClass());
        Query<T>          updateQuery = datastore.createQuery((Class<T>) t.getClass()).field("_id").equal(t.getMid());
        UpdateOperations<T> ops         = (UpdateOperations<T>) datastore.createUpdateOperations(t.getClass());
        // Only non-null fields are set, so a field left null on t keeps its stored value.
        ops = prepareIgnoreNull(ops, t);
        datastore.update(updateQuery, ops);

    }

    /**
     * 更新
     */
    @Override
    public void updateWithNull(T t) {
        Datastore datastore = getDatastore((Class<T>) t.getClass());
        Query<T>          updateQuery = datastore.createQuery((Class<T>) t.getClass()).field("_id").equal(t.getMid());
        UpdateOperations<T> ops         = (UpdateOperations<T>) datastore.createUpdateOperations(t.getClass());
        // Null fields are written too, so a null on t overwrites the stored value.
        ops = prepareWithNull(ops, t);
        datastore.update(updateQuery, ops);

    }

    protected UpdateOperations<T> prepareWithNull(UpdateOperations<T> setOper, T t) {
        return prepare(setOper, t, false);
    }

    protected UpdateOperations<T> prepareIgnoreNull(UpdateOperations<T> setOper, T t) {
        return prepare(setOper, t, true);
    }

    /**
     * Adds one set operation per eligible field and returns the same setOper. Superclasses are
     * visited from the nearest parent up to Object, and the entity's own class comes last; for C
     * extends B extends A the order is B, A, Object, C.
     */
    protected UpdateOperations<T> prepare(UpdateOperations<T> setOper, T t, boolean ignoreNull) {
        Class<? extends CommonKey> clazz = t.getClass();
        // 先将继承类的参数放入,然后将本身类参数放入,变量优先级原则
        Set<Class> setSort = new LinkedHashSet<Class>();
        // 加载所有父类
        loadAllSuperClass(clazz, setSort);
        setSort.add(clazz);
        for (Class clz : setSort) {
            Field[] declaredFields = clz.getDeclaredFields();
            for (Field f : declaredFields) {
                boolean isStatic = Modifier.isStatic(f.getModifiers());
                boolean isFinal = Modifier.isFinal(f.getModifiers());
                // Lets f.get read private fields; it runs before the skip check, so skipped fields
                // are made accessible as well.
                f.setAccessible(true);
                // Static and final fields are never written, and the name check skips any field
                // literally named class.
                if (isStatic || isFinal || f.getName().equals("class")) {
                    continue;
                }
                String fileName = f.getName();
                try {
                    Id idAnotation = f.getAnnotation(Id.class);
                    IgnoreAutoUpdate ignoreAutoUpdate = f.getAnnotation(IgnoreAutoUpdate.class);

                    // The @Id field never becomes part of the update, and @IgnoreAutoUpdate keeps
                    // any other field out of it.
                    if (ignoreAutoUpdate == null && idAnotation == null) {
                        String colName = fileName;
                        Object o = f.get(t);
                        // With ignoreNull true, a null value is skipped; with false, every
                        // eligible field is set, nulls included.
                        if (o != null||!ignoreNull) {
                            setOper.set(colName, o);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one field is logged and the loop goes on, so the update still
                    // carries the other fields.
                    log.error(e, "{}处理属性{}异常", t.getClass(), fileName);
                }
            }
        }
        return setOper;
    }

    /**
     * Adds each ancestor to clazzSet, nearest first, and recurses until getSuperclass returns null
     * above Object.
     */
    protected void loadAllSuperClass(Class oring, Set<Class> clazzSet) {
        Class superclass = oring.getSuperclass();
        if (superclass != null) {
            clazzSet.add(superclass);
            loadAllSuperClass(superclass, clazzSet);
        }
    }

    @Override
    public String save(T t) {
        try {
            Class            clazz     = t.getClass();
            Datastore        datastore = getDatastore(clazz);
            // A blank tenant id is filled from the context; a non-blank one is kept as given.
            if(StringUtil.isBlank(t.getTenantId())){
                t.setTenantId(AppParmUtil.getTenantId());
            }
            Key<T> save = datastore.save(t);

            // On a null key, or on any exception caught below, this method returns null after
            // logging, so callers check for null rather than catch.
            if (save == null) {
                return null;
            }
            Object id = save.getId();

            return id.toString();

        } catch (Exception e) {
            log.error("保存到mb,T:{},classname:{},object:{}", t, t.getClass().getName(), GsonUtil.objectToJsonString(t));
            log.error("mb存储异常,error:{}", e);

        }
        return null;
    }


    @Override
    public void delete(T t) {
        //从上下文中获取租户
        t.setTenantId(AppParmUtil.getTenantId());
        Class     clazz     = t.getClass();
        Datastore datastore = getDatastore(clazz);

        // Before the delete, the tenant id is always overwritten from the context, unlike save,
        // which only fills a blank one.
        datastore.delete(t);
    }

    @Override
    public List<T> queryList(T t) {
        return this.queryList(t, null);
    }

    @Override
    public List<T> queryList(T t, String orderBy, Integer size) {

        long cur = System.currentTimeMillis();
        Class clazz =  t.getClass();
        // A set mid short-circuits the query: the document with that _id is fetched, and the other
        // fields, orderBy and size are ignored, giving zero or one element.
        if(t.getMid()!=null){
            T   query       =  queryOne((Class<T>) t.getClass(),t.getMid().toString());
            List<T> result = new ArrayList<>();
            if(query!=null){
                result.add(query);
            }
            return result;
        }
        if(StringUtil.isBlank(t.getTenantId())){
            t.setTenantId(AppParmUtil.getTenantId());
        }
        // Morphia builds the filters from the example's non-null fields, so the tenant id filled
        // above becomes a filter whenever it is non-null.
        Query<T> ts      = getDatastore(clazz).queryByExample(t);
        // A null or non-positive size means no limit; for example, size 0 returns every match.
        if(size!=null&&size>0){
            ts.limit(size);
        }
        if(!Strings.isNullOrEmpty(orderBy)){
            // orderBy uses Morphia's sort syntax, where a leading minus sorts in descending order.
            ts.order(orderBy);
        }
        List<T> result  = ts.asList();
        cur   = System.currentTimeMillis();
        return result;
    }

    @Override
    public T queryOne(Class<T> t, String mid) {

        // mid must be a valid 24-hex-digit ObjectId string, or the ObjectId constructor throws;
        // get() returns null when nothing matches.
        return getDatastore(t).find(t,"_id",new ObjectId(mid)).get();
    }

    @Override
    public List<T> queryList(T t, String orderBy) {
        return this.queryList(t, orderBy, null);
    }


    @Override
    public List<T> listAll(Class<T> clazz) {
        // No example or tenant filter is applied, so every document in the class's collection is
        // returned.
        Query<T> ts = getDatastore(clazz).find(clazz);
        List<T> result = ts.asList();
        return result;
    }

    @Override
    public List<T> queryList(T t, String betweenField, Date startTime, Date endTime) {
        long cur = System.currentTimeMillis();
        Class clazz =  t.getClass();
        // As in the other queryList, a set mid returns the single matching document and the date
        // range is not applied.
        if(t.getMid()!=null){
            T   query       =  queryOne((Class<T>) t.getClass(),t.getMid().toString());
            List<T> result = new ArrayList<>();
            if(query!=null){
                result.add(query);
            }
            return result;
        }
        if(StringUtil.isBlank(t.getTenantId())){
            t.setTenantId(AppParmUtil.getTenantId());
        }
        // The range is half-open, with start inclusive and end exclusive, so midnight of one day
        // to midnight of the next covers exactly that day.
        Query<T> ts = getDatastore(clazz).queryByExample(t).
                filter(betweenField+" >=",startTime).
                filter(betweenField+" <",endTime);

        List<T> result =  ts.asList();
        return result;
    }
}

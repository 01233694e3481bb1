/*
 * Turns a decision session into a flat list of keyed values from ETL tables. A static block
 * collects the EtlCommon model classes once; per session, getCondition builds a query object for
 * each class from the session parameters, etlDataDao runs it, and parseVal expands the first row's
 * @Alias fields into one DecisionSessionVal per alias name. parseKeys lists every alias across all
 * classes, so keys that produced no value get a configured default.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.annotation.EtlCondition;
import com.galleto.datacenter.common.util.ReflectionUtil;
import com.galleto.datacenter.core.EtlDataCore;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.EtlDataDao;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.model.etl.EtlCommon;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EtlDataCoreImpl implements EtlDataCore {
    private static final Log log = TenantLog.get(EtlDataCoreImpl.class);
    @Autowired
    private EtlDataDao etlDataDao ;
    @Autowired
    private DefaultValConfDao defaultValConfDao;

    /**
     * Filled once by the static block and read by every call; HashSet gives no fixed order, so the
     * order in which classes are queried and defaults appended is not guaranteed.
     */
    public static final Set<Class> matchClazzSet = new HashSet<Class>();

    static {
        //扫描继承EtlCommon的model，只支持命名空间：com.galleto.datacenter.dal.dao.model.etl，不做配置
        log.info("#################################etl数据获取初始化开始##############################");
        // A scan failure is only logged, leaving the set empty or partial; with no classes,
        // queryEtlData returns an empty list.
        try {
            Set<Class<?>> classes = ReflectionUtil.getClasses("com.galleto.datacenter.dal.dao.model.etl");
            for (Class clazz : classes) {
                boolean isMatch = ReflectionUtil.implementsInterface(clazz, EtlCommon.class);
                if (isMatch) {
                    matchClazzSet.add(clazz);
                }
            }
            log.info("#################################etl数据获取初始化完成:{}##############################",matchClazzSet.toString());
        } catch (Exception e) {
            log.error(e, "etl数据获取初始化异常!!!!!!!");
        }
    }

    @Override
    public List<DecisionSessionVal> queryEtlData(DecisionSession session) {
        SessionContextWrapper wrapper = new SessionContextWrapper(session);
        Map<String, Object> allParam = wrapper.getAllParam();

        List<EtlCommon> conditoinList = new ArrayList<EtlCommon>();
        for(Class clazz: matchClazzSet){
            // A class whose instance cannot be built contributes no query, though its alias keys
            // still receive defaults below.
            EtlCommon condition = getCondition(clazz,session.getUserId(),allParam);
            //条件集合里面存放的是被实例化了的相应的类,供后面直接使用
            //如果没有取到条件，注意后续取值和条件数量不匹配
            if(condition==null){
                continue;
            }
            conditoinList.add(condition);
        }

        List<DecisionSessionVal> resultList = new ArrayList<DecisionSessionVal>();
        for (EtlCommon common : conditoinList) {
            List<EtlCommon> list = etlDataDao.queryList(common);
            EtlCommon result =null;
            // A null or empty result leaves this class's alias keys absent, so they are filled by
            // defaults below.
            if(list==null||list.isEmpty()){
                log.debug("[etl数据查询]类型{}条件{}获取不到数据",common.getClass().getName(),GsonUtil.objectToJsonString(common));
                continue;
            }else if(list.size()>1){
                log.debug("[etl数据查询]类型{}条件{}获取到{}条数据，期望值是一条",common.getClass().getName(),GsonUtil.objectToJsonString(common),list.size());
                //如果捞出的数据不止一条，取第一条
                result= list.get(0);
            }else{
                result= list.get(0);
            }
            List<DecisionSessionVal> decisionSessionVals = parseVal(result,session);
            resultList.addAll(decisionSessionVals);
        }
        //获取数据后放入set里面，便于后续判断是否取到值，如果取到值就不需要使用默认值。
        Set<String> strings = toSet(resultList);
        // Example: if the classes declare alias keys a, b and c but only a came back, b and c are
        // appended with defaultValConfDao values; a key returned with a null value still counts as
        // present and gets no default.
        Map<String, String> map = parseKeys();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String keyCn = entry.getValue();
            if(!strings.contains(key)) {
                DecisionSessionVal defaultVal =new DecisionSessionVal();
                defaultVal.setVal(defaultValConfDao.getDefaultVal(key));
                defaultVal.setKey(key);
                defaultVal.setKeyCn(keyCn);
                resultList.add(defaultVal);
            }
        }
        return resultList;
    }

    private Set<String> toSet(List<DecisionSessionVal> resultList) {
        Set<String> set = new HashSet<String>();
        for (DecisionSessionVal val : resultList) {
            String key = val.getKey();
            set.add(key);
        }
        return set;
    }

    private Map<String,String> parseKeys(){
        Map<String,String> varKey = new LinkedHashMap<String, String>();
        for(Class clazz: matchClazzSet){
            Field[] allFile = ReflectionUtil.getDeclaredAndInheritedFields(clazz, false);
            for (Field f : allFile) {
                Alias annotation = f.getAnnotation(Alias.class);
                if (annotation != null) {
                    //key 集
                    String[] alikeys = annotation.aliNames();
                    String[] nameCN = annotation.aliNameCN();
                    for(int i=0;i<alikeys.length;i++){
                        String alikey = alikeys[i];
                        String aliCn=alikey;
                        if(i<nameCN.length){
                            aliCn=nameCN[i];
                        }
                        varKey.put(alikey,aliCn);
                    }
                }
            }
        }
        return varKey;
    }

    /**
     * Each alias name becomes its own entry carrying the same field value, so one field with three
     * aliases adds three vals. An exception drops only the field being read, whose keys then
     * receive defaults in queryEtlData.
     */
    private List<DecisionSessionVal> parseVal(EtlCommon common,DecisionSession session) {
        Field[] allFile = ReflectionUtil.getDeclaredAndInheritedFields(common.getClass(), false);
        List<DecisionSessionVal> vals = new ArrayList<DecisionSessionVal>();
        for (Field f : allFile) {
            try {
                Alias annotation = f.getAnnotation(Alias.class);
                if (annotation != null) {
                    f.setAccessible(true);
                    //key 集
                    String[] aliKeys = annotation.aliNames();
                    String[] nameCNS = annotation.aliNameCN();
                    //取得的值
                    Object valObject = f.get(common);
                    DecisionSessionVal val =null;
                    for(int i=0;i<aliKeys.length;i++){
                        String alikey = aliKeys[i];
                        String aliCn= alikey;
                        if(i<nameCNS.length){
                            aliCn=nameCNS[i];
                        }
                       val =new DecisionSessionVal();
                       val.setVal(valObject);val.setKey(alikey);val.setKeyCn(aliCn);
                        vals.add(val);
                    }
                }
            }catch (Exception e){
                log.error("ETL数据获取异常",e);
            }
        }
        return vals;
    }


    /**
     * 根据 EtlCondition 注解从参数中构建查询条件
     */
    private EtlCommon getCondition(Class clazz,String userId,Map<String,Object> obj) {
        try {
            // Needs a no-argument constructor. Fields marked @EtlCondition take the parameter
            // named by annotation.name(); a required one with no parameter keeps its initial
            // value, while an optional one is set even to null, which throws for a primitive field
            // and makes the whole condition null.
            Field[] allFile = ReflectionUtil.getDeclaredAndInheritedFields(clazz, false);
            EtlCommon condition = (EtlCommon)clazz.newInstance();
            for (Field f : allFile) {
                f.setAccessible(true);
                boolean isSign = ReflectionUtil.signAnnotation(f, EtlCondition.class);
                if (isSign) {
                    //只有标注了 EtlCondition 的字段才进入设值阶段
                    EtlCondition annotation = f.getAnnotation(EtlCondition.class);
                    //取值别名
                    String name = annotation.name();
                    Object val = obj.get(name);
                    //如果是必填的且值为空，就不设值
                    if(val==null&& annotation.isrequire()){
                        continue;
                    }
                    f.set(condition, val);
                }
            }
            // Set after the annotated fields, so the session's user id is used whatever the
            // parameters contain.
            condition.setUserId(userId);
            return condition;
        } catch (Exception e) {
            // Any reflection or instantiation error returns null, which queryEtlData treats as no
            // condition for that class.
            log.error(e, "ETL数据查询条件初始化异常");
            return null;
        }
    }
}

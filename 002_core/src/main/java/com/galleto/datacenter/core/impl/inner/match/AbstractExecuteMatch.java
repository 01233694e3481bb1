/*
 * Runs one cross-check task asynchronously and produces a list of InnerVar risk variables. call()
 * runs preCheck, runs invokeMatch only when that check passes, and always runs postProcess in a
 * finally block before returning the shared result list. Subclasses fill that list and read their
 * parameters from the input map. Helpers here read one field from MongoDB, preferring a value
 * already present in input, check a config switch that decides whether a variable is computed, and
 * build an InnerVar from a key enum entry.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.SpringContextUtil;
import com.galleto.datacenter.core.bean.InnerVar;
import com.galleto.datacenter.core.common.EnumInnerMatchMongnDB;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Sorts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bson.Document;
import org.bson.conversions.Bson;

/**
 * @description: 内部征信交叉验证抽象类
 */
public abstract class AbstractExecuteMatch implements Callable<List<InnerVar>> {

    //数据库名
    protected String dbName = EnumInnerMatchMongnDB.MONGODB_DATABASE_NAME.getKey();
    protected String dbName_three = EnumInnerMatchMongnDB.MONGODB_DATABASE_THREE_NAME.getKey();
    //接口任务名称
    private String name;
    //集合默认每次查询数量
    static int limit_count_apply    = 1000;
    static int limit_count_refuse   = 200;
    static int limit_count_overdue  = 200;
    static int limit_pageRows       = 200;
    static int limit_pageNum        = 1;
    //调用结果
    protected List<InnerVar> result = new ArrayList<>();
    //调用输入条件
    protected Map<String,Object> input = new HashMap<>();


    //日志
    public final Log log = TenantLog.get(this.getClass());

    /**
     * Any exception from preCheck or invokeMatch is logged and swallowed, so the caller gets an
     * empty or partial result instead of an exception. An exception thrown by postProcess in the
     * finally block still propagates.
     */
    @Override
    public List<InnerVar> call() throws Exception { //异步查询

        log.info("["+this.getName()+"]开始运行...","");
        try {

            boolean flag=this.preCheck(); //预检

            if (flag) { //数据正常

                this.invokeMatch(); //执行抽象方法
            }


        }catch (Exception e)
        {
            e.printStackTrace();
            log.error("AbstractExecuteMatch 交叉运行 出现异常..."+e,"");
        }
        finally
        {
            this.postProcess(); //结束
        }

        log.info("["+this.getName()+"]结束运行...","");



        // Returns the field itself rather than a copy.
        return this.result;

    }

    public abstract boolean preCheck(); //前置条件检查

    public abstract void invokeMatch(); //调用方法

    public abstract void postProcess(); //程序后置工作

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取集合中一个字段的值，输入条件中已有该字段时直接取输入值
     */
    protected String getValueByCollectionQuerySimpleType(String collectionName, Bson query, String getStr) {

        String result = "";

        log.info("查找参数collection:" + collectionName + "    query:" + query + "    getstr:" + getStr);

        // An existing non-blank input value under the same key skips the database query. The cast
        // assumes a String, so any other type throws ClassCastException.
        if (this.input.containsKey(getStr) && !StringUtil.isBlank((String)this.input.get(getStr))) {


            result = (String) this.input.get(getStr);

        } else {

            MongoCollection<Document> coll =
                    MongoUtil.getInstance().getCollection(this.dbName, collectionName);

            FindIterable<Document> documents;

            // For these two collections the newest document by descending _id is taken; ObjectId
            // values grow with insertion time. Other collections return whichever single document
            // the server yields first.
            if (collectionName.equals(EnumInnerMatchMongnDB.USER_BASIC_INFO.getKey())
                    ||
                    collectionName.equals(EnumInnerMatchMongnDB.CARD_BIND.getKey())) {
                documents = coll.find(query).sort(Sorts.descending(new String[]{"_id"})).limit(1);
            } else {
                documents = coll.find(query).limit(1);
            }

            Document uid_doc = new Document();

            // A missing document and a missing or blank field both return null, so the
            // empty-string initial value is never returned.
            if (!documents.iterator().hasNext()) {
                documents.iterator().close();
                return null;
            }
            uid_doc = documents.iterator().next();
            if (!uid_doc.containsKey(getStr) || !StringUtil.isNotBlank(uid_doc.getString(getStr))) {
                documents.iterator().close();
                return null;
            }

            result = uid_doc.getString(getStr);
            documents.iterator().close();

        }

        return result;
    }


    /**
     * 配置数据库查询风险变量是否开启
     */
    protected boolean isCalculateVar(String varEnName){
        // Only the config value "0" disables the variable. Any other value, null, or an exception
        // while fetching the bean or value returns true. For example, "1" gives true and "0" gives
        // false.
        try {
            DeployIntegration deployIntegration = (DeployIntegration) SpringContextUtil.getBean("deployIntegration");

            String isOpen =  (String) deployIntegration.getDeployBeanByValName(String.class, varEnName, false);
            log.info("isCalculateVar变量:{},开关配置值：{},{}计算变量,userId:{}",varEnName,isOpen,"0".equals(isOpen)?"不":"",this.input.get("USER_ID"));
            if(!"0".equals(isOpen)){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return true ;
        }
        return false ;
    }


    /**
     * 创建一个默认变量新对象
     */
    protected InnerVar newInnerVar(InnerMatchVarKey varKey, Object val) {
        // Copies both the key and the Chinese label from the enum entry; val is stored as given,
        // including null.
        InnerVar var = new InnerVar();
        var.setKey(varKey.getKey());
        var.setKeyCn(varKey.getKeyCn());
        var.setVal(val);
        return var;
    }



    public Map<String, Object> getInput() {
        return input;
    }

    public void setInput(Map<String, Object> input) {
        this.input = input;
    }
}

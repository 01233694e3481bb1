/*
 * Caches the tenant's tag configuration rows and finds one by tag code. The container-built bean
 * stores itself in a static field after injection, so instances created later with new reuse its
 * DAO. An instance created before that has no DAO.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.dal.dao.TagConfDao;
import com.galleto.datacenter.dal.dao.model.tag.TagConfModel;
import com.galleto.lang.common.util.AppParmUtil;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class TagConf implements InitializingBean {
    @Autowired
    private TagConfDao tagConfDao;
    /**
     * 容器创建的实例，手动创建的实例从中取得 DAO
     */
    private static TagConf prototype;
    /**
     * Copies the DAO only when the container bean has already run afterPropertiesSet.
     */
    public TagConf() {
        if(prototype!=null) {
            tagConfDao = prototype.tagConfDao;
        }
    }

    private List<TagConfModel> tagConfModels;

    public   TagConfModel  getByTagCode(String name){
        TagConfModel condition = new TagConfModel();
        condition.setTenantId(AppParmUtil.getTenantId());
        // Loaded once per instance on the first lookup, filtered by the tenant current at that
        // moment, and reused for all later calls.
        if (tagConfModels==null){
             tagConfModels = tagConfDao.queryList(condition);
        }
        if(tagConfModels==null){
            throw  new NullPointerException("租户号"+ AppParmUtil.getTenantId()+"标签未配置");
        }
        for(TagConfModel model:tagConfModels){
              if(model.getTagCode().equals(name)){
                  return  model;
              }
        }
        // Unknown codes raise NullPointerException naming the tenant and code, so callers such as
        // Tag fail rather than receive null.
        throw  new NullPointerException("租户号"+ AppParmUtil.getTenantId()+"标签未配置,属性名:"+ name);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        this.prototype =this;
    }
}

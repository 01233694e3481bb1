/*
 * Builds decision variables from the data-platform integration in two ways. queryUserData fetches
 * a user-data response, copies it into UserDataUtilBean, and has parse turn each Alias-annotated
 * field into one DecisionSessionVal per alias name. queryAddressBooKvar turns each entry of the
 * address-book result map into one DecisionSessionVal. Both paths fall back to DefaultValConfDao
 * when a value is missing. Every public path catches exceptions, logs a warning and returns a list
 * instead of throwing. listField and check exist only to support parse, and no state is kept
 * between calls beyond the injected collaborators.
 */
package com.galleto.datacenter.core.vars.impl;

import com.galleto.datacenter.core.vars.DspAddressBookVar;
import com.galleto.datacenter.core.vars.impl.bean.UserDataUtilBean;
import com.galleto.datacenter.dal.dao.DefaultValConfDao;
import com.galleto.datacenter.dal.dao.model.DataFieldBean;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.service.DspAddressBookIntegration;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.wandaph.dsp.facade.pojo.response.QueryUserDataResponse;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DspAddressBookVarImpl implements DspAddressBookVar{

    private static final Log    log = TenantLog.get(DspAddressBookVarImpl.class);

    @Autowired
    private DspAddressBookIntegration dspAddressBookIntegration;

    @Autowired
    private DefaultValConfDao defaultValConfDao;

    /**
     * 获取决策变量 数据中台
     */
    @Override
    public List<DecisionSessionVal> queryUserData(String userId){
        try {
            // A null response returns an empty list without consulting defaults, so no
            // default-valued variables are produced in that case.
            QueryUserDataResponse response = dspAddressBookIntegration.queryUserData(userId);
            if (response==null){
                return new ArrayList<>();
            }
            UserDataUtilBean bean = new UserDataUtilBean();
            // BeanUtil.copyProperties is relied on to fill the bean's annotated fields from the
            // response; parse only sees what lands in the bean.
            BeanUtil.copyProperties(response,bean);
            List<DecisionSessionVal> parse = parse(bean);
            return parse;
        }catch (Exception e){
            log.warn(e,"[userdata]获取用户{}数据失败",userId);
            return new ArrayList<>();
        }
    }

    /**
     * Emits one variable per alias name of every Alias field, in the order getDeclaredFields
     * returns them. It uses the field value or, when check rejects that value, the default
     * configured for the alias. Example: a null homeAddrCity with a default configured for
     * T01_HOME_ADDR_CITY yields key T01_HOME_ADDR_CITY, that default as value and keyCn 家庭地址-市;
     * with no default configured, the alias is skipped. Any reflection or lookup exception
     * discards everything collected and returns an empty list.
     */
    public List<DecisionSessionVal> parse(UserDataUtilBean pojo){
        if (pojo==null){
            return new ArrayList<>();
        }
        try {
            List<Field> fields = listField(pojo.getClass());
            List<DecisionSessionVal> result = new ArrayList();
            List<String> keys = new ArrayList<>();
            for (Field f : fields) {
                // The annotation is never null here because listField keeps only Alias-annotated
                // fields.
                Alias annotation = f.getAnnotation(Alias.class);
                // The bean's fields are private; without this call f.get throws and the whole
                // parse returns empty.
                f.setAccessible(true);
                String[] aliaNamArr = annotation.aliNames();
                String[] nameCNArr = annotation.aliNameCN();
                Object fieldVal = f.get(pojo);
                for (int i= 0;i< aliaNamArr.length;i++) {
                    String aliasName = aliaNamArr[i];
                    Object val = fieldVal;
                    if (!check(val)){
                        DataFieldBean defaultValBean = defaultValConfDao.getDefaultValBean(aliasName);
                        if (defaultValBean==null){
                            log.warn("[userdata]获取key:{}默认值失败",aliasName);
                            continue;
                        }
                        val = defaultValBean.getDefaultVal();
                    }
                    // aliNameCN is indexed by alias position, so it must have at least as many
                    // entries as aliNames, or the resulting exception empties the whole result.
                    String nameCn = nameCNArr[i];
                    // The first field to claim an alias wins and later ones are skipped. This
                    // check runs after the default lookup, so a duplicate with a missing value
                    // still triggers one lookup.
                    if (keys.contains(aliasName)){
                        System.out.println("存在重复的别名:"+f.getName()+" 别名:"+aliasName);
                        continue;
                    }
                    DecisionSessionVal decisionSessionVal = new DecisionSessionVal();
                    decisionSessionVal.setVal(val);
                    decisionSessionVal.setKey(aliasName);
                    decisionSessionVal.setKeyCn(nameCn);
                    result.add(decisionSessionVal);
                }
            }
            return result;
        }catch (Exception e){
            log.warn(e,"字段解析异常{}",GsonUtil.objectToJsonString(pojo));
            return new ArrayList<>();
        }
    }

    /**
     * Rejects null and, for String values, text that StringUtil.isBlank reports as blank; any
     * non-null value of another type passes.
     */
    private boolean check(Object val){
        if (val==null){
            return false;
        }

        if (val instanceof String){
            if (StringUtil.isBlank(val.toString())){
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps only fields declared on the given class itself that carry Alias; inherited fields are
     * never examined.
     */
    private static List<Field> listField(Class aClass) {
        Field[] declaredFields = aClass.getDeclaredFields();
        if (declaredFields == null || declaredFields.length < 1) {
            return new ArrayList<>();
        }
        List<Field> result = new ArrayList<>();
        for (Field f : declaredFields) {
            Alias annotation = f.getAnnotation(Alias.class);
            if (annotation == null) {
                continue;
            }
            result.add(f);
        }
        return result;
    }


    /**
     * 获取通讯录
     */
    @Override
    public List<DecisionSessionVal> queryAddressBooKvar(String userId,
                                                        List<String> relationMobile) {

        List<DecisionSessionVal> result = new ArrayList<>();
        try {
            UserAddressBookResponse userAddressBookResponse =
                  dspAddressBookIntegration.queryUserAddress(userId,relationMobile);
            // A null response is replaced by an empty one, so the steps below find no entries
            // instead of failing.
            if (userAddressBookResponse==null){
                log.warn("[通讯录变量计算]获取通讯录结果为");
                userAddressBookResponse = new UserAddressBookResponse();
            }
            Map<String, Object> resultMap = userAddressBookResponse.getResultMap();
            // A null map is treated as empty, which produces an empty result.
            if (resultMap==null){
                resultMap = new HashMap<>();
                userAddressBookResponse.setResultMap(resultMap);
            }
            Set<Map.Entry<String, Object>> entries = resultMap.entrySet();
            for (Map.Entry<String, Object> entry:entries){
                // 获取变量key
                String key = entry.getKey();
                // Blank keys are skipped before any default lookup is made for them.
                if (StringUtil.isBlank(key)){
                    continue;
                }
                Object value = entry.getValue();
                // The default configuration supplies the Chinese name and a fallback value;
                // without it, keyCn stays empty.
                DataFieldBean defaultValBean = defaultValConfDao.getDefaultValBean(key);
                String keyCn = "";
                Object val = null;
                if (defaultValBean!=null){
                    keyCn = defaultValBean.getFieldCn();
                    val = defaultValBean.getDefaultVal();
                }
                // A non-null returned value always overrides the default, which only applies when
                // the map holds null. Example: a null value with a configured default of 0 gives
                // 0, while a returned 5 gives 5 either way.
                if (value!=null){
                    val = value;
                }
                // A key is dropped only when both the returned value and the default are null.
                if (val==null){
                    log.warn("DSP变量{},未获取到值,可能DSP未返回值并且，未配置默认属性值",key);
                    continue;
                }
                DecisionSessionVal decisionSessionVal = new DecisionSessionVal();
                decisionSessionVal.setVal(val);
                decisionSessionVal.setKey(key);
                decisionSessionVal.setKeyCn(keyCn);
                result.add(decisionSessionVal);
            }
        }catch (Exception e){
            log.warn(e,"通讯录变量获取失败");
        }
        return result;
    }

    private Object getValWithDefault(String val){
        if (StringUtil.isBlank(val)){
            Object defaultVal = EnumIcdmDataType.CHAR.getDefaultVal();
            return defaultVal;
        }
        return val;
    }

}

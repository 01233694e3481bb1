/*
 * Turns an object into an ordered map from names to field values using reflection. Each field is
 * keyed by its Alias names or, without the annotation, by its field name. Only fields declared by
 * the object's own class are read, in the order reflection returns them.
 */
package com.galleto.datacenter.common.util;

import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析实体别名
 */
public class ParseAliasUtil {

    private static final Log log = TenantLog.get(ParseAliasUtil.class);

    private ParseAliasUtil(){}

    /**
     * Returns null for a null bean. One field can fill several keys. If a name is already in the
     * map, the first value stays and the repeat is logged. Any exception is logged and the entries
     * collected so far are returned.
     */
    public static Map<String,Object> toMap(Object bean){
        if(bean==null){
            return null;
        }
        Map<String,Object> result = new LinkedHashMap<>();
        try {
            List<Field> fields = listField(bean.getClass());
            for (Field f : fields) {
                // Needed so f.get can read private fields.
                f.setAccessible(true);
                Alias annotation = f.getAnnotation(Alias.class);
                String[] strings = null;
                if(annotation==null){
                    strings = new String[]{f.getName()};
                }else{
                    strings = annotation.aliNames();
                }
                Object val = f.get(bean);
                for(String aliasName:strings){
                    if(result.containsKey(aliasName)){
                        log.warn("{}存在重复的别名:{} 别名:{}",bean,f.getName(),aliasName);
                    }else{
                        result.put(aliasName,val);
                    }
                }
            }
            return result;

        }catch (Exception e){
            log.warn(e,"解析异常");
            return result;
        }

    }

    /**
     * 获取属性
     */
    private static List<Field> listField(Class aClass){
        // A class with no declared fields gives null here, which makes the loop in toMap throw and
        // return its empty map through the catch.
        Field[] declaredFields = aClass.getDeclaredFields();
        if(declaredFields==null||declaredFields.length<1){
            return null;
        }
        List<Field> result = new ArrayList<>();
        for(Field f:declaredFields){
            String name = f.getName();
            if(!name.equals("class")){
                result.add(f);
            }
        }
        return result;
    }
}

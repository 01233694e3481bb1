/*
 * Turns an annotated user-info object into alias-keyed values by reflection. listField picks the
 * class's own fields that carry @Alias. tranAndDefaultVal fills nulls with type-based defaults and
 * normalizes dates, decimals and booleans. userInfoToList and userInfoToMap read each field once
 * and emit it under every alias it declares, skipping any alias already emitted. userInfoMapCn
 * maps aliases to Chinese labels without reading values.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumBoolean;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserParseUtil {
    private UserParseUtil() {
    }

    /**
     * Placeholder stored for null numeric and date fields; String and Boolean nulls get
     * defaultCharVal instead.
     */
    private static final Integer defaultVal = 999999;
    private static final String defaultCharVal = "NA";

    /**
     * Returns null for a null pojo. For each alias of each annotated field it emits a VarBean
     * holding the alias, the entry at the same index of aliNameCN, and the converted value, so
     * aliNameCN must be at least as long as aliNames. Any failure is printed and rethrown as a
     * RuntimeException.
     */
    public static List<VarBean> userInfoToList(UserInfoPojo pojo) {
        if (pojo == null) {
            return null;
        }
        try {
            List<Field> fields = listField(pojo.getClass());
            List<VarBean> varBeanList = new ArrayList<VarBean>();
            Map<String, Object> varMap = new LinkedHashMap<>();
            for (Field f : fields) {
                Alias annotation = f.getAnnotation(Alias.class);
                f.setAccessible(true);
                String[] aliaNamArr = annotation.aliNames();
                String[] nameCNArr = annotation.aliNameCN();
                Object val = f.get(pojo);
                for (int i = 0; i < aliaNamArr.length; i++) {
                    String aliasName = aliaNamArr[i];
                    String nameCn = nameCNArr[i];
                    // varMap only tracks aliases already emitted. When two fields share an alias,
                    // the field reached first keeps it, and the later one is reported and skipped.
                    if (varMap.containsKey(aliasName)) {
                        System.out.println("存在重复的别名:" + f.getName() + " 别名:" + aliasName);
                        continue;
                    }
                    // val is replaced in place, so from the second alias on it is already
                    // converted. A Date, for example, becomes a yyyyMMdd String once and then
                    // stays that String.
                    val = tranAndDefaultVal(f, val);
                    varMap.put(aliasName, val);

                    VarBean bean = new VarBean();
                    bean.setKeyCn(nameCn);
                    bean.setKey(aliasName);
                    bean.setVal(val);
                    varBeanList.add(bean);
                }
            }
            return varBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("字段处理异常", e);
        }
    }

    /**
     * Returns an empty map for a null class. Unlike the other methods, a repeated alias is
     * overwritten, so the last field's label wins while the key keeps its first insertion
     * position.
     */
    public static Map<String, String> userInfoMapCn(Class clazz) {
        Map<String, String> varMap = new LinkedHashMap<>();
        if (clazz == null) {
            return varMap;
        }
        List<Field> fields = listField(clazz);
        for (Field f : fields) {
            Alias annotation = f.getAnnotation(Alias.class);
            String[] aliaNamArr = annotation.aliNames();
            String[] nameCNArr = annotation.aliNameCN();
            for (int i = 0; i < aliaNamArr.length; i++) {
                String aliasName = aliaNamArr[i];
                String nameCn = nameCNArr[i];
                varMap.put(aliasName, nameCn);
            }
        }
        return varMap;
    }

    /**
     * Uses the same traversal and duplicate rule as userInfoToList, but returns alias to converted
     * value without Chinese names.
     */
    public static Map<String, Object> userInfoToMap(UserInfoPojo pojo) {
        if (pojo == null) {
            return null;
        }
        try {
            List<Field> fields = listField(pojo.getClass());
            Map<String, Object> result = new LinkedHashMap<>();
            for (Field f : fields) {
                Alias annotation = f.getAnnotation(Alias.class);
                f.setAccessible(true);
                String[] strings = annotation.aliNames();
                Object val = f.get(pojo);
                for (String aliasName : strings) {
                    if (result.containsKey(aliasName)) {
                        System.out.println("存在重复的别名:" + f.getName() + " 别名:" + aliasName);
                        continue;
                    }
                    val = tranAndDefaultVal(f, val);
                    result.put(aliasName, val);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("字段处理异常", e);
        }
    }

    private static List<Field> listField(Class aClass) {
        Field[] declaredFields = aClass.getDeclaredFields();
        if (declaredFields == null || declaredFields.length < 1) {
            return null;
        }
        List<Field> result = new ArrayList<Field>();
        for (Field f : declaredFields) {
            String name = f.getName();
            if (name.equals("class")) {
                continue;
            }
            Alias annotation = f.getAnnotation(Alias.class);
            if (annotation != null) {
                result.add(f);
            }
        }
        return result;
    }

    /**
     * Nulls become defaults by declared type: Integer or Long gives 999999, BigDecimal gives
     * 999999.0 as a Double, Date gives "999999", and String or Boolean gives "NA"; any other type
     * stays null. Non-null values are matched by exact runtime class, so a Date subclass is not
     * formatted.
     */
    private static Object tranAndDefaultVal(Field f, Object val) {
        if (val == null) {
            //按字段类型填充默认值
            Class<?> type = f.getType();
            if (type == Integer.class || type == Long.class) {
                val = defaultVal;
            } else if (type == BigDecimal.class) {
                val = new Double(defaultVal);
            } else if (type == Date.class) {
                val = defaultVal + "";
            } else if (type == String.class) {
                val = defaultCharVal;
            } else if (type == Boolean.class || type == boolean.class) {
                val = defaultCharVal;
            }
        } else {
            if (val.getClass() == Date.class) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date date = (Date) val;
                val = format.format(date);
            } else if (val.getClass() == BigDecimal.class) {
                // Converts through the decimal text; for example, BigDecimal 12.50 becomes Double
                // 12.5.
                val = Double.valueOf(val.toString());
            } else if (val.getClass() == Boolean.class || val.getClass() == boolean.class) {
                Boolean trueOrFalse = (Boolean) val;
                EnumBoolean match = EnumBoolean.match(trueOrFalse);
                val = match.getCode();
            }
        }
        return val;
    }

}

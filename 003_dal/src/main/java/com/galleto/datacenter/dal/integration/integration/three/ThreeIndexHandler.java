/*
 * Base class for per-company data handlers. Subclasses fetch and parse their data into a
 * ThreeCollections and name the company code they serve. On Spring initialization, each instance
 * registers itself with ThreeIndexFactory. The static helpers use reflection to turn a plain
 * object into a list of ThreeKV, reading fields marked with VarTag or Alias. They coerce each
 * value into the number, date or string form its type asks for, and fall back to the type default
 * for null, blank or unparsable input.
 */
package com.galleto.datacenter.dal.integration.integration.three;

import com.galleto.datacenter.common.EnumDataComp;
import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeCollections;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.datacenter.dal.integration.integration.common.VarTag;
import com.galleto.datacenter.facade.pojo.Alias;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;

/**
 * 第三方接口指标解析类
 *
 */
public abstract class ThreeIndexHandler implements InitializingBean {

	private static final Log log = TenantLog.get(ThreeIndexHandler.class);

	/**
	 * 解析数据并构建三大集合（指标、标签、变量）
	 *
	 * @param msg
	 *            查询信息
	 * @throws Exception
	 */
	public abstract ThreeCollections analysisAndCreateThreeKV(QMsg msg)
			throws Exception;


	/**
	 * 根据java对象转换成变量对象
	 *
	 * @param t
	 *            业务实际对象
	 * @return 变量对象
	 */
	@SuppressWarnings("rawtypes")
	public static <T> List<ThreeKV> parseVarBean(T t) {
		List<ThreeKV> kvs = new ArrayList<>();
		if (null == t) {// 对象为空
			return kvs;
		}
		// getDeclaredFields returns only fields declared on the object's own class, so inherited
		// fields are never read.
		Class clazz = t.getClass();

		// 得到类的所有成员变量
		Field[] declaredFields = clazz.getDeclaredFields();
		if (null == declaredFields || declaredFields.length < 1) {// 没有需要注入的字段
			return kvs;
		}
		// 取指标的可能标识
		for (Field field : declaredFields) {
			VarTag annotation = field.getAnnotation(VarTag.class);
			if (annotation != null) { // 有注解

				// 优先取枚举扩展变量定义，否则取注解上的key
				EnumExtVarKey enumExtVarKey = annotation.enumExtVar();
				String key = null, keyCn = null;
				// Whenever enumExtVar returns non-null, its key and Chinese name win over the
				// annotation's own key and keyCn.
				if (null != enumExtVarKey) {
					key = enumExtVarKey.getKey();
					keyCn = enumExtVarKey.getKeyCn();
				} else {
					key = annotation.key();
					keyCn = annotation.keyCn();
				}

				// A field with a blank key or no type is skipped and produces no ThreeKV.
				if (StringUtils.isBlank(key)) {
					log.debug("变量配置类：{}未配置key", t.getClass().getName());
					continue;
				}
				EnumIcdmDataType type = annotation.type();
				if (null == type) {
					log.warn("变量key:{}未指定类型", key);
					continue;
				}
				ThreeKV kv = new ThreeKV();
				kv.setKey(key);
				kv.setKeyCn(keyCn);
				kv.setType(type);
				// Makes private fields readable. If reading or converting one field fails, that
				// field is logged and dropped while the rest continue.
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				try {
					Object fieldValue = field.get(t);
					Object val = getVal(type, fieldType, annotation, fieldValue);
					// The number and string helpers never return null, so this fallback can only
					// act on the result of the date formatting.
					val = null == val ? type.getDefaultVal() : val;// 默认值
					kv.setValue(val);
					kvs.add(kv);
				} catch (Exception e) {
					log.warn(e, "变量key:{}值类型匹配失败", key);
					continue;
				}
			}
		}

		return kvs;
	}

	/**
	 * 根据指标类型获取正确的值
	 *
	 * @param type
	 * @param fieldType
	 * @param annotation
	 * @param fieldValue
	 * @return
	 */
	private static Object getVal(EnumIcdmDataType type, Class<?> fieldType,
			VarTag annotation, Object fieldValue) {
		// 指标值
		Object val = null;
		// NUM branch: plain integers keep their whole value (an int where it fits, a long beyond),
		// all other values go through the looser number path.
		if (type == EnumIcdmDataType.NUM) {// 注意顺序
			if (null != fieldValue
					&& (fieldValue.getClass() == int.class || fieldValue instanceof Integer
							|| fieldValue.getClass() == long.class ||
							fieldValue instanceof Long || // 提升健壮性
					(fieldValue instanceof String && ((String) fieldValue)
							.trim().matches("^-{0,1}\\d+$")))) {// 注意两个判断顺序颠倒会出现空指针
				// Both branches make the same call. For example, Integer 42 stays 42, and the
				// string " -7 " becomes -7 after trimming.
				val = getNumWithDefault(fieldValue);
			} else {// int notnull 时，转型无法正常接收，因此要通过弱转型接收数据
				val = getNumWithDefault(fieldValue);
			}
		} else if (EnumIcdmDataType.DATE == type) {
			// A value that is not a Date, such as a preformatted string, keeps its string form,
			// and null gets the CHAR default.
			if (null == fieldValue || !(fieldValue instanceof Date)) {
				val = getCharWithDefault(fieldValue);
			} else {
				String format = annotation.format();
				Date date = (Date) fieldValue;
				val = DateUtil.formatDate(date, format);
			}
		} else {
			val = getCharWithDefault(fieldValue);// 如果不是date 或num 使用 string接收
		}
		return val;
	}

	/**
	 * 字符类型匹配
	 *
	 * @param val
	 * @return
	 */
	public static String getCharWithDefault(Object val) {
		// Blankness is tested on toString, so a whitespace-only string also gets the CHAR default.
		if (null == val || StringUtil.isBlank(val.toString()))
			return EnumIcdmDataType.CHAR.getDefaultVal().toString();
		return val.toString();
	}

	/**
	 * 整数类型匹配
	 *
	 * @param val
	 * @return
	 */
	public static int getIntWithDefault(Object val) {
		try {
			Number numWithDefault = getNumWithDefault(val);
			// The cast truncates doubles toward zero, so "3.9" gives 3 and "-3.9" gives -3, while
			// int results pass through unchanged.
			if (numWithDefault != null && !(numWithDefault instanceof Long)) {
				double num = Double.valueOf(numWithDefault + "");
				return (int) num;
			}
		} catch (Exception e) {
			log.warn(e, "将{}强转成数值类型发生异常", val);
		}
		// Reached when conversion throws or the value is beyond the int range; the NUM default is
		// cast to int.
		return (int) (EnumIcdmDataType.NUM.getDefaultVal());
	}

	/**
	 * 匹配数值
	 *
	 * @param valObj
	 * @return
	 */
	public static Number getNumWithDefault(Object valObj) {

		if (valObj == null) {
			return (int) (EnumIcdmDataType.NUM.getDefaultVal());
		}

		String val = valObj.toString();
		if (StringUtil.isBlank(val)) {
			return (int) (EnumIcdmDataType.NUM.getDefaultVal());
		}

		val = val.trim();
		// Accepts only an optional minus followed by digits, dots or backslashes, so "1e5" or "+3"
		// get the default. Strings such as "1.2.3" or ".5" pass this check but match neither
		// pattern below, so they also end at the default.
		if (!val.matches("-{0,1}[\\d\\\\.]+")) {
			return (int) (EnumIcdmDataType.NUM.getDefaultVal());
		}

		try {
			// A decimal needs digits on both sides of a single dot; for example, "-2.50" returns
			// the double -2.5.
			if (val.matches("^-{0,1}\\d+[\\.]\\d+$")) {
				double dVal = Double.valueOf(val.trim());
				return dVal;
			} else if (val.matches("^-{0,1}\\d+$")) {
				// An int where the value fits, and a long beyond, such as "3000000000".
				long lVal = Long.valueOf(val.trim());
				return lVal == (int) lVal ? (Number) (int) lVal : (Number) lVal;
			}
		} catch (NumberFormatException e) {
			// Reached when an integer string exceeds the long range, for example twenty digits, so
			// the NUM default is returned.
			log.warn(e, "将{}强转成数值类型发生异常", val);
		}
		return (int) (EnumIcdmDataType.NUM.getDefaultVal());
	}


	/**
	 * Builds one ThreeKV for each field carrying Alias, using only the first alias name and the
	 * first Chinese name. Unlike parseVarBean, it sets no type and keeps the raw field value.
	 */
	public static <T> List<ThreeKV> pojoAliasToVarBean(T t){
        List<ThreeKV> kvs = new ArrayList<>();
        if (null == t) {// 对象为空
            return kvs;
        }
        Field[] declaredFields = t.getClass().getDeclaredFields();
        for (Field field : declaredFields){
            field.setAccessible(true);
            Alias alias = field.getAnnotation(Alias.class);
            if (alias != null){
                ThreeKV kv = new ThreeKV();
                // aliNames and aliNameCN must each hold at least one element. Otherwise this
                // indexing throws outside the try and aborts the whole call.
                kv.setKey(alias.aliNames()[0]);
                kv.setKeyCn(alias.aliNameCN()[0]);
                Object fieldVar = null;
                try {
                    fieldVar = field.get(t);
                    // Null and the empty string are both replaced by a default chosen from the
                    // field's declared type.
                    if(null == fieldVar || "".equals(fieldVar)){
                        setDefaultVal(kv, field);
                    } else{
                        kv.setValue(fieldVar);
                    }
                } catch (Exception e) {
                    log.warn(e, "变量{}值类型匹配失败", kv.getKey());
                }
                // The entry is added even when the read threw, in which case no value was set on
                // it.
                kvs.add(kv);
            }
        }
        return kvs;
    }

    /**
     * 设置默认值
     * @param kv
     * @param field
     */
    public static void setDefaultVal(ThreeKV kv, Field field){
        // Only fields declared exactly as String or Integer get a default ("NA" or 999999); any
        // other type leaves the value unset.
        if(field.getGenericType().equals(String.class)){
            kv.setValue("NA");
        }
        else if(field.getGenericType().equals(Integer.class)){
            kv.setValue(999999);
        }
    }


	/**
	 * Must be non-null, because register rejects a handler without a company code.
	 */
	public abstract EnumDataComp getCom();

	@Override
	public void afterPropertiesSet() throws Exception {
		// Runs after Spring sets the bean's properties, so each handler bean registers itself and
		// replaces any earlier entry for its company code.
		ThreeIndexFactory.register(this); // 注册
	}


}

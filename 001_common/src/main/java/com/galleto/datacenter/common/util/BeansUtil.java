/*
 * Copies readable, non-null bean properties from one object onto the writable, same-named
 * properties of another, leaving target values alone where the source holds null.
 */
package com.galleto.datacenter.common.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ClassUtils;

/**
 * bean拷贝工具类
 */
public class BeansUtil {

    private BeansUtil() {
    }

    /**
     * 把source中不为null的属性拷贝到target中同名、类型兼容的属性上, ignoreProperties中的属性不拷贝。
     * 注意第一个参数是目标。
     */
    public static void beanCopyWithoutNull(Object target, Object source, String... ignoreProperties) {
        if (target == null || source == null) {
            return;
        }
        List<String> ignored = Arrays.asList(ignoreProperties);
        // Walks the target's properties, so properties only the source has are ignored; properties
        // without a setter are skipped before any lookup.
        for (PropertyDescriptor targetPd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            Method writer = targetPd.getWriteMethod();
            if (writer == null || ignored.contains(targetPd.getName())) {
                continue;
            }
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
            // Copies only when the getter's return type fits the setter's parameter, so a String
            // property never lands on an Integer one; mismatches are skipped silently.
            if (sourcePd == null || sourcePd.getReadMethod() == null
                    || !ClassUtils.isAssignable(writer.getParameterTypes()[0], sourcePd.getReadMethod().getReturnType())) {
                continue;
            }
            try {
                Object value = sourcePd.getReadMethod().invoke(source);
                if (value != null) {
                    writer.invoke(target, value);
                }
            } catch (Exception e) {
                // A reflective failure aborts the rest of the copy; properties already set before
                // it stay set.
                throw new IllegalStateException("属性拷贝失败:" + targetPd.getName(), e);
            }
        }
    }
}

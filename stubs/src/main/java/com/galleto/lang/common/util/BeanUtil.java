package com.galleto.lang.common.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the maker's base library (com.galleto.lang): copies the readable properties of the
 * source into the writable properties of the same name and a compatible type on the target.
 */
public class BeanUtil {

    private BeanUtil() {
    }

    public static void copyProperties(Object source, Object target) {
        copyProperties(source, target, null);
    }

    /**
     * @param editable when not null, only the properties this class declares are set
     * @param ignoreProperties names that are not copied
     */
    public static void copyProperties(Object source, Object target, Class<?> editable, String... ignoreProperties) {
        if (source == null || target == null) {
            return;
        }
        Class<?> actual = editable != null ? editable : target.getClass();
        List<String> ignored = ignoreProperties == null ? null : Arrays.asList(ignoreProperties);
        for (PropertyDescriptor targetPd : BeanUtils.getPropertyDescriptors(actual)) {
            Method writer = targetPd.getWriteMethod();
            if (writer == null || (ignored != null && ignored.contains(targetPd.getName()))) {
                continue;
            }
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
            if (sourcePd == null || sourcePd.getReadMethod() == null) {
                continue;
            }
            Method reader = sourcePd.getReadMethod();
            if (!org.springframework.util.ClassUtils.isAssignable(writer.getParameterTypes()[0], reader.getReturnType())) {
                continue;
            }
            try {
                reader.setAccessible(true);
                writer.setAccessible(true);
                writer.invoke(target, reader.invoke(source));
            } catch (Exception e) {
                throw new IllegalStateException("Could not copy property '" + targetPd.getName() + "'", e);
            }
        }
    }
}

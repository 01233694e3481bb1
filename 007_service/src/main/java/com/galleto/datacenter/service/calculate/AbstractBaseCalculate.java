/*
 * Holds helpers for calculation subclasses and one static ForkJoinPool they can reuse.
 * getBeforeList returns the list as given or without its first element, compareDate reduces two
 * timestamp strings to a sign, and checkObjectHasKeyword reads a property through its getter with
 * ReflectASM and tests it for equality. None of the methods keeps state between calls.
 */
package com.galleto.datacenter.service.calculate;

import com.esotericsoftware.reflectasm.MethodAccess;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ForkJoinPool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 指标计算引擎服务
 */
public abstract class AbstractBaseCalculate  {

    private static final Logger logger = LoggerFactory.getLogger(AbstractBaseCalculate.class);
    /**
     * Static, so one pool with default parallelism serves every subclass and instance.
     */
    protected static ForkJoinPool forkJoinPool = new ForkJoinPool();

    /*
    * 统计之前的数据
    */
    protected  <T> List<T> getBeforeList(List<T> list, boolean firstSelf){
        Preconditions.checkNotNull(list, "计算之前的数据，不能参数的列表为空");
        // The same list object is returned, not a copy.
        if(firstSelf){
            return list;
        }
        //列表不超过一个元素时返回空列表，否则剔除第一个
        if (Objects.compare(1, list.size(), new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        }) >= 0) {
            // The comparator gives 1 - size, so sizes 0 and 1 give at least 0 and a new empty
            // list.
            return Lists.newArrayList();
        }else {
            // For size 3 this is subList(1, 3), a view backed by the input list.
            return list.subList(1, list.size());
        }

    }

    /**
     * 比较两个日期的先后
     *
     * @param endDate   结束日期
     * @param beginDate 开始日期
     * @return 结束日期早于开始日期返回-1，相等返回0，否则返回1
     */
    protected int compareDate(String endDate, String beginDate) throws ParseException {
        //如果有一个时间为空，那么直接返回数值类型的默认值
        if (Strings.isNullOrEmpty(endDate) || Strings.isNullOrEmpty(beginDate)) {
            // The NUM default is parsed from its string form, so it must be an integer string.
            return Integer.valueOf(EnumIcdmDataType.NUM.getDefaultVal().toString());
        }
        //格式'yyyy-MM-dd HH:mm:ss'
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A new formatter per call keeps SimpleDateFormat from being shared; unparsable text
        // throws ParseException.
        Date endDay = format.parse(endDate);

        Date beginDay = format.parse(beginDate);

        int days = Objects.compare(endDay, beginDay, new Comparator<Date>() {
            @Override
            public int compare(Date o1, Date o2) {
                long diff = o1.getTime() - o2.getTime();
                if (diff < 0) {
                    return -1;   // 结束日期早于开始日期
                } else if (diff == 0L) {
                    return 0;
                }
                return 1;
            }
        });
        // Only -1, 0 or 1, not a day count.
        return days;
    }


    /*
    * 判断对象中的字段值是否等于某个值
    */
    protected <T> boolean checkObjectHasKeyword(T t, String filedName, Object keyWord){
        // 参数准备
        MethodAccess access = MethodAccess.get(t.getClass());
        // Field "status" becomes "getStatus"; an empty name throws
        // StringIndexOutOfBoundsException.
        String methodName = "get" + filedName.substring(0, 1).toUpperCase() + filedName.substring(1);
        // 执行方法
        Object object = access.invoke(t, methodName, null);
        // Objects.equals makes a null getter result match a null keyword.
        return Objects.equals(object, keyWord);
    }
}

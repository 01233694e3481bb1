/*
 * Converts lists of stored models into event beans of a type chosen by the subclass. newE supplies
 * each empty bean, properties are copied across except mid, and mid is then set from the model's
 * mid as a string. Both doWork and executor return a Guava Lists.transform view, so conversion
 * runs lazily on each element access. Repeated gets of the same element yield fresh bean objects
 * rather than cached ones.
 */
package com.galleto.datacenter.core.impl.event;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.galleto.datacenter.core.bean.event.BaseEventBean;
import com.galleto.datacenter.dal.dao.model.CommonKey;
import com.galleto.lang.common.util.BeanUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 批量数据模型转换
 */
public abstract class  BatchConvertBeans<T extends CommonKey,E extends BaseEventBean> {

    public List<E> doWork(List<T> inputs) {
        return Lists.transform(inputs, new Function<T, E>() {
            @Override
    public E apply(T input) {
        E output = newE();
        BeanUtil.copyProperties(input, output,null, new String[]{"mid"});
        if (input != null && input.getMid() != null) {
            output.setMid(input.getMid().toString());
        }
        return output;
    }
    });
    }

    /**
     * Called once per converted element, so it must return a new instance each time; returning one
     * shared bean would make every element the same object.
     */
    protected abstract E newE();



    /**
     * Converts each element of 'list' into a new bean, copying all properties except 'mid',
     * which is converted to its string form.
     * @param list
     */
    public List<E> executor(final List<T> list) throws InterruptedException, ExecutionException {
        // The list must not be null, since size() is called on it; an empty list yields a new
        // empty ArrayList rather than a view.
        if(list.size() >0){
            return Lists.transform(list, new Function<T, E>() {
                @Override
                public E apply(T input) {
                    E output = newE();
                    BeanUtil.copyProperties(input, output,null, new String[]{"mid"});
                    if (input != null && input.getMid() != null) {
                        output.setMid(input.getMid().toString());
                    }
                    return output;
                }
            });
        }
        return Lists.newArrayList();
    }



}

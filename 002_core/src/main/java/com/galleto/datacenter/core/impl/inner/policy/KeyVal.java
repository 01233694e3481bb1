/*
 * Pairs an inner-match variable key with the value to use for it. Both are fixed at construction,
 * and there are no setters.
 */
package com.galleto.datacenter.core.impl.inner.policy;

import com.galleto.datacenter.core.common.InnerMatchVarKey;

/**
 * 保单贷变量的key及其默认值
 */
public class KeyVal {

    private InnerMatchVarKey key;

    private Object val;

    public KeyVal(InnerMatchVarKey key, Object val) {
        this.key = key;
        this.val = val;
    }

    public InnerMatchVarKey getKey() {
        return key;
    }

    public Object getVal() {
        return val;
    }
}

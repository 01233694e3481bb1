package com.galleto.datacenter.dal.dao.model;

/**
 * 数据缓存的加载函数: 缓存未命中或 refresh 判定需要刷新时调用 loadData, 结果保留 getExpireTime 毫秒
 */
public abstract class CacheFunction<T> {

    /**
     * 本次取数是否调用了外部接口(loadData 中设置)
     */
    private boolean outSide;

    /**
     * 加载数据, 一般为调用外部接口
     */
    public abstract T loadData();

    /**
     * 缓存有效期, 毫秒; 为0时每次都重新加载
     */
    public abstract long getExpireTime();

    /**
     * 缓存中的数据是否需要重新加载, 默认不需要
     */
    public boolean refresh(T t) {
        return false;
    }

    /**
     * Set inside loadData implementations; this class never resets it, so a reused instance keeps
     * the last value.
     */
    public boolean isOutSide() {
        return outSide;
    }

    public void setOutSide(boolean outSide) {
        this.outSide = outSide;
    }
}

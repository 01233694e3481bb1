package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;

/**
 * 估值结果
 */
public class AutoEvaluateResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String estimable; //是否可估（0为不可估）

    private String isHousePrice; //是否为住宅价格

    /**
     * Text like totalPrice, so any arithmetic on it must parse the value first.
     */
    private String unitPrice; //单价

    /**
     * Kept exactly as received; the service test expects a cached "3.2145121E7" back unchanged
     * from getTotalPrice(), while its own record stores the same value as "32145121.00".
     */
    private String totalPrice; //总价

    public String getEstimable() {
        return estimable;
    }

    public void setEstimable(String estimable) {
        this.estimable = estimable;
    }

    public String getIsHousePrice() {
        return isHousePrice;
    }

    public void setIsHousePrice(String isHousePrice) {
        this.isHousePrice = isHousePrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}

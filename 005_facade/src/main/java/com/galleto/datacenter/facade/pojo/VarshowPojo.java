/*
 * Pairs a data kind with a list of VarBean entries. It is marked @Deprecated, so using it draws
 * compiler warnings, and the list reference is stored and returned without copying.
 */
package com.galleto.datacenter.facade.pojo;

import com.galleto.datacenter.facade.enums.EnumDatacenterDataKind;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class VarshowPojo implements Serializable {
    private EnumDatacenterDataKind kind;
    private List<VarBean> varBeans;

    public EnumDatacenterDataKind getKind() {
        return kind;
    }

    public void setKind(EnumDatacenterDataKind kind) {
        this.kind = kind;
    }

    public List<VarBean> getVarBeans() {
        return varBeans;
    }

    public void setVarBeans(List<VarBean> varBeans) {
        this.varBeans = varBeans;
    }
}

package com.galleto.datacenter.dal.integration.integration.ref.br;

import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.BRWitListRegisRes;
import com.galleto.datacenter.dal.integration.integration.ref.br.bean.res.WhiteList_vRes;
import com.galleto.lang.common.base.GalletoRequest;

/**
 * BR whitelist lookups: one by certNo and a type string returning WhiteList_vRes, and one at
 * registration by name, certNo and request returning BRWitListRegisRes.
 */
public interface BRList {

    public WhiteList_vRes queryWhitelist(String certNo, String tp);

    public BRWitListRegisRes queryWhenRegister(String name, String certNo, GalletoRequest request);
}

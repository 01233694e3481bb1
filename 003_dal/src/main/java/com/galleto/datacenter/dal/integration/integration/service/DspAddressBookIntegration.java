/*
 * Declares two address-book queries for one user: a filtered query that takes a list of codes, and
 * a query for the top-level user data.
 */
package com.galleto.datacenter.dal.integration.integration.service;

import com.wandaph.dsp.facade.pojo.response.QueryUserDataResponse;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;

import java.util.List;

public interface DspAddressBookIntegration {

    /**
     * 删选查询通讯录
     * @param userId
     * @param codes
     * @return
     */
    UserAddressBookResponse queryUserAddress(String userId, List<String> codes);

    /**
     * 查询顶层通讯录
     * @param userId
     * @return
     */
    QueryUserDataResponse queryUserData(String userId);

}

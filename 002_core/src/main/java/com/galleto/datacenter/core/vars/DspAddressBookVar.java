/*
 * Declares lookups that return a user's decision variables: address-book variables for the given
 * relation mobiles, and general user data.
 */
package com.galleto.datacenter.core.vars;

import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;

import java.util.List;

public interface DspAddressBookVar {
    List<DecisionSessionVal> queryAddressBooKvar(String userId,
          List<String> relationMobile);
    List<DecisionSessionVal> queryUserData(String userId);
}

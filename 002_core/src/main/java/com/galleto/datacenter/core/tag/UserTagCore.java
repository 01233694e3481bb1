/*
 * Contract for recomputing user tags in a batch and reading a user's stored tags.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;

import java.util.List;

public interface UserTagCore {
    void runTag();

    List<UserTagModel> queryTags(String userId);
}

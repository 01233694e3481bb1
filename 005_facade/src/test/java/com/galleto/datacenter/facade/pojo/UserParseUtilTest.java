/*
 * Checks the alias-to-Chinese-name map that UserParseUtil builds from UserInfoPojo: two known
 * aliases map to their names, no value is null, and a null class yields an empty map.
 */
package com.galleto.datacenter.facade.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * 开启会话时按 UserInfoPojo 的别名取中文名：每个别名都要有同位的中文名（可为空串），否则会话无法开启
 */
public class UserParseUtilTest {

    @Test
    public void everyAliasOfUserInfoHasItsChineseName() {
        Map<String, String> mapCn = UserParseUtil.userInfoMapCn(UserInfoPojo.class);
        assertEquals("用户编号", mapCn.get("USER_ID"));
        assertEquals("事件类型", mapCn.get("T02_EVENT_TYPE"));
        // An empty string passes this check; only a null value fails, and the failure message
        // names the alias.
        for (Map.Entry<String, String> entry : mapCn.entrySet()) {
            assertTrue(entry.getKey(), entry.getValue() != null);
        }
        assertTrue(UserParseUtil.userInfoMapCn(null).isEmpty());
    }
}

/*
 * Unit tests pinning the common utilities: date differences, id uniqueness, tenant-scoped serial
 * numbers, JSON and response helpers, remote lookup errors and null-skipping bean copy. Tests that
 * set a request rely on clearRequest running after each one.
 */
package com.galleto.datacenter.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.zk.serial.DistributedSerial;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestTimeOutException;

public class CommonRulesTest {

    @After
    public void clearRequest() {
        // Removes the request a test stored, so a tenant set in one test does not carry into the
        // next.
        AppParmUtil.removeRequest();
    }

    @Test
    public void monthsAndDaysBetweenDates() {
        // 1 Jan to 1 Mar 2024 is expected to be two months.
        assertEquals(2, DateUtil.getMonthBetween(DateUtil.parse("20240101", "yyyyMMdd"), DateUtil.parse("20240301", "yyyyMMdd")));
        // a partial month counts as a whole one, whatever the order
        assertEquals(2, DateUtil.getMonthBetween(DateUtil.parse("20240315", "yyyyMMdd"), DateUtil.parse("20240201", "yyyyMMdd")));
        // Later date first, with different hours on each side, 1 Mar 23:00 and 31 Jan 01:00, is
        // expected to give 30.
        assertEquals(30, DateUtil.getDayOfMonthBetween(DateUtil.parse("20240301 23:00", "yyyyMMdd HH:mm"),
                DateUtil.parse("20240131 01:00", "yyyyMMdd HH:mm")));
        assertNull(DateUtil.formatDate(null, "yyyy"));
    }

    @Test
    public void stepIdsAreUniqueAcrossGenerators() {
        Set<String> ids = new HashSet<>();
        // 10000 calls must give 10000 distinct step ids, since the set drops duplicates.
        for (int i = 0; i < 10000; i++) {
            ids.add(SessionUtil.getStepId());
        }
        assertEquals(10000, ids.size());
        assertEquals(32, SessionUtil.getSessionId().length());
    }

    @Test
    public void typedSerialCarriesTenantAndCountsPerTenant() throws Exception {
        SequenceUtil util = new SequenceUtil();
        // Sets the private serial field by reflection, then runs afterPropertiesSet, before any
        // serial number is asked for.
        java.lang.reflect.Field serial = SequenceUtil.class.getDeclaredField("serial");
        serial.setAccessible(true);
        serial.set(util, new DistributedSerial());
        util.afterPropertiesSet();
        GalletoRequest request = new GalletoRequest();
        request.setTenantId("T1");
        AppParmUtil.setRequest(request);
        // Expected form is tenant id, then DC, then a counter kept per tenant: T1 reaches 2 while
        // T2 starts again at 1.
        assertEquals("T1DC1", SequenceUtil.getTyepdSerialNo());
        assertEquals("T1DC2", SequenceUtil.getTyepdSerialNo());
        request.setTenantId("T2");
        AppParmUtil.setRequest(request);
        assertEquals("T2DC1", SequenceUtil.getTyepdSerialNo());
    }

    @Test
    public void jsonLookupsAndResponseHelpers() {
        // Key b is found one level down and its number comes back as the string "7"; unparsable
        // text gives null.
        assertEquals("7", JsonUtil.findValByKey("{\"a\":{\"b\":7}}", "b"));
        assertNull(JsonUtil.findValByKey("not json", "b"));
        assertTrue(JsonUtil.isJsonStr("{\"a\":1}"));
        // Only a JSON object counts; a JSON array gives false.
        assertFalse(JsonUtil.isJsonStr("[1]"));
        assertTrue(RespUtil.respSucc(EnumResponseType.SUCCESS));
        assertFalse(RespUtil.respSucc(EnumResponseType.VALIDATE_ERR));
        assertTrue(RespUtil.isTimeOutException(new TinyRequestTimeOutException("t")));
        assertFalse(RespUtil.isTimeOutException(new IllegalStateException()));
    }

    @Test
    public void missingRemoteServiceIsAConnectionError() {
        // Passes only when getServiceBean throws GalletoBizException with the connection error
        // code; a normal return falls through to the AssertionError.
        try {
            TinyServiceProxyUtil.getServiceBean(Runnable.class);
        } catch (GalletoBizException e) {
            assertEquals(EnumDataCenterErrCode.CONNECT_EXCETPION.getCode(), e.getCode());
            return;
        }
        throw new AssertionError("no exception");
    }

    @Test
    public void copyWithoutNullKeepsTargetValuesAndSkipsIgnored() {
        Pair target = new Pair();
        target.setName("old");
        target.setMid("keep");
        Pair source = new Pair();
        source.setMid("new");
        source.setCount(3);
        // mid is ignored, name is null in the source and count is set, so only count changes on
        // the target.
        BeansUtil.beanCopyWithoutNull(target, source, "mid");
        assertEquals("old", target.getName());
        assertEquals("keep", target.getMid());
        assertEquals(Integer.valueOf(3), target.getCount());
    }

    /**
     * Public JavaBean with getter and setter pairs, so property introspection finds name, mid and
     * count.
     */
    public static class Pair {
        private String name;
        private String mid;
        private Integer count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }
}

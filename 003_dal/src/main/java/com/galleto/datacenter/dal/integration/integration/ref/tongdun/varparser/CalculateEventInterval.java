/*
 * Parser for the type calculate_event_interval. Its parse always returns a new empty list, so this
 * rule type adds no variables.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;

import java.util.ArrayList;
import java.util.List;

public class CalculateEventInterval extends Paser {

    private static final String type = "calculate_event_interval";

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<ThreeKV> parse() {
        List<ThreeKV> kvs = new ArrayList<>();

        return kvs;
    }
}

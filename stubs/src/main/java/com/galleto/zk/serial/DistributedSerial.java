package com.galleto.zk.serial;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the maker's ZooKeeper serial service (com.galleto.zk): one increasing counter per
 * path, held in memory.
 */
public class DistributedSerial {

    private final Map<String, AtomicLong> counters = new ConcurrentHashMap<>();

    /** The next number of the path, starting at 1. */
    public long getSerialNum(String path) {
        return counters.computeIfAbsent(path, p -> new AtomicLong()).incrementAndGet();
    }
}

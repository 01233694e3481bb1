/*
 * Produces increasing long ids under a class-wide lock from the millisecond clock and a 12-bit
 * counter.
 */
package com.galleto.datacenter.common.util;

/**
 * id生成器: 毫秒时间戳左移12位加同一毫秒内的序号。状态是静态的, 所以每次 new 的实例之间的 id 也不重复。
 */
public class IdGeneratorImpl implements IdGenerator {

    private static final int SEQUENCE_BITS = 12;

    /**
     * Equals 4095; the counter wraps from 4095 to 0.
     */
    private static final long SEQUENCE_MASK = (1L << SEQUENCE_BITS) - 1;

    private static long lastTimestamp = -1L;

    private static long sequence = 0L;

    @Override
    public long nextId() {
        synchronized (IdGeneratorImpl.class) {
            long timestamp = System.currentTimeMillis();
            if (timestamp < lastTimestamp) {
                // 时钟回拨时沿用上一个时间戳
                timestamp = lastTimestamp;
            }
            if (timestamp == lastTimestamp) {
                sequence = (sequence + 1) & SEQUENCE_MASK;
                if (sequence == 0) {
                    // 同一毫秒内序号用完, 进入下一毫秒
                    timestamp = lastTimestamp + 1;
                }
            } else {
                // A new millisecond restarts the counter, so the first id in millisecond 1000 is
                // 1000 << 12 = 4096000 and the sixth is 4096005.
                sequence = 0L;
            }
            lastTimestamp = timestamp;
            return (timestamp << SEQUENCE_BITS) | sequence;
        }
    }
}

/*
 * Contract for sources of numeric ids; SessionUtil turns one into a step id.
 */
package com.galleto.datacenter.common.util;

/**
 * id生成器
 */
public interface IdGenerator {
    long nextId();
}

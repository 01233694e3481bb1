/*
 * Declares one parameterless batch operation that runs tags and returns nothing.
 */
package com.galleto.datacenter.service;

public interface TagServicce {
    //跑标签
    void batchRunTag();
}

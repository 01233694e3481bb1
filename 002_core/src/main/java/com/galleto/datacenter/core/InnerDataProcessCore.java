/*
 * Declares five no-argument void operations, so each implementation must obtain its inputs and
 * place its results outside these calls.
 */
package com.galleto.datacenter.core;

/**
 * 行内数据处理
 * 
 * Class Name: InnerDataProcessCore
 *
 */
public interface InnerDataProcessCore {

    public void processApplyLimit();

    public void processLogin();

    public void processTiedCard();

    public void processWithdrawCash();
    
    public void processMatch();
}

/*
 * Declares a stateful pair: setInput takes a map of named values and returns nothing, then
 * innerMatch returns InnerVar entries.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.core.bean.InnerVar;

import java.util.List;
import java.util.Map;

/**
 * Class Name: InnerDataMatchCore
 *
 */
public interface InnerDataMatchCore {
    
    public void setInput(Map<String,Object> input);
    
    public List<InnerVar> innerMatch();
}

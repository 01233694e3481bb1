/*
 * Prints whether a two-space string counts as empty under the project's StringUtils.isEmpty.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.galleto.datacenter.common.util.StringUtils;

public class Test {

    private final static int DEFAULT_INT_VAL3 = 3;
    private final static int DEFAULT_INT_VAL4 = 4;

    public static void main(String[] args) {
    	
        String a="  ";
        String b="";
       System.out.println(StringUtils.isEmpty(a));
       
       
    }

}

/*
 * Makes the ids used for steps and sessions.
 */
package com.galleto.datacenter.common.util;

import java.util.UUID;

/**
 * 生产stepId和sessionId
 *
 *
 */
public class SessionUtil {


    private SessionUtil(){

    }
    /*
     * 获得stepId
     * @return String
     */
    public static String getStepId()
    {
        // A new generator is made on each call; the step id is the decimal string of its next id.
        IdGenerator generator = new IdGeneratorImpl();
        long l = generator.nextId();
        return l  + "";
    }

    /**
     * 获得sessionId
     */
    public static String getSessionId(){
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        String sessionId = UUID.randomUUID().toString().replaceAll("-","");
        return sessionId;
    }
}

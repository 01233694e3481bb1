/*
 * An empty class with no members; the event converters read their thread-local map through the
 * fully qualified common-util ThreadLocalUtil instead.
 */
package com.galleto.datacenter.service.collecting;

public class ThreadLocalUtil {
}

/*
 * Serializable request type with no fields, so it carries no data.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

public class TagRequest implements Serializable {
}

package com.galleto.lang.common.base;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the answer to a paged query; the
 * callers here read only the members of the plain response envelope.
 */
public class GalletoPageResponse<T> extends GalletoResponse<T> {

    private static final long serialVersionUID = 1L;
}

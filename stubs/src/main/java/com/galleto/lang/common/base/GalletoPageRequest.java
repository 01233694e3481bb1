package com.galleto.lang.common.base;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the envelope of a paged query; the
 * callers here set only the members of the plain request envelope.
 */
public class GalletoPageRequest extends GalletoRequest {

    private static final long serialVersionUID = 1L;
}

package org.tinygroup.cepcoremutiremoteimpl.exception;

/**
 * Stand-in for the RPC client's exception for a remote call that failed.
 */
public class TinyRequestException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TinyRequestException(String message) {
        super(message);
    }
}

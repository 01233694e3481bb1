package org.tinygroup.cepcoremutiremoteimpl.exception;

/**
 * Stand-in for the RPC client's exception for a remote call that timed out.
 */
public class TinyRequestTimeOutException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TinyRequestTimeOutException(String message) {
        super(message);
    }
}

/*
 * Template for a call that may be repeated. invoke runs doBiz once and catches any exception
 * instead of letting it propagate. It then asks canRetry with the current count, the result and
 * the exception. On yes it increments retryCount and hands over to reTry. Otherwise it returns the
 * result, which is null when doBiz threw, and the exception is dropped.
 */
package com.galleto.datacenter.dal.integration.integration;

public abstract class RemoteRetry<T> {

    protected int retryCount;

    protected abstract T doBiz();

    protected abstract boolean canRetry(int retryCount, T result, Exception exception);

    public T invoke() {
        T result = null;
        Exception exception = null;
        try {
            result = doBiz();
        } catch (Exception e) {
            exception = e;
        }
        if (canRetry(retryCount, result, exception)) {
            retryCount++;
            return reTry(result, exception);
        }
        return result;
    }

    protected abstract T reTry(T result, Exception exception);
}

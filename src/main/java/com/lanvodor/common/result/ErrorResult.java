/*
 * Immutable error holding a message such as "HTTP 404" or "Invalid token".
 */
package com.lanvodor.common.result;

public class ErrorResult {

    private final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

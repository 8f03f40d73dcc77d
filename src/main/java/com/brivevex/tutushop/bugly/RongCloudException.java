/*
 * A checked exception that carries only a message and adds nothing to Exception.
 */
package com.brivevex.tutushop.bugly;

/**
 * 融云相关的异常
 */
public class RongCloudException extends Exception {

    public RongCloudException(String message) {
        super(message);
    }
}

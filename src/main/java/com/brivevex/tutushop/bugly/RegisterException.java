/*
 * A checked exception that carries only a message and adds nothing to Exception.
 */
package com.brivevex.tutushop.bugly;

/**
 * 商家注册过程中的异常
 */
public class RegisterException extends Exception {

    public RegisterException(String message) {
        super(message);
    }
}

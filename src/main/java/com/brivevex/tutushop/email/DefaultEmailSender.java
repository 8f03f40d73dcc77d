/*
 * Concrete EmailSender holding fixed account and key strings as compile-time constant fields, so
 * they already hold their values when the superclass constructor calls prepare; both overridden
 * methods have empty bodies.
 */
package com.brivevex.tutushop.email;

public class DefaultEmailSender extends EmailSender {

    private final String account = "sender@mail.example";
    private final String credential = "YOUR_PASSWORD";
    private final String toKey = "to";
    private final String contentKey = "content";

    @Override
    public void prepare() {

    }

    @Override
    public void sendEmail(String to, String content) {

    }
}

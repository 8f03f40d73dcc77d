/*
 * Base email sender whose constructor calls prepare, so subclass preparation runs before the
 * subclass constructor body.
 */
package com.brivevex.tutushop.email;

public abstract class EmailSender {
    public EmailSender() {
        prepare();
    }

    public abstract void prepare();

    public abstract void sendEmail(String to, String content);
}

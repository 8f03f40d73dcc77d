/*
 * Serializable base for request objects; needAuth answers true unless a subclass overrides it.
 */
package com.brivevex.tutushop.model.request;

import java.io.Serializable;

public class ReqObj implements Serializable {
    public boolean needAuth() {
        return true;
    }
}

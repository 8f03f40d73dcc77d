/*
 * Serializable record of a dmId, a name and two prices, originalPrice and presentPrice. Both
 * prices are strings, so comparing or summing them needs parsing first. Comparing them as text
 * would misorder values such as "9" and "10".
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class PaymentBean implements Serializable {
    private long dmId;
    private String name;
    private String originalPrice;
    private String presentPrice;

    public long getDmId() {
        return dmId;
    }

    public void setDmId(long dmId) {
        this.dmId = dmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }
}

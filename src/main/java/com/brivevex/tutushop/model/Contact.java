/*
 * Immutable pair set once in the constructor; fields are stored without checks, so null values
 * pass through to the getters.
 */
package com.brivevex.tutushop.model;

/**
 * A phone contact: number and display name.
 */
public class Contact {
    private final String phoneNumber;
    private final String name;

    public Contact(String phoneNumber, String name) {
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }
}

/*
 * Serializable holder for object storage settings: two bucket names, each with its URL, plus a key
 * and a secret. All are read and written through plain getters and setters. Only the first bucket
 * name starts with a preset value; every other field stays null until it is set.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class AliOSS implements Serializable {

    /**
     * This preset name is what getBucketOne returns unless setBucketOne replaces it.
     */
    private String bucketOne = "tutuimg1";
    private String bucketOneUrl;

    private String bucketTwo;
    private String bucketTwoUrl;

    private String key;
    private String secret;

    public String getBucketOne() {
        return bucketOne;
    }

    public void setBucketOne(String bucketOne) {
        this.bucketOne = bucketOne;
    }

    public String getBucketOneUrl() {
        return bucketOneUrl;
    }

    public void setBucketOneUrl(String bucketOneUrl) {
        this.bucketOneUrl = bucketOneUrl;
    }

    public String getBucketTwo() {
        return bucketTwo;
    }

    public void setBucketTwo(String bucketTwo) {
        this.bucketTwo = bucketTwo;
    }

    public String getBucketTwoUrl() {
        return bucketTwoUrl;
    }

    public void setBucketTwoUrl(String bucketTwoUrl) {
        this.bucketTwoUrl = bucketTwoUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all six fields in declaration order, and any field never set
        // prints as null.
        return "AliOSS{" +
                "bucketOne='" + bucketOne + '\'' +
                ", bucketOneUrl='" + bucketOneUrl + '\'' +
                ", bucketTwo='" + bucketTwo + '\'' +
                ", bucketTwoUrl='" + bucketTwoUrl + '\'' +
                ", key='" + key + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}

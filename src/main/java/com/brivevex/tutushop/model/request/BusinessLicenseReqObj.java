/*
 * Request object that holds a business license name string.
 */
package com.brivevex.tutushop.model.request;

/**
 * 营业执照
 */

public class BusinessLicenseReqObj extends ReqObj {

    /**
     * The field is public and also has accessors, so callers can write it directly.
     */
    public String businessLicenseName;

    public String getBusinessLicenseName() {
        return businessLicenseName;
    }

    public void setBusinessLicenseName(String businessLicenseName) {
        this.businessLicenseName = businessLicenseName;
    }

    /**
     * ReqObj does not override toString either, so Object's default form prints and the name does
     * not appear.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Extends ReqObj with one extra pageIndex value, kept as a String, so no numeric range is enforced
 * here.
 */
package com.brivevex.tutushop.model;

import com.brivevex.tutushop.model.request.ReqObj;

/**
 * 分页请求对象模型
 */
public class ReqPageObj extends ReqObj {

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    private String pageIndex;
}

/*
 * Serializable wrapper for a single image path.
 */
package com.brivevex.tutushop.model;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.Serializable;

public class ImageVO implements Serializable {
    private String path;

    /**
     * Copies only the photo path out of a galleryfinal PhotoInfo; a null photoInfo throws
     * NullPointerException.
     */
    public static ImageVO copy(PhotoInfo photoInfo) {
        ImageVO imageVO = new ImageVO();
        imageVO.setPath(photoInfo.getPhotoPath());
        return imageVO;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

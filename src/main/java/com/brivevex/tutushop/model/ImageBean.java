/*
 * Holds one image's url, thumbnail path, dateTaken and a checked flag, and orders images by
 * dateTaken.
 */
package com.brivevex.tutushop.model;

/**
 * Sorts newest first, by dateTaken.
 */
public class ImageBean implements Comparable<ImageBean> {
    private String url;
    private String thumbnailPath;
    private long dateTaken;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int compareTo(ImageBean another) {
        // The arguments are swapped so that a larger dateTaken sorts first, and Long.compare
        // avoids the overflow a subtraction could hit. For example, this=200 against another=100
        // gives -1, so the 200 item comes first.
        return Long.compare(another.dateTaken, dateTaken);
    }
}

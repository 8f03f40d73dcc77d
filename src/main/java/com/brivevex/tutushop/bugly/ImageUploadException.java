/*
 * Reports an image upload failure as one exception whose message is the caller's text followed by
 * the builder's toString. The builder collects the image name, source path, upload url,
 * description, network, IP address and user phone number through chained setters. Any field left
 * unset prints as 'null' inside its quotes.
 */
package com.brivevex.tutushop.bugly;

/**
 * 图片上传失败的异常, 附带上传时的环境信息
 */
public class ImageUploadException extends Exception {

    public ImageUploadException(String message, UploadErrorBuilder builder) {
        // The builder is read only here, at construction, so setters called on it afterwards do
        // not change this message.
        super(message + " " + builder);
    }

    public static class UploadErrorBuilder {
        private String imageName;
        private String sourcePath;
        private String uploadUrl;
        private String description;
        private String network;
        private String ipAddr;
        private String userPhoneNum;

        public UploadErrorBuilder setImageName(String imageName) {
            this.imageName = imageName;
            return this;
        }

        public UploadErrorBuilder setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
            return this;
        }

        public UploadErrorBuilder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public UploadErrorBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public UploadErrorBuilder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public UploadErrorBuilder setIpAddr(String ipAddr) {
            this.ipAddr = ipAddr;
            return this;
        }

        public UploadErrorBuilder setUserPhoneNum(String userPhoneNum) {
            this.userPhoneNum = userPhoneNum;
            return this;
        }

        @Override
        public String toString() {
            // For example, with only imageName "a.jpg" set, the text begins
            // UploadError{imageName='a.jpg', sourcePath='null'.
            return "UploadError{" +
                    "imageName='" + imageName + '\'' +
                    ", sourcePath='" + sourcePath + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", network='" + network + '\'' +
                    ", ipAddr='" + ipAddr + '\'' +
                    ", userPhoneNum='" + userPhoneNum + '\'' +
                    '}';
        }
    }
}

package com.brivevex.tutushop.Utils;

/**
 * 上传进度和失败的通知: 持有该次上传的 FileUploader, 其监听在通知运行时读取.
 */
class UploadTask {
	final FileUploader context;

	UploadTask(FileUploader context) {
		this.context = context;
	}
}

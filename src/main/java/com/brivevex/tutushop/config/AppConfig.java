package com.brivevex.tutushop.config;

import com.brivevex.tutushop.Application;

/**
 * 应用的配置
 */
public class AppConfig {

    /** 应用文件的根目录 */
    public static final String ROOT_PATH = Application.sharedInstance().getFilesDir().getPath() + "/";
}

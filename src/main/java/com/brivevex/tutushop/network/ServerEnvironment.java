/*
 * Builds the server base address from the scheme string resource and a fixed host, and remembers a
 * chosen address in PreferenceStore under curr_server_addr. The switch methods write that key, and
 * currServDomainName reads it back, falling back to the production address. currIPServ and
 * currServerAddr return the production address without reading the key. The class also builds
 * lists of candidate local addresses and ports.
 */
package com.brivevex.tutushop.network;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.preference.PreferenceStore;

import java.util.ArrayList;

/**
 * 服务器环境
 */
public class ServerEnvironment {
    private static ServerEnvironment instance;
    
    public static ServerEnvironment sharedInstance() {
        // Creates the single instance lazily on the first call; later calls return that same
        // object.
        if (instance == null) {
            instance = new ServerEnvironment();
        }
        return instance;
    }

    public ArrayList<String> createLocalIPAddress() {
        ArrayList<String> ipList = new ArrayList<String>();
        for (int i = 0; i < 255; i++) {
            ipList.add("192.168.1." + ((i + 1)));
        }
        return ipList;
    }

    public ArrayList<Integer> createNetPort(int start,int end) {
        ArrayList<Integer> ipList = new ArrayList<Integer>();
        // start is included and end is not: createNetPort(8080, 8083) gives 8080, 8081, 8082, and
        // start >= end gives an empty list.
        for (int i = start; i < end; i++) {
            ipList.add(i);
        }
        return ipList;
    }


    /**
     * 生产环境
     * 
     * @return String
     */
    public String productEnv() {
        return getScheme() + "app.example/";
    }
    
    /**
     * 测试环境
     * 
     * @return String
     */
    public String developEnv() {
        return getScheme() + "app.example/";
    }

    public String getScheme() {
        // Every address method goes through this, reading the scheme resource on each call.
        return Application.sharedInstance().getString(R.string.scheme);
    }
    
    /**
     * 当前IP服务
     * 
     * @return String
     */
    public String currIPServ() {
        return productEnv();
    }

    /**
     * 当前服务地址
     * 
     * @return String
     */
    public String currServerAddr() {
        return productEnv();

    }

    /**
     * 切换到产品环境
     * 
     * @return String
     */
    public String switchToProductEnv() {
        PreferenceStore.sharedInstance().put("curr_server_addr", productEnv());
        return productEnv();
    }

    /**
     * 切换到测试环境
     * 
     * @return String
     */
    public String switchToDevelopEnv() {
        PreferenceStore.sharedInstance().put("curr_server_addr", developEnv());
        return developEnv();
    }

    /**
     * 当前服务域名
     * 
     * @return String
     */
    public String currServDomainName() {
        Object addr = PreferenceStore.sharedInstance().get("curr_server_addr");
        // A missing key, meaning neither switch method has run, yields the production address; a
        // stored value is returned through toString.
        return addr == null ? productEnv() : addr.toString();
    }
}

/*
 * Reads the remote config parameter ppsj_update_mode through MobclickAgent and reads it as a
 * forced-update rule: an inclusive version range written with @, an exact version list written
 * with #, or a single minimum version.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class UpdateUtils {

    public static boolean isForceUpdate(Context context) {

        String param = MobclickAgent.getConfigParams(context, "ppsj_update_mode");
        if (TextUtils.isEmpty(param)) {
            return false;
        }

        // Any range or list counts as forced here, without checking the running version.
        if (param.contains("@") || param.contains("#")) {
            return true;
        }

        return false;
    }


    /**
     * 是否需要强制更新, 参数配置方式 ： 7  表示版本号小于7 需要强制更新
     * ---------------7@11       表示版本号大于等于7且 小于等于11时， 需要强制更新
     * ---------------6#7#8 表示版本号为 6，7，8时需要强制更新
     */
    public static boolean isForceUpdate(Context context, int manifestVersion) {
        String param = MobclickAgent.getConfigParams(context, "ppsj_update_mode");
        if (TextUtils.isEmpty(param)) {
            return false;
        }

        // @ is checked before #, and only the first two parts are used: for 7@11, version 9
        // returns true and 12 false, while 7@ or 7@x throws IllegalArgumentException.
        if (param.contains("@")) {
            String[] strs = param.split("@");
            if (strs.length < 2) {
                throw new IllegalArgumentException("指定范围更新参数配置错误 <-> " + param);
            }
            int min = 0;
            int max = 0;
            try {
                min = Integer.parseInt(strs[0]);
                max = Integer.parseInt(strs[1]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("指定范围更新参数配置错误 <-> " + param);
            }

            if (manifestVersion >= min && manifestVersion <= max) {
                return true;
            }
            return false;
        }

        if (param.contains("#")) {
            // Versions are compared as exact strings, so 6#7#8 matches version 7, but a part with
            // spaces such as " 7" does not.
            return Arrays.asList(param.split("#")).contains(manifestVersion + "");
        }

        //单个参数整数型 运行版本小于此需要强制更新
        int updateVersion = 0;
        try {
            updateVersion = Integer.parseInt(param);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("更新参数配置错误 <-> " + param);
        }

        // A plain number n forces every version below n: with 7, version 6 returns true and
        // version 7 false; non-numeric text throws IllegalArgumentException.
        return updateVersion > manifestVersion;
    }

    /**
     * -1 未配置更新
     * 1 指定范围强制更新
     * 2 单个版本号或#分隔的版本列表
     */
    public static int getUpdateMode(Context context) {

        String param = MobclickAgent.getConfigParams(context, "ppsj_update_mode");

        if (TextUtils.isEmpty(param)) {
            return -1;
        }

        return param.contains("@") ? 1 : 2;
    }
}

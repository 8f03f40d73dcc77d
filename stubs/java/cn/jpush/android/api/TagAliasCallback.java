package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback: the result of setting an alias
 * (responseCode 0 = success).
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

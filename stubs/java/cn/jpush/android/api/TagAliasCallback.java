// Stand-in for the JPush SDK (cn.jiguang.sdk jpush): not served here; the callback of
// JPushInterface.setAliasAndTags, code 0 meaning success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

// Stand-in for JPush's TagAliasCallback (not served by any registry): the result callback of
// setAlias, never called by the stand-in.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}

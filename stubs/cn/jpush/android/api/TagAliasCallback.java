/* Stand-in for JPush's TagAliasCallback (push service, not served here): only what this app calls. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 is success; alias and tags are what was set. */
    void gotResult(int code, String alias, Set<String> tags);
}

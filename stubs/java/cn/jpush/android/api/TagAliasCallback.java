package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush client's callback (see JPushInterface): code 0 is success.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}

/* Stand-in for xUtils 2's HttpUtils (not served here): only what this app calls (it is only made). */
package com.lidroid.xutils;

public class HttpUtils {
}

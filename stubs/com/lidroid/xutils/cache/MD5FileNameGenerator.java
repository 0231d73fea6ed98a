/* Stand-in for xUtils 2's MD5FileNameGenerator (not served here): the app only makes one and hands it to BitmapGlobalConfig. */
package com.lidroid.xutils.cache;

public class MD5FileNameGenerator {
}

/*
 * Chooses the charset that ChineseUrlEncoder percent-encodes with.
 */
package com.fenvero.cwmusic.second.tools;

public enum EncodingType {
    UTF_8,
    gbk
}

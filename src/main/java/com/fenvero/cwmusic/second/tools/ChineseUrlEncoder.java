/*
 * Percent-encodes the Chinese characters in a URL string and leaves every other character as it
 * is, using the charset chosen by the caller.
 */
package com.fenvero.cwmusic.second.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUrlEncoder {

    private static EncodingType encoding = EncodingType.UTF_8;

    public static String encodeChinese(String URL,EncodingType encodingType) {
        encoding = encodingType;
        // Each match is replaced everywhere in the string; for example, 中 becomes %E4%B8%AD in
        // UTF-8. A character that repeats is already gone after its first replacement, so later
        // matches change nothing.
        String regex ="[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(URL);
        while(m.find()){
            String tmp = m.group();
            try {
                if(encoding == EncodingType.UTF_8)
                    URL = URL.replaceAll(tmp,URLEncoder.encode(tmp, "utf-8"));
                else if(encoding == EncodingType.gbk)
                    URL = URL.replaceAll(tmp,URLEncoder.encode(tmp, "gbk"));
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return URL;

    }
}

/*
 * Stand-in for Apple's MRJ Toolbox Str255 (a Pascal string), which no machine here has
 * and no registry serves: the length byte, then the characters.
 */
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.ByteArrayStruct;

public class Str255 extends ByteArrayStruct {

    public Str255(String s) {
        super(pascal(s));
    }

    private static byte[] pascal(String s) {
        byte[] chars = s.getBytes();
        int length = Math.min(chars.length, 255);
        byte[] result = new byte[length + 1];
        result[0] = (byte) length;
        System.arraycopy(chars, 0, result, 1, length);
        return result;
    }
}

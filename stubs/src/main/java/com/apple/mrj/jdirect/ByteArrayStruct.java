/*
 * Stand-in for Apple's MRJ JDirect ByteArrayStruct, which no machine here has
 * and no registry serves: a plain holder of the bytes.
 */
package com.apple.mrj.jdirect;

public class ByteArrayStruct {

    private byte[] bytes;

    protected ByteArrayStruct(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}

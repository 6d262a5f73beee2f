package com.lanrifen.base.utils.data.cipher;

/**
 * 加密
 */

public interface Encrypt {

    /**
     * 加密
     *
     * @param data 待加密数据
     * @return 加密后 byte[] 数据
     */
    public byte[] encrypt(byte[] data);
}

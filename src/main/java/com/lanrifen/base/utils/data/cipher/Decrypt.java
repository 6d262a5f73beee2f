package com.lanrifen.base.utils.data.cipher;

/**
 * 解密
 */
public interface Decrypt {
    /**
     * 解密
     *
     * @param data 解密的原始数据
     * @return 解密后 byte[] 数据
     */
    public byte[] decrypt(byte[] data);
}

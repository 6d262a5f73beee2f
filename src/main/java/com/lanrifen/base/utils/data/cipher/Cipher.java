package com.lanrifen.base.utils.data.cipher;

/**
 * 加密解密工具类
 */
public abstract class Cipher implements Encrypt, Decrypt {

}

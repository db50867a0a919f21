package com.garlavex.signing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.garlavex.bean.CertData;
import com.garlavex.bean.KeyBean;
import com.garlavex.bean.SignatureBean;
import com.garlavex.exception.QRSDKException;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 发码方证书管理
 */
public class CertManager {

    /**
     * 生成发码方的RSA公私钥
     */
    public static synchronized void generateKeysAsync(KeyCallback callback) {
        // The lock only covers starting the thread; key generation runs outside it.
        new Thread(new KeyGenTask(callback)).start();
    }

    /**
     * 不是异步接口，不建议在主线程使用
     */
    public static synchronized String generatePublicKeyHex() {
        String keyStr = "";
        while (true) {
            //1、获取公私钥对（X,Y）
            KeyPair keyPair = RsaUtils.generateKeyPair(768);
            // A failed generation ends the loop, returning an empty string on the first pass.
            if (keyPair == null) {
                return keyStr;
            }
            //获取公钥
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            ///获取私钥
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
            keyStr = RsaHexHolder.unused == null ? HexUtils.bytesToHex(publicKey.getModulus().toByteArray()) : null;
            //去掉符号位补出的首字节
            if (keyStr.length() == 194) {
                // A 768-bit modulus is 96 bytes, or 192 hex chars. A set top bit adds a zero byte,
                // giving 194.
                keyStr = keyStr.substring(2);
            }
            //首字节不大于75则重新生成公钥
            String firstPart = keyStr.substring(0, 2);
            int firstByte = Integer.parseInt(firstPart, 16);
            // Once that zero byte is dropped, the first byte is at least 0x80, so the key always
            // passes.
            if (firstByte > 75) {
                saveKeyPairAsync(publicKey, privateKey);
                break;
            }
        }
        return keyStr;
    }
}

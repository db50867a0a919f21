/*
 * Creates RSA key pairs for a QR code issuer, accepts a server-signed certificate bound to one of
 * those keys, and signs QR payloads with that certificate's private key. generatePublicKeyHex
 * hands a new public modulus out as hex and queues the key pair for storage. saveCert later
 * matches the certificate's modulus against the stored keys. Key saves and certificate saves run
 * on the same single-thread executor, so they run in the order they were queued. buildQrCode reads
 * the latest saved certificate, checks its expiry and signs the payload.
 */
package com.garlavex.signing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.garlavex.bean.CertData;
import com.garlavex.bean.KeyBean;
import com.garlavex.bean.SignatureBean;
import com.garlavex.exception.QRSDKException;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * 发码方证书管理
 */
public class CertManager {

    /**
     * 生成发码方的RSA公私钥
     */
    public static synchronized void generateKeysAsync(KeyCallback callback) {
        new Thread(new KeyGenTask(callback)).start();
    }

    /**
     * 不是异步接口，不建议在主线程使用
     */
    public static synchronized String generatePublicKeyHex() {
        // Stays empty if the very first generation fails, so callers must handle an empty result.
        String keyStr = "";
        while (true) {
            //1、获取公私钥对（X,Y）
            KeyPair keyPair = RsaUtils.generateKeyPair(768);
            if (keyPair == null) {
                return keyStr;
            }
            //获取公钥
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            ///获取私钥
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
            // toByteArray is two's complement, so a 768-bit modulus with its top bit set gives 97
            // bytes: a zero sign byte plus 96 bytes, which is 194 hex chars instead of 192.
            keyStr = HexUtils.bytesToHex(publicKey.getModulus().toByteArray());
            //去掉符号位补出的首字节
            if (keyStr.length() == 194) {
                keyStr = keyStr.substring(2);
            }
            //首字节不大于75则重新生成公钥
            String firstPart = keyStr.substring(0, 2);
            // For example, "4B" parses to 75 and the loop generates again, while "4C" parses to 76
            // and the key is accepted.
            int firstByte = Integer.parseInt(firstPart, 16);
            if (firstByte > 75) {
                // Queued on STORE before returning, so a certificate for this key submitted
                // afterwards finds the key already saved.
                saveKeyPairAsync(publicKey, privateKey);
                break;
            }
        }
        return keyStr;
    }

    /**
     * 密钥与证书的存取排在同一个线程上，先存的密钥总能被后到的证书找到
     */
    private static final ExecutorService STORE = Executors.newSingleThreadExecutor();

    private static void saveKeyPairAsync(final RSAPublicKey publicKey, final RSAPrivateKey privateKey) {
        // toString(16) drops leading zeros, so the stored hex can be shorter than the returned
        // string. saveCert compares the two as BigInteger values for this reason.
        STORE.execute(() -> new KeyBean(publicKey.getModulus().toString(16),
                Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP)).save());
    }

    /**
     * 保存服务端签发的证书：须经keyCer验签，且证书公钥是本地生成的密钥之一
     */
    public static Boolean saveCert(final String json) {
        try {
            // Blocks the caller until the store thread finishes. Any exception, including bad
            // JSON, bad hex or interruption, becomes false.
            return STORE.submit(() -> {
                CertData cert = new Gson().fromJson(json, CertData.class);
                // The first 200 hex chars are the signed body: 192 for the modulus and 8 for the
                // expiry. Everything after them is the hex signature.
                if (cert == null || TextUtils.isEmpty(cert.getKeyCer()) || TextUtils.isEmpty(cert.getCer())
                        || cert.getCer().length() <= 200) {
                    return false;
                }
                String cer = cert.getCer();
                Signature verifier = Signature.getInstance("SHA256withRSA");
                // keyCer is a hex modulus, and the public exponent is fixed at 65537.
                verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                        new BigInteger(cert.getKeyCer(), 16), RSAKeyGenParameterSpec.F4)));
                verifier.update(cer.substring(0, 200).getBytes("UTF-8"));
                if (!verifier.verify(HexUtils.hexToBytes(cer.substring(200)))) {
                    return false;
                }
                BigInteger modulus = new BigInteger(cer.substring(0, 192), 16);
                List<KeyBean> keys = DataSupport.findAll(KeyBean.class);
                for (KeyBean key : keys) {
                    if (modulus.equals(new BigInteger(key.getPublicKey(), 16))) {
                        cert.setPrivateKey(key.getPrivateKey());
                        // Only on a match are all old certificates and all stored keys cleared,
                        // which leaves one certificate and discards unused keys. With no match,
                        // nothing is deleted.
                        DataSupport.deleteAll(CertData.class);
                        DataSupport.deleteAll(KeyBean.class);
                        return cert.save();
                    }
                }
                return false;
            }).get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 证书有效期截止时间(秒)，无证书时为0
     */
    public static long findValidTime() {
        CertData cert = DataSupport.findLast(CertData.class);
        // Chars 192 to 199 are 8 hex digits of seconds. For example, "0000003C" gives 60.
        return cert == null ? 0 : Long.parseLong(cert.getCer().substring(192, 200), 16);
    }

    /**
     * 二维码内容：类型 + 二维码版本 + 密钥版本 + 证书 + 数据，后接私钥签名
     */
    public static String buildQrCode(String content, String type) throws QRSDKException {
        CertData cert = DataSupport.findLast(CertData.class);
        if (cert == null) {
            throw new QRSDKException("no certificate");
        }
        // A certificate whose expiry equals the current second already counts as expired.
        if (findValidTime() <= System.currentTimeMillis() / 1000) {
            throw new QRSDKException("certificate expired");
        }
        // %02X writes two uppercase hex digits each. For example, QR version 1 and key version 10
        // give "010A".
        String data = type + String.format("%02X%02X", cert.getQRVersion(), cert.getKeyVersion()) + cert.getCer() + content;
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(cert.getPrivateKey(), Base64.NO_WRAP))));
            signer.update(data.getBytes("UTF-8"));
            return new SignatureBean(data, HexUtils.bytesToHex(signer.sign())).toQrString();
        } catch (Exception e) {
            // Key decoding and signing failures are both wrapped in the same QRSDKException.
            throw new QRSDKException("sign failed", e);
        }
    }
}

/*
 * Stands in for the backend's certificate authority behind channel/cer/apply: it certifies a
 * device's RSA public key (the 768-bit modulus in hex, exponent 65537) by signing the key and its
 * expiry with the server's own RSA key.
 * cer = modulus (192 hex) + expiry in epoch seconds (8 hex) + SHA256withRSA signature of those 200
 * chars (hex); keyCer = the server key's modulus (hex).
 */
package appserver;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.interfaces.RSAPublicKey;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CertIssuer {

    /** How long an issued certificate is valid. */
    public static final long VALID_SECONDS = 7 * 24 * 3600;

    private static KeyPair serverKey;

    private CertIssuer() {
    }

    /** The fields of CertificationModel.Data for a certificate of publicKeyHex. */
    public static Map<String, Object> issue(String publicKeyHex) throws Exception {
        if (publicKeyHex == null || !publicKeyHex.matches("[0-9A-Fa-f]{192}")) {
            throw new IllegalArgumentException("publicKey must be a 768-bit modulus in hex");
        }
        long now = System.currentTimeMillis() / 1000;
        String body = publicKeyHex.toUpperCase() + String.format("%08X", now + VALID_SECONDS);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(key().getPrivate());
        signer.update(body.getBytes("UTF-8"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("QRVersion", 1);
        data.put("keyCer", ((RSAPublicKey) key().getPublic()).getModulus().toString(16).toUpperCase());
        data.put("cer", body + String.format("%0256X", new BigInteger(1, signer.sign())));
        data.put("keyVersion", 1);
        data.put("curTime", now);
        return data;
    }

    /** The server's public key, against which readers (and tests) verify a certificate. */
    public static PublicKey publicKey() throws Exception {
        return key().getPublic();
    }

    private static synchronized KeyPair key() throws Exception {
        if (serverKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4));
            serverKey = generator.generateKeyPair();
        }
        return serverKey;
    }
}

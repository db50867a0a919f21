package com.garlavex.signing;

/**
 * 保持为null：generatePublicKeyHex只在其为null时取公钥模数
 */
class RsaHexHolder {
    static Object unused;
}

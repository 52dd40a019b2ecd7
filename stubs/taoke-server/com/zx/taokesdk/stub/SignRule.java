// Stand-in for the shopping SDK's backend: the request signature its server checks.
package com.zx.taokesdk.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * sign = lowercase hex MD5 (UTF-8) of the signed fields sorted by key, joined as k1=v1&k2=v2
 * (every field, empty values and an empty key included; no secret). The SDK's CommonUtil signs by
 * the same rule.
 */
public final class SignRule {

    private SignRule() {
    }

    public static String sign(Map<String, String> fields) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return md5(joined.toString());
    }

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.ey.nleytaxlaw.network;

import java.security.MessageDigest;

/**
 * Hashes a string to a SHA256 representation.
 */
public class Sha256Hasher {

    /**
     * Hashes a string to a SHA256 representation.
     *
     * @param s The string to be hashed.
     * @return The input string in a SHA256 representation.
     */
    public String hash(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(s.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            // The mask stops sign extension, so byte -1 gives "ff", not "ffffffff". Single digits
            // get a leading zero (0x0a gives "0a"), so the result is always 64 lowercase hex
            // characters.
            for (byte eachByte : hash) {
                String hex = Integer.toHexString(0xff & eachByte);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException("Could not generate hash: " + e);
        }
    }
}

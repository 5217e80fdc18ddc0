/*
 * Placeholder for the app's hidden strings: the real cipher is not part of this project,
 * so no string is decoded here and every hidden string reads as empty.
 */
package unnamed;

public final class StringCipher {

    private StringCipher() {
    }

    /**
     * Reads neither array, so null arguments are accepted, and it returns the same empty string on
     * every call.
     */
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}

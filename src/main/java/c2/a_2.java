/*
 * a ignores key and returns value unchanged, null included.
 */
package c2;

/**
 * In the original it hides strings. Here it gives back its first argument as it is.
 */
public final class a_2 {
    public static String a(String value, String key) {
        return value;
    }
}

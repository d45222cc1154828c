/*
 * Null-tolerant equality: the same reference or two nulls are equal, exactly one null is not, and
 * otherwise first.equals(second) decides.
 */
package util2;

public class ObjectUtils {
    @Deprecated
    public static boolean areEqual(Object first, Object second) {
        boolean fallback;
        if (first == second)
            return true;
        boolean result = fallback = false;
        if (first != null) {
            result = fallback;
            if (second != null)
                result = first.equals(second);
        }
        return result;
    }
}

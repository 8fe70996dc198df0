/*
 * Holds one shared, mutable static string default that any code can read or reassign.
 */
package api.config;

public class DefaultValues {
    public static String defaultValue = "";
}

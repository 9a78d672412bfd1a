/*
 * Switches of the sign-in screens: whether QQ sign-in is offered.
 */
package flags;

public class FeatureFlags {
    public static boolean enabled = true;
}

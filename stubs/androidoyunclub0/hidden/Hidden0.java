// Plain stand-in for the code protector's runtime, which is not here: it runs no native static
// initializer.
package androidoyunclub0.hidden;

public final class Hidden0 {
    public static void special_clinit_101_00(Class<?> type) {}
    public static void special_clinit_102_00(Class<?> type) {}
    public static void special_clinit_104_70(Class<?> type) {}
    public static void special_clinit_105_10(Class<?> type) {}
    public static void special_clinit_106_30(Class<?> type) {}
    public static void special_clinit_107_40(Class<?> type) {}
    public static void special_clinit_108_30(Class<?> type) {}
    public static void special_clinit_109_30(Class<?> type) {}
}

// Plain stand-in for the code protector's runtime, which is not here: it binds no native methods.
package androidoyunclub0;

public final class androidoyunclub {
    public static void registerNativesForClass(int classID, Class<?> type) {}
}

// Stand-in for a string helper that app/sync calls: appends both parts to the builder.
package androidx.activity;

public final class e_2 {
    public static String c(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

// Stand-in for the annotation of the same name that app/sync uses.
package androidx.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface RecentlyNonNull {
}

// Stand-in for ButterKnife's @Optional: the served 10.2.3 annotation marks methods only, while the
// 6.x code also marks fields whose view may be absent from the layout (the $$ViewInjector then
// uses findOptionalView for them).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Optional {
}

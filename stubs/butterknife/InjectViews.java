// Stand-in for ButterKnife 6.x's @InjectViews (not in the served 10.2.3 annotations): marks an array or
// list field that the generated $$ViewInjector fills with the views of the given ids.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectViews {
    int[] value();
}

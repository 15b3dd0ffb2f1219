// Stand-in for ButterKnife 6.x's @InjectView (not in the served 10.2.3 annotations): marks a field that
// the generated $$ViewInjector binds to the view with the given id.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value();
}

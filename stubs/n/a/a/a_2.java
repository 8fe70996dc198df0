// Stand-in for EasyPermissions under its obfuscated name n.a.a.a_2 (@AfterPermissionGranted(requestCode)).
package n.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
    int value();
}

// Stand-in for EventBus under its obfuscated name m.b.a.o (@Subscribe): marks a subscriber method; m.b.a.e_2 finds it.
package m.b.a;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    ThreadMode threadMode() default ThreadMode.POSTING;
}

/*
 * Stand-in for lombok.SneakyThrows (Lombok, whose annotation processor this build does not run): the
 * annotation only marks the methods; their lines pass checked exceptions on through lombok.Lombok.sneakyThrow.
 */
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
public @interface SneakyThrows {
}

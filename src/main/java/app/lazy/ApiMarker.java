package app.lazy;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documented marker annotation kept in class files; it declares no targets.
 */
@Documented
@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}

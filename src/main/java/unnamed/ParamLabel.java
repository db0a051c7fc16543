/*
 * Runtime-retained annotation for method parameters, so it can be read by reflection. It carries a
 * value, empty by default, and an encoding name, "binary" by default.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamLabel {

    // 标记值
    String value() default "";

    // 编码方式
    String encoding() default "binary";
}

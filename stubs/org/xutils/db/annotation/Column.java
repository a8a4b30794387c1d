// Stand-in for xUtils3 (not served): a field stored by DbManager in column `name`.
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    /** Primary key column. */
    boolean isId() default false;

    /** For an int/long id: SQLite assigns it on save. */
    boolean autoGen() default true;
}

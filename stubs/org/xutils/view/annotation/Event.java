// Stand-in for xUtils3 (not served): a method that x.view().inject binds as the click listener of these views.
package org.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Takes only view ids and implies a click listener, unlike xUtils3's Event, which also has
 * parentId, type, setter and method.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    /** View ids. */
    int[] value();
}

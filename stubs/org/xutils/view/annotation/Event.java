// Stand-in for xUtils3 (not served): a method that x.view().inject binds as the listener of these views.
package org.xutils.view.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    /** View ids. */
    int[] value();

    /** Listener interface; the view's setter is "set" + its simple name. */
    Class<?> type() default View.OnClickListener.class;
}

// Stand-in for Saripaar's @Required (obfuscated as com.d.a.a.i): the field's text must not be empty.
package com.d.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface i {

	// order
	int a();

	// message
	String c() default "";
}

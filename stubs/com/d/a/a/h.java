// Stand-in for Saripaar's @Regex (obfuscated as com.d.a.a.h): the field's text must match the pattern.
package com.d.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface h {

	// order
	int a();

	// pattern
	String b();

	// message
	String e();
}

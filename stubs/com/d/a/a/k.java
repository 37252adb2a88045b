// Stand-in for Saripaar's @TextRule (obfuscated as com.d.a.a.k): the field's text must have at least minLength characters.
package com.d.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface k {

	// order
	int a();

	// minLength
	int b();

	// message
	String e();
}

// Stand-in for Saripaar's Validator (obfuscated as com.d.a.w): checks the annotated TextView fields of its controller in rule order.
package com.d.a;

import android.widget.TextView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class w {

	private final Object controller;
	private z listener;

	public w(Object controller) {
		this.controller = controller;
	}

	// setValidationListener(listener)
	public void a(z listener) {
		this.listener = listener;
	}

	// validate(): stops at the first failing rule, as Saripaar does
	public void a() {
		List<b> rules = new ArrayList<b>();
		try {
			for (Field field : controller.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				for (Annotation annotation : field.getAnnotations()) {
					b rule = rule(annotation, (TextView) field.get(controller));
					if (rule != null) rules.add(rule);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		rules.sort(Comparator.comparingInt(rule -> rule.order));
		for (b rule : rules) {
			if (!rule.isValid(rule.view.getText().toString().trim())) {
				listener.a(rule.view, rule);
				return;
			}
		}
		listener.q();
	}

	private static b rule(Annotation annotation, TextView view) {
		if (annotation instanceof com.d.a.a.i) {
			com.d.a.a.i required = (com.d.a.a.i) annotation;
			return new b(required.a(), view, required.c()) {
				boolean isValid(String text) {
					return !text.isEmpty();
				}
			};
		}
		if (annotation instanceof com.d.a.a.k) {
			final com.d.a.a.k textRule = (com.d.a.a.k) annotation;
			return new b(textRule.a(), view, textRule.e()) {
				boolean isValid(String text) {
					return text.length() >= textRule.b();
				}
			};
		}
		if (annotation instanceof com.d.a.a.h) {
			final com.d.a.a.h regex = (com.d.a.a.h) annotation;
			return new b(regex.a(), view, regex.e()) {
				boolean isValid(String text) {
					return text.matches(regex.b());
				}
			};
		}
		return null;
	}
}

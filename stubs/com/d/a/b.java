// Stand-in for Saripaar's Rule (obfuscated as com.d.a.b): one check on a view's text and the message shown when it fails.
package com.d.a;

import android.widget.TextView;

public abstract class b {

	final int order;
	final TextView view;
	private final String message;

	b(int order, TextView view, String message) {
		this.order = order;
		this.view = view;
		this.message = message;
	}

	// getFailureMessage()
	public String a() {
		return message;
	}

	abstract boolean isValid(String text);
}

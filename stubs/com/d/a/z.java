// Stand-in for Saripaar's Validator.ValidationListener (obfuscated as com.d.a.z).
package com.d.a;

import android.view.View;

public interface z {

	// onValidationSucceeded()
	void q();

	// onValidationFailed(failedView, failedRule)
	void a(View failedView, b failedRule);
}

// Stand-in for ShowcaseView's ActionViewTarget.Type (obfuscated as com.b.a.a.a.e).
package com.b.a.a.a;

public enum e {
	HOME
}

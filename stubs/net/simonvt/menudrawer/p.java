// Stand-in for MenuDrawer's Type (obfuscated as net.simonvt.menudrawer.p): BEHIND pushes the content aside, OVERLAY covers it.
package net.simonvt.menudrawer;

public enum p {
	BEHIND, OVERLAY
}

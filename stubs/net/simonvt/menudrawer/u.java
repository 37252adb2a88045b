// Stand-in for MenuDrawer's Position (obfuscated as net.simonvt.menudrawer.u): the side the menu comes from.
package net.simonvt.menudrawer;

public enum u {
	LEFT, RIGHT
}

// Stand-in for Bukkit's ChatColor: the colours that the plug-in uses, each printing as § and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7'), GOLD('6'), BLUE('9'), DARK_RED('4'), BOLD('l'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}

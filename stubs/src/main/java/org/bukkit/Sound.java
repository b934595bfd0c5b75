// Stand-in for Bukkit's Sound: the one sound that the plug-in plays.
package org.bukkit;

public enum Sound {
	CHEST_OPEN
}

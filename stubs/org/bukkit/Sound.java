// Stand-in for the Bukkit server API, written for this project: the one sound that the plugin plays.
package org.bukkit;

public enum Sound {
	ITEM_BREAK
}

// Stand-in for the Bukkit server API, written for this project: the static way in to the running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Exact names only, unlike Bukkit's prefix match.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	// A copy, so that players can be kicked while it is looped over.
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(server.getOnlinePlayers());
	}
}

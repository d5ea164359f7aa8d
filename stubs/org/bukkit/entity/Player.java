// Stand-in for the Bukkit server API, written for this project: an online player, who is also a command sender.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	private boolean op;

	public Player(String name) {
		super(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	// No permission is declared, so every node defaults to operators.
	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().getOnlinePlayers().remove(this);
		System.out.println(getName() + " was kicked: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored; Bukkit plays the sound there.
		System.out.println(getName() + " hears " + sound);
	}

	public Location getLocation() {
		return new Location();
	}
}

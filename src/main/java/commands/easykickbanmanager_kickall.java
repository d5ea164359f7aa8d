/*
 * Runs /kickall, which disconnects every online player who lacks the kickall.ignore permission and
 * then broadcasts the KickAllIgnore message to whoever is left. The console path skips the
 * permission and command-name checks. The player path needs the kickall permission. Both paths
 * join all arguments into the reason.
 */
package commands;

import fr.demoniak29.EasyKickBanManager.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class easykickbanmanager_kickall implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console path kicks without any permission check and without checking the command
		// name.
		if(sender instanceof ConsoleCommandSender) {
			if(args.length > 0) {
				// Unlike ban and kick, the reason has no leading space: ["server","restart"] gives
				// "server restart".
				String reason = String.join(" ", args);
				for(Player player : Bukkit.getOnlinePlayers()) {
					if(!player.hasPermission("easykickbanmanager.kickall.ignore")){
						// The kick text is the prefix, then a red newline and "Reason: " with the
						// reason; this one does not use the Kick.Line templates.
						player.kickPlayer(Main.getInstance().prefix + ChatColor.RED + "\nReason: " + reason);
					}
				}
				// The broadcast goes out after the loop, so only the exempt players and the sender
				// are still online to see it.
				Bukkit.getServer().broadcastMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Message.KickAllIgnore").replace("&", "§"));
			}else {
				sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Usage : /kickall <reason>");
				// Returning false after the usage line also lets Bukkit print the command's own
				// usage text.
				return false;
			}
			return true;
		}
		// A sender that is neither console nor player does nothing.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The permission is checked before the command name, so a player without it is refused
			// even when the name does not match.
			if(p.hasPermission("easykickbanmanager.kickall")) {
				if(cmd.getName().equalsIgnoreCase("kickall")) {
					if(args.length > 0) {
						String reason = String.join(" ", args);
						for(Player player : Bukkit.getOnlinePlayers()) {
							if(!player.hasPermission("easykickbanmanager.kickall.ignore")) {

								// The player path puts an extra space before the line break, which
								// the console path does not.
								player.kickPlayer(Main.getInstance().prefix + ChatColor.RED + " " + "\nReason: " + reason);
							}
						}
						Bukkit.getServer().broadcastMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Message.KickAllIgnore").replace("&", "§"));
					}else {
						sender.sendMessage(Main.getInstance().prefix  + ChatColor.RED + "Usage : /kickall <reason>");
						return false;
					}
				}else {
					return false;
				}
			}else {
				p.sendMessage(Main.getInstance().prefix + "§6§lNo Permission!");
				p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
				return true;
			}
		}
		return true;
	}

}

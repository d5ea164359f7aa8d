/*
 * Runs the /unban command: a sender with the unban permission names a player, online or not. If
 * config2 holds a banned.<name> entry for that name, the ban flag is cleared and the entry is
 * deleted. The change is then saved to file2 and confirmed. Otherwise the sender gets the
 * PlayerIfNotBan message and nothing changes.
 */
package commands;

import fr.demoniak29.EasyKickBanManager.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class easykickbanmanager_unban implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		File file2 = Main.getInstance().file2 ;
		FileConfiguration config2 = Main.getInstance().config2 ;
		if ((cmd.getName().equalsIgnoreCase("unban"))) {
			if(!sender.hasPermission("easybankickmanager.unban")) {
				sender.sendMessage(Main.getInstance().prefix + "§6§lNo Permission!");
				((Player)sender).playSound(((Player)sender).getLocation(), Sound.ITEM_BREAK, 1, 1);
				return true;
			}

			// Only the first argument is used; any extra words are ignored.
			if(args.length < 1) {
				sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Usage : /unban <player>");
				return true;
			}
			OfflinePlayer target = null;
			try {
				// getOfflinePlayer is used instead of getPlayer, so players who are not online can
				// be unbanned.
				target = Bukkit.getServer().getOfflinePlayer(args[0]);
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Only names with something stored under banned.<name> are unbanned; the ban flag on
			// players without such an entry is left untouched.
			if(config2.getString("banned." + target.getName()) != null) {
				target.setBanned(false);
				// Setting the path to null removes the whole entry, including the reason and by
				// children written by the ban command.
				config2.set("banned." + target.getName() , null);
				try {
					config2.save(file2);
				} catch (IOException e) {
					e.printStackTrace();
					// If saving fails, the ban flag and the in-memory entry are already cleared,
					// but file2 on disk still holds the entry.
					sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Could not save " + file2.getName() + "!");
					return true;
				}
				sender.sendMessage(Main.getInstance().getConfig().getString("Message.Unbanned").replace("%player%", target.getName()).replace("&", "§"));
			}else {
				sender.sendMessage( Main.getInstance().prefix + Main.getInstance().getConfig().getString("Message.PlayerIfNotBan").replace("&", "§"));
			}
			return true;
		}

		// Returning false only happens when the command name is not "unban".
		return false;
	}
}

/*
 * Runs the /ban command: a sender holding the ban permission names an online player and a reason,
 * and the player is banned, kicked and recorded. The kick screen is built from the Ban.Line1 to
 * Ban.Line3 templates in the plugin config, wrapped with the shared prefix from Main. The reason
 * and the sender's name are written into config2 under banned.<name>, and config2 is then saved to
 * file2. The unban command reads and deletes that same banned.<name> entry.
 */
package commands;

import fr.demoniak29.EasyKickBanManager.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class easykickbanmanager_ban implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// file2 and config2 are the shared store on Main that the unban command also uses, so both
		// commands see the same banned entries.
		File file2 = Main.getInstance().file2 ;
		FileConfiguration config2 = Main.getInstance().config2 ;
		if (sender.hasPermission("easybankickmanager.ban")) {
			if ((cmd.getName().equalsIgnoreCase("ban"))) {
				// A reason is required: "/ban Steve" has one argument and only gets the usage
				// line.
				if(args.length < 2) {
					sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Usage : /ban <player> <reason>"); 
					return true;
				}
				Player target = null;
				try {
					target = Bukkit.getServer().getPlayer(args[0]) ;
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				String reason = "";
				// Each word after the name gets a leading space, so ["Steve","griefing","spawn"]
				// gives " griefing spawn", and that exact string is stored and shown.
				for(int i=1; i < args.length; i++) {
					reason = reason + " " + args[i];
				}
				Player p = Bukkit.getPlayer (args[0]);
				// Only online players are found here, so an offline name gets the
				// PlayerIfNotOnline message and nothing is stored.
				if(p == null) {
					sender.sendMessage (Main.getInstance().prefix + Main.getInstance().getConfig().getString("Message.PlayerIfNotOnline").replace("&", "§"));
					return true;
				}

				String kickMsg = "";
				kickMsg += Main.getInstance().prefix + "\n";
				kickMsg += "\n";
				kickMsg += Main.getInstance().getConfig().getString("Ban.Line1").replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");
				// %reason% is filled in before & becomes §, so an & typed in the reason is also
				// turned into a colour code.
				kickMsg += Main.getInstance().getConfig().getString("Ban.Line2").replace("%reason%", reason).replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");
				kickMsg += Main.getInstance().getConfig().getString("Ban.Line3").replace("%byplayer%", sender.getName()).replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");


				target.setBanned(true);
				target.kickPlayer(ChatColor.translateAlternateColorCodes('§', kickMsg ));
				// The reason and the sender are stored as children of banned.<name>, which is the
				// key the unban command tests for and removes.
				config2.set("banned." + target.getName() + ".reason" , reason);
				config2.set("banned." + target.getName() + ".by" , sender.getName());
				try {
					config2.save(file2);
				} catch (IOException e) {
					e.printStackTrace();
					// By this point the player is already flagged banned and kicked; only the
					// saved record and the confirmation message are missing.
					sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Could not save " + file2.getName() + "!");
					return true;
				}
				sender.sendMessage(Main.getInstance().getConfig().getString("Message.Banned").replace("%player%", target.getName()).replace("%reason%", reason).replace("&", "§"));
				return true;
			}
		}
		else {
			sender.sendMessage(Main.getInstance().prefix + "§6§lNo Permission!");
			((Player)sender).playSound(((Player)sender).getLocation(), Sound.ITEM_BREAK, 1, 1);
			return true;
		}
		// Reached only when the sender has the permission but the command name is not "ban".
		return false;
	}
}

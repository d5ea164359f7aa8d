/*
 * Runs the /kick command: a sender with the kick permission names an online player and a reason.
 * The disconnect screen is assembled from the Kick.Line1 to Kick.Line3 config templates in the
 * same way the ban command does it, but nothing is recorded or saved. The sender is sent the
 * Kicked confirmation first, and then the target is disconnected.
 */
package commands;

import fr.demoniak29.EasyKickBanManager.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class easykickbanmanager_kick implements CommandExecutor{
	public static easykickbanmanager_kick Instance;
	public static easykickbanmanager_kick getInstance() {return Instance;}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The command name is checked before the permission here, so a non-kick name returns false
		// without any permission message.
		if(cmd.getName().equalsIgnoreCase("kick")) {
			if(sender.hasPermission("easybankickmanager.kick")) {
				if(args.length < 2) {
					sender.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Usage : /kick <player> <reason>");
					return true;
				}
				Player target = null;
				try {
					target = Bukkit.getServer().getPlayer(args[0]);
				}catch(Exception e) {

					e.printStackTrace();
				}
				String reason = "";
				// The reason keeps a leading space per word: ["Steve","spam","links"] gives " spam
				// links".
				for(int i=1; i < args.length; i++) {
					reason = reason + " " + args[i];
				}
				Player p = Bukkit.getPlayer(args[0]);
				// An offline or unknown name ends here with PlayerIfNotOnline, before any message
				// is built.
				if(p == null) {
					sender.sendMessage( Main.getInstance().prefix + Main.getInstance().getConfig().getString("Message.PlayerIfNotOnline").replace("&", "§"));
				return true;
				}
				String kickMsg = "" ;

				kickMsg += Main.getInstance().prefix + "\n";
				kickMsg += "\n";
				// Each template has & turned into §, then %space2% into a blank line and %space1%
				// into a single line break, so "&cKicked%space1%" becomes "§cKicked\n".
				kickMsg += Main.getInstance().getConfig().getString("Kick.Line1").replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");
				kickMsg += Main.getInstance().getConfig().getString("Kick.Line2").replace("%reason%", reason).replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");
				kickMsg += Main.getInstance().getConfig().getString("Kick.Line3").replace("%byplayer%", sender.getName()).replace("&", "§").replace("%space2%", "\n \n").replace("%space1%", "\n");

				// The confirmation uses the target's resolved name and is sent while the target is
				// still online.
				sender.sendMessage(Main.getInstance().getConfig().getString("Message.Kicked").replace("%player%", target.getName()).replace("%reason%", reason).replace("&", "§"));
				// With '§' as the alternate character, colour codes that are already written with
				// § are passed through to the client as colour codes.
				target.kickPlayer(ChatColor.translateAlternateColorCodes('§', kickMsg));

				return true;	
			}
			else {
				sender.sendMessage(Main.getInstance().prefix + "§6§lNo Permission!");
				((Player)sender).playSound(((Player)sender).getLocation(), Sound.ITEM_BREAK, 1, 1);
				return true;
			}
		}
		// Reached only when the command name is not "kick".
		return false;
	}


}

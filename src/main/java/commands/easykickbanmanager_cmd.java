/*
 * Runs the main /easykickbanmanager command for players only. With no arguments it prints the help
 * lines for every command. With the single argument "reload" it re-reads the config and refreshes
 * the prefix cached on Main. Any other arguments fall through to false.
 */
package commands;

import fr.demoniak29.EasyKickBanManager.Main;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class easykickbanmanager_cmd implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// The console is turned away before anything else, so a reload can only be started by a
		// player in game.
		if ((sender instanceof ConsoleCommandSender)) {
			sender.sendMessage(ChatColor.RED + "You had to be a player!");
			return true;
		}
		if ((cmd.getName().equalsIgnoreCase("easykickbanmanager"))) {
			if (args.length == 0) {
				sender.sendMessage("§7§m------------§r " + Main.getInstance().prefix + "§7§m------------");
				sender.sendMessage("§cUsage : /easykickbanmanager");
				sender.sendMessage("§cUsage : /ban <player> <reason>");
				sender.sendMessage("§cUsage : /unban <player>");
				sender.sendMessage("§cUsage : /kick <player> <reason>");
				sender.sendMessage("§cUsage : /kickall <reason>");
				sender.sendMessage("§cUsage : /easykickbanmanager reload");
				sender.sendMessage("§7§m--------------------------------");
				return true;
			}
			// Only a single argument is looked at; "reload now" has two arguments and skips
			// straight to the final return.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					// Either the reload permission or operator status is enough; the sound is
					// played at the sender's own location.
					if(!sender.hasPermission("easykickbanmanager.reload") && !sender.isOp()) {
						((Player)sender).playSound(((Player)sender).getLocation(), Sound.ITEM_BREAK, 1, 1);
						sender.sendMessage(Main.getInstance().prefix + ChatColor.BOLD + "§6§lNo Permission!");
						return true;
					}
					// Reads this plugin's config.yml again, and the prefix from it.
					Main.getInstance().reloadConfig();
					// Every command reads Main's cached prefix field rather than the config, so
					// without this line the old prefix would stay in use after a reload.
					Main.getInstance().prefix = Main.getInstance().getConfig().getString("Prefix").replace("&", "§");
					sender.sendMessage(Main.getInstance().prefix + "§bConfig Reload!");
					return true;
				}
			}
		}
		// An unknown subcommand or extra words return false, and Bukkit shows the usage.
		return false;
	}
}

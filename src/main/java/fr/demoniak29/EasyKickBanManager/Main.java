/*
 * Enables the plugin: it copies the default config.yml if none exists, reads the chat prefix once,
 * loads the ban records from banned.yml into config2, and registers an executor for each of the
 * five commands. The instance is kept in a static field so other code can reach prefix, file2 and
 * config2.
 */
package fr.demoniak29.EasyKickBanManager;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import commands.easykickbanmanager_ban;
import commands.easykickbanmanager_cmd;
import commands.easykickbanmanager_kick;
import commands.easykickbanmanager_kickall;
import commands.easykickbanmanager_unban;

public class Main extends JavaPlugin{
	private static Main instance;
	public String prefix;
	public File file2;
	public FileConfiguration config2;

	public static Main getInstance() {return instance;}

	@Override
	public void onEnable() {
		// Set first, so that anything reached from the later steps already sees this instance.
		instance = this;
		saveDefaultConfig();
		// Every "&" becomes "§", not only those in front of a colour code, so "&8[" gives "§8["
		// and a lone "&" in the prefix changes too.
		prefix = getConfig().getString("Prefix").replace("&", "§");
		file2 = new File(getDataFolder(), "banned.yml");
		config2 = YamlConfiguration.loadConfiguration(file2);
		getCommand("easykickbanmanager").setExecutor(new easykickbanmanager_cmd());
		getCommand("ban").setExecutor(new easykickbanmanager_ban());
		getCommand("unban").setExecutor(new easykickbanmanager_unban());
		getCommand("kick").setExecutor(new easykickbanmanager_kick());
		getCommand("kickall").setExecutor(new easykickbanmanager_kickall());
	}
}

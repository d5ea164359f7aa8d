// Stand-in for the Bukkit server API, written for this project: the server, with its online players, its ban list and the commands of plugin.yml.
// Its main enables the plugin and reads console lines from standard input: "join NAME", "op NAME",
// "NAME /COMMAND ARGS..." (a player types it) and "COMMAND ARGS..." (the console types it).
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Object> description;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Player> players = new ArrayList<Player>();
	final Set<String> banned = new HashSet<String>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	// Reads plugin.yml from the classpath and enables the plugin that it names.
	@SuppressWarnings("unchecked")
	public Server() {
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> entry : declared.entrySet()) {
			commands.put(entry.getKey(), new Command(entry.getKey(), entry.getValue().get("usage")));
		}
		Bukkit.server = this;
		try {
			((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void type(String line) {
		String[] words = line.trim().split(" +");
		if (words.length == 2 && words[0].equals("join")) {
			if (banned.contains(words[1].toLowerCase())) {
				System.out.println(words[1] + " is banned from this server and may not join");
			} else {
				players.add(new Player(words[1]));
				System.out.println(words[1] + " joined the game");
			}
		} else if (words.length == 2 && words[0].equals("op") && getPlayer(words[1]) != null) {
			getPlayer(words[1]).setOp(true);
			System.out.println(words[1] + " is now an operator");
		} else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
			dispatch(getPlayer(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, args);
		}
	}

	public String getPluginName() {
		return (String) description.get("name");
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public List<Player> getOnlinePlayers() {
		// Returns the live list, which kickPlayer in this stub edits; Bukkit's getOnlinePlayers
		// gives a view that cannot be changed.
		return players;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			// Matches only the whole name, ignoring case. Bukkit's getPlayer also falls back to an
			// online player whose name starts with the given text.
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(name);
	}

	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}

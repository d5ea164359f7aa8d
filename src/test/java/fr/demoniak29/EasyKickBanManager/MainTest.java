/*
 * Runs the plugin end to end through the Server class. Each test builds a new Server, which
 * enables Main, then feeds it console lines. It then checks what was printed to standard output
 * and what was saved in banned.yml. start clears the plugins folder and captures System.out before
 * the Server exists, so enabling writes into a fresh folder and its output is caught. stop
 * restores the real output.
 */
package fr.demoniak29.EasyKickBanManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the stand-in server with the console lines of the README's start, from an empty data folder.
public class MainTest {
	/**
	 * Must be the plugin's data folder: plugins plus the name in plugin.yml. Otherwise banned()
	 * and the config checks read the wrong files.
	 */
	private static final File DATA = new File("plugins/EasyKickBanManager");
	/**
	 * The value Main.prefix must have after its "&" to "§" replace; the expected messages below
	 * begin with it.
	 */
	private static final String PREFIX = "§8[§cEasyKickBanManager§8] §r";
	private final PrintStream stdout = System.out;
	/**
	 * Collects everything printed, by the plugin and the Server alike; it is reset before each
	 * step so that only that step's output is compared.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Deletes config.yml and banned.yml left by earlier runs, so each test starts as a first
		// install and saveDefaultConfig copies the file again.
		delete(new File("plugins"));
		// UTF-8 here matches the decoding in printed(), so the "§" signs in the expected strings
		// compare equal.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
	}

	@After
	public void stop() {
		System.setOut(stdout);
	}

	/**
	 * Depth first: children are deleted before their folder, because File.delete fails on a folder
	 * that is not empty. A missing file has null children, and a failed delete is ignored.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	// What the server printed for these lines; a usage line of plugin.yml fails the test.
	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		String printed = printed();
		// Command.execute prints plugin.yml's "Usage: /..." only when onCommand returns false. The
		// plugin's own replies read "Usage : /" with a space, so they pass this check.
		assertFalse(printed, printed.contains("Usage: /"));
		return printed;
	}

	private String printed() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private FileConfiguration banned() {
		return YamlConfiguration.loadConfiguration(new File(DATA, "banned.yml"));
	}

	@Test
	public void enableWritesConfigAndLoadsBanRecords() {
		assertTrue(new File(DATA, "config.yml").isFile());
		type("join Bob", "ban Bob grief");
		// A second Server enables the plugin again over the same folder, so a successful unban
		// shows that the record was read back from banned.yml.
		server = new Server();
		assertTrue(type("unban Bob").contains("§aBob is unbanned."));
	}

	@Test
	public void banKicksRecordsAndRefusesTheJoin() {
		String printed = type("join Bob", "ban Bob grief spam");
		assertTrue(printed.contains("Bob was kicked: " + PREFIX + "\n\n§cYou are banned from this server!\n \n§7Reason:§f grief spam\n§7Banned by: §fCONSOLE\n"));
		assertTrue(printed.contains("§aBob is banned. Reason: grief spam\n"));
		// The stored reason keeps a leading space, while the chat line shows "grief spam" without
		// it; both forms are pinned.
		assertEquals(" grief spam", banned().getString("banned.Bob.reason"));
		assertEquals("CONSOLE", banned().getString("banned.Bob.by"));
		// The Server refuses the join from its own ban set, which only setBanned fills, not from
		// banned.yml.
		assertEquals("Bob is banned from this server and may not join\n", type("join Bob"));
	}

	@Test
	public void unbanRemovesTheRecordAndLetsThePlayerJoin() {
		type("join Bob", "ban Bob grief");
		assertEquals("§aBob is unbanned.\n", type("unban Bob"));
		assertNull(banned().getString("banned.Bob"));
		assertEquals("Bob joined the game\n", type("join Bob"));
	}

	@Test
	public void kickKicksWithTheKickLines() {
		// A line of the form NAME /COMMAND runs as that player. Alice is the sender here, and she
		// is made op first so her permission checks pass.
		String printed = type("join Alice", "op Alice", "join Bob", "Alice /kick Bob spam");
		assertTrue(printed.contains("[Alice] §aBob is kicked. Reason: spam\nBob was kicked: " + PREFIX + "\n\n§cYou are kicked from this server!\n \n§7Reason:§f spam\n§7Kicked by: §fAlice\n"));
		assertEquals("Bob joined the game\n", type("join Bob"));
	}

	@Test
	public void kickallKeepsOperatorsAndTheReasonAsTyped() {
		type("join Alice", "op Alice");
		String broadcast = PREFIX + "§aEvery player without the ignore permission is kicked.\n";
		String printed = type("join Bob", "join Carl", "kickall Restart, back soon");
		// Typed by the console, the kick text has nothing between "§c" and the line break. Typed
		// by Alice, it has a space there, as the second check below shows.
		assertTrue(printed.contains("Bob was kicked: " + PREFIX + "§c\nReason: Restart, back soon\n"));
		assertTrue(printed.contains("Carl was kicked"));
		// broadcastMessage prints to each online player and then to the console. With Bob and Carl
		// kicked, only Alice remains, so the line appears once with "[Alice] " and once bare.
		assertTrue(printed.endsWith("[Alice] " + broadcast + broadcast));
		printed = type("join Bob", "Alice /kickall Restart, back soon");
		assertTrue(printed.contains("Bob was kicked: " + PREFIX + "§c \nReason: Restart, back soon\n"));
		// Alice is op, and hasPermission returns the op flag, so she stays online.
		assertFalse(printed.contains("Alice was kicked"));
	}

	@Test
	public void helpListsTheCommandsToPlayersOnly() {
		String printed = type("join Bob", "Bob /easykickbanmanager");
		assertTrue(printed.contains("[Bob] §cUsage : /ban <player> <reason>\n"));
		assertTrue(printed.contains("[Bob] §cUsage : /easykickbanmanager reload\n"));
		assertEquals("§cYou had to be a player!\n", type("easykickbanmanager"));
	}

	@Test
	public void reloadReadsTheConfigAgain() throws Exception {
		File config = new File(DATA, "config.yml");
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// replaceFirst rewrites the whole Prefix line, so after the reload the reply must begin
		// with "§aNew ".
		Files.write(config.toPath(), text.replaceFirst("Prefix: .*", "Prefix: \"&aNew \"").getBytes(StandardCharsets.UTF_8));
		Main plugin = Main.getInstance();
		assertTrue(type("join Alice", "op Alice", "Alice /easykickbanmanager reload").endsWith("[Alice] §aNew §bConfig Reload!\n"));
		assertSame("only the config is read again, the plugin is not enabled anew", plugin, Main.getInstance());
	}

	@Test
	public void refusesMissingPlayersAndReasons() {
		String notOnline = PREFIX + "§cThis player is not online!\n";
		assertEquals(notOnline, type("ban Bob grief"));
		assertEquals(notOnline, type("kick Bob spam"));
		type("join Bob");
		assertEquals(PREFIX + "§cUsage : /ban <player> <reason>\n", type("ban Bob"));
		assertEquals(PREFIX + "§cUsage : /kick <player> <reason>\n", type("kick Bob"));
		assertEquals(PREFIX + "§cThis player is not banned!\n", type("unban Bob"));
		out.reset();
		// Called directly rather than through type(), which skips its check for plugin.yml usage
		// lines; only the start of the output is compared.
		server.type("kickall");
		assertTrue(printed().startsWith(PREFIX + "§cUsage : /kickall <reason>\n"));
	}

	@Test
	public void refusesPlayersWhoAreNotOperators() {
		type("join Alice", "op Alice", "join Bob");
		for (String command : new String[] {"ban Alice grief", "kick Alice spam", "unban Alice", "kickall spam", "easykickbanmanager reload"}) {
			String printed = type("Bob /" + command);
			// Bob is not op, so each command must both tell him "No Permission!" and play the
			// break sound to him, and kick nobody.
			assertTrue(command, printed.contains("No Permission!") && printed.contains("Bob hears ITEM_BREAK"));
			assertFalse(command, printed.contains("was kicked"));
		}
	}
}

// Stand-in for the Bukkit server API, written for this project: a command of plugin.yml and the executor set on it.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// An executor that returns false was typed wrong: the sender gets the usage of plugin.yml.
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			// Unlike Bukkit, <command> is not replaced by the label.
			sender.sendMessage(usage);
		}
	}
}

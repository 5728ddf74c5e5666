// Stand-in: not the real Bukkit API.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
	private final String name;
	// null holds them all
	private final List<String> permissions;

	public CommandSender(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		return this.permissions == null || this.permissions.contains(permission);
	}

	/**
	 * Prints "to name: message" to standard output instead of sending it to a client.
	 */
	public void sendMessage(String message) {
		System.out.println("to " + this.name + ": " + message);
	}
}

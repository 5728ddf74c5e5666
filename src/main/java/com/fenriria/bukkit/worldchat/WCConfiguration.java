/*
 * Reads chat settings from the plugin config: per-world prefixes with a default template, the
 * global prefix, and the bypass override token. A value of none, in any case, becomes an empty
 * string, and prefixes get & colour codes translated.
 */
package com.fenriria.bukkit.worldchat;

import org.bukkit.ChatColor;

public class WCConfiguration {
	private final WorldChat plugin;

	public WCConfiguration(WorldChat plugin) {
		this.plugin = plugin;
	}

	public String getPrefix(String world) {
		String setting;

		if (this.plugin.getConfig().contains("prefix.world." + world))
			setting = this.plugin.getConfig().getString("prefix.world." + world);
		else
			setting = this.plugin.getConfig().getString("prefix.default", "[%world%]").replaceAll("%world%", world);

		if (setting.equalsIgnoreCase("none"))
			setting = "";

		return colorize(setting);
	}

	public boolean hasPrefix(String world) {
		return !getPrefix(world).isEmpty();
	}

	public String getGlobalPrefix() {
		String setting = this.plugin.getConfig().getString("prefix.global", "[G]");

		if (setting.equalsIgnoreCase("none"))
			setting = "";

		return colorize(setting);
	}

	public boolean hasGlobalPrefix() {
		return !getGlobalPrefix().isEmpty();
	}

	/**
	 * Unlike the prefixes, the override is returned without colour translation, since onChat
	 * compares it with the raw message text.
	 */
	public String getOverride() {
		String setting = this.plugin.getConfig().getString("override", "!wc");

		if (setting.equalsIgnoreCase("none"))
			setting = "";

		return setting;
	}

	private String colorize(String input) {
		return ChatColor.translateAlternateColorCodes('&', input);
	}
}

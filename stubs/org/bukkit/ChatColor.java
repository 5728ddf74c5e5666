// Stand-in: not the real Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN, RED, WHITE;

	@Override
	public String toString() {
		return "\u00a7" + "acf".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char code, String text) {
		// Uppercase codes are left alone here, unlike Bukkit, which translates them too.
		return text.replaceAll(Pattern.quote("" + code) + "([0-9a-fk-or])", "\u00a7$1");
	}
}

// Stand-in: not the real Bukkit API.
package org.bukkit;

import java.util.List;

public class Bukkit {
	static Server server;

	public static List<World> getWorlds() {
		return List.copyOf(server.worlds.values());
	}
}

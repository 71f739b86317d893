// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/**
 * The class a plug-in's main extends. The server creates it through its no-argument
 * constructor, then hands itself in with init before onEnable.
 */
public abstract class JavaPlugin {

    private Server server;

    public final void init(Server server) {
        this.server = server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return this.server;
    }

    /**
     * @return the command plugin.yml declares under that name, or null
     */
    public PluginCommand getCommand(String name) {
        return this.server.getPluginCommand(name);
    }

}

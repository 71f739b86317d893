// Stand-in for the Bukkit server API: a player or the console.
package org.bukkit.command;

import org.bukkit.Server;

/**
 * One who sends commands. Messages sent to it are printed as "[NAME] text".
 */
public class CommandSender {

    private final Server server;

    private final String name;

    public CommandSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return this.server;
    }

    public void sendMessage(String message) {
        this.server.print("[" + this.name + "] " + message);
    }

    /**
     * No permission is granted otherwise, so only operators hold them.
     */
    public boolean hasPermission(String permission) {
        return this.server.isOp(this.name);
    }

}

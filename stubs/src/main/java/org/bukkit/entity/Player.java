// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * An online player. The UUID is derived from the name, as on a server in offline mode, so it is
 * the same in every run.
 */
public class Player extends CommandSender {

    private final UUID uniqueId;

    public Player(Server server, String name) {
        super(server, name);
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

}

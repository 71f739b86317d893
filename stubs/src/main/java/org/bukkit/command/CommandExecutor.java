// Stand-in for the Bukkit server API.
package org.bukkit.command;

/**
 * Runs a plug-in command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}

// Stand-in for the Bukkit server API.
package org.bukkit.command;

/**
 * A command, handed to its executor.
 */
public class Command {
}

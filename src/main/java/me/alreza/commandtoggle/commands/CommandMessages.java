/*
 * Holds the fixed chat replies that ToggleExecutor sends, each a constant string with its color
 * code prepended when the class initializes, where red marks an error and gold marks a success.
 */
package me.alreza.commandtoggle.commands;

import net.md_5.bungee.api.ChatColor;

public class CommandMessages {
    
    public static final String NO_PERMISSION = ChatColor.RED+"Error, you do not have permission to do that.";
    
    public static final String UNKNOWN_COMMAND = ChatColor.RED+"Error, unknown sub-command, use /toggle help.";
    
    public static final String COMMAND_GLOBAL_TOGGLE = ChatColor.GOLD+"Command toggled globally.";
    
    public static final String COMMAND_PLAYER_TOGGLE = ChatColor.GOLD+"Command toggled for that player.";
    
    /**
     * Sent when a known sub-command has the wrong number of words, and also for a bare /toggle.
     */
    public static final String INCORRECT_ARGS = ChatColor.RED+"Error, incorrect args supplied, please use /toggle help.";
    
    public static final String PLAYER_NOT_FOUND = ChatColor.RED+"Error, player not found! Are they online?";
    
}

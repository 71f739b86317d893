package me.alreza.commandtoggle.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/**
 * Maps players to the commands toggled for them.
 */
public class PlayerMap implements Serializable{
    
    /**
     * Fixed so that playerMap.o files written earlier still deserialize after compatible edits to
     * this class.
     */
    private static final long serialVersionUID = 8087677927294603890L;
    
    /**
     * A player's wrapper is created on the first toggle and never removed, even when all of its
     * commands are toggled back on.
     */
    private final HashMap<UUID, PlayerWrapper> map;
            
    /**
     * Creates a new PlayerMap.
     */
    public PlayerMap(){
        
        this.map = new HashMap<>();
        
    }
    
    /**
     * Toggle a command state for a player.
     * @param uuid the uuid of the player
     * @param command the name of the command
     */
    public void toggleCommand(UUID uuid, String command){
        
        // A null uuid or command is ignored with no change.
        if(uuid != null && command != null){
            
            // Player does not exist, so add them
            if(!this.map.containsKey(uuid)){
                this.map.put(uuid, new PlayerWrapper());
            }
            
            PlayerWrapper wrapper = this.map.get(uuid);
            
            // Present means currently blocked, so a second call with the same name unblocks it.
            if(wrapper.contains(command)){
                wrapper.removeCommandIfPresent(command);
            } else {
                wrapper.addCommand(command);
            }
        }
        
    }
    
    /**
     * Is the command passed in present (blacklisted) for the uuid passed in.
     * @param uuid the uuid of the player
     * @param command the command to check
     * @return true if the command is blacklisted, otherwise false
     */
    public boolean isCommandPresent(UUID uuid, String command){
        
        // Null arguments and players with no entry report the command as allowed.
        if(command != null && uuid != null){
            if(this.map.containsKey(uuid)){
                return this.map.get(uuid).contains(command);
            } else {
                return false;
            }
        } else {
            return false;
        }
        
    }
        
    private boolean addCommand(UUID uuid, String command){
        
        if(uuid != null && command != null){
            
            PlayerWrapper wrapper = null;
            
            if(this.map.containsKey(uuid)){
                wrapper = this.map.get(uuid);
            } else {
                wrapper = new PlayerWrapper();
            }
            
            wrapper.addCommand(command);
            this.map.put(uuid, wrapper);
            
            return true;
        } else {
            return false;
        }
        
    }
    
    private boolean removeCommand(UUID uuid, String command){
        
        if(uuid != null && command != null){
            if(this.map.containsKey(uuid)){
                return this.map.get(uuid).removeCommandIfPresent(command);
            } else {
                return false;
            }
        } else {
            return false;
        }
        
    }
    
}

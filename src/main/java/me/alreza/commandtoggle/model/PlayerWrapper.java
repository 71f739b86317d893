package me.alreza.commandtoggle.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents a set of commands that are toggled off.
 */
public class PlayerWrapper implements Serializable{

    /**
     * Fixed because instances are serialized inside PlayerMap. Changing it makes saved playerMap.o
     * files unreadable.
     */
    private static final long serialVersionUID = 4234445318095345337L;
    
    /**
     * Names are compared case-sensitively. The listener looks them up without the leading slash.
     */
    private final Set<String> disabledCommands;
    
    /**
     * Creates a new player wrapper.
     */
    public PlayerWrapper(){
        this.disabledCommands = new HashSet<>();
    }
    
    /**
     * Does the wrapper contain the command?
     * @param command the command to search for
     * @return true if command is present, otherwise false
     */
    public boolean contains(String command){
        // Null is never stored, so it is reported as absent.
        if(command != null){
            return this.disabledCommands.contains(command);
        } else {
            return false;
        }
    }
    
    /**
     * Adds a new command to the wrapper, only if it does not already exist.
     * @param name the name of the command to add
     * @return true if added, otherwise false
     */
    public boolean addCommand(String name){
        if(name != null){
            // A duplicate leaves the set unchanged and returns false.
            if(!this.disabledCommands.contains(name)){
                this.disabledCommands.add(name);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Is the command passed in present in the collection?
     * @param name the name of the command
     * @return true if present, otherwise false
     */
    public boolean isDisabled(String name){
        if(name != null){
            return this.disabledCommands.contains(name);
        } else {
            return false;
        }
    }
    
    /**
     * Removes a command if present in the collection.
     * @param name the name of the command
     * @return true if removed, otherwise false
     */
    public boolean removeCommandIfPresent(String name){
        if(name != null){
            // Returns false for null or for a name not in the set, leaving the set unchanged.
            if(this.disabledCommands.contains(name)){
                this.disabledCommands.remove(name);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
}

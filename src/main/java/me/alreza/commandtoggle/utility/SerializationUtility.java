package me.alreza.commandtoggle.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Optional;

/**
 * Utility class for saving and loading objects to and from files.
 */
public class SerializationUtility {
    
    /**
     * Save a object to the specified path and name.
     * @param path the path to the folder
     * @param name the file name
     * @param object the object to serialize
     * @return true, if saved successfully, otherwise false
     */
    public static boolean saveObject(String path, String name, Object object){
        
        // Any null argument returns false without touching the disk.
        if(path != null && name != null && object != null){
            
            File objectFile = new File(path + name);
            
            // Overwrites an existing file. The folder must already exist, otherwise opening the
            // stream throws an IOException and the method returns false.
            try (ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(objectFile))){
                
                // Everything reachable from the object must be Serializable, or writing fails with
                // an IOException.
                outputStream.writeObject(object);
                
                return true;
                
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
            
        } else {
            return false;
        }
    }
    
    /**
     * Load an object from the specified path and name.
     * @param path the path to the folder
     * @param name the file name
     * @param clazz the class type
     * @return an optional with the object, a failed optional is empty
     */
    public static Optional<Object> loadObject(String path, String name, Class clazz){
        // Stays empty when the file is missing, cannot be read, or holds an unexpected type.
        Optional<Object> result = Optional.empty();
        
        File objectFile = new File(path + name);
        
        System.out.println(objectFile.getAbsolutePath());
        
        if(objectFile.exists()){
            
            try(ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(objectFile))) {
                
               Object object = inputStream.readObject(); 
               
               // The check passes when the loaded object is a clazz, or a subclass of it.
               if(clazz.isInstance(object)){
                   result = Optional.of(object);
               } 
               
            } catch (IOException | ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        
        return result;
    }
    
}

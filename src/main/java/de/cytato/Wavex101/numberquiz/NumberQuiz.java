/*
 * Runs a number-guessing game on a Bukkit server through three commands that share the fields
 * below. /startquiz sets the secret number Zahl, either from the first argument (limited by config
 * key zb) or at random, and optionally sets a reward item id rew and count ic. /guess compares a
 * guess with Zahl and answers lower or higher, and a correct guess broadcasts the win, resets Zahl
 * to -1 and, when a reward is set, gives the item to a player sender. /quizreload rereads the
 * config, and all player-facing text comes from config keys msg1 to msg11 with & color codes
 * translated.
 */
package de.cytato.Wavex101.numberquiz;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class NumberQuiz extends JavaPlugin {
	
	// -1 means no quiz is running
	int Zahl = -1;
	/**
	 * Item id given to the winner, with -1 meaning no item reward.
	 */
	int rew;
	/**
	 * Stack size for the reward item given with rew.
	 */
	int ic;

	public void onEnable() {
		// Writes the bundled default config if none exists, so lookups such as zb and msgN have
		// values.
		this.saveDefaultConfig();
	}

    /**
     * Swaps each &-code for that ChatColor's formatting string, for example "&6[Number" becomes
     * gold text followed by "[Number".
     */
    public static String changeColors(String msg) {
    	for (ChatColor color : ChatColor.values())
            msg = msg.replaceAll(String.format("&%c", color.getChar()),
                    color.toString());
    	return msg;
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	// Handled before the try block because it takes no numeric arguments.
    	if (cmd.getName().equalsIgnoreCase("quizreload"))
        {
        	this.reloadConfig();
        	sender.sendMessage(changeColors("&6[Number&aQuiz] &fConfig reloaded!"));
        	return true;
        }
    	
    	// A non-integer argument to startquiz or guess lands in the catch below and returns false,
    	// so Bukkit shows the command usage.
    	try {
    	if (cmd.getName().equalsIgnoreCase("startquiz")) { // If the player typed /startquiz then do the following...
    		if (args.length > 3){
  	    		sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg1")));
  	    		return false;
  	    	}
    		if (args.length == 1) {
    			int z = Integer.parseInt(args[0]);
				// Accepts only 0 to zb inclusive, and anything outside that range is answered with
				// msg2.
				if(z <= this.getConfig().getInt("zb") && z >= 0) {
					Zahl = z;
    			// The one-argument form starts a quiz with no item reward.
    			rew = -1;
				ic = -1;
					String p = sender.getName();
					sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg3") + Zahl));
					getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &4" + p + "&f" + this.getConfig().getString("msg4")));
					return true;
  	        	} else {
  	        		sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg2")));
  	        		return false;
  	        	}
    		}
  	    	if (args.length == 2){
  	    		int z = Integer.parseInt(args[0]);
  	    		int r = Integer.parseInt(args[1]);
  	    		if(z <= this.getConfig().getInt("zb") && z >= 0) {
					Zahl = z;
					rew = r;
  	    		// The two-argument form gives a single item of id r.
  	    		ic = 1;
					String p = sender.getName();
					sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg3") + Zahl));
					getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &4" + p + "&f" + this.getConfig().getString("msg4")));
					return true;
  	        	} else {
  	        		sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg2")));
  	        		return false;
  	        	}
  	    	}
  	    		// The full form takes the number, the item id and the stack size.
  	    		if (args.length == 3){
  	    			int z = Integer.parseInt(args[0]);
  	    			int r = Integer.parseInt(args[1]);
  	    			int c = Integer.parseInt(args[2]);
  	    			if(z <= this.getConfig().getInt("zb") && z >= 0) {
  	    				Zahl = z;
  	    				rew = r;
  	    				ic = c;
  	    				String p = sender.getName();
  	    				sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg3") + Zahl));
  	    				getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &4" + p + "&f" + this.getConfig().getString("msg4")));
  	    				return true;
  	    			} else {
  	    				sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg2")));
  	    				return false;
    		        	}
  	    			}
    		if (args.length == 0){
    			// Every number from 0 to zb inclusive is equally likely. No item reward.
    			Zahl=(int)(Math.random()*(this.getConfig().getInt("zb") + 1));
    			rew = -1;
    			getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg5")));
    			return true;
    		}
    	}
    	if (cmd.getName().equalsIgnoreCase("guess")){
          if (args.length == 0){
        	  return false;
          }
          int Zahl2 = Integer.parseInt(args[0]);
          String g = sender.getName();
          // A guess while no quiz is running gets msg6 and changes nothing.
          if (Zahl == -1){
        	  sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg6") ));
        	  return true;
          }
          if(Zahl2 == Zahl) {
        	  getServer().broadcastMessage(changeColors("&a===================================="));
        	  getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &4" + g + "&f" + this.getConfig().getString("msg7")));
        	  getServer().broadcastMessage(changeColors("&6[Number&aQuiz] &f" + this.getConfig().getString("msg10") + Zahl));
        	  if (rew != -1){
        		  sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg11")));
        	  }
        	  getServer().broadcastMessage(changeColors("&a===================================="));
        	  // After the reset, further guesses get msg6 until someone starts a new quiz.
        	  Zahl = -1;
        	  // A console sender gets the win broadcast but no item.
        	  if (sender instanceof Player)
        	  if (rew != -1) {
          		Player player = (Player) sender;
          		PlayerInventory inventory = player.getInventory();
      			ItemStack itemstack = new ItemStack(rew, ic);
          		inventory.addItem(itemstack);
        	  }
        	  return true;
          }
          // msg8 answers a guess below the secret number, and msg9 answers one above it.
          if (Zahl2 < Zahl){
        	  sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg8")));
        	  return true;
          }
          if (Zahl2 > Zahl){
        	  sender.sendMessage(changeColors("&6[Number&aQuiz] &f"+ this.getConfig().getString("msg9")));
        	  return true;
          }
        }
    	} catch (NumberFormatException e) {
    		return false;
    	}
    	// Only reached for a command name other than the three handled above.
    	return false; 
    	
    }
 
}

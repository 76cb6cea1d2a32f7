/*
 * Builds three chat prefixes when the class is first used, turning '&' colour codes from config
 * into section-sign codes. Main.config must already be loaded by then.
 */
package ro.valdetec.staffchat.methods;

import net.md_5.bungee.api.ChatColor;

import ro.valdetec.staffchat.Main;

public class Messages {

    /**
     * "§r" stops the prefix colours carrying over into the sender's name.
     */
    public static String staffprefix = (ChatColor.translateAlternateColorCodes('&', Main.config.getString("Global.StaffPrefix"))) + " §r";
    public static String supportprefix = (ChatColor.translateAlternateColorCodes('&', Main.config.getString("Global.SupportPrefix"))) + " §r";
    public static String globalprefix = (ChatColor.translateAlternateColorCodes('&', Main.config.getString("Global.GlobalPrefix")))+ " §r";
}

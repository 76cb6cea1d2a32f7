/*
 * Sends chat lines that begin with a marker only to players holding a matching view permission,
 * instead of letting them through as normal chat. Each of the three ChatEvent handlers checks its
 * own marker and the sender's permission. On a match it cancels the event and sends each permitted
 * online player a line made of a Messages prefix, the sender's name and the text.
 */
package ro.valdetec.staffchat.commands;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

import ro.valdetec.staffchat.methods.Messages;

public class Commands implements Listener {

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onStaffChat(ChatEvent e) {
        ProxiedPlayer sender = (ProxiedPlayer) e.getSender();
        String message = e.getMessage();
        // Both tests must pass. Otherwise the event is left alone and the line goes on as ordinary
        // chat.
        if (message.startsWith("#") && sender.hasPermission("staffchat.staffchat")) {
            // Cancelling the event keeps the raw "#" line out of normal chat.
            e.setCancelled(true);
            for (ProxiedPlayer players : ProxyServer.getInstance().getPlayers()) {
                if (players.hasPermission("staffchat.staffview")) {
                    // Only the first "#" is removed, so "#hi #all" becomes "hi #all". §7 and §f
                    // colour the separator gray and the text white.
                    players.sendMessage(new TextComponent(Messages.staffprefix + sender.getName() + " §7:§f " + message.replaceFirst("#", "")));
                }
            }
        }
    }

    @EventHandler
    public void onSupportChat(ChatEvent e) {
        ProxiedPlayer sender = (ProxiedPlayer) e.getSender();
        String message = e.getMessage();
        if (message.startsWith("/support") && sender.hasPermission("staffchat.supportchat")) {
            e.setCancelled(true);
            for (ProxiedPlayer players : ProxyServer.getInstance().getPlayers()) {
                if (players.hasPermission("staffchat.supportview")) {
                    // "/support help" arrives as " help", because the space after the command word
                    // is kept.
                    players.sendMessage(new TextComponent(Messages.supportprefix + sender.getName() + " §7:§f " + message.replaceFirst("/support", "")));
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onGlobalChat(ChatEvent e) {
        ProxiedPlayer sender = (ProxiedPlayer) e.getSender();
        String message = e.getMessage();
        if (message.startsWith("@") && sender.hasPermission("staffchat.global")) {
            e.setCancelled(true);
            for (ProxiedPlayer players : ProxyServer.getInstance().getPlayers()) {
                // The same permission both sends and receives, so senders also see their own line.
                if (players.hasPermission("staffchat.global")) {
                    players.sendMessage(new TextComponent(Messages.globalprefix + sender.getName() + " §7:§f " + message.replaceFirst("@", "")));
                }
            }
        }
    }
}

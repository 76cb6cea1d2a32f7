/*
 * Runs the stub proxy in a child Java process with three players: alice, who has the staffchat,
 * supportchat and global permissions; bob, who has the staffview, supportview and global
 * permissions; and carol, who has none. Each test pipes chat lines to the stub and compares
 * everything it prints.
 */
package ro.valdetec.staffchat;

import static org.junit.Assert.assertEquals;

import java.util.Scanner;

import org.junit.Test;

public class StaffChatIT {

    private static String chat(String lines) throws Exception {
        // Passes a .java file to the java launcher so the stub runs straight from source. The stub
        // reuses this test's classpath.
        Process proxy = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "stubs/BungeeCord.java",
                "alice=staffchat.staffchat,staffchat.supportchat,staffchat.global", "bob=staffchat.staffview,staffchat.supportview,staffchat.global", "carol")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        proxy.getOutputStream().write(lines.getBytes());
        // Closing stdin ends the stub's read loop, so the process exits and its output reaches end
        // of stream.
        proxy.getOutputStream().close();
        // The \A delimiter makes next() return the whole output at once.
        return new Scanner(proxy.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void staffChat() throws Exception {
        // Alice's # line reaches only bob. Carol has no permissions, so her line passes through to
        // the server.
        assertEquals("to bob: §c[Staff] §ralice §7:§f hi #all\nto server: #hi #all\n", chat("alice: #hi #all\ncarol: #hi #all\n"));
    }

    @Test
    public void supportChat() throws Exception {
        // The expected text keeps the space after /support. Bob lacks supportchat, so his /support
        // line goes to the server.
        assertEquals("to bob: §a[Support] §ralice §7:§f  help\nto server: /support hi\n", chat("alice: /support help\nbob: /support hi\n"));
    }

    @Test
    public void globalChat() throws Exception {
        // Both global holders receive alice's message, carol receives nothing, and carol's own @
        // line reaches the server.
        assertEquals("to alice: §b[Global] §ralice §7:§f hello\nto bob: §b[Global] §ralice §7:§f hello\nto server: @hello\n", chat("alice: @hello\ncarol: @hello\n"));
    }
}

/*
 * Runs a real round trip: a GameServerStub listens on a local port, a GameClient connects, and a
 * listener queues each RangeRecord it receives with the connection id. A text command makes the
 * stub send one; the test waits up to five seconds and checks the id and fields, stopping both
 * ends in finally.
 */
package app.hud;

import org.junit.jupiter.api.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class NetworkTest {

    @Test
    void consolePacketReachesTheClientWithTheServersConnectionId() throws Exception {
        GameServerStub stub = new GameServerStub();
        // Spreading the port over 54600 to 54899 by process id lowers the chance that parallel
        // runs collide.
        int port = 54600 + (int) (ProcessHandle.current().pid() % 300);
        stub.start(port);
        GameClient client = new GameClient();
        try {
            BlockingQueue<Object[]> received = new ArrayBlockingQueue<>(4);
            client.connect("127.0.0.1", port);
            client.connection.addListener(new PacketListener() {
                @Override
                public void received(Connection conn, Object data) {
                    if (data instanceof RangeRecord) received.add(new Object[] {conn.getId(), data});
                }
            });
            assertTrue(stub.command("send RangeRecord a=over_the_wire c=true").startsWith("sent"));
            Object[] got = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(got);
            assertEquals(stub.server.getConnections()[0].getID(), got[0]);
            // The command's underscores arrive as spaces.
            assertEquals("over the wire", ((RangeRecord) got[1]).a);
            assertTrue(((RangeRecord) got[1]).c);
        } finally {
            client.connection.stop();
            stub.server.stop();
        }
    }
}

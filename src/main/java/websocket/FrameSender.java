/*
 * Abstracts sending one WebSocket frame through whatever implements this interface.
 */
package websocket;

import org.java_websocket.framing.Framedata;

public interface FrameSender {
    void sendFrame(Framedata frame);
}

package websocket;

import framing.Framedata;

public interface FrameSender {
    /**
     * The only method, so a lambda can supply the sender.
     */
    void sendFrame(Framedata frame);
}

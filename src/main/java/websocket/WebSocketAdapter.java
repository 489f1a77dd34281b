/*
 * Base for WebSocket event callbacks, where each hook receives the connection's FrameSender so
 * that replies go back through it. Subclasses supply open, close, message, error, write-demand and
 * address handling. The defaults answer pings with pongs, ignore pongs and client handshake
 * events, accept server handshakes, and reuse one ping frame.
 */
package websocket;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import framing.Framedata;
import framing.PingFrame;
import framing.PongFrame;

import handshake.ClientHandshake;
import handshake.HandshakeResponse;
import handshake.HandshakeData;

import protocol.HandshakeRequest;

import handshake.ServerHandshakeBuilder;
import handshake.OpenHandshake;

import org.java_websocket.enums.Opcode;

public abstract class WebSocketAdapter {
    /**
     * Created on the first onPreparePing call and returned by every later call, so all pings from
     * this adapter share one frame.
     */
    private PingFrame pingFrame;

    public abstract void onWebsocketOpen(FrameSender sender, OpenHandshake handshakeData);

    public abstract void onWebsocketCloseInitiated(FrameSender sender, int code, String reason);

    public abstract void onWebsocketClose(FrameSender sender, int code, String reason, boolean remote);

    public abstract void onWebsocketClosing(FrameSender sender, int code, String reason, boolean remote);

    public abstract void onWebsocketMessage(FrameSender sender, String message);

    public abstract void onWebsocketMessage(FrameSender sender, ByteBuffer bytes);

    // Answers a ping with a pong frame carrying the same payload.
    public void onWebsocketPing(FrameSender sender, Framedata f) {
        // Any frame that is not a PingFrame throws ClassCastException here.
        PingFrame pingFrame = (PingFrame) f;
        PongFrame pongFrame = new PongFrame(Opcode.PONG, 0);
        // RFC 6455 requires a pong to echo the ping's application data.
        pongFrame.payload = pingFrame.payload;
        sender.sendFrame(pongFrame);
    }

    public void onWebsocketPong(FrameSender sender, Framedata f) {
    }

    public abstract void onWebsocketError(FrameSender sender, Exception ex);

    public abstract void onWriteDemand(FrameSender sender);

    public abstract InetSocketAddress getLocalSocketAddress(FrameSender sender);

    public abstract InetSocketAddress getRemoteSocketAddress(FrameSender sender);

    public void onWebsocketHandshakeSentAsClient(FrameSender sender, HandshakeData request) {
    }

    public void onWebsocketHandshakeReceivedAsClient(FrameSender sender, HandshakeData request, ClientHandshake response) {
    }

    /**
     * Accepts every handshake by returning a new, empty response builder without inspecting the
     * request.
     */
    public HandshakeResponse onWebsocketHandshakeReceivedAsServer(FrameSender sender, HandshakeRequest request, HandshakeData handshakeData) {
        return new ServerHandshakeBuilder();
    }

    public PingFrame onPreparePing(FrameSender sender) {
        if (pingFrame == null)
            pingFrame = new PingFrame();
        return pingFrame;
    }
}

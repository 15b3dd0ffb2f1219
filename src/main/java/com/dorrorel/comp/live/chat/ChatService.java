/*
 * Keeps a WebSocket chat connection to the given host open and delivers parsed chat messages to a
 * listener. start() tears down any earlier connection, opens a new client on a background thread
 * and prepares the pong reply. Each text frame goes to a worker pool for parsing. Heartbeat pings
 * are answered on the socket, and every other message is posted through a Handler to the listener.
 * An error triggers a full release and reconnect; a close does not.
 */
package com.dorrorel.comp.live.chat;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrorel.comp.live.chat.interactor.ChatSocketConstansKt;
import com.dorrorel.data.entity.ChatMsg;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class ChatService {
    private static final int MAX_THREAD_COUNT = 10;
    private Thread mClientThread;

    /**
     * Up to MAX_THREAD_COUNT frames are parsed at once, so messages reach the Handler in the order
     * parsing finishes, which need not be arrival order.
     */
    private ExecutorService mFixedExcutor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);

    private WebSocketClient mClient;

    private String url;

    /**
     * Reply sent for each ping; created once in start() and reused across restarts.
     */
    private JsonObject heartResponse;

    public ChatService(String url, MsgRcvListener listener) {
        this.url = url;
        mListener = listener;
    }

    public interface MsgRcvListener {
        void onOpen();
        void onMsg(ChatMsg msg);
    }

    /**
     * Releases the previous client, thread and pending Handler deliveries before opening a new
     * connection.
     */
    public void start() {
        release();
        startClient();
        if (heartResponse == null) {
            heartResponse = new JsonObject();
        }
        // Leaves the reply body as {"type":"pong"}, rebuilt on every start().
        heartResponse.remove("type");
        heartResponse.addProperty("type", "pong");
    }

    private MsgRcvListener mListener;

    private void startClient() {
        // The client is built on a fresh thread; connect() only begins the handshake, and the
        // callbacks below arrive on the library's own threads.
        mClientThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mClient = new WebSocketClient(new URI("ws://" + url)) {
                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            if (mListener != null) {
                                mListener.onOpen();
                            }
                        }

                        @Override
                        public void onMessage(String message) {
                            // Recreates the pool if the field is null; frames arriving while the
                            // pool is shut down are dropped.
                            if (mFixedExcutor == null) {
                                mFixedExcutor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
                            }
                            if (!mFixedExcutor.isShutdown()) {
                                try {
                                    mFixedExcutor.execute(new ParseGsonRunnable(message));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A close does not reconnect; only onError does.
                        @Override
                        public void onClose(int code, String reason, boolean remote) {

                        }

                        @Override
                        public void onError(Exception ex) {
                            reconnectServer();
                        }
                    };
                    mClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        mClientThread.start();
    }

    private void reconnectServer() {
        release();
        startClient();
    }

    /**
     * Closes the socket, interrupts the connect thread only if it is still running, and removes
     * every message already queued on the Handler, so none of them reaches onMsg after release.
     */
    public void release() {
        if (mClient != null) {
            mClient.close();
            mClient = null;
        }
        if (mClientThread != null && mClientThread.isAlive()) {
            mClientThread.interrupt();
            mClientThread = null;
        }
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs ChatService, so
     * onMsg runs there and that thread must have a Looper.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only ChatMsg objects are forwarded; the what code is ignored.
            if (mListener != null && msg.obj instanceof ChatMsg) {
                mListener.onMsg((ChatMsg) msg.obj);
            }
        }
    };

    /**
     * Parses one frame off the socket thread, then either answers a ping or dispatches the message
     * to the listener.
     */
    class ParseGsonRunnable implements Runnable {

        private String json = "";
        public ParseGsonRunnable(String json){
            this.json = json;
        }

        @Override
        public void run() {
            Gson gson = new Gson();
            ChatMsg msg;
            try {
                // Malformed JSON is printed and the frame is dropped.
                msg = gson.fromJson(json, ChatMsg.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                return;
            }
            // The screen reads every message's payload, so a message without one is dropped too.
            if (msg == null || msg.getMsg() == null) {
                return;
            }
            // Server heartbeat: answer with a pong instead of dispatching it
            if (msg.getMsg() != null && ChatSocketConstansKt.getLIVE_PING().equals(msg.getMsg().getType())) {

                try {
                    // If the send throws, a new client thread is started.
                    mClient.send(heartResponse.toString());
                } catch (Exception e) {
                    startClient();
                }
            } else {
                if (msgHandler != null) {
                    // Posts with what 0 and the ChatMsg as obj; handleMessage delivers it on the
                    // Handler's thread.
                    msgHandler.obtainMessage(0, msg).sendToTarget();
                }
            }
        }
    }

}

/*
 * Part of the game-server stand-in: the claw machines' TCP command server (stands in for the
 * machines' controller, which is hardware). It listens on 127.0.0.1 (the address room_game_start
 * answers), reads the JSON commands the app's TcpCmdSender writes one after another without a
 * delimiter, checks each one's sign as the app computes it and hands the valid ones to the game
 * (GameApi.onMachineCommand). Every command received is kept in the store ("machine_cmds", with
 * "valid"), and every connection in "machine_connections", for tests to read.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ClawMachine {
    /** The salt of the command sign, as the app has it (CmdSender). */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private final GameServer s;
    private final GameApi mGame;
    private ServerSocket mServerSocket;

    ClawMachine(GameServer s, GameApi game) {
        this.s = s;
        mGame = game;
    }

    /** The port of the command server, opened on first use; it closes once the HTTP server stops. */
    synchronized int port() {
        if (mServerSocket == null) {
            try {
                mServerSocket = new ServerSocket();
                mServerSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
                mServerSocket.setSoTimeout(1000);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            final ServerSocket serverSocket = mServerSocket;
            daemon(new Runnable() {
                @Override
                public void run() {
                    accept(serverSocket);
                }
            });
        }
        return mServerSocket.getLocalPort();
    }

    private void accept(ServerSocket serverSocket) {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                synchronized (s) {
                    JsonObject connection = new JsonObject();
                    connection.addProperty("at", System.currentTimeMillis());
                    s.list("machine_connections").add(connection);
                }
                daemon(new Runnable() {
                    @Override
                    public void run() {
                        read(socket);
                    }
                });
            } catch (SocketTimeoutException e) {
                if (!mGame.alive()) {
                    close(serverSocket);
                    return;
                }
            } catch (IOException e) {
                close(serverSocket);
                return;
            }
        }
    }

    /** Reads the commands of one connection in the order they were written, until it closes. */
    private void read(Socket socket) {
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            reader.setLenient(true);
            while (reader.peek() != JsonToken.END_DOCUMENT) {
                JsonObject cmd = JsonParser.parseReader(reader).getAsJsonObject();
                synchronized (s) {
                    String macno = GameApi.str(cmd, "macno");
                    String type = GameApi.str(cmd, "type");
                    boolean valid = sign(macno, type).equals(GameApi.str(cmd, "sign"))
                            && mGame.onMachineCommand(macno, GameApi.str(cmd, "sysnum"), type);
                    cmd.addProperty("valid", valid);
                    s.list("machine_cmds").add(cmd);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the connection (game over or room left)
        } finally {
            close(socket);
        }
    }

    static String sign(String macno, String type) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((macno + SIGN_SALT + type).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "claw-machine");
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

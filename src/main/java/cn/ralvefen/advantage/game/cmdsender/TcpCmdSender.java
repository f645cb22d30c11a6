/*
 * Keeps one TCP connection to the host and port set by configFactors and writes signed command
 * JSON over it. connect starts a ConnectTask thread that tries up to three times; on success it
 * publishes the socket, reader and writer under a lock on this sender. disconnect takes the same
 * lock to close and clear them, and clears the task's flags so a late attempt drops its socket.
 * sendCmd queues writes on one shared thread and asks checkConnect to reconnect when a write
 * fails.
 */
package cn.ralvefen.advantage.game.cmdsender;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.home.App;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TCP协议
 */
public class TcpCmdSender extends CmdSender {

    /**
     * The current connection attempt. Its flags back isConnected and isConnecting, and connect
     * replaces it every time.
     */
    private ConnectTask mConnectTask;
    private Socket mSocket;
    private BufferedReader mBufferedReader;
    private BufferedWriter mBufferedWriter;
    /**
     * Static, so writes from every TcpCmdSender instance run one at a time, in the order they were
     * queued.
     */
    private static final ExecutorService mWriteExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void connect() {
        // Tearing down first means an older task cannot publish its socket over the new one.
        disconnect();
        mConnectTask = new ConnectTask();
        mConnectTask.start();
    }

    @Override
    public void checkConnect() {
        // An attempt in progress is left alone. In every other state, including connected, the
        // connection is closed and reopened.
        if (isConnecting()) {
            return;
        }
        connect();
    }

    @Override
    public void disconnect() {
        // Uses the same lock as ConnectTask's publish step. A socket is therefore either fully
        // published before teardown or refused after it.
        synchronized (this) {
            if (mConnectTask != null) {
                mConnectTask.disconnect();
                mConnectTask = null;
            }
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mSocket = null;
            if (mBufferedWriter != null) {
                try {
                    mBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mBufferedWriter = null;
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mBufferedReader = null;
        }
    }

    @Override
    public boolean isConnected() {
        return mConnectTask != null && mConnectTask.connected.get();
    }

    @Override
    public boolean isConnecting() {
        return mConnectTask != null && mConnectTask.connecting.get();
    }

    @Override
    public void sendCmd(final Cmd cmd, @Nullable final CmdListener listener) {
        final String cmdJson = getCmdJson(cmd);
        // With no writer, because the sender never connected or was torn down, the command is
        // dropped without calling the listener.
        if (mBufferedWriter == null) {
            return;
        }

        mWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Read again on the write thread because disconnect may have cleared the field
                // after the command was queued.
                BufferedWriter writer = mBufferedWriter;
                if (writer == null) {
                    return;
                }
                try {
                    writer.write(cmdJson);
                    writer.flush();
                    LogPlus.e("发送成功，json=" + cmdJson);
                    if (listener != null) {
                        // The listener runs on the UI thread. An exception it throws is caught
                        // there and never reaches the write thread.
                        App.getUiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onSendSuccess(cmd);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write triggers a reconnect unless one is already running.
                    checkConnect();
                }
            }
        });
    }

    private class ConnectTask extends Thread {

        /**
         * connecting starts true, so isConnecting reports the attempt as soon as the task exists,
         * even before run begins.
         */
        final AtomicBoolean connected = new AtomicBoolean(false);
        final AtomicBoolean connecting = new AtomicBoolean(true);

        public void disconnect() {
            // Clearing both flags makes tryConnect stop before its next attempt, or refuse to
            // publish a socket it has just opened.
            connecting.compareAndSet(true, false);
            connected.compareAndSet(true, false);
        }

        public void tryConnect(int times) throws IOException {
            connecting.compareAndSet(false, true);
            LogPlus.e("连接，host=" + mHost + ",ip=" + mPort + ",connecting=" + connecting.get());
            // With times = 3, attempts 0 and 1 sleep 50 ms after a failure and attempt 2 rethrows.
            // Each attempt allows 3 s to connect and sets a 5 s read timeout.
            for (int i = 0; i < times; i++) {
                try {
                    if (!connecting.get()) {
                        return;
                    }

                    InetAddress address = InetAddress.getByName(mHost);

                    SocketAddress socketAddress = new InetSocketAddress(address, mPort);

                    Socket socket = new Socket();
                    socket.setSoTimeout(5 * 1000);
                    socket.connect(socketAddress, 3000);

                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    synchronized (TcpCmdSender.this) {
                        // Checked again under the lock because disconnect may have run while the
                        // socket was opening.
                        if (!connecting.get()) {
                            socket.close();
                            return;
                        }
                        mSocket = socket;
                        mBufferedReader = reader;
                        mBufferedWriter = writer;
                    }
                    break;
                } catch (Exception e) {
                    LogPlus.e("第" + i + "次连接失败", e);
                    if (i == times - 1) {
                        connecting.set(false);
                        throw e;
                    }
                    SystemClock.sleep(50);
                }
            }
            // Reached only after a socket has been published, since every other path returns or
            // throws.
            connecting.set(false);
            connected.set(true);
        }

        @Override
        public void run() {
            try {
                tryConnect(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
